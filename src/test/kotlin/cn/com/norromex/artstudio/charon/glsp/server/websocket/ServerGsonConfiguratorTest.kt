/*
 * Checks that the Gson setup from ServerGsonConfigurator makes LSP4J's JSON handler reject an
 * action whose kind it does not know. It rejects it as a MessageIssueException, which LSP4J
 * reports as an issue instead of an unhandled parse failure.
 */
package cn.com.norromex.artstudio.charon.glsp.server.websocket

import cn.com.norromex.artstudio.charon.glsp.server.TestServer
import cn.com.norromex.artstudio.charon.glsp.server.protocol.GLSPServer
import org.eclipse.lsp4j.jsonrpc.MessageIssueException
import org.eclipse.lsp4j.jsonrpc.json.MessageJsonHandler
import org.eclipse.lsp4j.jsonrpc.services.ServiceEndpoints
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class ServerGsonConfiguratorTest {

    @Test
    fun anActionOfAnUnknownKindIsAMessageIssueThatTheClientIsAnsweredWith() {
        val configurator = TestServer.injector.getInstance(ServerGsonConfigurator::class.java)
        // The handler knows only the JSON-RPC methods declared on GLSPServer, and its Gson builder
        // is passed through the server's configurator.
        val json = MessageJsonHandler(ServiceEndpoints.getSupportedMethods(GLSPServer::class.java)) {
            configurator.configureGsonBuilder(it)
        }

        val issue = assertThrows(MessageIssueException::class.java) {
            // A well-formed "process" request whose action kind is not registered.
            json.parseMessage("""{"jsonrpc":"2.0","id":7,"method":"process","params":{"clientId":"c","action":{"kind":"noSuchKind"}}}""")
        }
        // There is exactly one issue, and its cause carries the offending kind in the message.
        assertEquals("Unknown action kind: noSuchKind", issue.issues.single().cause.message)
    }
}

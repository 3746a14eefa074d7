/*
 * Builds a sample JSON-RPC 2.0 request body with a fixed document URI and cursor position, filling
 * in only the given method name and id.
 */
package cn.com.norromex.artstudio.parrot.di.server

internal val POSITION_REQUEST_TEMPLATE = { method: String, id: Int ->

    """
            {
              "jsonrpc": "2.0",
              "id": $id,
              "method": "$method",
              "params": {
                "textDocument": { "uri": "file:///workspace/sample.sysml" },
                "position": { "line": 3, "character": 8 }
              }
            }
            """.trimIndent()
}

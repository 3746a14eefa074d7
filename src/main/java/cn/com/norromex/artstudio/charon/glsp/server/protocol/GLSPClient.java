/*
 * Client side of the connection; the server sends it action messages as JSON-RPC notifications.
 */
package cn.com.norromex.artstudio.charon.glsp.server.protocol;

import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionMessage;

import org.eclipse.lsp4j.jsonrpc.services.JsonNotification;

public interface GLSPClient {
	@JsonNotification
	void process(ActionMessage message);
}

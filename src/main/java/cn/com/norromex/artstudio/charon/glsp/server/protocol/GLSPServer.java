/*
 * JSON-RPC surface of the server. Session setup and disposal are requests that answer through
 * futures, while action processing and shutdown are notifications with no reply.
 */
package cn.com.norromex.artstudio.charon.glsp.server.protocol;

import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionMessage;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.DisposeDiagramSessionParameters;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.DisposeProjectSessionParameters;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeDiagramResult;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeDiagramSessionParameters;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeProjectResult;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeProjectSessionParameters;

import java.net.URI;
import java.util.concurrent.CompletableFuture;

import org.eclipse.lsp4j.jsonrpc.services.JsonNotification;
import org.eclipse.lsp4j.jsonrpc.services.JsonRequest;

public interface GLSPServer {
	/**
	 * The project session comes first: the default implementation looks up the project session
	 * when creating a diagram session and fails without it.
	 */
	@JsonRequest
	CompletableFuture<InitializeProjectResult> initializeProjectSession(
			InitializeProjectSessionParameters params);

	@JsonRequest
	CompletableFuture<InitializeDiagramResult> initializeDiagramSession(
			InitializeDiagramSessionParameters params);

	@JsonRequest
	CompletableFuture<Void> disposeDiagramSession(DisposeDiagramSessionParameters params);

	@JsonRequest
	CompletableFuture<Void> disposeProjectSession(DisposeProjectSessionParameters params);

	@JsonNotification
	void process(ActionMessage message);

	@JsonNotification
	void shutdown();

	/**
	 * connect, getClient and the listener methods carry no JSON-RPC annotation, so they are not
	 * exposed to the remote client and are called from inside the server process.
	 */
	void connect(GLSPClient clientProxy, URI remoteURI);

	GLSPClient getClient();

	boolean addListener(GLSPServerListener listener);

	boolean remove(GLSPServerListener listener);
}

/*
 * Per-connection JSON-RPC server that routes requests to the project and diagram sessions held by
 * the static ServerManager. connect stores the client proxy and the remote host and port, then
 * notifies listeners. The websocket session id is looked up lazily from the connection registry on
 * an initialize call and then reused. A project session must be initialized before a diagram
 * session or an action message for that project can be served, since both look it up by resolved
 * project id. shutdown releases the connection, notifies and drops listeners, and clears the
 * cached client and id.
 */
package cn.com.norromex.artstudio.charon.glsp.server.protocol;

import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionMessage;
import cn.com.norromex.artstudio.charon.glsp.server.actions.ShowToastMessageAction;
import cn.com.norromex.artstudio.charon.glsp.server.di.server.ServerManager;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.DisposeDiagramSessionParameters;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.DisposeProjectSessionParameters;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.IdHelperKt;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeDiagramResult;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeDiagramSessionParameters;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeProjectResult;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeProjectSessionParameters;
import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSession;
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession;
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSessionManager;
import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException;

import java.net.URI;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.lsp4j.jsonrpc.ResponseErrorException;
import org.eclipse.lsp4j.jsonrpc.messages.ResponseError;
import org.eclipse.lsp4j.jsonrpc.messages.ResponseErrorCode;

public class DefaultGLSPServer implements GLSPServer {

	protected static Logger LOGGER = LogManager.getLogger(DefaultGLSPServer.class);
	/**
	 * Version string passed to every project session initialization.
	 */
	public static final String PROTOCOL_VERSION = "1.0.0";

	protected GLSPClient clientProxy;
	/**
	 * Stays null until cacheWebsocketSessionId finds this server in the connection registry; reset
	 * to null on shutdown.
	 */
	protected String websocketSessionId;
	protected RemoteURIData remoteURIData;
	/**
	 * Insertion-ordered set, so listeners are notified in registration order and a listener added
	 * twice is stored once.
	 */
	protected Set<GLSPServerListener> serverConnectionListeners = new LinkedHashSet<>();

	@Override
	public CompletableFuture<InitializeProjectResult> initializeProjectSession(
			final InitializeProjectSessionParameters params) {
		LOGGER.debug("Initializing project session with the following params:\n{}", params);
		try {
			cacheWebsocketSessionId();
			ProjectSessionManager sessionManager = ServerManager.getProjectSessionManager();
			ProjectSession session = sessionManager.getOrCreateProjectSession(params, remoteURIData);
			// The project is bound to the connection only when the registry knew this server; the
			// session is still created and initialized without the binding.
			if (this.websocketSessionId != null) {
				sessionManager.bindProjectToConnection(session.getProjectId(), this.websocketSessionId);
			}
			return session.initializeProjectSession(PROTOCOL_VERSION, params);
		} catch (GLSPServerException exception) {
			throw new ResponseErrorException(
					new ResponseError(ResponseErrorCode.InternalError, exception.getMessage(), exception));
		}
	}

	@Override
	public CompletableFuture<InitializeDiagramResult> initializeDiagramSession(
			InitializeDiagramSessionParameters params) {
		cacheWebsocketSessionId();
		// Diagram sessions need the websocket id, so unlike project initialization this call fails
		// outright when no connection is registered.
		if (this.websocketSessionId == null) {
			throw new IllegalStateException("No websocket session registered for server " + this);
		}

		params.setWebsocketSessionId(this.websocketSessionId);

		String projectId = ServerManager.getProjectMappingManager().resolveProjectId(params.getProjectId());
		ProjectSessionManager sessionManager = ServerManager.getProjectSessionManager();
		// Throws IllegalArgumentException when the project session for the resolved id was never
		// initialized.
		ProjectSession projectSession = sessionManager.getProjectSessionByProjectId(projectId)
				.orElseThrow(IllegalArgumentException::new);
		DiagramSession diagramSession = projectSession.getOrCreateDiagramSession(params);

		return diagramSession.initializeDiagramSession();
	}

	@Override
	public CompletableFuture<Void> disposeDiagramSession(
			DisposeDiagramSessionParameters params) {
		LOGGER.debug("Dispose diagram session with the following params:\n{}", params);
		ProjectSessionManager sessionManager = ServerManager.getProjectSessionManager();
		String sessionId = IdHelperKt.getSessionId(params.getClientSessionId());
		boolean success = sessionManager.disposeDiagramSession(sessionId);
		// The args hook runs only after a successful disposal; otherwise the call completes with
		// null at once.
		if (success) {
			return handleDisposeDiagramSessionArgs(params.getArgs());
		}
		return CompletableFuture.completedFuture(null);
	}

	/**
	 * Hook for subclasses; the default ignores the args and completes immediately.
	 */
	protected CompletableFuture<Void> handleDisposeDiagramSessionArgs(
			final Map<String, String> map) {
		return CompletableFuture.completedFuture(null);
	}

	@Override
	public CompletableFuture<Void> disposeProjectSession(DisposeProjectSessionParameters params) {
		LOGGER.debug("Dispose project session with the following params:\n{}", params);
		ProjectSessionManager sessionManager = ServerManager.getProjectSessionManager();
		boolean success = sessionManager.disposeProjectSession(
				ServerManager.getProjectMappingManager().resolveProjectId(params.getProjectId()));
		if (success) {
			return handleDisposeProjectSessionArgs(params.getArgs());
		}
		return CompletableFuture.completedFuture(null);
	}

	protected CompletableFuture<Void> handleDisposeProjectSessionArgs(
			final Map<String, String> map) {
		return CompletableFuture.completedFuture(null);
	}

	@Override
	public void connect(final GLSPClient client, final URI remoteURI) {
		clientProxy = client;
		// A URI without a port gives -1 here, which is stored as the string "-1".
		remoteURIData = new RemoteURIData(remoteURI.getHost(), String.valueOf(remoteURI.getPort()));
		// The client proxy is stored even when it is null, but listeners hear of a connection only
		// for a non-null client.
		if (client != null) {
			serverConnectionListeners.forEach(listener -> listener.clientConnected(client));
		}
	}

	@Override
	public void process(ActionMessage message) {
		LOGGER.debug("process {}", message);
		try {
			String clientSessionId = message.getClientId();
			String projectId = ServerManager.getProjectMappingManager().resolveProjectId(IdHelperKt.getProjectId(clientSessionId));
			ProjectSessionManager sessionManager = ServerManager.getProjectSessionManager();

			// The project id is derived from the message's client id and then mapped. A missing
			// project session gives an invalid-params error, which the catch below logs and
			// rethrows.
			ProjectSession projectSession = sessionManager.getProjectSession(projectId).orElseThrow(
					() -> new ResponseErrorException(new ResponseError(ResponseErrorCode.InvalidParams,
							"No diagram session has been initialized for id: " + clientSessionId, message)));
			projectSession.process(message);
		} catch (ResponseErrorException e) {
			// 业务错误，记录详细日志
			LOGGER.error("Business error processing action: {}", message, e);
			throw e;
		} catch (Exception e) {
			// 其他未预期错误
			LOGGER.error("Unexpected error processing action: {}", message, e);
			
			// 发送通用错误消息给前端
			if (clientProxy != null) {
				// Any other failure is swallowed after logging and reported to the same client as
				// a toast carrying the exception message. A failure while sending that toast is
				// ignored, so this path never throws.
				try {
					String clientId = message.getClientId();
					clientProxy.process(new ActionMessage(clientId, 
						new ShowToastMessageAction("操作失败: " + e.getMessage(), clientId)));
				} catch (Exception ignored) {
					// 发送错误消息失败，忽略
				}
			}
		}
	}

	@Override
	public void shutdown() {
		LOGGER.info("Shutdown GLSP Server {}", this);
		// Connection cleanup errors are only logged, so listeners are still notified and the state
		// is still cleared.
		if (websocketSessionId != null) {
			try {
				ServerManager.getProjectSessionManager().shutdownConnection(websocketSessionId);
			} catch (RuntimeException exception) {
				LOGGER.warn("Failed to cleanup websocket connection {}", websocketSessionId, exception);
			}
		}
		// Listeners are told before being dropped; after the clear, a later shutdown notifies no
		// one.
		serverConnectionListeners.forEach(listener -> listener.serverShutDown(this));
		serverConnectionListeners.clear();
		clientProxy = null;
		websocketSessionId = null;
	}

	@Override
	public GLSPClient getClient() {
		return clientProxy;
	}

	@Override
	public boolean addListener(GLSPServerListener listener) {
		return this.serverConnectionListeners.add(listener);
	}

	@Override
	public boolean remove(GLSPServerListener listener) {
		return this.serverConnectionListeners.remove(listener);
	}

	protected void cacheWebsocketSessionId() {
		// Looks up only while no id is cached, so a registry miss is retried on the next
		// initialize call.
		if (websocketSessionId == null) {
			websocketSessionId = ServerManager.getConnectionRegistry().get(this);
		}
	}
}

package cn.com.norromex.artstudio.charon.glsp.server.protocol;

/**
 * A listener for receiving lifecycle events from the {@link GLSPServer}.
 *
 */
public interface GLSPServerListener {
	/**
	 * Default hook to clean up/make necessary finalizing steps after a client has
	 * connected
	 */
	@SuppressWarnings("unused")
	default void clientConnected(final GLSPClient glspClient) {
	}

	/**
	 * Default hook to execute when the server has initialized, i.e. the session is
	 * ready.
	 */
	@SuppressWarnings("unused")
	default void serverInitialized(final GLSPServer glspServer) {
	}

	/**
	 * Default hook to clean up/make necessary finalizing steps after the server has
	 * shutdown
	 */
	@SuppressWarnings("unused")
	default void serverShutDown(final GLSPServer glspServer) {
	}
}

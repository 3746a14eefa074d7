/*
 * Receives diagram session creation and disposal events; both methods default to doing nothing.
 */
package cn.com.norromex.artstudio.charon.glsp.server.session;

public interface DiagramSessionListener {
    default void sessionCreated(DiagramSession diagramSession) {
    }

    default void sessionDisposed(DiagramSession diagramSession) {
    }
}

/*
 * Receives project session creation and disposal events; both methods default to doing nothing.
 */
package cn.com.norromex.artstudio.charon.glsp.server.session;

public interface ProjectSessionListener {

    default void sessionCreated(ProjectSession projectSession) {
    };

    default void sessionDisposed(ProjectSession projectSession) {
    }
}

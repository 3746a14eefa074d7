package cn.com.norromex.artstudio.charon.glsp.server.launcher

import org.eclipse.jetty.util.component.LifeCycle

/**
 * A listener of the GLSP websocket server's life cycle. The launcher creates the listeners listed
 * in the factories file with the endpoint configurator as constructor argument and registers them
 * by ascending order.
 */
interface LifeCycleOrderListener : LifeCycle.Listener {
    val order: Int
}

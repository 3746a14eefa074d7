/*
 * Jetty lifecycle listener that, once the lifecycle has started, chooses a Profile from the
 * CHARON_SERVER_PROFILE environment variable and calls main with it and no arguments.
 */
package cn.com.norromex.artstudio.charon

import cn.com.norromex.artstudio.charon.glsp.server.launcher.LifeCycleOrderListener
import cn.com.norromex.artstudio.charon.server.Profile
import cn.com.norromex.artstudio.charon.server.main
import jakarta.websocket.server.ServerEndpointConfig
import org.eclipse.jetty.util.component.LifeCycle

class CharonStartupTrigger(configurator: ServerEndpointConfig.Configurator) : LifeCycleOrderListener{
    override val order: Int
        get() = 0

    override fun lifeCycleStarted(event: LifeCycle) {
        val envValue = System.getenv("CHARON_SERVER_PROFILE")?.lowercase()
        // The value is lowercased before comparison with each id; an unset or unmatched value
        // falls back to NODB.
        val prof = when (envValue) {
            Profile.DB.id -> Profile.DB
            Profile.NODB.id -> Profile.NODB
            else -> {Profile.NODB}
        }
        main(prof, *emptyArray())
    }
}

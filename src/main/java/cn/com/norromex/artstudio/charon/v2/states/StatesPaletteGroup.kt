/*
 * Identifies a palette group by the key states and supplies no icon, since iconUrl is always null.
 */
package cn.com.norromex.artstudio.charon.v2.states

import cn.com.norromex.artstudio.charon.common.IconProvider
import java.net.URL

class StatesPaletteGroup : IconProvider {

    override val identify: String get() {
        return "states"
    }

    override val iconUrl: URL? get() {
        return null
    }
}

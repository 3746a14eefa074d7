/*
 * Identifies the "actions" palette group as an IconProvider that supplies no icon, so iconUrl
 * always returns null.
 */
package cn.com.norromex.artstudio.charon.v2.actions

import cn.com.norromex.artstudio.charon.common.IconProvider
import java.net.URL

class ActionsPaletteGroup : IconProvider {
    override val identify: String get() {
        return "actions"
    }

    override val iconUrl: URL? get() {
        return null
    }
}

/*
 * Names the palette group "other_actions" for IconProvider consumers and supplies no icon URL.
 */
package cn.com.norromex.artstudio.charon.v2.other_actions

import cn.com.norromex.artstudio.charon.common.IconProvider
import java.net.URL

class OtherActionsPaletteGroup : IconProvider {
    override val identify: String get() {
        return "other_actions"
    }

    override val iconUrl: URL? get() {
        return null
    }
}

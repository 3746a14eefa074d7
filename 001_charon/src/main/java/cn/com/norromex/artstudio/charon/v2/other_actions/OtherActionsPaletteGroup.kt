package cn.com.norromex.artstudio.charon.v2.other_actions

import cn.com.norromex.artstudio.charon.common.IconProvider
import java.net.URL

/**
 * Identifies the other_actions palette group, which has no icon.
 */
class OtherActionsPaletteGroup : IconProvider {
    override fun getIdentify(): String {
        return "other_actions"
    }

    override fun getIconUrl(): URL? {
        return null
    }
}

package cn.com.norromex.artstudio.charon.v2.actions

import cn.com.norromex.artstudio.charon.common.IconProvider
import java.net.URL

class ActionsPaletteGroup : IconProvider {
    override fun getIdentify(): String {
        return "actions"
    }

    /**
     * Null means this palette group has no icon.
     */
    override fun getIconUrl(): URL? {
        return null
    }
}

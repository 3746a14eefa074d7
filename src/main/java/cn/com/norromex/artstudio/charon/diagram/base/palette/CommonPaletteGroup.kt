/*
 * Gives the "common" palette group its identifier and an icon URL built from the getIcon path.
 */
package cn.com.norromex.artstudio.charon.diagram.base.palette

import cn.com.norromex.artstudio.charon.common.IconProvider
import cn.com.norromex.artstudio.charon.common.getIcon
import java.net.URL

class CommonPaletteGroup : IconProvider {
    override val identify: String
        get() = "common"

    override val iconUrl: URL? get() = getIcon("diagram/common.gif").toUri().toURL()
}

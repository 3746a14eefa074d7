/*
 * Palette group identified as items-ports-attributes, with no icon because iconUrl always returns
 * null.
 */
package cn.com.norromex.artstudio.charon.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.common.IconProvider
import java.net.URL

class ItemsPortsAttributesPaletteGroup : IconProvider {

    override val identify: String get() {
        return "items-ports-attributes"
    }

    override val iconUrl: URL? get() {
        return null
    }
}

/*
 * Identifies the connectors palette group by the key "connectors" and supplies no icon URL.
 */
package cn.com.norromex.artstudio.charon.v2.connectors

import cn.com.norromex.artstudio.charon.common.IconProvider
import java.net.URL

class ConnectorsPaletteGroup  : IconProvider{
    override val iconUrl: URL?
        get() = null
    override val identify: String
        get() = "connectors"
}

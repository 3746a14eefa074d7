/*
 * Names the palette group "v2-common" and returns null for its icon URL.
 */
package cn.com.norromex.artstudio.charon.v2.common

import cn.com.norromex.artstudio.charon.common.IconProvider

import java.net.URL

class V2CommonPaletteGroup : IconProvider {
    override val identify: String get() = "v2-common"

    override val iconUrl: URL? get() = null
}

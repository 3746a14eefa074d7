/*
 * Names the palette group "cases" and returns null for its icon URL.
 */
package cn.com.norromex.artstudio.charon.v2.cases

import cn.com.norromex.artstudio.charon.common.IconProvider

import java.net.URL

class CasesPaletteGroup : IconProvider {
    override val identify get() = "cases"

    override val iconUrl: URL? get() = null
}

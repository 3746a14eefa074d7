/*
 * Identifies the "constraints" palette group to IconProvider, with no icon.
 */
package cn.com.norromex.artstudio.charon.v2.constraints

import cn.com.norromex.artstudio.charon.common.IconProvider
import java.net.URL

class ConstraintsPaletteGroup : IconProvider {
    override val identify get() = "constraints"

    override val iconUrl: URL? get() = null
}

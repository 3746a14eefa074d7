/*
 * Enumerates edge routing styles, each paired with its router kind string.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

enum class EdgeRoutingType(val routerKind: String) {
    POLYLINE("polyline"),
    MANHATTAN("manhattan"),
    BEZIER("bezier");

    companion object {
        fun fromRouterKind(routerKind: String?): EdgeRoutingType {
            // Unknown or null kinds fall back to POLYLINE.
            return EdgeRoutingType.entries.firstOrNull { it.routerKind == routerKind } ?: POLYLINE
        }
    }
}

/*
 * Two relationship directions, each carrying its display label.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.menu.item

/**
 * Relationship direction，
 */
enum class Direction(val label: String) {
    INWARD("Incoming"),
    OUTWARD("Outgoing")
}

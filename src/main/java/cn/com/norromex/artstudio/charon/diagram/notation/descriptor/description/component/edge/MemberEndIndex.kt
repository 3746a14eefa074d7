/*
 * Identifies the two member ends by zero-based position: FIRST 0, SECOND 1.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge

enum class MemberEndIndex(val index: Int) {
    FIRST(0),
    SECOND(1);
}

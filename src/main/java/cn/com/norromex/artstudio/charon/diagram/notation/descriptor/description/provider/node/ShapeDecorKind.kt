/*
 * Enumerates two shape decorations, each carrying its lowercase string identifier.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node

enum class ShapeDecorKind(val value: String) {
    PENTAGON_LEFT_IN("pentagon_left_in"),
    PENTAGON_RIGHT_OUT("pentagon_right_out")
}

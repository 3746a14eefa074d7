/*
 * Chooses between loading the whole tree and deferring children.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.config

enum class TreeLoadMode {
    FULL,
    LAZY,
}

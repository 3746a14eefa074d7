/*
 * Enumerates the two index-change directions, up and down.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action.operation

enum class ChangeIndexOrder { UP_INDEX, DOWN_INDEX }

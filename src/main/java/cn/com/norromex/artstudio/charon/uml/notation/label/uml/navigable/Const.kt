package cn.com.norromex.artstudio.charon.uml.notation.label.uml.navigable

/**
 * 关联方向为一个方向的
 */
const val NAVIGABLE_IN_ONE_DIRECTION = " -> "

/**
 * 关联方向未指定间的
 */
const val NAVIGABLE_NOT_IN_ONE_DIRECTION = " - "

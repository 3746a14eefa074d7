/*
 * Defines short compile-time string keys; DEFAULT_WIDTH and DEFAULT_HEIGHT use the abbreviated
 * values dw and dh.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

const val BOUNDS_ONLY = "boundsOnly"

const val DGM_IS_NODE = "dgmIsNode"

const val IS_PS = "isPS"

const val HIDE_DETACH_LABEL = "hideDetachLabel"

const val DEFAULT_WIDTH = "dw"

const val DEFAULT_HEIGHT = "dh"

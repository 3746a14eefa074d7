/*
 * Enumerates the three fill modes that NotationTemplate.fillStyle can hold.
 */
package cn.com.norromex.artstudio.charon.diagram.v2

enum class FillStyle {
    NONE, SOLID, GRADIENT
}

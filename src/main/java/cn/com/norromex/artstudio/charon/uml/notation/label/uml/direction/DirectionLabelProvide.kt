/*
 * Declares the contract for producing a parameter's direction label text.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml.direction

interface DirectionLabelProvide {
    fun direction(): String?
}

/*
 * Declares the contract for producing a multiplicity label, possibly null.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml.multiplicity

interface MultiplicityLabelProvide {
    fun multiplicity(): String?
}

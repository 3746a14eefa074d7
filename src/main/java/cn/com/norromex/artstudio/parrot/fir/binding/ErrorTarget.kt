/*
 * A binding target that holds only a message instead of a resolved element.
 */
package cn.com.norromex.artstudio.parrot.fir.binding

data class ErrorTarget(val message: String) : BindingTarget

/*
 * Sealed marker with no members, grouping possible binding targets.
 */
package cn.com.norromex.artstudio.parrot.fir.binding

sealed interface BindingTarget

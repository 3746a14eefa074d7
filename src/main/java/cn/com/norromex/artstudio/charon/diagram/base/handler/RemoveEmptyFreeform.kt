/*
 * Adapts the compartment helper to a function value over compartments; whether a freeform is
 * removed is decided entirely by that helper.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.helper.CompartmentHelper.removeEmptyFreeformIfNeeded

private object RemoveEmptyFreeform : (UCompartment) -> Unit {
  override fun invoke(freeform: UCompartment) {
    removeEmptyFreeformIfNeeded(freeform)
  }
}

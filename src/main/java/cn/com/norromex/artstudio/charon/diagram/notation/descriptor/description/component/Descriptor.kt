/*
 * Contract for descriptors that produce a UContainable notation element through a Visitor and
 * report their notation and GModel types.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor

interface Descriptor<T : UContainable> {

    fun gModelType(): String

    fun defaultGModelType(): String

    fun notationType(): String

    fun accept(visitor: Visitor): T?
}

/*
 * Base for label descriptors. Each subclass gets a fresh ULabel from the notation factory,
 * defaults to the plain label GModel and notation types, and goes to the visitor's generic label
 * handler unless it overrides accept.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label

import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.AbstractDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor

abstract class AbstractLabelDescriptor : AbstractDescriptor<ULabel>() {

    override fun instance(): ULabel = NotationFactory.eINSTANCE.createULabel()

    override fun defaultGModelType() = "label"

    override fun notationType() = "TLabel"

    override fun accept(visitor: Visitor): ULabel? = visitor.visitLabel(this)

    /**
     * Subclasses supply the shown text, and null here means no text.
     */
    open fun getText(): String? = null
}

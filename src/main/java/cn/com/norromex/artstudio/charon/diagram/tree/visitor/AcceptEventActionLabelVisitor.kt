/*
 * Builds the tree label for an AcceptEventAction. It uses the type registered for the action's
 * class, unless a trigger's event is a TimeEvent; then timeEventActionType supplies the type id
 * and icon. The text comes from the inherited getLabel, and the id comes from the model index.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import cn.com.norromex.artstudio.charon.diagram.base.palette.iconUrl
import cn.com.norromex.artstudio.charon.diagram.tree.types.timeEventActionType
import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import cn.com.norromex.artstudio.charon.project.gmodel.ext.GLabelExtensionBuilder

import kotlin.jvm.optionals.getOrNull

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.AcceptEventAction
import org.eclipse.uml2.uml.TimeEvent
import org.eclipse.uml2.uml.UMLPackage

/**
 * [AcceptEventActionLabelVisitor]访问[AcceptEventAction]模型的标签及其子级标签
 */
class AcceptEventActionLabelVisitor : NamedElementLabelVisitor() {
    override val eClass: EClass
        get() = UMLPackage.Literals.ACCEPT_EVENT_ACTION

    override fun visitSelf(e: EObject): GLabel? {
        val element = e as AcceptEventAction
        var elementType = typeRegistry.get(e.eClass())
            .getOrNull()
        // Every trigger is checked with no early exit. A single TimeEvent trigger among several is
        // enough to switch the type.
        for (trigger in element.getTriggers()) {
            if (trigger.getEvent() != null && trigger.getEvent() is TimeEvent) {
                elementType = timeEventActionType
            }
        }
        // If the class has no registered type and no trigger is timed, elementType is null. Null
        // then reaches the builder as the type id and to iconUrl as the icon identifier.
        return GLabelExtensionBuilder(elementType?.elementTypeId)
            .id(index().getModelId(e))
            .text(getLabel(e))
            .icon(iconUrl(elementType?.iconIdentify))
            .build()
    }
}

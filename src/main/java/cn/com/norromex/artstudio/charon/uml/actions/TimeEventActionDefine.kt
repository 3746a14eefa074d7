/*
 * Builds the commands that place a time-event form of AcceptEventAction under a chosen owner. It
 * also supplies the type id, label and icon that set it apart while the metaclass stays
 * ACCEPT_EVENT_ACTION. The featured overload first gives the action a trigger named "trigger1".
 * When the owner has a nearest package, it also stores a TimeEvent in that package and links the
 * event to the trigger. It then dispatches like the other node defines: the loop or conditional
 * helper when there is a feature, otherwise Activity, StructuredActivityNode or ActivityPartition
 * owners, with IllegalContainerException for the rest.
 */
package cn.com.norromex.artstudio.charon.uml.actions

import cn.com.norromex.artstudio.charon.common.getIcon
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.actions.command.ActivityOwner
import cn.com.norromex.artstudio.charon.uml.actions.command.ActivityPartitionOwner
import cn.com.norromex.artstudio.charon.uml.actions.command.ConditionalNodeOwner
import cn.com.norromex.artstudio.charon.uml.actions.command.LoopNodeOwner
import cn.com.norromex.artstudio.charon.uml.actions.command.StructuredActivityNodeOwner
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName

import java.net.URL

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.uml2.uml.AcceptEventAction
import org.eclipse.uml2.uml.Activity
import org.eclipse.uml2.uml.ActivityPartition
import org.eclipse.uml2.uml.ConditionalNode
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.LoopNode
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.UMLFactory
import org.eclipse.uml2.uml.UMLPackage

object TimeEventActionDefine : FeaturedDefine<AcceptEventAction> {

    override fun createCommand(owner: EObject, element: AcceptEventAction): DeferredResultCommand<AcceptEventAction> {
        return when (owner) {
            is Activity -> ActivityOwner.createNodeCommand(owner, element)
            is StructuredActivityNode -> StructuredActivityNodeOwner.createNodeCommand(owner, element)
            is ActivityPartition -> ActivityPartitionOwner.createNodeCommand(owner, element)
            else -> throw IllegalContainerException()
        }
    }

    override fun createCommand(
        owner: EObject,
        element: AcceptEventAction,
        feature: EStructuralFeature?
    ): DeferredResultCommand<AcceptEventAction> {
        val defaultTrigger = UMLFactory.eINSTANCE.createTrigger().apply { name = "trigger1" }
        if (owner is Element) {
            // The time event is stored in the owner's nearest package
            val event = UMLFactory.eINSTANCE.createTimeEvent()
            val nearestPackage = owner.nearestPackage
            // With no nearest package the event is dropped unused, and the trigger is still added
            // below with no event set.
            if (nearestPackage != null) {
                // This changes the model at once, outside the command returned below; the event is
                // named only after it sits in the package.
                nearestPackage.packagedElements.add(event)
                event.name = generateNamedElementName(event)
                defaultTrigger.event = event
            }
        }
        element.triggers.add(defaultTrigger)
        if (feature != null) {
            val command = when (owner) {
                is LoopNode -> LoopNodeOwner.createActionCommand(owner, element, feature)
                is ConditionalNode -> ConditionalNodeOwner.createActionCommand(owner, element, feature)
                else -> throw IllegalContainerException()
            }
            if (command != null) return command
        }
        return createCommand(owner, element)
    }

    override val eClass: EClass get() = UMLPackage.Literals.ACCEPT_EVENT_ACTION

    /**
     * Example: an inherited id X becomes X_TimeEvent, so this id differs from the inherited one
     * while eClass stays ACCEPT_EVENT_ACTION.
     */
    override val semanticTypeId get() = "${super.semanticTypeId}_TimeEvent"

    /**
     * Returns the same label for any eClass passed in.
     */
    fun customLabelPolicy(eClass: EClass): String {
        return "TimeEventAction"
    }

    override val identify get() = "TimeEventAction"

    /**
     * With identify set to "TimeEventAction", the icon is looked up at
     * notation/TimeEventAction.gif and the result is converted to a URL.
     */
    override val iconUrl: URL? get() = getIcon("notation/${identify}.gif").toUri().toURL()

}

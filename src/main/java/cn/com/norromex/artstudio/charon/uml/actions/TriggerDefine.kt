/*
 * Builds commands that create UML Triggers, by two routes. When a structural feature is supplied,
 * createCommand wraps the trigger in a featured create command and names it against the owner's
 * owned elements. Otherwise it falls back to the two-argument createCommand. doCreate picks the
 * target list by owner type: triggers for AcceptEventAction and Transition, and deferrableTriggers
 * for State. Any other owner throws IllegalContainerException.
 */
package cn.com.norromex.artstudio.charon.uml.actions

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.feature.wrapper.SemanticFeaturedCreateCommandWrapper
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.uml2.uml.AcceptEventAction
import org.eclipse.uml2.uml.NamedElement
import org.eclipse.uml2.uml.State
import org.eclipse.uml2.uml.Transition
import org.eclipse.uml2.uml.Trigger
import org.eclipse.uml2.uml.UMLPackage

object TriggerDefine: AbstractNodeDefine<Trigger>(), FeaturedDefine<Trigger> {

    override fun createCommand(
        owner: EObject,
        element: Trigger,
        feature: EStructuralFeature?
    ): DeferredResultCommand<Trigger> {

        // A null feature skips the wrapper and goes to the two-argument overload.
        return feature
            ?.let { SemanticFeaturedCreateCommandWrapper(owner, element, feature) { o, t -> 
                t.name = generateNamedElementName(t) { (o as NamedElement).ownedElements }
            } }
            ?: createCommand(owner, element)

    }

    override fun doCreate(owner: EObject, element: Trigger): DeferredResultCommand<Trigger> {
        // AcceptEventAction and Transition both store into their triggers list. Their branches
        // stay separate because each smart-casts o to its own type.
        return when(owner) {
            is AcceptEventAction -> SemanticNodeCreateCommand(owner, element) {o, t -> 
                o.triggers.add(t)
                t.name = generateNamedElementName(t)
            }
            is Transition -> SemanticNodeCreateCommand(owner, element) {o, t -> 
                o.triggers.add(t)
                t.name = generateNamedElementName(t)
            }
            is State -> SemanticNodeCreateCommand(owner, element) {o, t -> 
                o.deferrableTriggers.add(t)
                // On a State, the trigger goes into deferrableTriggers, the events the state
                // postpones, and not into a triggers list.
                t.name = generateNamedElementName(t)
            }
            else -> throw IllegalContainerException()
        }
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.TRIGGER
    }
}

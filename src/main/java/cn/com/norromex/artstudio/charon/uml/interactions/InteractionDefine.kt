/*
 * Builds the creation commands for UML Interaction elements. doCreate picks the container list
 * from the owner's runtime type and wraps the add-and-name step in a SemanticNodeCreateCommand.
 * The three-argument createCommand uses a SemanticFeaturedCreateCommandWrapper when a feature is
 * given and otherwise falls back to the two-argument createCommand.
 */
package cn.com.norromex.artstudio.charon.uml.interactions

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.actions.FeaturedDefine
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.feature.wrapper.SemanticFeaturedCreateCommandWrapper
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.uml2.uml.BehavioredClassifier
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.Interaction
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.UMLPackage

object InteractionDefine : AbstractNodeDefine<Interaction>(), FeaturedDefine<Interaction> {
    override fun doCreate(owner: EObject, element: Interaction): DeferredResultCommand<Interaction> {
        // Branch order matters: in UML2 an Interaction is itself a BehavioredClassifier, so the
        // Interaction case must come before the BehavioredClassifier case. If it came later, a
        // nested interaction would land in ownedBehaviors instead of fragments. Any other owner
        // throws IllegalContainerException.
        return when (owner) {
            is Package -> SemanticNodeCreateCommand(owner, element) { o, e ->
                o.packagedElements.add(e)
                // The name is generated after the add, so the element already sits in its
                // container at that point.
                e.name = generateNamedElementName(e)
            }

            is Interaction -> SemanticNodeCreateCommand(owner, element) { o, e ->
                o.fragments.add(e)
                e.name = generateNamedElementName(e)
            }


            is BehavioredClassifier -> SemanticNodeCreateCommand(owner, element) { o, e ->
                o.ownedBehaviors.add(e)
                e.name = generateNamedElementName(e)
            }

            else -> throw IllegalContainerException()
        }
    }

    override fun createCommand(
        owner: EObject,
        element: Interaction,
        feature: EStructuralFeature?
    ): DeferredResultCommand<Interaction> {
        // takeIf works here only as a null check, and a null feature skips the wrapper. The lambda
        // only names the element, passing the owner when it is an Element and null otherwise.
        return feature.takeIf { it != null }?.let {
            SemanticFeaturedCreateCommandWrapper(owner, element, it) { _, e ->
                e.name = generateNamedElementName(element, owner as? Element)
            }
        } ?: createCommand(owner, element)
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.INTERACTION
    }
}

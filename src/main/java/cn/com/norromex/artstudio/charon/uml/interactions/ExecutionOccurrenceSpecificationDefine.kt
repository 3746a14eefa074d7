/*
 * Defines how execution occurrence specification nodes are created, linking them to their UML
 * metaclass through eClass. A non-null feature routes creation through a featured wrapper, while a
 * null feature falls back to the inherited two-argument createCommand. In doCreate the owner must
 * be an Interaction; the new element is added to that interaction's fragments first and then
 * named, since the name generator reads the element's owner to count siblings. Either path ends
 * with the element named and made public.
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
import org.eclipse.uml2.uml.ExecutionOccurrenceSpecification
import org.eclipse.uml2.uml.Interaction
import org.eclipse.uml2.uml.UMLPackage
import org.eclipse.uml2.uml.VisibilityKind

object ExecutionOccurrenceSpecificationDefine :
    AbstractNodeDefine<ExecutionOccurrenceSpecification>(),
    FeaturedDefine<ExecutionOccurrenceSpecification> {

    override val eClass: EClass
        get() = UMLPackage.Literals.EXECUTION_OCCURRENCE_SPECIFICATION

    override fun createCommand(
        owner: EObject,
        element: ExecutionOccurrenceSpecification,
        feature: EStructuralFeature?
    ): DeferredResultCommand<ExecutionOccurrenceSpecification> {
        return feature?.let {
            // Here the callback only gives the element a generated name and public visibility,
            // ignoring its first argument.
            SemanticFeaturedCreateCommandWrapper(owner, element, it) { _, created ->
                created.name = generateNamedElementName(element)
                created.visibility = VisibilityKind.PUBLIC_LITERAL
            }
        } ?: createCommand(owner, element)
    }

    override fun doCreate(
        owner: EObject,
        element: ExecutionOccurrenceSpecification
    ): DeferredResultCommand<ExecutionOccurrenceSpecification> {
        if (owner is Interaction) {
            return SemanticNodeCreateCommand(owner, element) { interaction, created ->
                interaction.fragments.add(created)
                // The order matters: the element has to be added to the interaction's fragments
                // first, so that it has an owner whose other elements can be scanned for used
                // numbers.
                created.name = generateNamedElementName(created)
                created.visibility = VisibilityKind.PUBLIC_LITERAL
            }
        }
        // Owners of any type other than Interaction end here with an IllegalContainerException.
        throw IllegalContainerException()
    }
}

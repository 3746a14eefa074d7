/*
 * Builds creation commands for MessageOccurrenceSpecification elements. doCreate accepts only an
 * Interaction owner: it appends the specification to fragments, then names it and makes it public.
 * Any other owner throws IllegalContainerException. Given a feature, createCommand uses a
 * SemanticFeaturedCreateCommandWrapper whose lambda applies the same name and visibility but adds
 * to no list itself.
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
import org.eclipse.uml2.uml.Interaction
import org.eclipse.uml2.uml.MessageOccurrenceSpecification
import org.eclipse.uml2.uml.UMLPackage
import org.eclipse.uml2.uml.VisibilityKind

object MessageOccurrenceSpecificationDefine : AbstractNodeDefine<MessageOccurrenceSpecification>(),
    FeaturedDefine<MessageOccurrenceSpecification> {
    override fun doCreate(
        owner: EObject,
        element: MessageOccurrenceSpecification
    ): DeferredResultCommand<MessageOccurrenceSpecification> {
        return when (owner) {
            is Interaction -> SemanticNodeCreateCommand(owner, element) { p, e ->
                p.fragments.add(e)
                e.name = generateNamedElementName(e)
                e.visibility = VisibilityKind.PUBLIC_LITERAL
            }

            else -> throw IllegalContainerException()
        }
    }

    override fun createCommand(
        owner: EObject,
        element: MessageOccurrenceSpecification,
        feature: EStructuralFeature?
    ): DeferredResultCommand<MessageOccurrenceSpecification> {
        // A null feature falls through the elvis operator to the two-argument createCommand. The
        // name is generated from element, not from the lambda's e, and no owner is passed.
        return feature.takeIf { it != null }?.let {
            SemanticFeaturedCreateCommandWrapper(owner, element, it) { _, e ->
                e.name = generateNamedElementName(element)
                e.visibility = VisibilityKind.PUBLIC_LITERAL
            }
        } ?: createCommand(owner, element)
    }

    /**
     * Because this is a getter, the metaclass literal is read from UMLPackage on each access
     * instead of being stored in the object.
     */
    override val eClass: EClass get() {
        return UMLPackage.Literals.MESSAGE_OCCURRENCE_SPECIFICATION
    }
}

/*
 * Builds creation commands for UML Lifelines, which doCreate accepts only under an Interaction.
 * Both creation paths make a fresh private Property and set it as what the lifeline represents, so
 * each new lifeline gets its own attribute. doCreate stores the property and the lifeline in the
 * interaction. The featured lambda adds only the property, and never touches lifelines.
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
import org.eclipse.uml2.uml.Lifeline
import org.eclipse.uml2.uml.UMLFactory
import org.eclipse.uml2.uml.UMLPackage
import org.eclipse.uml2.uml.VisibilityKind

object LifelineDefine : AbstractNodeDefine<Lifeline>(), FeaturedDefine<Lifeline> {
    override fun doCreate(owner: EObject, element: Lifeline): DeferredResultCommand<Lifeline> {
        return when (owner) {
            is Interaction -> SemanticNodeCreateCommand(owner, element) { p, e ->
                val property = UMLFactory.eINSTANCE.createProperty()
                property.visibility = VisibilityKind.PRIVATE_LITERAL
                // The property is linked before either list changes. The lifeline itself is made
                // public, while its property stays private.
                e.represents = property
                p.ownedAttributes.add(property)
                p.lifelines.add(e)
                e.name = generateNamedElementName(e)
                e.visibility = VisibilityKind.PUBLIC_LITERAL
            }

            else -> throw IllegalContainerException()
        }
    }

    override fun createCommand(
        owner: EObject,
        element: Lifeline,
        feature: EStructuralFeature?
    ): DeferredResultCommand<Lifeline> {
        return feature.takeIf { it != null }?.let {
            SemanticFeaturedCreateCommandWrapper(owner, element, it) { o, e ->
                val property = UMLFactory.eINSTANCE.createProperty()
                property.visibility = VisibilityKind.PRIVATE_LITERAL
                e.represents = property
                (o as? Interaction)?.ownedAttributes?.add(property)
                // The name comes from element rather than from the lambda's e parameter, and no
                // owner is passed, unlike the Interaction define.
                e.name = generateNamedElementName(element)
                e.visibility = VisibilityKind.PUBLIC_LITERAL
            }
        } ?: createCommand(owner, element)
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.LIFELINE
    }
}

/*
 * Builds the commands that create a UML output pin and attach it to an owner element, giving it a
 * generated name based on "out". When the caller passes a structural feature, the pin's creation
 * is wrapped for that feature and any name the pin already has is kept. Without a feature, the
 * owner's runtime type decides which of its collections the pin joins. Pins made through
 * newInstance start with the constructor's default name.
 */
package cn.com.norromex.artstudio.charon.uml.actions

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.feature.wrapper.SemanticFeaturedCreateCommandWrapper
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.uml2.uml.AcceptEventAction
import org.eclipse.uml2.uml.Activity
import org.eclipse.uml2.uml.CallAction
import org.eclipse.uml2.uml.NamedElement
import org.eclipse.uml2.uml.OpaqueAction
import org.eclipse.uml2.uml.OutputPin
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.UMLPackage

class OutputPinDefine @JvmOverloads constructor(
    private val defaultName: String? = null
) : NodeDefine<OutputPin>, FeaturedDefine<OutputPin> {

    /**
     * The featured path looks for unique names among the owner's owned elements, so the owner must
     * be a NamedElement here or the cast inside the lambda throws.
     */
    override fun createCommand(
        owner: EObject,
        element: OutputPin,
        feature: EStructuralFeature?
    ): DeferredResultCommand<OutputPin> =
        if (feature != null) {
            // Keep an existing name; otherwise generate one unique among the owner's elements
            SemanticFeaturedCreateCommandWrapper(owner, element, feature) { o, p ->
                p.name = p.name ?: generateNamedElementName(p, typeName = "out", ownedElementsProvider = { (o as NamedElement).ownedElements })
            }
        } else {
            // With no feature, control passes to the owner-type dispatch below.
            createCommand(owner, element)
        }


    /**
     * Branches are tried in order and the first matching owner type wins; any other owner throws
     * IllegalContainerException, and no command is built.
     */
    override fun createCommand(owner: EObject, element: OutputPin): DeferredResultCommand<OutputPin> = when (owner) {
        is OpaqueAction -> {
            SemanticNodeCreateCommand(owner, element) { o, p ->
                o.outputValues.add(p)
                // Unlike the featured path, this always replaces the name, including any
                // defaultName set by newInstance.
                p.name = generateNamedElementName(p, typeName = "out")
            }
        }
        is CallAction -> {
            SemanticNodeCreateCommand(owner, element) { o, p ->
                o.results.add(p)
                p.name = generateNamedElementName(p, typeName = "out")
            }
        }
        is AcceptEventAction -> {
            SemanticNodeCreateCommand(owner, element) { o, p ->
                o.results.add(p)
                p.name = generateNamedElementName(p, typeName = "out")
            }
        }

        is StructuredActivityNode -> {
            SemanticNodeCreateCommand(owner, element) { o, p ->
                o.structuredNodeOutputs.add(p)
                // Uniqueness is checked only against the node's other output pins, and that list
                // already holds p because it was added on the line above.
                p.name = generateNamedElementName(p, typeName = "out", ownedElementsProvider = { o.structuredNodeOutputs })
            }
        }

        //activity最后挂载
        is Activity -> {
            // Reached only when none of the action or structured-node types above matched; the pin
            // then becomes a direct owned node of the activity.
            SemanticNodeCreateCommand(owner, element) { o, p ->
                o.ownedNodes.add(p)
                p.name = generateNamedElementName(p, typeName = "out", ownedElementsProvider = { o.ownedNodes })
            }
        }

        else -> throw IllegalContainerException()
    }


    /**
     * The UML metaclass that this define produces.
     */
    override val eClass: EClass get() {
        return UMLPackage.Literals.OUTPUT_PIN
    }

    /**
     * Creates the pin through NodeDefine's implementation, chosen explicitly with
     * super<NodeDefine>, then applies defaultName, which may be null.
     */
    override fun newInstance(): OutputPin {
        val outputPin = super<NodeDefine>.newInstance()
        outputPin.name = defaultName
        return outputPin
    }

}

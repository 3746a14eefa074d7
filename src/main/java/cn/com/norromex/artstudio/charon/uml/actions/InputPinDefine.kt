/*
 * Creates commands that attach an InputPin to an action or structured node and give it a generated
 * "in" name. With a feature, a wrapper inserts the pin through that feature and names it only if
 * it has no name yet, using the owner's owned elements as the naming scope. Without a feature, the
 * owner type selects the list (inputValues, arguments or structuredNodeInputs), and the name is
 * always overwritten. That also replaces any defaultName applied by newInstance.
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
import org.eclipse.uml2.uml.InputPin
import org.eclipse.uml2.uml.InvocationAction
import org.eclipse.uml2.uml.NamedElement
import org.eclipse.uml2.uml.OpaqueAction
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.UMLPackage

class InputPinDefine(private val defaultName: String? = null) : NodeDefine<InputPin>, FeaturedDefine<InputPin> {

    override fun createCommand(
        owner: EObject,
        element: InputPin,
        feature: EStructuralFeature?
    ): DeferredResultCommand<InputPin> = if (feature != null) {
        // The `as NamedElement` cast throws ClassCastException if the owner is not a NamedElement;
        // an existing name, including defaultName, is kept.
        SemanticFeaturedCreateCommandWrapper(owner, element, feature) { o, p ->
            p.name = p.name ?: generateNamedElementName(p, typeName = "in") { (o as NamedElement).ownedElements }
        }
    } else {
        createCommand(owner, element)
    }

    override fun createCommand(owner: EObject, element: InputPin): DeferredResultCommand<InputPin> = when (owner) {
        is OpaqueAction -> SemanticNodeCreateCommand(owner, element) { o, p ->
            o.inputValues.add(p)
            // The name is assigned after the add unconditionally, so a defaultName set at creation
            // is lost on this path.
            p.name = generateNamedElementName(p, typeName = "in")
        }

        is InvocationAction -> SemanticNodeCreateCommand(owner, element) { o, p ->
            o.arguments.add(p)
            p.name = generateNamedElementName(p, typeName = "in")
        }

        is StructuredActivityNode -> SemanticNodeCreateCommand(owner, element) { o, p ->
            o.structuredNodeInputs.add(p)
            // Here the naming scope is passed explicitly as the node's input pins, so numbering
            // only accounts for siblings in that list.
            p.name = generateNamedElementName(p, typeName = "in") { o.structuredNodeInputs }
        }

        else -> throw IllegalContainerException()
    }

    override val eClass: EClass get() = UMLPackage.Literals.INPUT_PIN

    override fun newInstance(): InputPin {
        // Uses NodeDefine's default creation for the INPUT_PIN eClass, then applies the configured
        // name.
        val inputPin = super<NodeDefine>.newInstance()
        // A null defaultName leaves the pin unnamed, so the feature path generates a name, while
        // the owner-type path overwrites whatever is set here.
        inputPin.name = defaultName
        return inputPin
    }
}

/*
 * Builds the command that creates a UML Component node, accepting only a Package as owner; any
 * other owner makes doCreate throw IllegalContainerException instead of returning a command.
 */
package cn.com.norromex.artstudio.charon.uml.structuredclassifiers

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Component
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.UMLPackage

object ComponentDefine : AbstractNodeDefine<Component>() {

    /**
     * Passed to generateNamedElementName as typeName when naming a new component.
     */
    private const val TYPE_NAME = "component"

    override fun doCreate(owner: EObject, element: Component): DeferredResultCommand<Component> {
        if (owner is Package) {
            // The block adds the component to the package's packaged elements before naming it, so
            // the component is already contained when its name is generated.
            return SemanticNodeCreateCommand(owner, element) { o, e ->
                o.packagedElements.add(e)
                e.name = generateNamedElementName(e, typeName = TYPE_NAME)
            }
        }
        throw IllegalContainerException()
    }

    override val eClass: EClass get() = UMLPackage.Literals.COMPONENT
}

/*
 * Builds the command that creates an ExtensionPoint inside a use case. A UseCase is the only
 * accepted owner, and any other owner makes doCreate throw IllegalContainerException. The command
 * body appends the point to the owner's extensionPoints and then names it with the
 * "extensionPoint" type name.
 */
package cn.com.norromex.artstudio.charon.uml.usecases

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.ExtensionPoint
import org.eclipse.uml2.uml.UMLPackage
import org.eclipse.uml2.uml.UseCase

/**
 * @see ExtensionPoint
 */
object ExtensionPointDefine : AbstractNodeDefine<ExtensionPoint>() {
    private const val TYPE_NAME = "extensionPoint"
    override fun doCreate(owner: EObject, element: ExtensionPoint): DeferredResultCommand<ExtensionPoint> {
        return when (owner) {
            is UseCase -> SemanticNodeCreateCommand(owner, element) { o, e ->
                o.extensionPoints.add(e)
                // This runs after the add, so the point is already in the use case's
                // extensionPoints when its name is generated.
                element.name = generateNamedElementName(element, typeName = TYPE_NAME)
            }

            else -> throw IllegalContainerException()
        }
    }

    override val eClass: EClass get() = UMLPackage.Literals.EXTENSION_POINT
}

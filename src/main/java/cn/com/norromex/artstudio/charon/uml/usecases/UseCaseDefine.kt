/*
 * Builds the command that creates a UML UseCase under an owner. A Classifier owner stores it among
 * its owned use cases, a Package stores it among its packaged elements, and any other owner throws
 * IllegalContainerException. Each command body adds the use case first and then names it with the
 * "useCase" type name.
 */
package cn.com.norromex.artstudio.charon.uml.usecases

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Classifier
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.UMLPackage
import org.eclipse.uml2.uml.UseCase

/**
 * @see UseCase
 */
object UseCaseDefine : AbstractNodeDefine<UseCase>() {
    private const val TYPE_NAME = "useCase"
    override fun doCreate(owner: EObject, element: UseCase): DeferredResultCommand<UseCase> {
        // For example, a Class or Actor owner is a Classifier and its command puts the use case in
        // ownedUseCases, while a Model is a Package and its command puts it in packagedElements.
        return when (owner) {
            is Classifier -> SemanticNodeCreateCommand(owner, element) { o, e ->
                o.ownedUseCases.add(e)
                e.name = generateNamedElementName(e, typeName = TYPE_NAME)
            }

            is Package -> SemanticNodeCreateCommand(owner, element) { o, e ->
                o.packagedElements.add(e)
                e.name = generateNamedElementName(e, typeName = TYPE_NAME)
            }

            else -> throw IllegalContainerException()
        }
    }

    override val eClass: EClass get() = UMLPackage.Literals.USE_CASE
}

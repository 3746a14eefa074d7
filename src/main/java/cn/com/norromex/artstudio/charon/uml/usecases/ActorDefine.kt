/*
 * Builds the command that creates a UML Actor under an owner. A Package takes the actor as a
 * packaged element and a UML Class takes it as a nested classifier. Any other owner makes doCreate
 * throw IllegalContainerException before a command exists. Both command bodies then name the actor
 * from the "actor" type name.
 */
package cn.com.norromex.artstudio.charon.uml.usecases

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Actor
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.UMLPackage

/**
 * @see Actor
 */
object ActorDefine : AbstractNodeDefine<Actor>() {
    private const val TYPE_NAME = "actor"

    override fun doCreate(owner: EObject, element: Actor): DeferredResultCommand<Actor> {
        return when (owner) {
            is Package -> SemanticNodeCreateCommand(owner, element) { o, e ->
                o.packagedElements.add(e)
                // Naming follows the add, so the actor is already inside its owner when
                // generateNamedElementName runs.
                e.name = generateNamedElementName(e, typeName = TYPE_NAME)
            }

            is org.eclipse.uml2.uml.Class -> SemanticNodeCreateCommand(owner, element) { o, e ->
                o.nestedClassifiers.add(e)
                e.name = generateNamedElementName(e, typeName = TYPE_NAME)
            }

            else -> throw IllegalContainerException()
        }
    }

    override val eClass: EClass get() = UMLPackage.Literals.ACTOR
}

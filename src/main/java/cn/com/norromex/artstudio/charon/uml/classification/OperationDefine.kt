/*
 * Builds the command that creates an operation inside an OperationOwner: the operation is added to
 * the owner's owned operations and then named, and any other owner raises
 * IllegalContainerException.
 */
package cn.com.norromex.artstudio.charon.uml.classification

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Operation
import org.eclipse.uml2.uml.OperationOwner
import org.eclipse.uml2.uml.UMLPackage

object OperationDefine : AbstractNodeDefine<Operation>() {

  override val eClass: EClass get() = UMLPackage.Literals.OPERATION

  override fun doCreate(owner: EObject, element: Operation): DeferredResultCommand<Operation> {
    return when (owner) {
      is OperationOwner -> SemanticNodeCreateCommand(owner, element) { o, op ->
        o.ownedOperations.add(op)
        // Naming runs after the add, so generateNamedElementName receives an operation that
        // already sits in its owner's list.
        op.name = generateNamedElementName(op)
      }

      else -> {
        // No command is returned for an owner that cannot hold operations.
        throw IllegalContainerException()
      }
    }
  }
}

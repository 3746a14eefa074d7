/*
 * Builds creation commands for SysML expressions owned by a namespace. doCreate accepts only a
 * Namespace owner and returns a deferred SemanticNodeCreateCommand. When it runs, that command
 * wraps the expression in a new FeatureValue, attaches it to the owner, and names it from the
 * subclass's default name plus an index. Other owners throw IllegalContainerException before any
 * command exists.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlFactory

abstract class AbstractExpressionDefine<E : Expression> : AbstractV2NodeDefine<E>() {

    override fun doCreate(owner: EObject, element: E): DeferredResultCommand<E> {
        return when (owner) {
            is Namespace -> SemanticNodeCreateCommand(owner, element) { _, cla ->
                // The expression is owned by the namespace through a FeatureValue relationship
                val relationship = SysmlFactory.eINSTANCE.createFeatureValue()
                relationship.ownedRelatedElement.add(cla)
                owner.ownedRelationship.add(relationship)

                // Naming runs only after the relationship is attached, so getIndex sees the owner
                // with the new expression already in it.
                val defaultName = getDefaultName(cla)
                val index = getIndex(owner, cla)
                cla.declaredName = defaultName + index
            }

            else -> throw IllegalContainerException()
        }
    }
}

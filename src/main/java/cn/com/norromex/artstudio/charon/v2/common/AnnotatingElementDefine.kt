/*
 * Creates annotating elements under a SysML owner, for subclasses that supply the schema id, the
 * EClass and the default name. doCreate accepts only an Element owner. For that owner it returns a
 * SemanticNodeCreateCommand whose lambda links the new element to the owner through a relationship
 * and then names it. Any other owner raises IllegalContainerException.
 */
package cn.com.norromex.artstudio.charon.v2.common

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AnnotatingElement
import org.eclipse.syson.sysml.Dependency
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.SysmlFactory

abstract class AnnotatingElementDefine : AbstractV2NodeDefine<AnnotatingElement>() {
    override fun doCreate(owner: EObject, element: AnnotatingElement): DeferredResultCommand<AnnotatingElement> {
        when (owner) {
            is Element -> return SemanticNodeCreateCommand<Element, AnnotatingElement>(
                owner,
                element
            )
            { o, cla ->
                // a dependency owner gets an Annotation, any other owner an OwningMembership
                val relationship: Relationship = if (o is Dependency) {
                    // For example, a Comment created under a Dependency is owned by an Annotation,
                    // and that Annotation sits in the dependency's ownedRelationship list.
                    SysmlFactory.eINSTANCE.createAnnotation()
                } else {
                    SysmlFactory.eINSTANCE.createOwningMembership()
                }
                // The relationship owns the new element, and the owner owns the relationship, so
                // the element sits one level below its owner.
                relationship.ownedRelatedElement.add(cla)
                o.ownedRelationship.add(relationship)
                // The name comes from the subclass, so Comment, Documentation and
                // TextualRepresentation each supply their own default.
                val defaultName = getDefaultName(cla)
                cla.declaredName = defaultName
            }

            else -> throw IllegalContainerException()
        }
    }
}

/*
 * Configures the generic edge-creation handler for UML dependencies between two named elements,
 * passing only the type's label and id to the base class. The new dependency comes from
 * DependencyDefine, its command places it under the source's nearest package, and the head
 * stereotype is not shown.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.edge

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.dependencyType
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.commonstructure.DependencyDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Dependency
import org.eclipse.uml2.uml.NamedElement

/**
 * 依赖的语义和表现的处理实现
 */
class DependencyCreateOperationHandler :
    EdgeCreateHandler<Dependency, NamedElement, NamedElement>(
        dependencyType.label,
        dependencyType.elementTypeId,
    ) {

    override fun getSemanticOwnerFunc(sourceSemantic: NamedElement): (NamedElement) -> EObject {
        // nearestPackage is read when the function runs, not when it is built, and the function's
        // own argument is unused.
        return {
            sourceSemantic.nearestPackage
        }
    }

    override fun createSemanticCommand(
        owner: EObject,
        semantic: Dependency,
        source: NamedElement,
        target: NamedElement
    ): DeferredResultCommand<Dependency> {
        return DependencyDefine.createCommand(owner, semantic, source, target)
    }

    override fun createSemanticInstance(): Dependency = DependencyDefine.newInstance()

    override fun showHeadStereotype() = false

}

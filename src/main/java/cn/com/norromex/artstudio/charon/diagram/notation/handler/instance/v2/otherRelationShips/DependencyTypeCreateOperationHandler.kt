/*
 * Plugs SysML2 dependency edges into the generic edge creation flow by creating a fresh
 * Dependency, passing the building of the deferred create command to DependencyDefine and drawing
 * the edge as a dashed line.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.otherRelationShips

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.SysML2EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2DependencyType
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.otherRelationShips.DependencyDefine

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Dependency
import org.eclipse.syson.sysml.Element

class DependencyTypeCreateOperationHandler: SysML2EdgeCreateHandler<Dependency, Element, Element>(sysML2DependencyType) {
    override fun createSemanticCommand(
        owner: EObject,
        semantic: Dependency,
        source: Element,
        target: Element,
    ): DeferredResultCommand<Dependency> {
        return DependencyDefine.createCommand(owner, semantic, source, target)
    }

    override fun createSemanticInstance(): Dependency {
        return DependencyDefine.newInstance()
    }

    /**
     * The head stereotype is suppressed here, as it is for the annotation and feature membership
     * edges.
     */
    override fun showHeadStereotype(): Boolean {
        return false
    }

    override fun createDecorations(): List<GDecoration> {
        // A new decoration list is built on each call; it holds only an open arrow at the target
        // end, so the source end stays undecorated.
        val trgDecor = setDecorationFeature("target", "as-open-arrow")
        return listOf(trgDecor)
    }

    override fun IsDashedLine(): Boolean {
        return true
    }
}

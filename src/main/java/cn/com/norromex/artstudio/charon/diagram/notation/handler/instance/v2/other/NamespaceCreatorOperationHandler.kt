/*
 * Supplies the hooks that SysML2EdgeCreateHandler needs for a namespace import edge between two
 * namespaces. These are a new NamespaceImport, the command that ties it to its owner, source and
 * target, and the edge's look: a dashed line, an open arrow at the target end and no head
 * stereotype.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.SysML2EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.namespaceImportType
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.others.root_namespaces.NamespaceImportDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.NamespaceImport

class NamespaceCreatorOperationHandler :
    SysML2EdgeCreateHandler<NamespaceImport, Namespace, Namespace>(namespaceImportType) {

    override fun createSemanticInstance(): NamespaceImport {
        // The cast throws ClassCastException if NamespaceImportDefine ever yields an object that
        // is not a NamespaceImport.
        return NamespaceImportDefine.newInstance() as NamespaceImport
    }

    override fun createSemanticCommand(
        owner: EObject,
        semantic: NamespaceImport,
        source: Namespace,
        target: Namespace,
    ): DeferredResultCommand<NamespaceImport> {
        return NamespaceImportDefine.createCommand(owner, semantic, source, target)
    }


    override fun createDecorations(): List<GDecoration> {
        // The returned list holds only this target-end decoration; no decoration is supplied for
        // the source end.
        val trgDecor = setDecorationFeature("target", "as-open-arrow")
        return listOf(trgDecor)
    }

    override fun IsDashedLine(): Boolean {
        return true
    }

    /**
     * hide stereotype.
     */
    override fun showHeadStereotype(): Boolean {
        return false
    }

}

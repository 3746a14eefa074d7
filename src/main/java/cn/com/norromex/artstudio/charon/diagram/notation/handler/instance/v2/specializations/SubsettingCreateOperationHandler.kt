/*
 * Lets a diagram edge-creation operation produce a SysML subsetting relationship between two
 * namespaces, drawn with a hollow arrow at the target end. Both the semantic object and its
 * creation command come from SubsettingDefine. After the edge is created, the text at the source
 * end is refreshed from the new relationship's subsetting feature.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.specializations

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.SysML2EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.subsettingType
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateEdgeOperation
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.specializations.SubsettingDefine

import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.Subsetting

class SubsettingCreateOperationHandler :
    SysML2EdgeCreateHandler<Subsetting, Namespace, Namespace>(subsettingType) {

    /**
     * The cast throws ClassCastException if SubsettingDefine.newInstance() returns any type other
     * than Subsetting.
     */
    override fun createSemanticInstance(): Subsetting {
        return SubsettingDefine.newInstance() as Subsetting
    }

    /**
     * Delegates to SubsettingDefine and passes owner, semantic object, source and target through
     * unchanged, so the command's deferred result is typed as Subsetting.
     */
    override fun createSemanticCommand(
        owner: EObject,
        semantic: Subsetting,
        source: Namespace,
        target: Namespace,
    ): DeferredResultCommand<Subsetting> {
        return SubsettingDefine.createCommand(owner, semantic, source, target)
    }

    /**
     * Keeps the stereotype label off the edge's head.
     */
    override fun showHeadStereotype(): Boolean = false

    override fun createDecorations(): List<GDecoration> {
        // Only one decoration is produced: the target end draws as a hollow arrow and the source
        // end gets none.
        val trgDecor = setDecorationFeature("target", "as-hollow-arrow")
        return listOf(trgDecor)
    }

    /**
     * The refresh is appended to the same compound command as the semantic command. The extractor
     * returns null when the resulting relationship is not a Subsetting, so no feature text is
     * taken in that case.
     */
    override fun appendPostGraphViewEdgeCreationCommands(
        operation: CreateEdgeOperation,
        compoundCommand: CompoundCommand,
        semanticCommand: DeferredResultCommand<Subsetting>,
    ) {
        // Refresh the text shown at the source end, taken from the subsetting feature
        appendSourceEndTextRefreshAfterSemanticCommand(
            operation,
            compoundCommand,
            semanticCommand,
        ) { rel -> (rel as? Subsetting)?.subsettingFeature }
    }

}

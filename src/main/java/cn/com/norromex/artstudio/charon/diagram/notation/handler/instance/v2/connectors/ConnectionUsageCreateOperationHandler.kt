/*
 * Creates connection usage edges between two Namespace ends. The superclass call passes only the
 * element type, so the default label config and keyword apply. ConnectionDefine supplies both the
 * new instance and the create command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.SysML2EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.connectionType
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.connectors.ConnectionDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.ConnectionUsage
import org.eclipse.syson.sysml.Namespace

class ConnectionUsageCreateOperationHandler : SysML2EdgeCreateHandler<ConnectionUsage, Namespace, Namespace>(
    connectionType
) {
    override fun createSemanticCommand(
        owner: EObject,
        semantic: ConnectionUsage,
        source: Namespace,
        target: Namespace
    ): DeferredResultCommand<ConnectionUsage> {
        return ConnectionDefine.createCommand(owner, semantic, source, target)
    }

    override fun createSemanticInstance(): ConnectionUsage {
        return ConnectionDefine.newInstance()
    }

    /**
     * Returning false keeps the stereotype out of this edge's head label.
     */
    override fun showHeadStereotype(): Boolean {
        return false
    }
}

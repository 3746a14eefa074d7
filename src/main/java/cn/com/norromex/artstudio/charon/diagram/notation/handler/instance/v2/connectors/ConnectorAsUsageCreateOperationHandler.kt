/*
 * Creates edges for connector-as-usage elements. Like the connection usage handler, it types them
 * as ConnectionUsage between two Namespace ends, but it uses its own element type.
 * ConnectorAsUsageDefine supplies both the new instance and the create command. The head
 * stereotype is turned off, and other label settings come from the superclass defaults.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.SysML2EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.connectorAsUsageType
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.connectors.ConnectorAsUsageDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.ConnectionUsage
import org.eclipse.syson.sysml.Namespace

class ConnectorAsUsageCreateOperationHandler : SysML2EdgeCreateHandler<ConnectionUsage, Namespace, Namespace>(
    connectorAsUsageType,
) {
    override fun showHeadStereotype(): Boolean = false

    override fun createSemanticCommand(
        owner: EObject,
        semantic: ConnectionUsage,
        source: Namespace,
        target: Namespace,
    ): DeferredResultCommand<ConnectionUsage> =
        ConnectorAsUsageDefine.createCommand(
            owner,
            semantic,
            source,
            target,
        )

    /**
     * The instance comes from ConnectorAsUsageDefine, not ConnectionDefine, even though the Kotlin
     * type is the same ConnectionUsage.
     */
    override fun createSemanticInstance(): ConnectionUsage {
        return ConnectorAsUsageDefine.newInstance()
    }

}

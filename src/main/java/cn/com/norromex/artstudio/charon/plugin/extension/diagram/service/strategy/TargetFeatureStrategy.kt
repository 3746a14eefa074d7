/*
 * Puts two strategies behind one entry point for target-feature edits. It tries
 * ConnectorEndFeatureChangeStrategy first and FeatureChainExpressionTargetFeatureStrategy second,
 * and hands the whole request to the first one that claims it.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference

class TargetFeatureStrategy : ReferenceChangeStrategy {

    private val connectorStrategy = ConnectorEndFeatureChangeStrategy()
    private val chainExprStrategy = FeatureChainExpressionTargetFeatureStrategy()

    /**
     * Supported when either delegate accepts the element and reference pair.
     */
    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return when {
            connectorStrategy.isSupported(semantic, reference) -> true
            chainExprStrategy.isSupported(semantic, reference) -> true
            else -> false
        }
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        // The checks run in the same order as in isSupported, so when both delegates accept a
        // pair, the connector strategy builds the commands. An unsupported pair yields an empty
        // list.
        return when {
            connectorStrategy.isSupported(semantic, reference) -> {
                connectorStrategy.buildCommands(selectedId, semantic, reference, newValueList, service)
            }

            chainExprStrategy.isSupported(semantic, reference) -> {
                chainExprStrategy.buildCommands(selectedId, semantic, reference, newValueList, service)
            }

            else -> mutableListOf()
        }
    }
}

/*
 * Defines the one-way shared aggregation edge: the source is navigable and the target is not, and
 * the source end is SHARED.
 */
package cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association

import cn.com.norromex.artstudio.charon.common.getIcon

import java.net.URL

import org.eclipse.uml2.uml.AggregationKind

/**
 * 单向聚合
 */
data object DirectedAggregationDefine : AssociationAbstractDefine(
    "uml_Association", sourceNavigable = true, targetNavigable = false, AggregationKind.SHARED_LITERAL, AggregationKind.NONE_LITERAL
) {
    override val identify get() = "DirectedAssociation_shared"
    /**
     * Resolves notation/DirectedAssociation_shared.gif anew on each read, via URI to URL.
     */
    override val iconUrl: URL?
        get() = getIcon("notation/${identify}.gif").toUri().toURL()
}

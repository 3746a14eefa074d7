/*
 * Defines the one-way composition edge: the source is navigable and the target is not, and the
 * source end is COMPOSITE.
 */
package cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association

import cn.com.norromex.artstudio.charon.common.getIcon

import java.net.URL

import org.eclipse.uml2.uml.AggregationKind

/**
 * 单向组合
 */
data object DirectedCompositionDefine : AssociationAbstractDefine(
    "uml_Association", sourceNavigable = true, targetNavigable = false, AggregationKind.COMPOSITE_LITERAL, AggregationKind.NONE_LITERAL
) {
    override val identify get() = "DirectedAssociation_composite"
    /**
     * Resolves notation/DirectedAssociation_composite.gif anew on each read, via URI to URL.
     */
    override val iconUrl: URL?
        get() = getIcon("notation/${identify}.gif").toUri().toURL()
}

/*
 * Defines the one-way association edge: the source is navigable and the target is not, with no
 * aggregation on either end.
 */
package cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association

import cn.com.norromex.artstudio.charon.common.getIcon

import java.net.URL

import org.eclipse.uml2.uml.AggregationKind

data object DirectedAssociationDefine : AssociationAbstractDefine(
    "uml_Association", sourceNavigable = true, targetNavigable = false, AggregationKind.NONE_LITERAL, AggregationKind.NONE_LITERAL
) {
    override val identify get() = "DirectedAssociation_none"
    /**
     * Resolves notation/DirectedAssociation_none.gif anew on each read, via URI to URL.
     */
    override val iconUrl: URL?
        get() = getIcon("notation/${identify}.gif").toUri().toURL()
}

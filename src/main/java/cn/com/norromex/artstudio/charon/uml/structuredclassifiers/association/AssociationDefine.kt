/*
 * Defines the plain association edge: both ends navigable, no aggregation on either end,
 * identified as Association_none.
 */
package cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association

import org.eclipse.uml2.uml.AggregationKind

data object AssociationDefine : AssociationAbstractDefine(
    "uml_Association", sourceNavigable = true, targetNavigable = true, AggregationKind.NONE_LITERAL, AggregationKind.NONE_LITERAL
) {
    override val identify get() = "Association_none"
}

/*
 * Defines the composition edge: both ends navigable, source end COMPOSITE, target end NONE,
 * identified as Association_composite.
 */
package cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association

import org.eclipse.uml2.uml.AggregationKind

data object CompositionDefine : AssociationAbstractDefine(
    "uml_Association", sourceNavigable = true, targetNavigable = true, AggregationKind.COMPOSITE_LITERAL, AggregationKind.NONE_LITERAL
) {
    override val identify get() = "Association_composite"
}

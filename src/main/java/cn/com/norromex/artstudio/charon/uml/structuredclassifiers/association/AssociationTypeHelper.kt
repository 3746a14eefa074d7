/*
 * Maps a navigability and aggregation combination back to a semantic type id by matching it
 * against the six association defines. It can also wrap that id into a label element type id.
 */
package cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association

import org.eclipse.uml2.uml.AggregationKind
import org.eclipse.uml2.uml.AggregationKind.COMPOSITE_LITERAL
import org.eclipse.uml2.uml.AggregationKind.NONE_LITERAL
import org.eclipse.uml2.uml.AggregationKind.SHARED_LITERAL

class AssociationTypeHelper {
    companion object {

        /**
         * Prefixes the semantic id with label:, giving for example label:uml_Association.
         */
        fun getElementTypeId(
            sNavigable: Boolean,
            tNavigable: Boolean,
            sAggregationKind: AggregationKind,
            tAggregationKind: AggregationKind
        ): String = "label:${getSemanticTypeId(sNavigable, tNavigable, sAggregationKind, tAggregationKind)}"

        /**
         * Only combinations with a navigable source and a NONE target aggregation match a named
         * define. Any other input, such as a non-navigable source, falls to AssociationDefine.
         * Since every define passes uml_Association, each branch yields that same string.
         */
        fun getSemanticTypeId(
            sourceNavigable: Boolean,
            targetNavigable: Boolean,
            sourceAggregationKind: AggregationKind,
            targetAggregationKind: AggregationKind
        ): String? = when {
            sourceNavigable && targetNavigable && sourceAggregationKind == NONE_LITERAL && targetAggregationKind == NONE_LITERAL -> AssociationDefine.semanticTypeId
            sourceNavigable && !targetNavigable && sourceAggregationKind == NONE_LITERAL && targetAggregationKind == NONE_LITERAL -> DirectedAssociationDefine.semanticTypeId
            sourceNavigable && targetNavigable && sourceAggregationKind == COMPOSITE_LITERAL && targetAggregationKind == NONE_LITERAL -> CompositionDefine.semanticTypeId
            // Example: true, false, COMPOSITE, NONE matches the DirectedCompositionDefine branch.
            sourceNavigable && !targetNavigable && sourceAggregationKind == COMPOSITE_LITERAL && targetAggregationKind == NONE_LITERAL -> DirectedCompositionDefine.semanticTypeId
            sourceNavigable && targetNavigable && sourceAggregationKind == SHARED_LITERAL && targetAggregationKind == NONE_LITERAL -> AggregationDefine.semanticTypeId
            sourceNavigable && !targetNavigable && sourceAggregationKind == SHARED_LITERAL && targetAggregationKind == NONE_LITERAL -> DirectedAggregationDefine.semanticTypeId
            else -> AssociationDefine.semanticTypeId
        }
    }
}

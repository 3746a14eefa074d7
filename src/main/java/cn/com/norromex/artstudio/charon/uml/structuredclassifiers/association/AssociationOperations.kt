/*
 * Builds a two-ended UML association between two types, using helpers inherited from UML2's
 * TypeOperations. It is called from the deferred command of AssociationAbstractDefine.
 */
package cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association

import org.eclipse.uml2.uml.AggregationKind
import org.eclipse.uml2.uml.Association
import org.eclipse.uml2.uml.Type
import org.eclipse.uml2.uml.internal.operations.TypeOperations

class AssociationOperations : TypeOperations() {

    companion object {
        fun createAssociation(
            association: Association,
            type: Type,
            end1IsNavigable: Boolean,
            end1Aggregation: AggregationKind?,
            end1Name: String,
            end1Lower: Int,
            end1Upper: Int,
            end1Type: Type,
            end2IsNavigable: Boolean,
            end2Aggregation: AggregationKind?,
            end2Name: String,
            end2Lower: Int,
            end2Upper: Int
        ) {
            // 指定作用对象存在
            validateTypeAndBounds(end1Type, end1Lower, end1Upper)
            // Both end types and their bounds are validated before anything is added to the model.
            validateTypeAndBounds(type, end2Lower, end2Upper)

            // 创建元素所拥有的包
            val pkg = type.nearestPackage ?: throw IllegalStateException()
            // Null aggregation kinds fail here with IllegalArgumentException, still before the
            // association is added to the package.
            requireNotNull(end1Aggregation) { "end1Aggregation" }
            requireNotNull(end2Aggregation) { "end2Aggregation" }
            pkg.packagedElements.add(association)

            // The first end gets type as its first argument and end1Type as its end type. The
            // second end swaps the two.
            createAssociationEnd(
                type,
                association,
                end1IsNavigable,
                end1Aggregation,
                end1Name,
                end1Lower,
                end1Upper,
                end1Type
            )
            createAssociationEnd(
                end1Type,
                association,
                end2IsNavigable,
                end2Aggregation,
                end2Name,
                end2Lower,
                end2Upper,
                type
            )
        }
    }

}

/*
 * Base for the association edge kinds. Each kind is a data object that fixes the navigability and
 * aggregation of both ends, all over the UML Association eClass. doCreate goes through
 * doCreateCommand, which checks the owner and wraps a deferred
 * AssociationOperations.createAssociation call in a SemanticEdgeCreateCommand. triggerAction
 * builds the matching edge creation action.
 */
package cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association

import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerEdgeCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerElementCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractEdgeDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.AggregationKind
import org.eclipse.uml2.uml.Association
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.Type
import org.eclipse.uml2.uml.UMLPackage

sealed class AssociationAbstractDefine(
    private val typeId: String,
    val sourceNavigable: Boolean,
    val targetNavigable: Boolean,
    val sourceAggregationKind: AggregationKind,
    val targetAggregationKind: AggregationKind
) :
    AbstractEdgeDefine<Association, Type, Type>() {
    override val semanticTypeId: String get() = typeId
    override val eClass: EClass get() = UMLPackage.Literals.ASSOCIATION

    fun doCreateCommand(
        owner: EObject,
        element: Association,
        source: Type,
        target: Type,
        sourceRoleName: String,
        targetRoleName: String
    ): DeferredResultCommand<Association> {
        // Any owner that is not a UML Package aborts with IllegalContainerException before a
        // command exists.
        if (owner is Package) {
            // The lambda ignores its owner argument, because createAssociation puts the
            // association into the source type's nearest package. Source settings are passed as
            // the first end and target settings as the second, with lower and upper bound 1 on
            // each.
            return SemanticEdgeCreateCommand(owner, element, source, target) { _, e, s, t ->
                AssociationOperations.createAssociation(
                    e,
                    s,
                    sourceNavigable,
                    sourceAggregationKind,
                    sourceRoleName,
                    1,
                    1,
                    t,
                    targetNavigable,
                    targetAggregationKind,
                    targetRoleName,
                    1,
                    1
                )
            }
        } else {
            throw IllegalContainerException()
        }
    }

    override fun doCreate(
        owner: EObject,
        element: Association,
        source: Type,
        target: Type
    ): DeferredResultCommand<Association> {
        // Default creation gives both ends empty role names.
        return doCreateCommand(owner, element, source, target, "", "")
    }

    val triggerAction: TriggerElementCreationAction get() {
        // Every kind shares the semantic type id, so this edge id is the same for each. The
        // subType entry carries the concrete object's simple class name, such as
        // DirectedCompositionDefine, to tell the kinds apart.
        val gep = "edge:${semanticTypeId}"
        val dataMap = mutableMapOf<String, Any?>("subType" to this::class.simpleName)
        return TriggerEdgeCreationAction(gep, dataMap)
    }

}

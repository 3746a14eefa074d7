/*
 * Handles creating UML association edges between two types, in one of six kinds chosen per
 * operation. createCommand stores the requested kind in a mutable field and then hands off to the
 * base handler. The other overrides read that field to build the semantic instance, the semantic
 * command with role names, the descriptor's navigability flags and the aggregation kinds for the
 * notation. Because the field lives on the handler, a kind set by one operation stays in place for
 * later operations that name no valid kind. The association is owned by the nearest package of the
 * source type.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.edge

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.associaition.AssociationDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.AbstractEdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.associationType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateEdgeOperation
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association.AggregationDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association.AssociationAbstractDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association.AssociationDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association.CompositionDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association.DirectedAggregationDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association.DirectedAssociationDefine
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.association.DirectedCompositionDefine
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Association
import org.eclipse.uml2.uml.Type
import java.util.Optional
import java.util.function.Supplier

class AssociationCreateOperationHandler
    : EdgeCreateHandler<Association, Type, Type>(
    associationType.label,
    associationType.elementTypeId,
) {

    // Names the source-side end after the target type, in lower case. For source Order and target
    // Customer this gives "customer".
    protected fun sourceRoleName(source: Type, target: Type): String {
        return target.name.lowercase()
    }

    // Mirrors sourceRoleName: the target-side end takes the source's name, so the same pair gives
    // "order".
    protected fun targetRoleName(source: Type, target: Type): String {
        return source.name.lowercase()
    }

    // The owner ignores the target and is always the package nearest the source type, wherever the
    // target lives.
    override fun getSemanticOwnerFunc(sourceSemantic: Type): (Type) -> EObject {
        return { _ -> sourceSemantic.nearestPackage }
    }

    // Picks the association kind from the "subType" argument; unknown or missing kinds keep the current one.
    override fun createCommand(operation: CreateEdgeOperation): Optional<Command> {
        // The nullable cast lets a missing argument reach the else branch. A value that is present
        // but not a String throws ClassCastException instead.
        associationDefine = when (operation.args["subType"] as String?) {
            "AssociationDefine" -> AssociationDefine
            "DirectedAssociationDefine" -> DirectedAssociationDefine
            "CompositionDefine" -> CompositionDefine
            "AggregationDefine" -> AggregationDefine
            "DirectedCompositionDefine" -> DirectedCompositionDefine
            "DirectedAggregationDefine" -> DirectedAggregationDefine
            else -> associationDefine
        }
        // The field is set before delegating, so any override called afterwards sees the kind
        // chosen for this operation.
        return super.createCommand(operation)
    }

    override fun createSemanticCommand(
        owner: EObject,
        semantic: Association,
        source: Type,
        target: Type
    ): DeferredResultCommand<Association> {
        // The chosen define builds the command. It receives both computed role names along with
        // the owner, the instance and the two ends.
        return associationDefine.doCreateCommand(
            owner, semantic, source, target,
            sourceRoleName(source, target), targetRoleName(source, target)
        )
    }

    // Starts as the plain association kind. Only createCommand writes it; the semantic, descriptor
    // and notation overrides read it.
    private var associationDefine: AssociationAbstractDefine = AssociationDefine

    override fun createSemanticInstance(): Association {
        // The define's instance is cast to Association, so the chosen kind decides which concrete
        // element gets created.
        return associationDefine.newInstance() as Association
    }

    override fun showHeadStereotype(): Boolean {
        return false
    }

    override fun getDescriptorProvider(config: DefaultDescriptorProviderConfig): AbstractEdgeDescriptorProvider {
        // Navigability flags are copied from the chosen kind into the shared config before the
        // descriptor provider is built from it.
        config.put("sourceNavigable", associationDefine.sourceNavigable)
        config.put("targetNavigable", associationDefine.targetNavigable)
        return AssociationDescriptorProvider(associationType.elementTypeId, config)
    }

    override fun createEdgeNotationCommand(
        descriptorProvider: AbstractEdgeDescriptorProvider,
        notationContainer: Supplier<UContainable>,
        edgeSupplier: Supplier<EObject>,
        sourceSemantic: Supplier<EObject>,
        sourceNotationSupplier: Supplier<UContainable>,
        targetSemantic: Supplier<EObject>,
        targetNotationSupplier: Supplier<UContainable>,
        args: Map<String, Any>
    ): DeferredResultCommand<*> {
        // A fresh map replaces the incoming args. Only the source and target aggregation kinds of
        // the chosen define are passed on to the base notation command.
        val newArgs = mutableMapOf<String, Any>()
        newArgs["sourceAggregation"] = associationDefine.sourceAggregationKind
        newArgs["targetAggregation"] = associationDefine.targetAggregationKind
        return super.createEdgeNotationCommand(
            descriptorProvider,
            notationContainer,
            edgeSupplier,
            sourceSemantic,
            sourceNotationSupplier,
            targetSemantic,
            targetNotationSupplier,
            newArgs
        )
    }

}

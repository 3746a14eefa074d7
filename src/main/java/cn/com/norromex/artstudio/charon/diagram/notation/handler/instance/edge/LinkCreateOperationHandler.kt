/*
 * Creates a UML link, held as an InstanceSpecification, between two instance specifications and
 * classifies it by associations the user picked. createCommand reads those picks from the
 * operation arguments into the classifiers field before handing off to the base handler.
 * createSemanticCommand copies that field and returns a compound of the LinkDefine command and a
 * step that adds the classifiers and slots. The link is owned by the nearest package of its
 * source, and its edge is described by LinkDescriptorProvider.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.edge

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.AbstractEdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.LinkDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.instancespecification.LinkAddsProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.linkType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateEdgeOperation
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCompoundCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.LinkDefine
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import java.util.Optional
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Association
import org.eclipse.uml2.uml.InstanceSpecification
import org.eclipse.uml2.uml.UMLFactory
import org.eclipse.uml2.uml.VisibilityKind

/**
 * 创建Link操作处理器
 */
class LinkCreateOperationHandler :
    EdgeCreateHandler<InstanceSpecification, InstanceSpecification, InstanceSpecification>(
        linkType.label,
        linkType.elementTypeId,
    ) {


    /**
     * Handler state: refilled by each createCommand, and copied when the semantic command below
     * is built.
     */
    val classifiers = mutableListOf<Association>()
    override fun createCommand(operation: CreateEdgeOperation): Optional<Command> {
        // Cleared first so associations picked for an earlier edge do not leak into this one.
        classifiers.clear()
        // associations chosen in "requiredAdds" become the classifiers of the new link
        (operation.args["requiredAdds"] as String?)?.let { adds ->
            val pickRelationId = ObjectMapper().readValue<Map<String, List<String>>>(
                adds
            )[LinkAddsProvider.INSTANCE.voKeyName]
            // requiredAdds holds JSON that maps keys to id lists, and only the list under
            // LinkAddsProvider's voKeyName is used. A missing key or an absent requiredAdds leaves
            // the list empty, and ids whose model is not an Association are skipped.
            pickRelationId?.forEach { id ->
                (state.modelIndex.getModel(id).get() as? Association)?.also {
                    classifiers.add(it)
                }
            }
        }
        return super.createCommand(operation)
    }

    override fun createSemanticCommand(
        owner: EObject,
        semantic: InstanceSpecification,
        source: InstanceSpecification,
        target: InstanceSpecification,
    ): DeferredResultCommand<InstanceSpecification> {
        // Copied so that a later createCommand clearing the shared list cannot change what the
        // deferred step adds when it runs.
        val picked = classifiers.toList()
        return DeferredResultCompoundCommand(
            LinkDefine.createCommand(
                owner,
                semantic,
            ),
            SimpleCommand(
                semantic,
            ) {
                picked.forEach {
                    semantic.classifiers.add(it)
                    // One slot per member end of each association. For example, an association
                    // with ends typed A and B, a source classified by A and a target by B gives
                    // two slots whose values point at the source and the target.
                    it.memberEnds.forEach { ownedEnd ->
                        semantic.createSlot().apply {
                            definingFeature = ownedEnd
                            values.add(
                                UMLFactory.eINSTANCE.createInstanceValue().apply {
                                    // Source is tested first, so an end type found in both ends'
                                    // classifiers points at the source. A type found in neither
                                    // leaves the value without an instance.
                                    when {
                                        source.classifiers.contains(ownedEnd.type) -> instance = source
                                        target.classifiers.contains(ownedEnd.type) -> instance = target
                                    }
                                    name = "instanceValue0"
                                    visibility = VisibilityKind.PUBLIC_LITERAL
                                }
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Ignores its argument and returns the nearest package of the captured source.
     */
    override fun getSemanticOwnerFunc(sourceSemantic: InstanceSpecification): (InstanceSpecification) -> EObject = {
        sourceSemantic.nearestPackage
    }

    override fun createSemanticInstance(): InstanceSpecification = LinkDefine.newInstance() as InstanceSpecification

    override fun getDescriptorProvider(config: DefaultDescriptorProviderConfig): AbstractEdgeDescriptorProvider =
        LinkDescriptorProvider(
            config = config,
            keywordValue = keywordValue,
        )
}

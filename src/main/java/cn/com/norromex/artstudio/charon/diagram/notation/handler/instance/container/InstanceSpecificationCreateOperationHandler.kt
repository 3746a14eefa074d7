/*
 * Builds the create command for an instance specification node on a diagram. createCommand chooses
 * a define object from the "subType" argument and turns the optional JSON "requiredAdds" argument
 * into classifiers, resolved either from the UML primitive types library or through the model
 * index. It hands both to an inner adapter along with a NodeCreator. The adapter's semantic
 * command creates the instance and then attaches the collected classifiers to it. The
 * NodeCreator's descriptor provider lays out a container node whose head holds optional keyword,
 * stereotype and name labels.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.NodeCreator
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.GModelTypeProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.AbstractNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.AbstractNodeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.instancespecification.ArtifactInstanceAddsProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.instancespecification.ComponentInstanceAddsProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.instancespecification.DeploymentSpecInstAddsProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.instancespecification.DeviceInstanceAddsProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.instancespecification.ExecutionEnvironmentInstanceAddsProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.instancespecification.InstanceAddsProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.instancespecification.NodeInstanceAddsProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.AbstractNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.instanceSpecificationType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCompoundCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.ArtifactInstanceDefine
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.ComponentInstanceDefine
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.DeploymentSpecificationInstanceDefine
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.InstanceSpecificationAbstractDefine
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.InstanceSpecificationDefine
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.node.DeviceInstanceDefine
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.node.ExecutionEnvironmentInstanceDefine
import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.node.NodeInstanceDefine
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.syson.sysml.PortionKind
import org.eclipse.uml2.uml.Classifier
import org.eclipse.uml2.uml.InstanceSpecification
import org.eclipse.uml2.uml.PrimitiveType
import org.eclipse.uml2.uml.UMLPackage
import java.util.Optional
import java.util.function.Supplier

/**
 * The label and element type id default to those of instanceSpecificationType. The element type id
 * is kept because the inner descriptor provider reports it as the graph model type of every node
 * it builds.
 */
open class InstanceSpecificationCreateOperationHandler(
    label: String = instanceSpecificationType.label,
    private val elementTypeId: String = instanceSpecificationType.elementTypeId
) : NodeCreateHandler(label, elementTypeId) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val subType = operation.args["subType"]
        // A missing or unrecognised subType, such as null or "Foo", falls back to
        // InstanceSpecificationDefine, so the operation never fails on this argument.
        val define: InstanceSpecificationAbstractDefine = when (subType) {
            "ArtifactInstanceDefine" -> ArtifactInstanceDefine
            "DeviceInstanceDefine" -> DeviceInstanceDefine
            "DeploymentSpecificationInstanceDefine" -> DeploymentSpecificationInstanceDefine
            "NodeInstanceDefine" -> NodeInstanceDefine
            "ComponentInstanceDefine" -> ComponentInstanceDefine
            "ExecutionEnvironmentInstanceDefine" -> ExecutionEnvironmentInstanceDefine
            "InstanceSpecificationDefine" -> InstanceSpecificationDefine
            else -> InstanceSpecificationDefine
        }

        val classifiers = mutableListOf<Classifier>()
        // A missing argument gives null and no classifiers are added. A value that is present but
        // not a String makes this cast throw ClassCastException.
        val requiredAddsStr = operation.args["requiredAdds"] as String?
        if (requiredAddsStr != null) {
            val mapper = ObjectMapper()
            // The string must be a JSON object whose values are lists of ids, for example
            // {"k":["a","b"]}. Malformed JSON makes Jackson throw, so no command is produced.
            val requiredAdds = mapper.readValue<Map<String, List<String>>>(requiredAddsStr)
            // The order of this list sets precedence. If the map holds ids under both the
            // component key and the device key, only the component ids are resolved.
            val keys = listOf(
                ComponentInstanceAddsProvider.INSTANCE.voKeyName,
                ArtifactInstanceAddsProvider.INSTANCE.voKeyName,
                DeploymentSpecInstAddsProvider.INSTANCE.voKeyName,
                InstanceAddsProvider.INSTANCE.voKeyName,
                NodeInstanceAddsProvider.INSTANCE.voKeyName,
                ExecutionEnvironmentInstanceAddsProvider.INSTANCE.voKeyName,
                DeviceInstanceAddsProvider.INSTANCE.voKeyName
            )
            // Only the first key present in the map is used
            for (key in keys) {
                // Keys in the map that are not in the list are never read.
                val ids = requiredAdds[key]
                if (ids != null) {
                    ids.forEach { id ->
                        val classifier = resolveClassifier(id)
                        // An id whose element is not a Classifier resolves to null and is skipped
                        // without error.
                        if (classifier != null) {
                            classifiers.add(classifier)
                        }
                    }
                    // The loop stops at the first key present even when its list is empty, so an
                    // empty list under an earlier key hides ids under later keys.
                    break
                }
            }
        }

        // The lambda builds the descriptor provider from the config that NodeCreator passes in,
        // and hands on this handler's element type id.
        val nodeCreator = NodeCreator(DefaultDescriptorProviderConfig(false)) { config ->
            InstanceSpecificationDescProvider(config, elementTypeId)
        }

        // The model index comes from the handler's state and diagramId from the base handler. The
        // adapter uses both to place the new node.
        val modelIndex = state.modelIndex
        val adapter = InstanceSpecificationCreateAdapter(modelIndex, diagramId, define, nodeCreator, classifiers)
        return adapter.createCommand(operation)
    }

    private fun resolveClassifier(id: String): Classifier? {
        // Ids with this prefix refer to the UML primitive types library
        if (id.startsWith("PrimitiveTypes::")) {
            // The regex is anchored, so only the leading prefix is removed. For example,
            // "PrimitiveTypes::String" becomes "String".
            val typeName = id.replaceFirst("^PrimitiveTypes::".toRegex(), "")
            return getPrimitiveType(typeName)
        } else {
            // The safe cast yields null for a non-classifier element, which the caller then skips.
            return index().getModel(id).get() as? Classifier
        }
    }

    private fun getPrimitiveType(name: String): PrimitiveType {
        // The library is loaded into the same resource set as the first root namespace so that the
        // primitive types belong to the model's resource set. If there are no root namespaces,
        // first() throws.
        val resourceSet = state.model.rootNamespaces.first().eResource().resourceSet
        val uri = URI.createURI("pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml")
        // Passing true tells EMF to load the resource on demand. Later calls get the resource
        // already held by the set instead of loading it again.
        val resource = resourceSet.getResource(uri, true)
        // Takes the first Package among the resource's top-level contents.
        val umlLibrary = EcoreUtil.getObjectByType(resource.contents, UMLPackage.Literals.PACKAGE) as org.eclipse.uml2.uml.Package
        // If the library has no type of this name, or the type is not a PrimitiveType, the cast
        // throws instead of returning null.
        return umlLibrary.getOwnedType(name) as PrimitiveType
    }

    /**
     * Extends the base create adapter only to change the semantic step, so the classifiers
     * resolved before the command runs are attached to the new instance.
     */
    private inner class InstanceSpecificationCreateAdapter<E : EObject>(
        index: ModelIndex,
        diagramId: String,
        define: NodeDefine<E>,
        creator: NodeNotationCommandCreator,
        private val classifiers: List<Classifier>
    ) : AbstractNodeCreateAdapter<E>(index, diagramId, define, creator) {

        override fun createSemanticCommand(
            owner: EObject,
            notationOwner: UContainable?,
            kind: PortionKind?
        ): DeferredResultCommand<*> {
            // The instance is created up front so the same object goes to the define's create
            // command and is captured by the classifier step.
            val instance = define.newInstance()
            // The cast throws ClassCastException if the define produces something other than an
            // InstanceSpecification.
            val afterCreateCommand = SimpleCommand(instance as InstanceSpecification) {
                instance.classifiers.addAll(classifiers)
            }
            // The define's command runs first and adds the instance to its owner. The classifiers
            // are added afterwards, in the same compound command.
            return DeferredResultCompoundCommand(
                define.createCommand(owner, instance),
                afterCreateCommand
            )
        }
    }

    /**
     * Builds the visual descriptor for the node. Its elementTypeId parameter shadows the outer
     * handler's field of the same name.
     */
    private inner class InstanceSpecificationDescProvider(
        config: DescriptorProviderConfig?,
        private val elementTypeId: String
    ) : AbstractNodeDescriptorProvider(config) {

        override fun getDescriptor(
            semanticSupplier: Supplier<out EObject?>?,
            position: GPoint?,
            dimension: GDimension?,
            args: Map<String, Any?>
        ): AbstractNodeDescriptor {
            // The node records where its semantic element comes from, along with the requested
            // position and size. Any of these may be null as passed in.
            return ContainerNode {
                gModelTypeProvider = instanceSpecificationGModelTypeProvider(elementTypeId)
                this.semanticSupplier = semanticSupplier
                this.position = position
                this.dimension = dimension

                // Each head label is added only when its show flag is set, so the head can end up
                // empty.
                Head {
                    if (showHeadKeyword()) {
                        KeywordLabel()
                    }
                    if (showHeadStereotype()) {
                        StereotypeLabel()
                    }
                    if (showHeadNamedLabel()) {
                        NamedLabel()
                    }
                }
            }
        }

        /**
         * Ignores both the default type and the semantic element, so every node this provider
         * builds gets the same type id, whichever subtype was created.
         */
        private fun instanceSpecificationGModelTypeProvider(elementTypeId: String) = object : GModelTypeProvider {
            override fun gModelType(defaultGModelType: String, semanticSupplier: Supplier<out EObject?>?): String {
                return elementTypeId
            }
        }
    }
}

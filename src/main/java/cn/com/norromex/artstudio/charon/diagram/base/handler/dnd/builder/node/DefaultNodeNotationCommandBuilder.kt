package cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.builder.node

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.compartment.OrderedComChildCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.MetaClassContextProvider
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.diagram.notation.types.SysMLTypeRegistry
import cn.com.norromex.artstudio.charon.diagram.notation.types.TypeRegistry
import cn.com.norromex.artstudio.charon.diagram.notation.types.metaclassType
import cn.com.norromex.artstudio.charon.diagram.notation.types.nAryConnectionType
import cn.com.norromex.artstudio.charon.diagram.notation.types.nAryInterfaceType
import cn.com.norromex.artstudio.charon.glsp.graph.GBoundsAware
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.UnsupportedOperationException
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationHandler
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationHandlerRegistry
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.inject.Inject

import java.util.NoSuchElementException
import java.util.Optional


import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.xmi.XMLResource
import org.eclipse.syson.sysml.ConnectionUsage
import org.eclipse.syson.sysml.InterfaceUsage
import org.eclipse.syson.sysml.TransitionUsage
import org.eclipse.uml2.uml.AttributeOwner
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.Interface
import org.eclipse.uml2.uml.OperationOwner
import org.eclipse.uml2.uml.Port
import org.eclipse.uml2.uml.Property
import org.eclipse.uml2.uml.UseCase

/**
 * Default implementation of the node notation creation.
 *
 */
open class DefaultNodeNotationCommandBuilder : NodeNotationCommandBuilder {

    @Inject
    lateinit var state: ModelState

    /**
     * ModelIndex of the opened model
     */
    val index: ModelIndex by lazy { state.modelIndex }

    /**
     * ID Generator for elements of the opened model
     */
    @Inject
    lateinit var idGenerator: IdGenerator

    @Inject
    @DiagramId
    lateinit var diagramId: String

    @Inject
    lateinit var typeRegistry: TypeRegistry

    @Inject
    lateinit var sysMLTypeRegistry: SysMLTypeRegistry

    @Inject
    lateinit var operationHandlerRegistry: OperationHandlerRegistry

    override fun build(context: NodeNotationCreationContext): Optional<CompoundCommand> {
        val compoundCommand = CompoundCommand()
        createContainerAndChildren(context, compoundCommand)
        // Always returns a present Optional; failures surface as exceptions thrown while building,
        // not as an empty result.
        return Optional.of(compoundCommand)
    }

    private fun createContainerAndChildren(context: NodeNotationCreationContext, cpCommand: CompoundCommand) {
        val containerModel = determineContainerModel(context)
        val elementType = determineElementType(containerModel)
        // 如果是metaclass的class，保存metaclass的名字
        val requiredAddsString = (containerModel as? org.eclipse.uml2.uml.Class)?.takeIf { it.isMetaclass }
            ?.let { clazz ->
                ObjectMapper().writeValueAsString(
                    mapOf(MetaClassContextProvider().voKeyName to clazz.name)
                )
            }

        // requiredAddsString is null unless the container is a metaclass Class, in which case it
        // is a one-entry JSON object holding the class name.
        val command = createNodeNotationCommand(context, containerModel, elementType, requiredAddsString)
        cpCommand.append(command)

        // The handler may return the node command alone or wrapped in a compound; only the first
        // VisitDescriptorCommand in the compound is used.
        val visitDescriptorCommand: VisitDescriptorCommand? = when (command) {
            is VisitDescriptorCommand -> command
            is CompoundCommand -> command.commandList.filterIsInstance<VisitDescriptorCommand>().firstOrNull()
            else -> null
        }

        if (visitDescriptorCommand != null) {
            val descriptorTarget = visitDescriptorCommand.descriptorTarget
            // The supplier is set before the metaclass early return, so callers can reach the
            // created node even when no children are added.
            context.setSupplier(descriptorTarget)
            // metaclass 不创建子 notation
            if (containerModel is org.eclipse.uml2.uml.Class && containerModel.isMetaclass) {
                return
            }
            // Nothing is added unless a VisitDescriptorCommand was found, because child notations
            // need its descriptor target as their parent.
            createChildNotations(context, cpCommand, containerModel, descriptorTarget)
        }
    }

    /**
     * Determines the semantic model that is the container of the element to be created.
     * Changes from element -> related element.
     *
     * @param context The information about the node notation to create
     * @return Returns a container model instance that can be handled in the command builder
     */
    protected open fun determineContainerModel(context: NodeNotationCreationContext): EObject {
        val semantic = context.semantic

        // Dropping a Port creates the owning element's node; the port's own notation is then made
        // by createPortsNotation.
        return when (semantic) {
            is Port -> semantic.owner
            else -> semantic
        }
    }

    /**
     * Determines the [ElementType] for the given [EObject].
     *
     * @param containerModel The [EObject] for which the [ElementType] should be determined
     * @return The [ElementType] for the given [EObject]
     */
    protected open fun determineElementType(containerModel: EObject): ElementType<out EObject> {
        // Only the first applied stereotype qualified under "SysML::" decides the type; any
        // further stereotypes are ignored.
        val appliedStereotype = (containerModel as? Element)?.appliedStereotypes
            ?.firstOrNull { it.qualifiedName.startsWith("SysML::") }
        val elementType: ElementType<out EObject> = when {
            appliedStereotype != null -> sysMLTypeRegistry.get(
                SysMLTypeRegistry.SysMLTypeKey(
                    containerModel.eClass(),
                    appliedStereotype.qualifiedName,
                ),
            ).orElseThrow {
                // A SysML stereotype without a registered type fails here rather than falling back
                // to the plain eClass lookup.
                UnsupportedOperationException("Not support creating notation for ${appliedStereotype.qualifiedName} on this diagram.")
            }
            // Metaclass is checked only when no SysML stereotype applies.
            containerModel is org.eclipse.uml2.uml.Class && containerModel.isMetaclass -> metaclassType
            else -> typeRegistry.get(containerModel.eClass()).orElseThrow {
                UnsupportedOperationException("Not support creating notation for ${containerModel.eClass().name} on this diagram.")
            }
        }
        return resolveNodeElementType(elementType, containerModel)
    }

    protected open fun resolveNodeElementType(
        elementType: ElementType<out EObject>,
        semantic: EObject,
    ): ElementType<out EObject> {
        // Only types whose id starts with "edge:" are re-resolved; node types pass through
        // unchanged.
        if (!elementType.elementTypeId.startsWith("edge:")) return elementType

        // InterfaceUsage 是 ConnectionUsage 的子类型, 需先判断
        return when (semantic) {
            is InterfaceUsage -> nAryInterfaceType
            is ConnectionUsage -> nAryConnectionType
            is TransitionUsage -> {
                throw UnsupportedOperationException(
                    "TransitionUsage 是边语义，不能作为节点创建 notation（elementTypeId=${elementType.elementTypeId}）",
                )
            }
            else -> elementType
        }
    }

    private fun createChildNotations(
        context: NodeNotationCreationContext,
        cpCommand: CompoundCommand,
        container: EObject,
        descriptorTarget: Function0<UContainable>,
    ) {
        // Children are created inside a command appended after the node command, so the descriptor
        // target is only invoked once the node exists. CompoundCommand runs its commands in append
        // order.
        cpCommand.append(SimpleCommand(container) {
            if (container is AttributeOwner) createAttributesNotation(descriptorTarget, container)
            if (container is OperationOwner) createOperationsNotation(descriptorTarget, container)
            if (container is Interface) createReceptionsNotation(descriptorTarget, container)
            // A Class gets receptions and ports in addition to any attributes and operations added
            // above.
            if (container is org.eclipse.uml2.uml.Class) {
                createReceptionsNotation(descriptorTarget, container)
                createPortsNotation(context, descriptorTarget, container)
            }
            if (container is UseCase) createExtensionPointsNotation(descriptorTarget, container)
        })
    }

    private fun createNodeNotationCommand(
        context: NodeNotationCreationContext,
        semantic: EObject,
        elementType: ElementType<*>,
        requiredAddsString: String?,
    ): Command {
        // 根据坐标类型设置最终位置
        val ownerPosition = resolveOwnerPosition(context.notationOwner)

        // Relative positions are used as given and may be null. Absolute ones are shifted by the
        // owner position, with a missing coordinate counting as 0: owner (100, 50) and location
        // (10, 5) give (110, 55).
        val location = if (context.isRelativePosition) {
            context.location
        } else {
            // 否则将提供的坐标与notationOwner的位置相加
            GraphUtil.point(
                ownerPosition.x + (context.location?.x ?: 0.0),
                ownerPosition.y + (context.location?.y ?: 0.0),
            )
        }

        // 准备创建node的参数
        val elementId = elementType.elementTypeId
        val containerId = resolveContainerNotationId(context.notationOwner)
        val operation = CreateNodeOperation(elementId, location, containerId)
        operation.args = createOperationArgs(semantic, elementType, requiredAddsString, context, location)

        val handler: OperationHandler<CreateNodeOperation> = this.operationHandlerRegistry.getOperationHandler(operation)
            .map { it as OperationHandler<CreateNodeOperation> }
            .orElseThrow(){
                NoSuchElementException("找不到类型为${operation.elementTypeId}的handler")
            }

        // get() throws NoSuchElementException if the handler yields an empty Optional.
        return handler.createCommand(operation).get()
    }

    protected open fun resolveContainerNotationId(notationOwner: UContainable): String {
        // notationOwner must be an EObject, or the cast throws.
        val containerId = index.getNotationId(notationOwner as EObject)
        if (containerId != null) return containerId

        // notation 不在索引中时, 先更新索引, 再生成一个可用的 containerId
        index.updateNotation(notationOwner as EObject, false)
        // The index is refreshed first so the owner is registered before an id is taken for it.
        return idGenerator.getOrCreateId(notationOwner as EObject)
    }

    /**
     * notationOwner 的绝对位置
     */
    protected open fun resolveOwnerPosition(notationOwner: UContainable): GPoint {
        // 获取 notationOwner 对应的图形元素
        val gModel = index.getGModel(idGenerator.getOrCreateId(notationOwner as EObject))

        val ownerPos: GPoint = if (gModel is GBoundsAware) {
            // 当 owner 是 free form 的情况下, 将坐标转换到相对于free form container的绝对坐标。
            if (notationOwner.notationType == "TFreeformCompartment") {
                val containerBounds = (notationOwner.owner as? UContainable)
                    ?.let { index.getGModel(idGenerator.getOrCreateId(it as EObject)) as? GBoundsAware }
                // Inside a free-form compartment, x comes from the container alone, while y adds
                // the compartment's y to the container's: container (200, 100) and compartment y
                // 30 give (200, 130).
                if (containerBounds != null) return GraphUtil.point(
                    containerBounds.position.x,
                    gModel.position.y + containerBounds.position.y
                )
            }
            gModel.position
        }
        // 对于其他非GBoundsAware类型的notation集合
        else {
            // 若当前是FreeForm且owner非空，则向上解一层owner
            if (notationOwner.notationType == "TFreeformCompartment") {
                val parentUNode = notationOwner.owner as? UContainable
                    ?: return GraphUtil.point(0.0, 0.0)
                // Otherwise the position is resolved one level up. This recurses again only if
                // that owner is itself a free-form compartment without bounds.
                return resolveOwnerPosition(parentUNode)
            }
            (notationOwner as? UNode)?.position?.let { GraphUtil.copy(it) }
                ?: GraphUtil.point(0.0, 0.0)
        }
        return ownerPos
    }

    /**
     * Creates notations for attributes if the given class has any.
     *
     * @param descriptorTarget Supplier of the created element where attributes should be created at.
     * @param attributeOwner The class whose attributes should be used for node creation
     */
    internal fun createAttributesNotation(
        descriptorTarget: Function0<UContainable>,
        attributeOwner: AttributeOwner,
    ) {
        // Ports and association ends are skipped; ports get border nodes from createPortsNotation
        // instead.
        val attributeList = attributeOwner.ownedAttributes
            ?.filter { attribute -> attribute !is Port && attribute.association == null }

        attributeList?.forEach { attribute ->
            val attributeCreator = determineAttributesCreator(attribute)
            val command = attributeCreator.createNodeNotationCommand(
                { descriptorTarget() },
                { attribute },
                null,
                null,
                emptyMap(),
            )

            // Child commands are executed at once rather than appended to the outer compound.
            command.execute()
        }
    }

    /**
     * Determines the comChildCreator for the attribute to create based on the given semantic Property.
     *
     * @param semantic the attribute semantic for which the comChildCreator is wanted
     * @return the determined comChildCreator
     */
    protected open fun determineAttributesCreator(semantic: Property): OrderedComChildCreator =
        CreatorFactory.createOrderedComChildCreator("attribute")

    /**
     * Creates the arguments used for the {@link CreateNodeOperation} operation.
     *
     * @param semantic The semantic model that should be put into the graphmodel.
     * @param elementType Holds the information about the node notation to create. Its define provides the
     *     semanticTypeId.
     * @param requiredAddsString A representation string of RequiredAdd.
     * @param context The {@code NodeNotationCreationContext} providing information about the node to create.
     * @param location The location to use for the node.
     * @return The args for the {@code CreateNodeOperation}.
     */
    protected open fun createOperationArgs(
        semantic: EObject,
        elementType: ElementType<*>,
        requiredAddsString: String?,
        context: NodeNotationCreationContext,
        location: GPoint?,
    ): MutableMap<String, String> {
        // context.args are written last, so they override any default key set above, such as
        // semanticOrNotation.
        return buildMap<String, String> {
            this["semanticOrNotation"] = "notation"
            this["refElementId"] = resolveRefElementId(semantic)
            this["semanticTypeId"] = elementType.define.semanticTypeId
            if (requiredAddsString != null) this["requiredAdds"] = requiredAddsString
            // 如果是同容器内部创建, 就需要获取目标的locationInContainer
            if (context.isRelativePosition && location != null) {
                this["locationInContainer.x"] = location.x.toString()
                this["locationInContainer.y"] = location.y.toString()
            }
            // 设置 context 指定的参数
            context.args.forEach { (key, value) -> this[key] = value }
        }.toMutableMap()
    }

    /**
     * Id sources are tried in order: model index, SysML elementId, xmi:id, then the injected
     * generator. Blank values are skipped.
     */
    protected open fun resolveRefElementId(semantic: EObject): String {
        val byIndex = index.getModelId(semantic)
        if (byIndex != null) return byIndex
        if (semantic is org.eclipse.syson.sysml.Element) {
            if (!semantic.elementId.isNullOrBlank()) return semantic.elementId!!
        }
        // 尝试获取 xmi:id，如果 resource 是 XMLResource
        if (semantic.eResource() is XMLResource) {
            val xmlResource = semantic.eResource() as XMLResource
            val xmiId = xmlResource.getID(semantic)
            if (!xmiId.isNullOrBlank()) return xmiId
        }
        val byInject = idGenerator.getOrCreateId(semantic)
        if (!byInject.isNullOrBlank()) return byInject
        // Reached only when every source above gave a null or blank id.
        throw IllegalArgumentException("无法解析语义元素 id: ${semantic.eClass().name}")
    }

    /**
     * Creates notations for operations if the given class has any.
     *
     * @param descriptorTarget Supplier of the created element where operations should be created at.
     * @param operationOwner The class whose operations should be used for node creation
     */
    internal fun createOperationsNotation(
        descriptorTarget: Function0<UContainable>,
        operationOwner: OperationOwner,
    ) {

        val operationCreator = CreatorFactory.createOrderedComChildCreator("operation")
        operationOwner.ownedOperations?.forEach { operation ->
            val command = operationCreator.createNodeNotationCommand(
                { descriptorTarget() },
                { operation },
                null,
                null,
                emptyMap(),
            )

            command.execute()
        }
    }

    /**
     * Creates notations for extension points (use cases) if the given use case has any.
     *
     * @param descriptorTarget Supplier of the created element where extension points should be created at.
     * @param useCase The use case whose extensionPoints should be used for node creation
     */
    internal fun createExtensionPointsNotation(descriptorTarget: Function0<UContainable>, useCase: UseCase) {
        val extensionPointCreator = CreatorFactory.createOrderedComChildCreator("ExtensionPoints", "extension points")
        useCase.extensionPoints?.forEach { extensionPoint ->
            val command = extensionPointCreator.createNodeNotationCommand(
                { descriptorTarget() },
                { extensionPoint },
                null,
                null,
                emptyMap(),
            )

            command.execute()
        }
    }

    /**
     * Creates notations for receptions if the given interface has any.
     *
     * @param descriptorTarget Supplier of the created element where receptions should be created at.
     * @param model The interface or class whose receptions should be used for node creation
     */
    internal fun createReceptionsNotation(
        descriptorTarget: Function0<UContainable>,
        model: Any,
    ) {
        val receptionCreator = CreatorFactory.createOrderedComChildCreator("reception")
        val receptions = when (model) {
            is Interface -> model.ownedReceptions
            is org.eclipse.uml2.uml.Class -> model.ownedReceptions
            else -> null
        }
        receptions?.forEach { reception ->
            val command = receptionCreator.createNodeNotationCommand(
                { descriptorTarget() },
                { reception },
                null,
                null,
                emptyMap(),
            )

            command.execute()
        }
    }

    /**
     * Creates notations for ports if the given class has any.
     *
     * The dedicated border node creator will add some nodes near the border of the given class.
     *
     * @param context The node notation creation context.
     * @param descriptorTarget Supplier of the created element where ports should be created at.
     * @param portOwner The class whose ports should be used for node creation
     */
    internal fun createPortsNotation(
        context: NodeNotationCreationContext,
        descriptorTarget: Function0<UContainable>,
        portOwner: org.eclipse.uml2.uml.Class,
    ) {
        // The descriptor target must be a UNode here, or the cast throws.
        val targetNode = descriptorTarget() as UNode
        // The dimension is taken before the ports are added and is updated in place afterwards.
        val dimension = targetNode.getDimension()

        val ownedPorts = portOwner.ownedPorts

        // A class without ports keeps its size unchanged.
        if (ownedPorts.isEmpty()) return
        // Ports are 20 wide, so x = -10 puts each port's centre on x = 0, straddling the border.
        var offset = GraphUtil.point(-10.0, 0.0)

        ownedPorts.forEach { port ->
            createPortNotation(context, descriptorTarget, port, offset)

            // A new point is made each time, so the point already passed to the previous port is
            // never changed here. Ports are stacked 20 apart: y = 0, 20, 40 and so on.
            offset = GraphUtil.copy(offset).apply { y += 20.0 }
        }

        // 如果最下面的nodePort超过了nodeClass的底部,就要更新nodeClass的高度
        if (offset.y > 45.0) {
            // After the loop, offset.y is 20 times the port count. The height therefore changes
            // only from three ports on: three ports give 60, while two give 40, which is not above
            // 45.
            dimension.height = offset.y
        }
    }

    /**
     * Creates a node notation for a port on the given class.
     *
     * @param context The node notation creation context.
     * @param descriptorTarget Supplier of the created element where the port should be created at.
     * @param port The port for which a node notation should be used.
     * @param location The calculated location of the port to place it at the border of the given class.
     */
    protected open fun createPortNotation(
        context: NodeNotationCreationContext,
        descriptorTarget: Function0<UContainable>,
        port: Port,
        location: GPoint,
    ) {
        val borderNodeCreator = CreatorFactory.createBorderNodeCreator()
        val command = borderNodeCreator.createNodeNotationCommand(
            { descriptorTarget() },
            { port },
            GraphUtil.dimension(20.0, 20.0),
            location,
            emptyMap(),
        )

        // When a Port was dropped, the supplier is moved from the owning class's node to this
        // port's notation, so the caller receives the port.
        if (port == context.semantic && command is VisitDescriptorCommand) {
            context.setSupplier(command.descriptorTarget)
        }

        command.execute()
    }
}

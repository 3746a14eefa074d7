/*
 * Builds the undoable command that creates one diagram edge, both its model element and its
 * diagram notation, between two existing endpoints. createCommand resolves the source and target
 * notations from the operation, reads their semantic elements from the model index, and asks an
 * owner finder for the containers of the new edge. Subclasses supply the new element, the command
 * that adds it to the model and the function that picks the semantic owner. The semantic command
 * and the notation command are then chained in one compound command, semantic first, because the
 * notation is built from the element that step yields.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.broadcast.BaseBroadcastStrategy
import cn.com.norromex.artstudio.charon.diagram.notation.broadcast.BroadcastStrategy
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.AbstractEdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.EdgeDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.semanticIdNotNull
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.EdgeOwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.OwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.BaseSemanticCreateHandler
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateEdgeOperation
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand

import com.google.inject.Inject

import java.util.Optional
import java.util.function.Supplier

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject

/**
 * Edge 创建处理器基类
 *
 * 用于处理边（Edge）元素的创建，在 UML 图中边通常表示两个元素之间的关系。
 *
 * 其创建过程分为两个部分：
 * 1. 语义创建：创建模型元素本身
 * 2. 图形表示创建：创建如何在图中展示该关系的图形表示
 *
 * 特点：
 * - 在创建边之前，源、目标两个端点的语义和图形表示必须要存在。
 *
 * @param E 语义元素类型
 * @param label 显示标签
 * @param elementTypeId 元素类型ID，用于标识创建哪种类型的元素
 * @param config 描述符提供者配置
 * @param keywordValue 关键字值，用于在UI中显示关键字或标签
 */
abstract class EdgeCreateHandler<E : EObject, S : EObject, T : EObject>(
    label: String,
    val elementTypeId: String,
    private val config: DefaultDescriptorProviderConfig = DefaultDescriptorProviderConfig(),
    val keywordValue: String? = null
) : BaseSemanticCreateHandler<CreateEdgeOperation>(label, elementTypeId), DescriptorProviderConfig by config {

    /**
     * Injected model state; createCommand reads its model index, so the injector must fill this
     * before the first call, or the lateinit access throws.
     */
    @Inject
    lateinit var state: ModelState

    @Inject
    lateinit var idGenerator: IdGenerator

    /**
     * 创建命令
     *
     * 执行边元素的完整创建过程，包括语义元素和图形表示的创建，
     * 并确保它们通过语义关系正确连接。
     */
    override fun createCommand(operation: CreateEdgeOperation): Optional<Command> {
        // One index serves every lookup below, so notation and semantic elements are resolved
        // against the same model snapshot.
        val index = state.getModelIndex()

        val sourceElementId = operation.sourceElementId
        // The operation carries diagram element ids, not model ids, so each endpoint is first
        // looked up as a graph element in the notation.
        val sourceNotation = index.getNotation(sourceElementId, UGraphElement::class.java).orElse(null)
        val targetElementId = operation.targetElementId
        val targetNotation = index.getNotation(targetElementId, UGraphElement::class.java).orElse(null)

        // Each endpoint's model id is read from its notation, which is why both endpoints must
        // already have a semantic element as well as a graphic one.
        val sourceSemanticId = sourceNotation.semanticIdNotNull
        val targetSemanticId = targetNotation.semanticIdNotNull

        // Optional.get throws NoSuchElementException when the id is not in the index; because S is
        // a generic type, this cast is not checked at runtime here.
        val sourceSemantic = index.getModel(sourceSemanticId).get() as S

        val targetSemantic = index.getModel(targetSemanticId).get() as T

        // 创建内存中的模型元素
        val semantic = createSemanticInstance()

        // 查找元素的容器（父元素）
        val modelCompoundCommand = this.getOwnerFinder(index)

        // The notation owner depends on both endpoint notations, while the semantic owner below
        // starts from the source element and the function returned by getSemanticOwnerFunc.
        val notationOwner = modelCompoundCommand.findEdgeNotationOwner(sourceNotation, targetNotation)
        val semanticOwner =
            modelCompoundCommand.findEdgeSemanticOwner(sourceSemantic, getSemanticOwnerFunc(sourceSemantic, targetSemantic))

        // Only builds the command; the element is added to its owner when the compound command
        // executes, and its result feeds the notation step.
        val semanticCommand = this.createSemanticCommand(
            semanticOwner, semantic, sourceSemantic, targetSemantic,
        )

        // 统一的图形表示创建：无论是否有标签都创建
        val config = DefaultDescriptorProviderConfig(
            showHeadKeyword(),
            showHeadStereotype(),
            showHeadNamedLabel(),
            args()
        )
        // The config is rebuilt from the delegated flags and args, so a subclass that overrides
        // showHeadKeyword or a similar member changes what the edge label shows.
        val descriptorProvider = this.getDescriptorProvider(config)

        // Endpoints and owner are passed as suppliers, and the edge element comes from the
        // semantic command's result.
        val notationCommand = this.createEdgeNotationCommand(
            descriptorProvider,
            notationContainer = Supplier { notationOwner },
            Supplier(semanticCommand.get()),
            sourceSemantic = { sourceSemantic },
            sourceNotationSupplier = {sourceNotation},
            targetSemantic = { targetSemantic },
            targetNotationSupplier = {targetNotation}
        )

        // 创建复合命令
        val compoundCommand = CompoundCommand()
        // Semantic first: the notation command draws on the element this step creates, so swapping
        // the two appends would leave it without that element.
        compoundCommand.append(semanticCommand)
        compoundCommand.append(notationCommand)

        // A present command is returned whenever both endpoints resolve; a missing endpoint fails
        // with an exception above instead of returning an empty Optional.
        return Optional.of(compoundCommand)
    }

    /**
     * 创建语义模型命令
     *
     * 负责创建代表语义结构的实际模型元素
     *
     * @param owner 语义元素的容器
     * @param semantic 要添加到容器中的语义元素
     * @return 创建语义元素的命令
     */
    abstract fun createSemanticCommand(
        owner: EObject,
        semantic: E,
        source: S,
        target: T
    ): DeferredResultCommand<E>

    /**
     * 获取所有者查找器
     *
     * 用于查找元素的合适容器，默认使用 EdgeOwnerFinder
     *
     * @param index 模型索引
     * @return 元素所有者查找器
     */
    override fun getOwnerFinder(index: ModelIndex): OwnerFinder = EdgeOwnerFinder()

    /**
     * 获取语义元素的父元素(Owner)的函数
     *
     * 例如：
     * 1. 整个工程根目录下创建：
     * ```
     *   { semanticRoot: Element ->
     *         semanticRoot.nestedPackages.first { ownerPackage -> ownerPackage.isModel }
     *   }
     * ```
     * 2. 当前图形范围内创建（若该元素语义有关系属性引用）：
     * ```
     *   {ownerUmlPackage: UmlPackage-> ownerUmlPackage}
     * ```
     *
     * @param sourceSemantic 源端语义
     * @return 父元素函数
     */
    abstract fun getSemanticOwnerFunc(sourceSemantic: S): (ownerSemantic: S) -> EObject
    /**
     * Default overload ignores the target and delegates to the one-argument form; override it when
     * the owner must depend on both endpoints.
     */
    open fun getSemanticOwnerFunc(sourceSemantic: S, targetSemantic: T): (ownerSemantic: S) -> EObject{
        return getSemanticOwnerFunc(sourceSemantic)
    }

    /**
     * 创建语义模型实例
     *
     * 创建内存中的语义元素，但不添加到模型中
     *
     * @return 新创建的语义元素实例
     */
    abstract fun createSemanticInstance(): E

    /**
     * 获取广播策略
     *
     * 定义事件如何在模型中传播
     *
     * @param index 模型索引
     * @return 模型更新广播策略
     */
    override fun broadcastStrategy(index: ModelIndex): BroadcastStrategy =
        BaseBroadcastStrategy(index)

    /**
     * 获取边描述符提供者
     *
     * 允许子类提供自定义的描述符提供者
     *
     * @param config 描述符提供者配置
     * @return 边描述符提供者
     */
    protected open fun getDescriptorProvider(config: DefaultDescriptorProviderConfig): AbstractEdgeDescriptorProvider {
        // Default provider; it gets the rebuilt config plus the handler's keywordValue, which is
        // null unless given to the constructor.
        return EdgeDescriptorProvider(config, keywordValue)
    }

    /**
     * 创建边的图形表示命令
     *
     * 用于创建边的可视化表示，此方法在以下场景简化了调用：
     * 1. 同种类型的边在边描述符提供者类型一致
     * 2. 没有特殊要求，只是提供创建边相关必要参数
     *
     * @param descriptorProvider 描述符提供者
     * @param notationContainer 图形所有者提供者
     * @param edgeSupplier 边语义元素提供者
     * @return 创建边图形的命令
     */
    protected open fun createEdgeNotationCommand(
        descriptorProvider: AbstractEdgeDescriptorProvider,
        notationContainer: Supplier<UContainable>,
        edgeSupplier: Supplier<EObject>,
        sourceSemantic: Supplier<EObject>,
        sourceNotationSupplier: Supplier<UContainable>,
        targetSemantic: Supplier<EObject>,
        targetNotationSupplier: Supplier<UContainable>,
        args: Map<String, Any> = emptyMap()
    ): DeferredResultCommand<*> =
        VisitDescriptorCommand.createCommand(
            notationContainer,
            descriptorProvider,
            edgeSupplier,
            sourceSemantic,
            sourceNotationSupplier,
            targetSemantic,
            targetNotationSupplier,
            args
        )
}

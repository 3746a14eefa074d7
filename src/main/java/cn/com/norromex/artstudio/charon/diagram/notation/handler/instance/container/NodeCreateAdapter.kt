/*
 * Turns a create-node request into one EMF compound command. It finds the notation, graph and
 * semantic owners, builds a semantic command, then adds notation commands according to the
 * semanticOrNotation argument. In the notation mode an existing element named by refElementId is
 * wrapped in a command that creates nothing, so only a view is added. The semantic mode creates
 * the element without views, and any other value creates the element plus a view in each owner
 * view chosen by the broadcast strategy. Notation commands reach the element through a supplier
 * over the semantic command's result, so the semantic command is always appended first.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.broadcast.BroadcastStrategy
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.NodeOwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.OwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.BaseHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.FinderWrapper
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.SemanticCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.commandsWithRefNotationDisplaySync
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.Style
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.StyleProvider
import cn.com.norromex.artstudio.charon.diagram.notation.state.BaseIndexHelper
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationHandler
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine

import java.util.Optional
import java.util.function.Supplier

import kotlin.jvm.optionals.getOrNull

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.common.command.UnexecutableCommand
import org.eclipse.emf.ecore.EObject

/**
 * Implements Style by delegating every Style call to styleProvider, which defaults to a new
 * StyleProvider per adapter.
 */
class NodeCreateAdapter<E : EObject>(
    /** 模型索引 */
    protected val index: ModelIndex,
    /** 图id */
    protected val diagramId: String,
    /** 模型定义 */
    protected val define: NodeDefine<E>,
    /** 创建命令创建器 */
    protected val creator: NodeNotationCommandCreator?,
    /** 样式提供器 */
    private val styleProvider: Style = StyleProvider()
) : OperationHandler<CreateNodeOperation>, BaseHandler, Style by styleProvider {

    /**
     * 1. 查找所有者
     * 2. 创建语义命令
     * 3. 创建notation命令
     * 4. 添加命令
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // 找所有者(实际父节点，实际父视图，实际父语义)
        val (notationOwner, gModelOwner, semanticOwner) = FinderWrapper(getOwnerFinder(index), index)
            .findOwner(operation.containerId, diagramId, getLocationInContainer(operation))
        // The owner lookup also receives the parsed locationInContainer when present;
        // notationOwner and gModelOwner may be null, and each branch below handles that.
        val compoundCommand = CompoundCommand()
        val semanticCommand: DeferredResultCommand<*>
        val notationCommands: List<Command>
        // "notation" draws an already existing element, "semantic" creates only the model element,
        // and any other value, including no value, creates both.
        when (operation.args["semanticOrNotation"]) {
            "notation" -> {
                // A missing or unknown refElementId makes getRefSemanticCommand throw
                // IllegalArgumentException, so this mode needs an id the index can resolve.
                val refElementId = operation.args["refElementId"] as String?
                semanticCommand = getRefSemanticCommand(refElementId)
                // Only one location is computed here, for the single notation owner the finder
                // returned; a parsed locationInContainer wins over the relative location derived
                // from gModelOwner.
                val bounds = getLocationInContainer(operation)
                    ?: getRelativeLocation(operation, gModelOwner)
                val dimension = getDimension(operation)
                val semanticSupplier = semanticCommand.get()
                // 创建refElementId引用引用元素
                val refSemantic = refElementId?.let { index.getModel(it).orElse(null) }
                // With no notation owner there is nothing to draw into, so the compound holds only
                // the semantic command, which does nothing on execution.
                notationCommands = if (notationOwner == null) {
                    emptyList()
                } else {
                    val notationCommand =
                        createNotationCommand(
                            Supplier(semanticSupplier),
                            semanticOwner,
                            notationOwner,
                            dimension,
                            bounds,
                            operation.args
                        )
                    // When the referenced element resolves, the helper is given the index, the new
                    // view command and that element, and its returned list replaces the single
                    // command.
                    if (refSemantic != null) {
                        commandsWithRefNotationDisplaySync(index, notationCommand, refSemantic)
                    } else {
                        listOf(notationCommand)
                    }
                }
            }

            "semantic" -> {
                // The element is added to the model without a view in any diagram.
                semanticCommand = createSemanticCommand(semanticOwner, notationOwner)
                notationCommands = emptyList()
            }

            else -> {
                semanticCommand = createSemanticCommand(semanticOwner, notationOwner)
                notationCommands = createNotationCommands(
                    semanticOwner,
                    notationOwner,
                    operation,
                    gModelOwner,
                    semanticCommand
                )
            }

        }

        // CompoundCommand runs appended commands in order, so the semantic command executes before
        // any notation command reads its element through the supplier.
        compoundCommand.append(semanticCommand)
        notationCommands.forEach(compoundCommand::append)
        return Optional.of(compoundCommand)
    }

    /**
     * Wraps an existing element in a DeferredResultCommand whose doExecute does nothing and whose
     * result function and root object both return that element, so the notation path can treat it
     * like a newly created one.
     */
    private fun getRefSemanticCommand(refElementId: String?): DeferredResultCommand<EObject> {
        if (refElementId != null) {
            // Because run is inline, the return inside it leaves getRefSemanticCommand directly;
            // an id not found in the index falls through to the exception.
            index.getModel(refElementId).getOrNull()?.run {
                // 构建一个假的DeferredResultCommand
                return object : DeferredResultCommand<EObject>() {
                    override fun get(): (() -> EObject) {
                        return {
                            this@run
                        }
                    }

                    override fun doExecute() {

                    }

                    override fun getRootObject(): EObject {
                        return this@run
                    }
                }
            }
        }
        throw IllegalArgumentException("refElementId is not valid")
    }

    /**
     * 创建notation命令
     */
    protected open fun createNotationCommands(
        semanticOwner: EObject,
        notationOwner: UContainable?,
        operation: CreateNodeOperation,
        gModelOwner: GModelElement?,
        semanticCommand: DeferredResultCommand<*>
    ): List<Command> {
        // Owner views are chosen by the broadcast strategy from the semantic and notation owners,
        // then grouped per diagram by filterViewMapToDiagram, which also receives the diagram
        // resolved from diagramId and notationOwner.
        val indexHelper = BaseIndexHelper(index)
        // 选择广播策略
        val broadcastStrategy = broadcastStrategy(index)
        // 需要广播的元素的图id, 视图
        val notationOwnerMap = indexHelper.filterViewMapToDiagram(
            broadcastStrategy.getNeedBroadcastView(
                semanticOwner,
                notationOwner
            ),
            indexHelper.resolveOperationDiagram(this.diagramId, notationOwner)
        )
        // Each diagram's owner list yields one notation command per owner, all using this
        // operation's location and dimension; for example, two diagrams holding one and two owners
        // give three commands before filtering.
        return notationOwnerMap
            // 把图及其底下的视图打平
            .flatMap {
                (_, directNotationOwners) ->
                directNotationOwners.map {
                    // 实际父节点
                    realNotationOwner ->
                    // 获取容器内的相对坐标
                    val locationInContainer = getLocationInContainer(operation)
                        // 否则由样式提供器计算相对坐标
                        ?: getRelativeLocation(operation, gModelOwner)
                    // 设置尺寸
                    val dimension = getDimension(operation)
                    // 延迟获取语义元素
                    val semanticSupplier = semanticCommand.get()
                    // 创建notation
                    createNotationCommand(
                        element = Supplier(semanticSupplier),
                        semanticOwner,
                        realNotationOwner,
                        dimension,
                        locationInContainer,
                        args = operation.args
                    )
                }
            }
            // 过滤不可执行或空的命令
            .filterNot { it is UnexecutableCommand || it is CompoundCommand && it.isEmpty }
            .toList()
    }

    /**
     * 获取容器相对观点的坐标
     */
    protected fun getLocationInContainer(operation: CreateNodeOperation): GPoint? {
        // Both coordinates must be strings that parse as doubles; for example, x "12.5" with y
        // "abc" gives null, and callers then fall back to getRelativeLocation.
        val args = operation.args ?: return null
        val locationInContainerX = (args["locationInContainer.x"] as? String)?.toDoubleOrNull()
        val locationInContainerY = (args["locationInContainer.y"] as? String)?.toDoubleOrNull()
        return if (locationInContainerX != null && locationInContainerY != null) {
            GraphUtil.point(locationInContainerX, locationInContainerY)
        } else {
            null
        }
    }

    /**
     * 创建语义命令
     *
     * @param owner 所有者
     */
    @Throws(IllegalContainerException::class)
    open fun createSemanticCommand(owner: EObject, notationOwner: UContainable?): DeferredResultCommand<*> {
        // creator is a val, so the smart cast lets a SemanticCommandCreator build the command
        // itself, bypassing the define's newInstance and createCommand path.
        if (creator is SemanticCommandCreator<*>) {
            return creator.createSemanticCommand(owner, notationOwner!!)
        }
        // 得到元素初始语义
        val element = define.newInstance()
        // 得到创建元素的命令
        return define.createCommand(owner, element)
    }

    /**
     * FinderWrapper uses this finder in createCommand to resolve the three owners.
     */
    override fun getOwnerFinder(index: ModelIndex): OwnerFinder {
        return NodeOwnerFinder(index)
    }

    /**
     * A null creator yields an empty CompoundCommand, which createNotationCommands filters out,
     * leaving no notation commands; the container is handed over as a lambda returning
     * notationContainer.
     */
    open fun createNotationCommand(
        element: Supplier<out EObject?>,
        semanticContainer: EObject,
        notationContainer: UContainable,
        dimension: GDimension?,
        relativeLocation: GPoint?,
        args: Map<String, Any>
    ): Command {
        return creator?.createNodeNotationCommand(
            {
                notationContainer
            },
            element,
            dimension,
            relativeLocation,
            args
        ) ?: CompoundCommand()
    }
}

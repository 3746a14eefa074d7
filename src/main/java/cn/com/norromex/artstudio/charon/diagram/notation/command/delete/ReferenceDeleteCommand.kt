/*
 * Builds a compound delete for one or more model elements, with each target handled while the
 * command is being constructed. Each target either goes to the parent's cascade builders or, with
 * cascading off, is expanded into (owner, element) semantic pairs and (owner, notation) pairs.
 * Related objects are pulled in by type: edges around instance specifications, member ends of
 * associations, parameters and their nodes, trigger events, and SysML memberships. execute turns
 * each list into one batch command and then lets the parent run the whole command list.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command.delete

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.diagram.notation.isTreeExplorerNotation
import cn.com.norromex.artstudio.charon.diagram.notation.resolveNotationDeleteOwner
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.uml.base.command.instance.delete.BatchSemanticDeleteCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.syson.sysml.GlobalNamespace
import org.eclipse.uml2.uml.Activity
import org.eclipse.uml2.uml.ActivityParameterNode
import org.eclipse.uml2.uml.Association
import org.eclipse.uml2.uml.InstanceSpecification
import org.eclipse.uml2.uml.Parameter
import org.eclipse.uml2.uml.Trigger

/**
 * 引用删除命令。
 *
 * 单元素删除复用上游语义/展示删除流程；当目标为 ActivityParameterNode 或 Parameter 时，直接按引用一起删除。
 * 批量删除则先收集所有语义删除，再统一处理展示删除，最后交给父类 execute 一次执行。
 */
class ReferenceDeleteCommand @JvmOverloads constructor(
    globalNamespace: GlobalNamespace,
    index: ModelIndex,
    target: EObject,
    idGenerator: IdGenerator,
    notationsBySemantic: Map<String, List<UGraphElement>>? = null,
    useTreeCascade: Boolean = false,
    cascadeDelete: Boolean = true,
) : AbstractElementsDeleteCommand(globalNamespace, index, target, idGenerator) {

    /**
     * (owner, element) pairs gathered during construction; nothing leaves the model until execute
     * wraps them in one BatchSemanticDeleteCommand.
     */
    private val semanticDeletePairs = mutableListOf<Pair<EObject, EObject>>()
    // 待批量删除的展示层 (owner, notation) 对
    private val notationDeletePairs = mutableListOf<Pair<EObject, EObject>>()

    // semanticId → 对应的图元；为 null 时扫描索引查找
    private val notationsBySemantic: Map<String, List<UGraphElement>>? = notationsBySemantic
    // 级联删除时是否按树结构级联
    private val useTreeCascade: Boolean = useTreeCascade

    // 是否级联删除
    private val cascadeDelete: Boolean = cascadeDelete

    // 构造函数：批量删除
    constructor(
        globalNamespace: GlobalNamespace,
        index: ModelIndex,
        targets: List<EObject>,
        idGenerator: IdGenerator,
        notationsBySemantic: Map<String, List<UGraphElement>>? = null,
        useTreeCascade: Boolean = false,
        cascadeDelete: Boolean = true,
    ) : this(
        globalNamespace, index,
        targets.firstOrNull()
            ?: throw IllegalArgumentException("批量删除目标列表不能为空"),
        idGenerator, notationsBySemantic, useTreeCascade, cascadeDelete
    ) {
        // Runs after the primary constructor's init block has handled targets[0], so every entry
        // is processed once with the same settings.
        targets.drop(1).forEach { target ->
            if (cascadeDelete) {
                if (useTreeCascade) createTreeCascadeCommands(target) else createCommands(target)
            } else {
                appendSemanticDeleteCommands(target)
                appendNotationDeleteCommands(target)
            }
        }
    }
    private fun flushSemanticDeleteBatch() {
        // Inserting at index 0 puts the semantic batch ahead of all commands built so far; toList
        // copies the pairs before clear, and the empty check means a second call adds no duplicate
        // batch.
        if (semanticDeletePairs.isEmpty()) return
        // 把批量语义删除命令放到命令列表最前面
        commandList.add(0, BatchSemanticDeleteCommand(semanticDeletePairs.toList()))
        semanticDeletePairs.clear()
    }
    override fun canExecute(): Boolean {
        return  super.canExecute()
    }
    override fun prepare(): Boolean {
        // Batch commands are added only in execute, so this checks just the commands already
        // listed; a null list counts as executable.
        return commandList?.all { it.canExecute() } ?: true
    }
    private fun flushNotationDeleteBatch() {
        // Appending keeps notation removal after both the semantic batch and the cascade commands.
        if (notationDeletePairs.isEmpty()) return
        // 把批量展示层删除命令放到命令列表末尾
        commandList.add(BatchDeleteNotationCommand(notationDeletePairs.toList()))
        notationDeletePairs.clear()
    }
    /**
     * Resulting order: semantic batch, commands built during construction, notation batch.
     */
    override fun execute() {
        // 第一阶段：提交收集好的批量语义删除命令。
        flushSemanticDeleteBatch()
        // 第二阶段：统一删除展示层 notation。
        flushNotationDeleteBatch()
        // 第三阶段：交给父类执行。
        super.execute()
    }
    // 构建边索引：端点 id → List<edge>
    private val edgeIndex: Map<String, List<UEdge>>? = if (notationsBySemantic != null) buildEdgeIndex() else null

    /**
     * edgeIndex is declared above, so it is already built when this block handles the first
     * target; declared below, it would still be null here and force a scan.
     */
    init {
        if (cascadeDelete) {
            if (useTreeCascade) createTreeCascadeCommands(target) else createCommands(target)
        } else {
            appendSemanticDeleteCommands(target)
            appendNotationDeleteCommands(target)
        }
    }

    /**
     * Each edge is listed under its source id and its target id, e.g. e from A ("a") to B ("b")
     * gives {"a": [e], "b": [e]}; a null endpoint is skipped.
     */
    private fun buildEdgeIndex(): Map<String, List<UEdge>> {
        val pairs = index.getNotations().asSequence()
            .filterIsInstance<UEdge>()
            .flatMap { e ->
                val srcId = e.source?.let { idGenerator.getOrCreateId(it) }
                val tgtId = e.target?.let { idGenerator.getOrCreateId(it) }
                listOfNotNull(srcId?.to(e), tgtId?.to(e))
            }
        return pairs.groupBy({ it.first }, { it.second })
    }

    override fun appendSemanticDeleteCommands(element: EObject) {
        // InstanceSpecification 删除时级联删除所有环绕边
        if (element is InstanceSpecification) {
            tryAppendEdgeDeletes(element)
        }

        if (element is Association) {
            // isAncestor is also true for the association itself, so only ends contained elsewhere
            // are queued from their owners.
            element.memberEnds
                .filterNot { EcoreUtil.isAncestor(element, it) }
                .forEach { semanticDeletePairs.add(it.owner to it) }
        }

        if (element is ActivityParameterNode) {
            element.parameter?.let { semanticDeletePairs.add(element.parameter.owner to element.parameter) }
        }

        if (element is Parameter) {
            // Every ActivityParameterNode of the owning Activity that refers to this parameter
            // goes through createCommands; other owners add nothing.
            val owner = element.owner
            (owner as? Activity)?.ownedNodes
                ?.filterIsInstance<ActivityParameterNode>()
                ?.filter { it.parameter == element }
                ?.forEach { createCommands(it) }
        }

        if (element is Trigger && element.event != null) {
            semanticDeletePairs.add(element.event.owner to element.event)
        }

        // 删除 element 的 owning membership
        if (element is org.eclipse.syson.sysml.Element) {
            val om = element.owningMembership
            if (om != null) {
                // The SysML element's owning membership is queued from its container.
                semanticDeletePairs.add(om.eContainer() to om)
            }
        }

        // 全局命名空间非空时，从根命名空间中删除该元素
        if (!globalNamespace.isEmpty && element is org.eclipse.syson.sysml.Element) {
            // The element is also paired with the root namespace getRootNamespace returns for it.
            val rootNs = globalNamespace.getRootNamespace(element)
            semanticDeletePairs.add(rootNs to element)
        }
    }
    // 将展示层节点删除命令加入列表
    public override fun appendNotationDeleteCommands(element: EObject?) {
        val getNotations: MutableList<UGraphElement> = ArrayList()
        // A null element leaves the list empty, so nothing is queued.
        if (element != null) {
            val semanticId = idGenerator.getOrCreateId(element)
            if (notationsBySemantic != null) {
                // An id missing from the map yields no notations; without a map every notation in
                // the index is compared.
                notationsBySemantic[semanticId]?.let { getNotations.addAll(it) }
            } else {
                index.getNotations().asSequence()
                    .filterIsInstance<UGraphElement>()
                    .filter {
                        idGenerator.getOrCreateId(element) == (it as UTypeElement).semanticId
                    }
                    .toCollection(getNotations)
            }
        }
        if (element != null){
            getNotations.addAll(collectConnectedEdges(element, getNotations))
        }

        // Tree-explorer notations are dropped; each other one is paired with the owner
        // resolveNotationDeleteOwner picks.
        getNotations.filter { !it.isTreeExplorerNotation }
            .forEach { notationDeletePairs.add((it as UContainable).resolveNotationDeleteOwner() to it) }
    }




    /**
     * 当删除 InstanceSpecification 时，通过 edgeIndex O(1) 查找所有环绕边（查不到时扫描图元）并追加删除命令。
     */
    private fun tryAppendEdgeDeletes(element: EObject) {
        val elementId = idGenerator.getOrCreateId(element)
        // A null lookup, from no map or no entry, falls back to a scan; a scan with no hits
        // returns and queues nothing.
        val connectedEdges = edgeIndex?.get(elementId) ?: findEdgesByScan(element) ?: return
        connectedEdges.forEach { edge ->
            val edgeSemantic = index.getModel(edge.semantic.elementId!!).orElse(null)
            // An edge whose semantic element is not found in the index is skipped.
            edgeSemantic?.let { semanticDeletePairs.add(it.eContainer() to it) }
        }
    }

    // 扫描全部图元，找出与 element 对应节点相连的边；没有则返回 null
    private fun findEdgesByScan(element: EObject): List<UEdge>? {
        // Finds every node showing the element, then every edge touching one of them; an edge
        // joining two such nodes is collected twice.
        val node = index.getNotations().asSequence()
            .filterIsInstance<UNode>()
            .filter { idGenerator.getOrCreateId(element) == (it as UTypeElement).semanticId }
            .toList()
        val edges = mutableListOf<UEdge>()
        node.forEach { n ->
            index.getNotations().asSequence()
                .filterIsInstance<UEdge>()
                .filter { it.source == n || it.target == n }
                .toCollection(edges)
        }
        return edges.ifEmpty { null }
    }
}

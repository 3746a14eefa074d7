/*
 * Works out which diagram elements an undone delete command had removed, and turns them into one
 * SelectAction per owning diagram. collectDeletedNotations walks the command tree through collect
 * and addIfGraphElement, then keeps only the outermost elements. buildSelectActionsByDiagram
 * groups those elements by diagram and maps each one to an id. buildSelectActions only drops the
 * diagram keys. No state is kept between calls apart from the logger.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.action.override

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.command.delete.BatchDeleteNotationCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.delete.DeleteNotationCommand
import cn.com.norromex.artstudio.charon.diagram.notation.onDiagram
import cn.com.norromex.artstudio.charon.glsp.server.actions.SelectAction
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.slf4j.LoggerFactory

/**
 * 根据被撤销命令解析出被删除的图元，按所属图生成 SelectAction。
 *
 * - collectDeletedNotations: 从被撤销命令树（CompoundCommand 递归 + 单删/批删命令）抽取被删的最外层图元
 * - buildSelectActionsByDiagram: 把上述图元按所属 UDiagram 分桶，每桶生成一个 SelectAction
 * - buildSelectActions: 去掉 diagram 信息，以列表形式返回
 */
class UndoDeleteSelectionResolver {

    companion object {
        private val LOG = LoggerFactory.getLogger(UndoDeleteSelectionResolver::class.java)
    }

    /**
     * 从被撤销命令中递归收集被删除的 UGraphElement，只保留祖先不在结果中的最外层图元。
     * 命中关系：
     * - DeleteNotationCommand：取 target
     * - BatchDeleteNotationCommand：取 deletedTargets 中的每一项
     * - CompoundCommand：递归下钻
     * UCompartment 与 ULabel 不计入。
     */
    fun collectDeletedNotations(command: Command?): List<UGraphElement> {
        // If several commands delete the same element, it appears here more than once; the ids are
        // made distinct later, in buildSelectActionsByDiagram.
        val out = mutableListOf<UGraphElement>()
        collect(command, out)
        // Walks each element's owner chain and drops the element if any ancestor is itself in out,
        // compared by identity. Example: if node N and its child C were both deleted, C is dropped
        // and only N is kept.
        return out.filter { e ->
            var parent: UContainable? = e.owner
            while (parent != null) {
                if (out.any { it === parent }) return@filter false
                parent = parent.owner
            }
            true
        }
    }

    private fun collect(command: Command?, out: MutableList<UGraphElement>) {
        // Nested CompoundCommands are visited in list order, so the result follows command order.
        // A null command, or any other command type, adds nothing.
        when (command) {
            is CompoundCommand -> command.commandList.forEach { collect(it, out) }
            is DeleteNotationCommand -> addIfGraphElement(command.target, out)
            is BatchDeleteNotationCommand -> {
                command.getDeletedTargets().forEach { t -> addIfGraphElement(t, out) }
            }
            else -> Unit
        }
    }

    private fun addIfGraphElement(target: Any?, out: MutableList<UGraphElement>) {
        val notation = target as? UGraphElement ?: return
        // Compartments and labels are skipped even when a delete command targets them directly.
        if (notation is UCompartment || notation is ULabel) return
        out.add(notation)
    }

    /**
     * 把被撤销命令包含的图元按所属图分桶后，一次性生成多个 SelectAction。
     *
     * - drop 掉无图归属的图元
     * - 每桶内先用 idGenerator 取 id，取不到或为空白时再用 index 反查 id
     * - 桶内无可用 id 则不产出该 diagram 的 SelectAction
     */
    fun buildSelectActionsByDiagram(
        command: Command?,
        index: ModelIndex?
    ): Map<UDiagram, SelectAction> {
        val deleted = collectDeletedNotations(command)
        // An empty or null command, or a command with no matching deletes, yields no actions.
        if (deleted.isEmpty()) return emptyMap()

        // 按所属图分桶
        val perDiagram = deleted
            .mapNotNull { g ->
                val d = g.onDiagram() ?: return@mapNotNull null
                d to g
            }
            .groupBy({ it.first }, { it.second })

        // This is reached only when every deleted element lacked a diagram.
        if (perDiagram.isEmpty()) {
            LOG.debug("[UndoRedo-Select] 被撤销命令包含图元但均无图归属，跳过选中：deleted={}", deleted)
            return emptyMap()
        }

        // idGen is null when index is null; in that case no ids can be produced and the result is
        // empty.
        val idGen = index?.idGen

        return perDiagram
            .mapNotNull { (d, notations) ->
                val ids = notations.mapNotNull { g ->
                    val idByGeneratorRaw = idGen?.getOrCreateId(g as EObject)
                    // A null or blank generator id falls back to index.getNotationId. Example: if
                    // the generator returns "  ", the index lookup is used. If both give nothing,
                    // the element is left out.
                    val idFromGen = (idByGeneratorRaw ?: "").takeIf { s -> s.isNotBlank() }
                    idFromGen ?: index?.getNotationId(g)
                }.distinct()
                // A diagram whose elements yielded no ids gets no entry in the map.
                if (ids.isEmpty()) null else d to SelectAction(ids, true)
            }
            .toMap()
    }

    /**
     * 返回不带 diagram 信息的 SelectAction 列表；需要识别 diagram 时使用
     * [buildSelectActionsByDiagram]。
     */
    fun buildSelectActions(command: Command?, index: ModelIndex?): List<SelectAction> {
        // groupBy and toMap both keep insertion order, so the list is ordered by the first deleted
        // element of each diagram.
        return buildSelectActionsByDiagram(command, index).values.toList()
    }
}

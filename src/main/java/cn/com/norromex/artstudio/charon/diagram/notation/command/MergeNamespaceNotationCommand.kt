/*
 * Merges a new namespace into an existing one, then removes notations left dangling by the merge.
 * Three children run in order: the merge command, a recording command that reindexes the semantic
 * resource, and a command that builds CleanupNotationCommand only when executed. This order lets
 * the cleanup see the merged, reindexed model. Undo and redo of that last step delegate to the
 * cleanup built there.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command

import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.uml.base.command.AbstractRecordingCommand
import cn.com.norromex.artstudio.charon.uml.base.merge.TwoWayNamespaceMergeService
import org.eclipse.emf.common.command.AbstractCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.xmi.XMLResource
import org.eclipse.syson.sysml.Namespace

/**
 * Namespace 合并时联动 Notation 清理
 */
class MergeNamespaceNotationCommand(
    newNamespace: Namespace,
    private val existingNamespace: Namespace,
    private val semanticResource: XMLResource,
    notationResource: XMLResource,
    private val index: ModelIndex,
) : CompoundCommand("合并 Namespace 并同步 Notation") {
    init {
        append(TwoWayNamespaceMergeService().mergeByNewModel(newNamespace, existingNamespace))
        append(object : AbstractRecordingCommand() {
            override fun getRootObject() = existingNamespace
            override fun doExecute() {
                // 重新索引语义资源
                index.indexSemanticElement(semanticResource)
            }
        })
        append(object : AbstractCommand() {
            private var cleanup: Command? = null
            override fun prepare() = true
            // The cleanup must be constructed here, not in init, because its constructor computes
            // the dangling set; built earlier, it would see the pre-merge model.
            override fun execute() {
                cleanup = CleanupNotationCommand(semanticResource, notationResource, index).also { it.execute() }
            }
            override fun undo() { cleanup?.undo() }
            override fun redo() { cleanup?.redo() }
            override fun getAffectedObjects(): Collection<*> = cleanup?.affectedObjects ?: emptyList<Any>()
        })
    }

    /*
    * 依次执行所有子命令；不可执行的子命令也会尝试执行，并忽略其异常
    * */
    override fun execute() {
        commandList.forEachIndexed { _, subCommand ->
            if (subCommand.canExecute()) {
                subCommand.execute()
            } else {
                try {
                    subCommand.execute()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Collects the children's affected objects without duplicates, in first-seen order, then
     * always adds existingNamespace. If a child already reported it, it keeps its earlier
     * position.
     */
    override fun getAffectedObjects(): Collection<*> {
        val allAffected = LinkedHashSet<Any>()

        // 收集所有子命令的affectedObject
        commandList.forEach { command ->
            command.affectedObjects.forEach { allAffected.add(it!!) }
        }

        // 强制添加合并后的existingNamespace
        allAffected.add(existingNamespace)

        return allAffected.toList()
    }
}

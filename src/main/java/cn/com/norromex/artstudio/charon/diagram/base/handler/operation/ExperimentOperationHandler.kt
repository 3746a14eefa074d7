/*
 * Handles the operation that fetches the interpreter's finished parse and compares each parsed
 * namespace with the namespace of the same id in the GLSP model index. It turns the differences
 * into one EMF compound command. Progress and errors go to the calling client as toast messages
 * through the project session. A recording command added after every change command re-indexes the
 * model when elements were added or removed, and refreshes the label text of renamed elements. It
 * then makes each diagram session submit its model.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation

import cn.com.norromex.artstudio.charon.diagram.base.action.operation.ExperimentOperation
import cn.com.norromex.artstudio.charon.diagram.merge.SysMLv2ModelMerger
import cn.com.norromex.artstudio.charon.diagram.notation.command.delete.ReferenceDeleteCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.NotationDisplayService
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.UpdateType
import cn.com.norromex.artstudio.charon.glsp.server.actions.ShowToastMessageAction
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.SessionId
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession
import cn.com.norromex.artstudio.charon.uml.base.command.AbstractRecordingCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.feature.FeaturedChangeCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.feature.ListChangeCommand
import cn.com.norromex.artstudio.parrot.ParrotInterpreter
import cn.com.norromex.artstudio.parrot.di.server.ServerManager
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

import com.google.inject.Inject

import java.util.Optional

import kotlin.jvm.optionals.getOrNull

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Namespace

/**
 * 触发从文本到模型的同步操作
 */
class ExperimentOperationHandler : BasicOperationHandler<ExperimentOperation>() {

    /**
     * Supplies the model index used for lookups and as the recording root; after structural
     * changes it is re-indexed.
     */
    @Inject
    lateinit var state: ModelState

    @Inject
    lateinit var sysml2Merge: SysMLv2ModelMerger

    @Inject
    lateinit var projectSession: ProjectSession

    /**
     * Identifies the client that receives every toast, since unicast targets only this session.
     */
    @Inject
    @SessionId
    lateinit var sessionId: String

    public override fun createCommand(op: ExperimentOperation): Optional<Command> {
        val logPrefix = "同步文本到模型"
        projectSession.unicast(sessionId, ShowToastMessageAction("$logPrefix：开始同步", projectSession.projectId))

        // 获取当前 GLSP 的模型索引
        val index = state.modelIndex
        // Gathers commands across all namespaces so they run as one compound command rather than
        // one per namespace.
        val allFeatureChangeCommands = mutableListOf<Command>()

        try {
            // 1. 初始化 & 解析文本
            projectSession.unicast(sessionId, ShowToastMessageAction("$logPrefix：准备解析文本转模型", projectSession.projectId))

            // 获取会话和解释器
            val connectSession = ServerManager.connectMap[projectSession.projectId]
            // With no connection registered for the project, or no injector on it, the elvis
            // throws; the catch below turns that into a toast, and with nothing gathered the
            // result is empty.
            val interpreter = connectSession?.interpreterInjector?.getInstance(ParrotInterpreter::class.java)
                ?: throw IllegalArgumentException("解释器初始化异常")

            val session = interpreter.getInterpreterSession()

            // 等待 Parrot 解析完成
            val result = session.continueRequest(InterpretStage.Done)

            projectSession.unicast(sessionId, ShowToastMessageAction("$logPrefix：文本转模型解析结束", projectSession.projectId))

            // Each result pairs a parsed symbol with its own error list.
            for (parserResult in result.getTextDocumentResults()) {
                // Symbols that are not a Namespace are skipped. On the next line, a null element
                // id makes the double-bang throw, which ends the whole loop through the catch.
                val newNamespace = parserResult.symbol as? Namespace ?: continue
                val namespaceId = newNamespace.elementId!!

                val oldNamespaceOptional = index.getModel(namespaceId)
                // A parsed namespace with no counterpart in the index is skipped silently; no
                // command is produced for it.
                val oldNamespace = oldNamespaceOptional.getOrNull() ?: continue

                // Parse errors are checked only after the index lookup, so only namespaces known
                // to the model report them. Such a namespace adds no commands, while later
                // namespaces are still merged.
                if (parserResult.hasErrors()) {
                    val errorsStr = parserResult.all().joinToString(separator = "\n") { it.toString() }
                    projectSession.unicast(
                        sessionId,
                        ShowToastMessageAction("$logPrefix：文本到模型解析出现异常：$errorsStr", projectSession.projectId)
                    )
                    continue
                }

                // The id stands in for the name in the message when no declared name exists.
                val namespaceName = newNamespace.declaredName ?: namespaceId
                projectSession.unicast(
                    sessionId,
                    ShowToastMessageAction(
                        "$logPrefix：开始对比并生成合并差异命令，命名空间：$namespaceName",
                        projectSession.projectId
                    )
                )

                // Only the feature change commands of the merge result are kept; they reach the
                // model only when the compound command executes.
                val featureChangeCommands = sysml2Merge.mergeWithChangeCommands(oldNamespace, newNamespace).featureChangeCommands
                projectSession.unicast(
                    sessionId,
                    ShowToastMessageAction("$logPrefix：模型差异对比生成完成，共生成了 ${featureChangeCommands.size} 个变更命令", projectSession.projectId)
                )

                // 将针对该 Namespace 生成的命令加入列表，等待统一执行
                allFeatureChangeCommands.addAll(featureChangeCommands)
            }

        } catch (e: Exception) {
            // Any exception stops the loop without rethrowing. Commands already gathered for
            // earlier namespaces are kept, and the refresh command is still appended when any exist.
            e.printStackTrace()
            projectSession.unicast(
                sessionId,
                ShowToastMessageAction("$logPrefix：同步异常: ${e.stackTraceToString()}", projectSession.projectId)
            )
        }

        // ====================================================================
        // 判定是否包含增删元素操作
        // ====================================================================
        val hasStructuralChange = allFeatureChangeCommands.any { cmd ->
            cmd is ListChangeCommand || cmd is ReferenceDeleteCommand
        }

        // This check runs before the refresh command is appended, so a sync where every namespace
        // was skipped or failed yields no command at all.
        if (allFeatureChangeCommands.isEmpty()) {
            return Optional.empty()
        }

        // ====================================================================
        // 将状态刷新与图元同步全部打包进一个 Command
        // ====================================================================
        allFeatureChangeCommands.add(object : AbstractRecordingCommand() {
            // The recording command records its changes against the index root.
            override fun getRootObject(): EObject = index.root

            // Runs last because it is appended after every change command, so it sees the merged
            // model. Steps: re-index, refresh text, then submit.
            override fun doExecute() {
                // 1. 仅需在结构变更（增删元素）时，全局重新建立索引
                if (hasStructuralChange) {
                    // Only list changes and reference deletions count as structural. A pure
                    // rename, for example, skips the full re-index.
                    state.indexAllElement()
                }

                // 2. 触发文本图元刷新
                syncNotationText(allFeatureChangeCommands)

                // 3. 各图会话提交模型
                val sessions = projectSession.diagramSessionManager.getDiagramSessions()
                // Every diagram session of the project submits, not just the caller's.
                for (session in sessions) {
                    session.submitModel()
                }
            }
        })

        // 将所有的业务变更打包为 CompoundCommand
        val compoundCommand = CompoundCommand(allFeatureChangeCommands)

        return if (compoundCommand.commandList.isEmpty()) {
            Optional.empty()
        } else {
            Optional.of(compoundCommand)
        }
    }

    /**
     * 根据当前所有变更，更新涉及文本显示的图元。
     */
    private fun syncNotationText(allCommands: List<Command>) {
        // The index is read when the refresh runs, which is after any re-indexing in the previous
        // step.
        val index = state.modelIndex
        val allElementsToUpdate = mutableSetOf<Element>()

        // 遍历所有命令，挑选出变动了显示相关属性的元素
        for (cmd in allCommands) {
            // Collecting into a set means an element whose declaredName and declaredShortName both
            // changed gets one text update, not two.
            if (cmd is FeaturedChangeCommand) {
                val featureName = cmd.featureName
                // 涉及文本显示的属性发生变化：declaredName, declaredShortName, name
                when(featureName){
                    "declaredName","declaredShortName","name" -> {
                        val semanticObj = cmd.semantic
                        if (semanticObj is Element) {
                            allElementsToUpdate.add(semanticObj)
                        }
                    }
                }
            }
        }

        // 将收集到的元素交由统一的服务去处理更新
        for (element in allElementsToUpdate) {
            val updateCmd = NotationDisplayService.updateCommand(index, element, UpdateType.UPDATE_TEXT)
            // Update commands that cannot execute are dropped. The others run directly inside the
            // recording command rather than through a command stack.
            if (updateCmd.canExecute()) {
                updateCmd.execute()
            }
        }
    }
}

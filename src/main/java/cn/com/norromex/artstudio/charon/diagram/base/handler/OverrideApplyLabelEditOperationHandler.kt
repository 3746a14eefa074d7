/*
 * Turns a label edit into one command: the first operation processor that supports the edit
 * supplies the semantic change and the affected objects, and display sync steps are appended after
 * it. Property panel labels use ids like "elementId*feature"; the part before the star finds the
 * semantic element and the part after it picks the sync step. Ids without a star get only the
 * processor's command.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler

import cn.com.norromex.artstudio.charon.diagram.api.service.OperationProcessor
import cn.com.norromex.artstudio.charon.diagram.api.service.emptyProcessResult
import cn.com.norromex.artstudio.charon.diagram.notation.command.AffectedObjectCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.NotationDisplayService
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.UpdateType
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.ApplyLabelEditOperation
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.AnnotatingBodyHelper

import com.google.inject.Inject

import java.util.Optional

import org.eclipse.emf.common.command.Command
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.OwningMembership

/**
 * 在属性面板编辑文本后，把语义层变更与订阅侧需要同步的表面状态合并进同一 Command。
 */
class OverrideApplyLabelEditOperationHandler : BasicOperationHandler<ApplyLabelEditOperation>() {

  @Inject
  lateinit var state: ModelState

  /**
   * Reads the model index from the injected state on every call, so it only works after injection.
   */
  val index = { state.modelIndex }

  @Inject
  @DiagramId
  lateinit var diagramId: String

  @Inject
  lateinit var operationProcessors: Set<OperationProcessor>

  override fun createCommand(operation: ApplyLabelEditOperation): Optional<Command> {
    // Only the first supporting processor is used; with none, the empty result makes the method
    // return no command.
    val processor = operationProcessors.firstOrNull { it.isSupport(operation) }
    val processResult = processor?.process(operation) ?: emptyProcessResult()
    if (processResult.isEmpty) {
      return Optional.empty()
    }
    // The processor's command is appended first, so the display sync steps appended below come
    // after the semantic change in the same command.
    val awareCommand = AffectedObjectCommand(processResult.effectObjects)
    awareCommand.append(processResult.command)
    appendPropertyPanelNotationSync(awareCommand, operation)
    return Optional.of(awareCommand)
  }

  /**
   * 从 [ApplyLabelEditOperation.labelId] 解析「真正被编辑的语义目标」，
   * 供 notation 同步使用。
   */
  private fun resolvePropertyPanelSemantic(operation: ApplyLabelEditOperation): Element? {
    val labelId = operation.labelId
    if (labelId.contains("*")) {
      val modelElementId = labelId.substringBefore("*").trim()
      if (modelElementId.isBlank()) return null
      // Example: for "abc*name" the id "abc" is tried as a notation id, then as a model id; no
      // match, or a result that is not an Element, gives null.
      val resolved = index()
        .getModelByNotation(modelElementId)
        .orElseGet { index().getModel(modelElementId).orElse(null) }
      return resolved as? Element
    }
    return null
  }

  /**
   * 将属性面板上某些结构的修改同步到图表显示服务
   */
  private fun appendPropertyPanelNotationSync(
    affectedObjectCommand: AffectedObjectCommand,
    operation: ApplyLabelEditOperation
  ) {
    val labelId = operation.labelId
    if (!labelId.contains("*")) return
    val primarySemantic = resolvePropertyPanelSemantic(operation) ?: return
    val element = primarySemantic
    // This is the trimmed text after the star; only language, body and the five name-like features
    // below append a step, and any other feature adds nothing.
    val featureName = labelId.substringAfter("*").trim()
    if (featureName.isBlank()) return
    if (featureName == "language") {
      affectedObjectCommand.append(
        NotationDisplayService.syncTextualRepLanguageCommand(
          index(),
          element,
          operation.text
        )
      )
      return
    }
    if (featureName == "body") {
      if (!AnnotatingBodyHelper.hasEditableBody(element)) return
      affectedObjectCommand.append(
        NotationDisplayService.syncAnnotatingBodyCommand(index(), element, operation.text)
      )
      return
    }
    if (
      featureName == "declaredShortName" ||
      featureName == "name" ||
      featureName == "type" ||
      featureName == "declaredName" ||
      featureName == "memberShortName"
    ) {
      // For memberShortName on an owning membership, the owned member is synced rather than the
      // membership.
      val node = resolveNotationSyncTarget(element, featureName)
      // Elements with an editable body have their name synced through the annotating path; all
      // others get a plain text update.
      if (AnnotatingBodyHelper.hasEditableBody(node)) {
        affectedObjectCommand.append(
          NotationDisplayService.syncAnnotatingNameCommand(index(), node, operation.text)
        )
      } else {
        affectedObjectCommand.append(
          NotationDisplayService.updateCommand(state, node, UpdateType.UPDATE_TEXT)
        )
      }
    }
  }

  /** 对 [OwningMembership] 的 memberShortName 编辑，同步目标为其 [OwningMembership.ownedMemberElement]。 */
  private fun resolveNotationSyncTarget(semantic: Element, featureName: String): Element {
    // A membership without an owned member falls back to itself.
    if (featureName != "memberShortName" || semantic !is OwningMembership) {
      return semantic
    }
    return semantic.ownedMemberElement ?: semantic
  }
}

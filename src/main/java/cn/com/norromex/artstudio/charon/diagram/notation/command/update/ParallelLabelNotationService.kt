/*
 * Produces a command that adds or removes a state node's TParallelLabel label to match the
 * isParallel flag. Both overloads end in the ModelIndex one. It resolves the semantic element at
 * once, but finds the node, its first compartment and any existing label only when the command
 * body runs. Adding is skipped if the label already exists, and removing does nothing if it is
 * absent, so running twice with the same flag changes nothing further.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command.update

import java.util.function.Supplier
import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.addChild
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.ParallelLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.DescriptorVisitor
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.StateDefinition
import org.eclipse.syson.sysml.StateUsage

/**
 * ParallelLabel 同步服務：依 isParallel 旗標新增/移除 `TParallelLabel` 標籤。
 *
 * 使用場景：
 * - isParallel 為 true 時，新增 `TParallelLabel` ULabel 到 node 的
 *   第一個 compartment 中（若尚未存在）。
 * - isParallel 為 false 時，從 compartment 移除 `TParallelLabel`。
 */
object ParallelLabelNotationService {
  /**
   * 回傳 ParallelLabel 同步命令；僅視 semantic 與 isParallel 狀態而定。
   *
   * 僅在 semantic 為 [StateUsage] 或 [StateDefinition] 時產生命令；
   * 其餘回傳 no-op [CompoundCommand]。
   */
  fun syncCommand(state: ModelState, notationId: String, isParallel: Boolean): Command =
    this.syncCommand(state.modelIndex, notationId, isParallel)

  /**
   * [ModelIndex] 重載。
   */
  fun syncCommand(index: ModelIndex, notationId: String, isParallel: Boolean): Command {
    val semantic = index.getModelByNotation(notationId).orElse(null)
    // Non-state semantics, including a missing one (null fails both is checks), get an empty
    // CompoundCommand instead of a SimpleCommand.
    if (semantic !is StateUsage && semantic !is StateDefinition) return CompoundCommand()
    return SimpleCommand(semantic) {
      val node = index.getNotation(notationId, UNode::class.java).orElse(null) ?: return@SimpleCommand
      // The label is handled only in the first child; if the node has no children or that child is
      // not a UCompartment, the command does nothing.
      val compartment = node.children.firstOrNull() as? UCompartment ?: return@SimpleCommand
      val existing = compartment.children.filterIsInstance<ULabel>()
        .firstOrNull { it.getNotationType() == "TParallelLabel" }
      if (isParallel) {
        if (existing != null) return@SimpleCommand
        val descriptor = ParallelLabelDescriptor()
        descriptor.semanticSupplier = Supplier { semantic }
        // A null result from the visitor also ends the command without changes.
        val label = DescriptorVisitor().visitParallelLabel(descriptor) ?: return@SimpleCommand
        // Places the new label right after the last TNamedLabel: with children [TNamedLabel,
        // other], lastNamedIndex is 0 and the label goes to index 1; with no named label,
        // indexOfLast returns -1 and addChild appends it instead.
        val lastNamedIndex = compartment.children.indexOfLast {
          it is ULabel && it.getNotationType() == "TNamedLabel"
        }
        if (lastNamedIndex >= 0) {
          compartment.children.add(lastNamedIndex + 1, label)
        } else {
          compartment.addChild(label as UContainable)
        }
      } else {
        if (existing != null) {
          compartment.children.remove(existing)
        }
      }
    }
  }
}

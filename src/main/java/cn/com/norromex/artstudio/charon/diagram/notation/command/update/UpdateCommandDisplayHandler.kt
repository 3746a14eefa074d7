/*
 * Callback run after a semantic update that refreshes the display of the notation with the stored
 * id. It looks the id up as a UNode first, updating that node and returning if found; only
 * otherwise is it looked up as a UEdge. Edge updates get the edit rule but not the stereotype
 * rule.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command.update

import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.rule.EditTextRuleService
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.rule.StereotypeTextRuleService
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element

/**
 * 語義更新後執行顯示更新的處理器。
 */
class UpdateCommandDisplayHandler(
  private val index: ModelIndex,
  private val notationId: String,
  private val semantic: EObject,
  private val updateType: UpdateType,
  private val editRule: EditTextRuleService,
  private val stereotypeRule: StereotypeTextRuleService
) : (EObject?) -> Unit {
  /**
   * The updated argument is never read; the element comes from the semantic captured at
   * construction.
   */
  override fun invoke(updated: EObject?) {
    // 根據 notation 類型選擇 Node 或 Edge 的顯示更新服務
    val resolved = index.getNotation(this.notationId, UNode::class.java).orElse(null)
    if (resolved != null) {
      // Node 顯示更新：使用 Element 型別
      val element = this.semantic as Element
      NotationDisplayService.runDisplayUpdate(
        index, resolved, element, this.updateType, this.editRule, this.stereotypeRule
      )
      return
    }
    val edge = index.getNotation(this.notationId, UEdge::class.java).orElse(null) ?: return
    // Edge 顯示更新：同樣使用 Element 型別
    val element = this.semantic as Element
    NotationDisplayService.runEdgeDisplayUpdate(index, edge, element, this.updateType, this.editRule)
  }
}

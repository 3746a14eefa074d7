/*
 * Answers a "getEditText" context-action request with the starting text for an in-place editor on
 * the first selected element, carried as the label of a single LabeledAction. The id is cut at "*"
 * and resolved through the model index. Notation is tried first: member-list comment nodes, the
 * primary label under a node, and the label's type and owner each pick a source. Otherwise the
 * semantic model is used, where an editable annotation body wins over an element's declared name.
 * Every path ends in a string, empty when nothing fits.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.editText

import cn.com.norromex.artstudio.charon.data.getName
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.diagram.notation.onEdge
import cn.com.norromex.artstudio.charon.diagram.notation.onNode
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProvider
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.LabeledAction
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.AnnotatingBodyHelper

import com.google.inject.Inject

import kotlin.jvm.optionals.getOrNull

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.TextualRepresentation

/**
 * 返回当前选中 EObject 对应的**编辑区初始文本**。
 *
 */
class GetEditTextContextActionsProvider : ContextActionsProvider {

    companion object {
        const val CONTEXT_ID = "getEditText"
    }

    /**
     * Injected by Guice; it must be set before getActions runs, or the access throws.
     */
    @Inject
    lateinit var state: ModelState

    override fun getContextId(): String = CONTEXT_ID

    override fun getActions(editorContext: EditorContext): List<LabeledAction> {
        val selectedIds = editorContext.selectedElementIds
        if (selectedIds.isNullOrEmpty()) {
            // Even with no selection, the client still receives exactly one action, with an empty
            // label.
            return listOf(emptyPayload())
        }
        // Only the first selected id is used; the text travels as the action label, with no
        // arguments.
        val id = resolveEditText(selectedIds[0])
        return listOf(LabeledAction(id, emptyList()))
    }

    private fun emptyPayload(): LabeledAction = LabeledAction("", emptyList())

    fun resolveEditText(elementId: String): String {
        val index = state.modelIndex
        // Everything after the first "*" is dropped, so "n1*x" becomes "n1"; an id without "*"
        // stays whole.
        val notationId = elementId.substringBefore("*").trim()
        if (notationId.isEmpty()) {
            return ""
        }

        // Any non-null notation result ends the lookup, an empty string included; only null falls
        // through to the model lookups.
        resolveFromNotation(index!!, notationId)?.let { return it }


        // ---------- 2) 已有语义是否为可编辑注释体（如独立 Comment 节点）----------
        var store = index.getModel(notationId).getOrNull() as? EObject
        // The id is tried first as a model id, then as a notation id mapped to its model.
        if (store == null) {
            store = index.getModelByNotation(notationId).getOrNull() as? EObject
        }
        if (store != null && AnnotatingBodyHelper.hasEditableBody(store)) {
            return AnnotatingBodyHelper.getBodyText(store)
        }

        // ---------- 3) Element：命名（无注释体时常用）----------
        if (store is Element) {
            return store.declaredName ?: ""
        }

        return ""
    }

    /**
     * 按 UGraph 形态和 gModelType 解析 UModelIndex 拿到的notation。
     */
    private fun resolveFromNotation(
        index: ModelIndex,
        notationId: String,
    ): String? {
        // Null when the id names no graph element, which sends the caller to the semantic
        // fallback.
        val uGraph = index.getNotation(notationId, UGraphElement::class.java).getOrNull() ?: return null

        // 4) 列表场景：可编辑注释图形携带 compSemanticTypeId（doc_comp / objective_comp）
        if (uGraph is UNode && uGraph.notationType == "TSysML2MemberList") {
            val semantic = uGraph.args["compSemanticTypeId"]
            // Only documentation or objective member lists read the body here; other lists fall
            // through to label handling.
            val isEditableComment = semantic == "doc_comp" || semantic == "objective_comp"
            if (isEditableComment) {
                // Returns null rather than "", so the caller can still try the model lookups.
                val semId = uGraph.semantic?.elementId ?: return null
                val model = index.getModel(semId).getOrNull() as? EObject

                if (model != null && AnnotatingBodyHelper.hasEditableBody(model)) {
                    return AnnotatingBodyHelper.getBodyText(model)
                }
            }
        }

        // A node contributes its primary label; any other notation, or a node without a usable
        // label, returns null.
        val uLabel: ULabel = when (uGraph) {
            is ULabel -> uGraph
            is UNode -> resolvePrimaryLabelUnderNode(uGraph) ?: return null
            else -> return null
        }
        //注释内部的文本
        if (uLabel.gModelType == "label:as_comp_heading") {
            // Comment headings take the diagram text as is, without touching the model.
            return uLabel.text ?: ""
        }

        // May be null when neither the label nor the node or edge it sits on has a semantic id.
        val sematicId = resolveLabelSemanticId(uLabel)
        val model = sematicId?.let { index.getModel(it).getOrNull() as? EObject }

        // ---------- 5) item_label ← TextualRepresentation.language ----------
        if (uLabel.gModelType == "label:as_item_label" && model is TextualRepresentation) {
            // For item labels the textual representation's language is returned, trimmed.
            return model.language?.trim() ?: ""
        }

        // ---------- 6) ml_text ← body，空则退回图上 text ----------
        if (uLabel.gModelType == "label:as_ml_text" && model != null && AnnotatingBodyHelper.hasEditableBody(model)) {
            val bodyText = AnnotatingBodyHelper.getBodyText(model)
            // An empty body falls back to the label's diagram text.
            return if (bodyText.isEmpty()) (uLabel.text ?: "") else bodyText
        }

        // ---------- 7) 普通命名：拖入时的前缀等若在图上已有 text，应带出 ----------
        // 检查 ULabel 的 owner 是否为子区图形
        val owner: UContainable? = uLabel.owner

        // Labels in sub-compartments, heading edge compartments or edges return their diagram
        // text, even when a semantic name exists.
        var isSubCompartmentOwner = false
        if (owner != null) {
            // 子区域（TSubCompartment）、comp:as_heading_edge_comp、edge:as_edge 下的标签直接取图上文本
            isSubCompartmentOwner = owner.notationType == "TSubCompartment" || owner.gModelType ==  "comp:as_heading_edge_comp"
					|| owner.gModelType == "edge:as_edge"
        }

        if (isSubCompartmentOwner) {
			return uLabel.text ?: ""
        }

        // comp:as_comp 下非 TNamedLabel 的标签，图上已有文本时直接带出
        if (owner?.gModelType == "comp:as_comp" && uLabel.notationType != "TNamedLabel") {
            // An empty text here does not return; it continues to the semantic name below.
            val text = uLabel.text
            if (!text.isNullOrEmpty()) {
                return text
            }
        }

        // Without a semantic id, the diagram text is the only source.
        if (sematicId.isNullOrEmpty()) {
            return uLabel.text ?: ""
        }

        // 其余情况返回语义元素的名称
        if (model == null) {
            // An id whose model cannot be found yields "", not the label text.
            return ""
        }
        return getName(model) ?: ""
    }

    /**
     * Pre-order depth-first walk: each label comes before its own descendants, and labels are
     * searched for nested labels too.
     */
    private fun collectULabelsDepthFirst(container: UContainable): List<ULabel> {
        val out = mutableListOf<ULabel>()
        for (child in container.children) {
            if (child is ULabel) {
                out.add(child)
            }
            if (child != null) {
                out.addAll(collectULabelsDepthFirst(child))
            }
        }
        return out
    }

    /**
     * 在 UNode 的标签子树中挑**唯一主 ULabel**：优先 `as_item_label`（字符串列表项命名），否则首个非注释标题标签（排除 `as_comp_heading`）。
     */
    private fun resolvePrimaryLabelUnderNode(uNode: UNode): ULabel? {
        val labels = collectULabelsDepthFirst(uNode)
        // Labels [heading, name, item] pick item; [heading, name] pick name; only headings gives
        // null.
        return labels.firstOrNull { it.gModelType == "label:as_item_label" }
            ?: labels.firstOrNull { it.gModelType != "label:as_comp_heading" }
    }

    /**
     * 从 ULabel 解析有效 semanticId：优先用 `getSemanticId(ULabel)`；若无再按 notationType 从 Node 或 Edge 取。
     *
     * @param uLabel 已解析出的标签图形
     * @return 语义元素 id；无法解析或不适用则 null
     */
    private fun resolveLabelSemanticId(uLabel: ULabel): String? {
        // A label's own semantic id wins; only named labels fall back to the node and then the
        // edge they sit on.
        uLabel.semanticId?.let { return it }
        if (uLabel.notationType != "TNamedLabel") {
            return null
        }
        val onNode = uLabel.onNode()
        onNode?.let { it.semanticId }?.let { return it }

        val onEdge = uLabel.onEdge()
        return onEdge?.let { it.semanticId }
    }
}

/*
 * Copies text derived from SysML semantic elements onto the labels of the notation nodes and edges
 * that show them, and onto the matching indexed GModel labels where an index is available. The
 * public entry points turn a semantic element or notation id into host notation ids, then wrap the
 * per-host work in SimpleCommand, LazySimpleCommand or CompoundCommand, so the writes happen when
 * the command executes. applyUpdateOnNode runs the same node work at once, with no index.
 * runDisplayUpdate and runEdgeDisplayUpdate choose which labels to write from the UpdateType, and
 * the find helpers pick labels by their notationType and gModelType strings. The object keeps no
 * state of its own; everything is read from the ModelIndex and the notation tree passed in.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command.update

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.addChild
import cn.com.norromex.artstudio.charon.diagram.notation.onNode
import cn.com.norromex.artstudio.charon.diagram.notation.command.LazySimpleCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.rule.DefaultEditTextRuleService
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.rule.DefaultStereotypeTextRuleService
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.rule.EditTextRuleService
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.rule.StereotypeTextRuleService
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.DetachLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.DescriptorVisitor
import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.AnnotatingBodyHelper
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.ExpressionLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.NameLabelProvider

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.syson.sysml.Comment
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.LiteralExpression
import org.eclipse.syson.sysml.TextualRepresentation

/**
 * 将建模语义元素的变更同步到展示模型（Notation）
 */
object NotationDisplayService {

    /**
     * Reads state.modelIndex at call time and delegates, so the returned command keeps that index
     * even if the state's index changes before execution.
     */
    fun updateCommand(state: ModelState, notationId: String, semantic: EObject, updateType: UpdateType, editTextRuleService: EditTextRuleService? = null, stereotypeTextRuleService: StereotypeTextRuleService? = null): Command {
        return updateCommand(state.modelIndex, notationId, semantic, updateType, editTextRuleService, stereotypeTextRuleService)
    }

    /**
     * Reads the state's index now and delegates to the index-based overload that resolves every
     * host of the semantic element.
     */
    fun updateCommand(state: ModelState, semantic: Element, updateType: UpdateType, editTextRuleService: EditTextRuleService? = null, stereotypeTextRuleService: StereotypeTextRuleService? = null): Command {
        return updateCommand(state.modelIndex, semantic, updateType, editTextRuleService, stereotypeTextRuleService)
    }

    /**
     * Fans one update out over every notation host of the element; a missing model id or no hosts
     * gives an empty SimpleCommand instead of null, so callers always get a Command they can chain
     * or execute.
     */
    fun updateCommand(index: ModelIndex, semantic: Element, updateType: UpdateType, editTextRuleService: EditTextRuleService? = null, stereotypeTextRuleService: StereotypeTextRuleService? = null): Command {
        val semanticId = index.getModelId(semantic) ?: return SimpleCommand(semantic) { }
        val notationIds = resolveHostUNodeNotationIds(index, semanticId)
        if (notationIds.isEmpty()) {
            return SimpleCommand(semantic) { }
        }
        // One lazy child command per host id, in the de-duplicated order returned by
        // resolveHostUNodeNotationIds.
        return CompoundCommand(notationIds.map { notationId ->
            updateCommand(index, notationId, semantic, updateType, editTextRuleService, stereotypeTextRuleService)
        })
    }

    /**
     * Non-Element semantics get an empty command. For Elements, the rule services fall back to the
     * Default implementations, and both lambdas are deferred inside LazySimpleCommand: the first
     * supplies its root object, the second performs the update.
     */
    fun updateCommand(index: ModelIndex, notationId: String, semantic: EObject, updateType: UpdateType, editTextRuleService: EditTextRuleService? = null, stereotypeTextRuleService: StereotypeTextRuleService? = null): Command {
        if (semantic !is Element) {
            return SimpleCommand(semantic) { }
        }
        // The defaults are created once here and captured by the lambda, so every execution of
        // this command uses the same rule instances.
        val editRule = editTextRuleService ?: DefaultEditTextRuleService()
        val stereotypeRule = stereotypeTextRuleService ?: DefaultStereotypeTextRuleService()
        return LazySimpleCommand(
            { resolveNotationRecordingRoot(index, notationId, semantic) },
            {
                // The notation is fetched only when the command runs. A UNode takes precedence
                // over a UEdge, and an id that matches neither does nothing.
                val node = index.getNotation(notationId, UNode::class.java).orElse(null)
                if (node != null) {
                    runDisplayUpdate(index, node, semantic, updateType, editRule, stereotypeRule)
                } else {
                    val edge = index.getNotation(notationId, UEdge::class.java).orElse(null)
                    if (edge != null) {
                        runEdgeDisplayUpdate(index, edge, semantic, updateType, editRule)
                    }
                }
            },
        )
    }

    /**
     * Gives the root container of the node or edge, so the command's root covers the whole
     * notation tree holding it; if the id matches neither a node nor an edge, the semantic element
     * itself is used.
     */
    private fun resolveNotationRecordingRoot(index: ModelIndex, notationId: String, fallback: EObject): EObject {
        index.getNotation(notationId, UNode::class.java).orElse(null)?.let { return EcoreUtil.getRootContainer(it) }
        index.getNotation(notationId, UEdge::class.java).orElse(null)?.let { return EcoreUtil.getRootContainer(it) }
        return fallback
    }

    /**
     * 在给定展示节点上直接应用显示文本更新（不生成命令）。
     */
    fun applyUpdateOnNode(node: UNode, semantic: EObject, updateType: UpdateType, editTextRuleService: EditTextRuleService? = null, stereotypeTextRuleService: StereotypeTextRuleService? = null) {
        // Passes a null index, so only the notation labels change; the member-list GModel text and
        // the value label's GModel text are not touched.
        if (semantic !is Element) {
            return
        }
        val editRule = editTextRuleService ?: DefaultEditTextRuleService()
        val stereotypeRule = stereotypeTextRuleService ?: DefaultStereotypeTextRuleService()
        runDisplayUpdate(null, node, semantic, updateType, editRule, stereotypeRule)
    }

    /**
     * UPDATE_TEXT writes the name label, the literal value label and, when an index is given, the
     * member-list GModel text. UPDATE_STEREOTYPE rebuilds only the stereotype label. BOTH does the
     * text steps first and then the stereotype step. Any other UpdateType changes nothing.
     */
    internal fun runDisplayUpdate(index: ModelIndex?, node: UNode, semantic: Element, updateType: UpdateType, editRule: EditTextRuleService, stereotypeRule: StereotypeTextRuleService) {
        when (updateType) {
            UpdateType.UPDATE_TEXT -> {
                val editText = resolveDisplayNameText(semantic, editRule, node)
                updateAnnotatingNameLabelText(node, editText)
                updateLiteralValueLabel(index, node, semantic)
                if (index != null) {
                    // Compartment-item text is built separately; when the rule returns null, the
                    // display name computed just above is used instead.
                    updateCompartmentMemberListGModelText(index, node, resolveCompartmentItemText(semantic, editRule, node, editText))
                }
            }
            UpdateType.UPDATE_STEREOTYPE -> {
                // With isText false this selects non-heading labels, or nothing when a detach
                // label exists. The update runs only when exactly one candidate is found, so zero
                // or several candidates leave the labels unchanged.
                val uLabel = getNameOrStereotypeLabel(node, false)
                if (uLabel.size == 1) {
                    // The base text is the label's args "editText" when that is a String,
                    // otherwise the label's current text, otherwise "". For example, editText
                    // "Engine" leads to stereotypeRule.build(semantic, "Engine"), and a null
                    // result becomes "".
                    val text = stereotypeRule.build(semantic, (uLabel[0].args?.get("editText") as? String ?: uLabel[0].text) ?: "") ?: ""
                    updateStereotypeText(uLabel[0], semantic, text)
                }
            }
            UpdateType.BOTH -> {
                val editText = resolveDisplayNameText(semantic, editRule, node)
                updateAnnotatingNameLabelText(node, editText)
                updateLiteralValueLabel(index, node, semantic)
                if (index != null) {
                    updateCompartmentMemberListGModelText(index, node, resolveCompartmentItemText(semantic, editRule, node, editText))
                }

                // This uses the same single-candidate rule as UPDATE_STEREOTYPE and runs after the
                // name label has been rewritten.
                val stereotype = getNameOrStereotypeLabel(node, false)
                if (stereotype.size == 1) {
                    val text = stereotypeRule.build(semantic, (stereotype[0].args?.get("editText") as? String ?: stereotype[0].text) ?: "") ?: ""
                    updateStereotypeText(stereotype[0], semantic, text)
                }
            }
            else -> {}
        }
    }

    /**
     * When the node has top-level detach labels (t-detach-label or label:as_heading_detach), the
     * answer is decided by them alone. Otherwise the labels of the first child container are split
     * by whether their gModelType is label:as_heading: isText true keeps heading labels, false
     * keeps all the others.
     */
    private fun getNameOrStereotypeLabel(node: UNode, isText: Boolean): List<ULabel> {
        val detachLabels = node.children.filterIsInstance<ULabel>().filter {
            it.notationType == "t-detach-label" || it.gModelType == "label:as_heading_detach"
        }
        // 存在挂载式标签时，仅在 isText 为真时返回这些标签
        if (detachLabels.isNotEmpty()) {
            // The predicate ignores the label, so this keeps either every detach label or none of
            // them, depending on isText.
            return detachLabels.filter { isText }
        }
        if (node.children.isNotEmpty()) {
            return (node.children[0] as UContainable).children.asSequence()
                .filterIsInstance<ULabel>()
                .filter { (it.gModelType == "label:as_heading") == isText }
                .toList()
        }
        return emptyList()
    }

    /**
     * [node] 的 args 中 `displayMemberInherited` 为 "true" 时按继承成员构建名称文本；
     * Comment 与 TextualRepresentation 使用名称标签提供者的名称。
     */
    private fun resolveDisplayNameText(semantic: Element, editRule: EditTextRuleService, node: UNode? = null): String {
        // The flag is on only when the args value equals the string "true"; an absent args map or
        // key counts as off.
        val displayMemberInherited = node?.args?.get("displayMemberInherited") == "true"
        return when (semantic) {
            is Comment, is TextualRepresentation -> NameLabelProvider(semantic).name().orEmpty()
            else -> editRule.build(semantic, displayMemberInherited = displayMemberInherited).orEmpty()
        }
    }

    /**
     * Unlike resolveDisplayNameText, this has no Comment or TextualRepresentation branch: every
     * element goes through the edit rule with forCompartmentItem set.
     */
    private fun resolveCompartmentItemText(semantic: Element, editRule: EditTextRuleService, node: UNode, fallback: String): String {
        val displayMemberInherited = node.args?.get("displayMemberInherited") == "true"
        return editRule.build(
            semantic,
            forCompartmentItem = true,
            displayMemberInherited = displayMemberInherited,
        ) ?: fallback
    }

    /**
     * An existing name label is overwritten even with blank text. Only when no label is found is a
     * new detach label created, and then only for non-blank text on a node that
     * supportsLazyDetachLabel accepts.
     */
    internal fun updateAnnotatingNameLabelText(node: UNode, nameText: String) {
        val label = findAnnotatingNameLabel(node)
        if (label != null) {
            label.text = nameText
            return
        }
        if (nameText.isBlank() || !supportsLazyDetachLabel(node)) {
            return
        }
        // A null result from the descriptor visitor quietly ends the call without adding anything.
        val created = DetachLabelDescriptor().accept(DescriptorVisitor()) ?: return
        created.text = nameText
        node.addChild(created)
    }

    /**
     * 是否可对当前展示节点**惰性补建**挂载式名称标签（t-detach-label）。
     *
     * 仅支持 TContainerNode；以下情况不补建：
     * - 已有分区（UCompartment）或 t-diagram-heading-node 子节点
     * - 已存在 TNamedLabel 类型的 label:as_heading（名称在 heading 内）
     * - 配置显式禁用挂载（args[hideDetachLabel]）
     */
    private fun supportsLazyDetachLabel(node: UNode): Boolean {
        // Each check can only veto. The node must be a TContainerNode with no compartment, no
        // heading-node child, no top-level heading TNamedLabel and no hideDetachLabel flag.
        if (node.notationType != "TContainerNode") return false
        if (node.children.any { it is UCompartment }) return false
        if (node.children.any { it.notationType == "t-diagram-heading-node" }) return false
        val labels = node.children.filterIsInstance<ULabel>()
        if (labels.any { it.notationType == "TNamedLabel" && it.gModelType == "label:as_heading" }) return false
        val hide = node.args?.get("hideDetachLabel")
        // Unlike the displayMemberInherited check, both a Boolean true and the string "true"
        // disable lazy creation.
        if (hide == true || hide == "true") return false
        return true
    }

    /**
     * 更新 TSysML2MemberList 的 GModel 文本。
     */
    private fun updateCompartmentMemberListGModelText(index: ModelIndex, node: UNode, nameText: String) {
        // This applies only to TSysML2MemberList nodes. It writes the GModel label registered
        // under the node's own notation id and skips the write when that GModel is not a GLabel.
        if (node.notationType != "TSysML2MemberList") return
        val notationId = index.getNotationId(node) ?: return
        (index.getGModel(notationId) as? GLabel)?.text = nameText
    }

    /**
     * Search order: for a TBorderNode, its first child if that is a label, with no further search;
     * otherwise the first top-level detach label; otherwise the heading TNamedLabel inside the
     * first child container. The result is null when none matches.
     */
    private fun findAnnotatingNameLabel(node: UNode): ULabel? {
        if (node.notationType == "TBorderNode") {
            return node.children.firstOrNull() as? ULabel
        }
        node.children.filterIsInstance<ULabel>().firstOrNull {
            it.notationType == "t-detach-label" || it.gModelType == "label:as_heading_detach"
        }?.let { return it }
        val container = node.children.firstOrNull() as? UContainable ?: return null
        return container.children.filterIsInstance<ULabel>().firstOrNull {
            it.gModelType == "label:as_heading" && it.notationType == "TNamedLabel"
        }
    }

    /** LiteralExpression 的值标签展示 literal 正文。 */
    private fun updateLiteralValueLabel(index: ModelIndex?, node: UNode, semantic: Element) {
        // Only LiteralExpression elements have a value label. A blank provided label leaves the
        // existing text as it is, and the target is the first label:as_label TNamedLabel in the
        // first child container.
        if (semantic !is LiteralExpression) return
        val valueText = ExpressionLabelProvider(semantic).provideLabel().takeIf { it.isNotBlank() } ?: return
        val container = node.children.firstOrNull() as? UContainable ?: return
        val valueLabel = container.children.filterIsInstance<ULabel>().firstOrNull {
            it.gModelType == "label:as_label" && it.notationType == "TNamedLabel"
        } ?: return
        valueLabel.text = valueText
        // With an index, the GModel label of the same notation id gets the same text; without one,
        // only the notation label changes.
        if (index != null) {
            val notationId = index.getNotationId(valueLabel)
            if (notationId != null) {
                (index.getGModel(notationId) as? GLabel)?.text = valueText
            }
        }
    }

    /**
     * 更新构造型标签的显示文本
     */
    private fun updateStereotypeText(label: ULabel, semantic: Element, text: String) {
        label.text = text
    }

    /**
     * Edges ignore UPDATE_STEREOTYPE. For UPDATE_TEXT and BOTH, the text comes from editRule.build
     * with only the semantic element, so no compartment or inherited-member flag is passed.
     */
    internal fun runEdgeDisplayUpdate(index: ModelIndex?, edge: UEdge, semantic: Element, updateType: UpdateType, editRule: EditTextRuleService) {
        when (updateType) {
            UpdateType.UPDATE_TEXT, UpdateType.BOTH -> {
                val editText = editRule.build(semantic).orEmpty()
                updateEdgeEditText(index, edge, editText)
            }
            else -> {}
        }
    }

    /**
     * An edge without a recognised name label is left unchanged; otherwise the notation label and,
     * with an index, its GModel GLabel both receive the text.
     */
    private fun updateEdgeEditText(index: ModelIndex?, edge: UEdge, editText: String) {
        val nameLabel = findEdgeNameLabel(edge) ?: return
        nameLabel.text = editText
        if (index != null) {
            val notationId = index.getNotationId(nameLabel)
            if (notationId != null) {
                (index.getGModel(notationId) as? GLabel)?.text = editText
            }
        }
    }

    /**
     * 连线名称标签（label:as_heading_edge / TNamedLabel）可直接挂在连线下，
     * 或位于 comp:as_heading_edge_comp 分区内。
     */
    private fun findEdgeNameLabel(edge: UEdge): ULabel? {
        // Direct edge children are searched first. After that, only the first
        // comp:as_heading_edge_comp compartment is searched, not any later ones.
        edge.children.filterIsInstance<ULabel>().firstOrNull { isEdgeNameLabel(it) }?.let { return it }
        edge.children.filterIsInstance<UCompartment>()
            .firstOrNull { it.gModelType == "comp:as_heading_edge_comp" }
            ?.children
            ?.filterIsInstance<ULabel>()
            ?.firstOrNull { isEdgeNameLabel(it) }
            ?.let { return it }
        return null
    }

    private fun isEdgeNameLabel(label: ULabel): Boolean {
        return label.gModelType == "label:as_heading_edge" && label.notationType == "TNamedLabel"
    }

    /**
     * 将 ID 解析为可写入展示文本的宿主展示元素 ID 列表。
     *
     * 解析策略：
     * 1. `idOrSemanticId` 为展示元素 ID 时，取其自身（UNode）、所在节点或所属连线的 ID。
     * 2. 否则按语义元素 ID 处理，通过 [ModelIndex.getNotationsBySemantic] 取对应展示元素 ID（去重）。
     */
    fun resolveHostUNodeNotationIds(index: ModelIndex, idOrSemanticId: String): List<String> {
        // A blank id resolves to no hosts, so every caller returns an empty command.
        if (idOrSemanticId.isBlank()) {
            return emptyList()
        }

        // If the id names a notation element, the host is the element itself when it is a UNode;
        // otherwise the node it sits on, then the element itself if it is a UEdge, then the
        // nearest UEdge reached by walking the owner chain.
        index.getNotation(idOrSemanticId, UGraphElement::class.java).orElse(null)?.let { graphElement ->
            val hostNode = when (graphElement) {
                is UNode -> graphElement
                else -> graphElement.onNode()
                    ?: (graphElement as? UEdge)
                    ?: generateSequence<UContainable>(graphElement) { it.owner }
                        .filterIsInstance<UEdge>()
                        .firstOrNull()
            }
            // This gives at most one id, and an empty list when no host is found or the host has
            // no notation id.
            return hostNode?.let { listOfNotNull(index.getNotationId(it)) } ?: emptyList()
        }

        // Otherwise the id is treated as semantic. If it resolves to a model, that model's id is
        // used, falling back to the input; if not, the input is used as is.
        val semanticId = index.getModel(idOrSemanticId)
            .map { index.getModelId(it) ?: idOrSemanticId }
            .orElse(idOrSemanticId)
        // Notations from all groups are flattened, notations without an id are dropped, and
        // duplicates are removed while keeping the first-seen order.
        return index.getNotationsBySemantic(semanticId).values
            .flatten()
            .mapNotNull { index.getNotationId(it) }
            .distinct()
            .toList()
    }

    /**
     * 生成在各宿主展示节点上同步名称标签文本的命令（必要时惰性补建挂载式名称标签）。
     */
    fun syncAnnotatingNameCommand(index: ModelIndex, semantic: Element, nameText: String): Command {
        // Each host gets its own SimpleCommand that re-fetches the host as a UNode when executed;
        // hosts that are not nodes, such as edges, are skipped without error.
        val semanticId = index.getModelId(semantic) ?: return SimpleCommand(semantic) { }
        val hostNotationIds = resolveHostUNodeNotationIds(index, semanticId)
        val commands = hostNotationIds.map { nodeNotationId ->
            SimpleCommand(semantic) {
                val node = index.getNotation(nodeNotationId, UNode::class.java).orElse(null) ?: return@SimpleCommand
                updateAnnotatingNameLabelText(node, nameText)
            }
        }
        return when {
            commands.isEmpty() -> SimpleCommand(semantic) { }
            else -> CompoundCommand(commands)
        }
    }

    /** 生成更新各宿主展示节点正文标签（label:as_ml_text）文本的命令。 */
    fun syncAnnotatingBodyCommand(index: ModelIndex, semantic: EObject, bodyText: String): Command {
        // Elements without an editable body, as judged by AnnotatingBodyHelper, get an empty
        // command before any id lookup.
        if (!AnnotatingBodyHelper.hasEditableBody(semantic)) {
            return SimpleCommand(semantic) { }
        }
        val semanticId = index.getModelId(semantic) ?: return SimpleCommand(semantic) { }
        val hostNotationIds = resolveHostUNodeNotationIds(index, semanticId)
        val commands = hostNotationIds.map { nodeNotationId ->
            SimpleCommand(semantic) {
                val node = index.getNotation(nodeNotationId, UNode::class.java).orElse(null) ?: return@SimpleCommand
                // The body text goes to the first label:as_ml_text found depth-first; nothing is
                // created when no such label exists.
                updateAnnotatingBodyLabelText(node, bodyText)
            }
        }
        return when {
            commands.isEmpty() -> SimpleCommand(semantic) { }
            else -> CompoundCommand(commands)
        }
    }

    /** 生成将 TextualRepresentation 的 language 以 "language = ..." 写入各宿主展示节点正文标签的命令。 */
    fun syncTextualRepLanguageCommand(index: ModelIndex, semantic: EObject, language: String): Command {
        // Only a TextualRepresentation can carry a language line; any other object gets an empty
        // command.
        if (semantic !is TextualRepresentation) {
            return SimpleCommand(semantic) { }
        }
        // Formatted once, so every host receives the same string: for example "  sysml " becomes
        // "language = sysml", while a blank language gives "" and clears the body label.
        val displayText = formatTextualRepLanguageDisplay(language)
        val semanticId = index.getModelId(semantic) ?: return SimpleCommand(semantic) { }
        val hostNotationIds = resolveHostUNodeNotationIds(index, semanticId)
        val commands = hostNotationIds.map { nodeNotationId ->
            SimpleCommand(semantic) {
                val node = index.getNotation(nodeNotationId, UNode::class.java).orElse(null) ?: return@SimpleCommand
                updateAnnotatingBodyLabelText(node, displayText)
            }
        }
        return when {
            commands.isEmpty() -> SimpleCommand(semantic) { }
            else -> CompoundCommand(commands)
        }
    }

    internal fun updateAnnotatingBodyLabelText(node: UNode, bodyText: String) {
        // A node without a label:as_ml_text label is left unchanged.
        val label = findLabelInNode(node, "label:as_ml_text") ?: return
        label.text = bodyText
    }

    internal fun findLabelInNode(node: UNode, gModelType: String): ULabel? =
        findLabelInNodeSearch(gModelType, node)

    private fun formatTextualRepLanguageDisplay(language: String): String {
        val normalized = language.trim()
        return if (normalized.isNotBlank()) "language = $normalized" else ""
    }

    /**
     * Pre-order depth-first search: each child is tested, then searched into before its next
     * sibling, so a match nested in an earlier child wins over a later sibling.
     */
    private fun findLabelInNodeSearch(gModelType: String, container: UContainable): ULabel? {
        for (child in container.children) {
            if (child is ULabel && child.gModelType == gModelType) {
                return child
            }
            if (child is UContainable) {
                findLabelInNodeSearch(gModelType, child)?.let { return it }
            }
        }
        return null
    }
}

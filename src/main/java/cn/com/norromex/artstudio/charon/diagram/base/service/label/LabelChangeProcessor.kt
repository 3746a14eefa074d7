/*
 * Handles direct label edits (ApplyLabelEditOperation) by turning the edited text into one EMF
 * command plus the set of objects to refresh. `getTarget` maps the label id to what is edited: a
 * semantic element, or the notation label or node itself when no semantic applies. `isSupport` and
 * `process` both depend on it, so the two always agree. `process` picks a semantic command
 * (annotating body, textual representation language, or the generic label service). It then chains
 * notation sync or host display updates and ends with `getEffectObjects`. All lookups read the
 * injected `ModelState` through `index`.
 */
package cn.com.norromex.artstudio.charon.diagram.base.service.label

import cn.com.norromex.artstudio.charon.diagram.api.service.OperationProcessor
import cn.com.norromex.artstudio.charon.diagram.api.service.ProcessResult
import cn.com.norromex.artstudio.charon.diagram.api.service.emptyProcessResult
import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.UView
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.NotationDisplayService
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.UpdateType
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.rule.EditTextRuleService
import cn.com.norromex.artstudio.charon.diagram.notation.findNonCompartmentHostNode
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.diagram.notation.onEdge
import cn.com.norromex.artstudio.charon.diagram.notation.onNode
import cn.com.norromex.artstudio.charon.diagram.notation.resolveSemanticCarrier
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.NodeOwnerFinder
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.ApplyLabelEditOperation
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.AnnotatingBodyHelper
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.SysMLCommentBodyLabelParser
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.TextualRepresentationBodyLabelParser
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.TextualRepresentationLanguageLabelParser

import com.google.inject.Inject

import java.util.Optional

import kotlin.jvm.optionals.getOrNull

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Comment
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.TextualRepresentation
import org.eclipse.syson.sysml.ViewUsage

/**
 * Open, with protected open hooks, so subclasses can change target resolution and command choice
 * without rewriting `process`.
 */
open class LabelChangeProcessor : OperationProcessor {

    @Inject
    lateinit var state: ModelState

    /**
     * A lambda so that `state.modelIndex` is read on every call. Reading it during construction
     * would touch the lateinit `state` before field injection and throw.
     */
    val index: () -> ModelIndex = {
        state.modelIndex
    }

    @Inject
    lateinit var labelChangeService: LabelChangeService

    @Inject
    lateinit var editTextRuleService: EditTextRuleService

    /**
     * Only label edits whose id resolves to a target are claimed; anything else is left to other
     * processors.
     */
    override fun isSupport(operation: Operation): Boolean {
        if (operation !is ApplyLabelEditOperation) {
            return false
        }
        val labelId = operation.labelId
        return getTarget(labelId) != null
    }

    override fun process(operation: Operation): ProcessResult {
        val realOp = operation as ApplyLabelEditOperation
        val labelId = realOp.labelId
        // `getTarget` may return a ULabel or UNode rather than a semantic element, so `semantic`
        // can be a notation object in every branch below.
        val target = getTarget(labelId) ?: return emptyProcessResult()
        val semantic = target
        val uGraphElement = index().getNotation(labelId, UGraphElement::class.java).getOrNull()
        val editedULabel = index().getNotation(labelId, ULabel::class.java).getOrNull()
        // Branch order matters: the tree body rename and doc-compartment checks come before the
        // language and generic checks, so comment or representation bodies are never routed
        // through `labelChangeService`.
        var command = if (isTreeCommentBodyRename(labelId, semantic)) {
            createAnnotatingBodySemanticCommand(semantic, realOp.text)
        } else if (isCompartmentDocBodyEdit(uGraphElement, semantic)) {
            createAnnotatingBodySemanticCommand(semantic, realOp.text)
        } else if (isTextualRepLanguageLabel(editedULabel, semantic)) {
            createTextualRepLanguageSemanticCommand(semantic as TextualRepresentation, realOp.text)
        } else {
            createSemanticLabelCommand(semantic, realOp.text, editedULabel)
        }
        val uLabel = editedULabel
        // When the target is the edited label itself, no sync command is added. Otherwise the
        // label text is rewritten from `resolveSyncNotationText`, with null becoming an empty
        // string.
        if (uLabel != null && semantic !== editedULabel) {
            val syncText = resolveSyncNotationText(uLabel, semantic, realOp.text) ?: ""
            val syncNotationText = SimpleCommand(uLabel) { root ->
                (root as ULabel).text = syncText
            }
            command = CompoundCommand(listOf(command, syncNotationText))
        } else if (uLabel == null) {
            val sysmlSemantic = semantic as? Element
            if (sysmlSemantic != null && AnnotatingBodyHelper.hasEditableBody(sysmlSemantic) && isTreeCommentBodyRename(realOp.labelId, semantic)) {
                val displayCommands = createAnnotatingBodyDisplayCommands(sysmlSemantic, realOp.text)
                if (displayCommands.isNotEmpty()) {
                    command = CompoundCommand(listOf(command) + displayCommands)
                }
            } else if (!(sysmlSemantic is Comment && isCompartmentDocBodyEdit(uGraphElement, semantic))) {
                if (sysmlSemantic != null && AnnotatingBodyHelper.hasEditableBody(sysmlSemantic)) {
                    val displayCommands = listOf(
                        NotationDisplayService.syncAnnotatingNameCommand(index(), sysmlSemantic, realOp.text),
                    )
                    command = CompoundCommand(listOf(command) + displayCommands)
                } else if (sysmlSemantic != null) {
                    // ViewUsage returns early with only the semantic command and skips the host
                    // text updates below.
                    if (sysmlSemantic is ViewUsage) {
                        val effectObjects = getEffectObjects(semantic, realOp.labelId)
                        return ProcessResult(Optional.of(command), effectObjects)
                    }
                    // One UPDATE_TEXT command per host UNode of the semantic; an element with no
                    // model id yields none.
                    val displayCommands = resolveHostUNodeNotationIdsForSemantic(semantic).map {
                        NotationDisplayService.updateCommand(
                            state,
                            it,
                            sysmlSemantic,
                            UpdateType.UPDATE_TEXT,
                            editTextRuleService,
                        )
                    }
                    if (displayCommands.isNotEmpty()) {
                        command = CompoundCommand(listOf(command) + displayCommands)
                    }
                }
            }
        }
        val effectObjects = getEffectObjects(semantic, realOp.labelId)
        return ProcessResult(Optional.of(command), effectObjects)
    }

    /**
     * Resolves a label id in a fixed order: semantic-less plain nodes, then semantic-less labels,
     * then edge-owned labels, then ids that are not notations at all, then node semantic owners.
     */
    protected open fun getTarget(labelId: String): EObject? {
        val uGraphElement = index().getNotation(labelId, UGraphElement::class.java).getOrNull()
        // A non-compartment node without semantic edits its first ULabel child, or the node itself
        // if it has none.
        if (uGraphElement is UNode && uGraphElement !is UCompartment && uGraphElement.semantic == null) {
            return uGraphElement.children.filterIsInstance<ULabel>().firstOrNull() ?: uGraphElement
        }
        if (uGraphElement is ULabel) {
            val edgeOwner = findOwningEdge(uGraphElement)
            // This shortcut applies only to labels not on an edge and without their own semantic.
            // `onEdgeLabel` is true when the host non-compartment node also has no semantic.
            if (edgeOwner == null && uGraphElement.semantic == null) {
                val hostNode = uGraphElement.findNonCompartmentHostNode()
                val onEdgeLabel = hostNode != null && hostNode.semantic == null
                // Labels without a resolvable semantic carrier are edited as plain notation
                if (onEdgeLabel || runCatching { uGraphElement.resolveSemanticCarrier() }.isFailure) {
                    return uGraphElement
                }
            }
        }
        val edge = findOwningEdge(uGraphElement)
        if (edge != null) {
            // Edge-owned labels edit the edge's semantic; an edge without a semantic id gives
            // null, so the edit is unsupported.
            val id = edge.semanticId?: return null
            return index().getModel(id).getOrNull()
        }
        // An id with no notation is taken as a model id directly. Otherwise the element, or its
        // node via `onNode`, is passed to `NodeOwnerFinder`.
        return if (uGraphElement == null) index().getModel(labelId).getOrNull() else {
            val element = if (uGraphElement.semantic != null) uGraphElement else uGraphElement.onNode()?: return null
            val finder = NodeOwnerFinder(index())
            finder.findNodeSemanticOwner(element)
        }
    }

    /**
     * Tries the cheap checks first: the element itself, `onEdge`, then the owner chain. Only after
     * that does it scan every notation in the index for an edge containing the element.
     */
    private fun findOwningEdge(element: UGraphElement?): UEdge? {
        if (element == null) {
            return null
        }
        if (element is UEdge) {
            return element
        }
        element.onEdge()?.let { edge ->
            return edge
        }
        var owner: UContainable? = element.owner
        while (owner != null && owner !is UEdge) {
            owner = owner.owner
        }
        (owner as? UEdge)?.let { return it }

        // An element with neither a notation id nor a semantic id returns null without the full
        // scan.
        val elementId = index().getNotationId(element) ?: element.semanticId
        if (elementId.isNullOrBlank()) {
            return null
        }
        return index().getNotations()
            .asSequence()
            .filterIsInstance<UEdge>()
            .firstOrNull { edge -> notationContains(edge, element) }
    }

    /**
     * Depth-first search by identity. Children that are not UGraphElement are skipped along with
     * their whole subtree.
     */
    private fun notationContains(root: UContainable, target: UGraphElement): Boolean {
        if (root === target) {
            return true
        }
        for (child in root.children) {
            val graph = child as? UGraphElement ?: continue
            if (graph === target) {
                return true
            }
            if (notationContains(child, target)) {
                return true
            }
        }
        return false
    }

    /**
     * Always includes `semantic`. The rest depends on whether `selectedId` is a notation id.
     */
    override fun getEffectObjects(semantic: EObject, selectedId: String): Set<EObject> {
        val uGraphElement = index().getNotation(selectedId, UGraphElement::class.java).getOrNull()
        if (uGraphElement == null) {
            // Non-notation ids, such as model ids from a tree, add every host node notation
            // resolved for the semantic; a semantic without a model id returns only itself.
            val semanticId = index().getModelId(semantic) ?: return setOf(semantic)
            val hostIds = NotationDisplayService.resolveHostUNodeNotationIds(index(), semanticId)
            val effectedObjects = mutableSetOf(semantic)
            hostIds.forEach { hostId ->
                index().getNotation(hostId, UGraphElement::class.java).getOrNull()?.let { effectedObjects.add(it) }
            }
            return effectedObjects
        }
        val edge = findOwningEdge(uGraphElement)
        // Picks the element to refresh: the owning edge, the element itself if it has a semantic,
        // its node, or an edge found up the owner chain. If none is found, only `semantic` is
        // returned.
        val element: UGraphElement = if (edge != null) {
            edge
        } else if (uGraphElement.semantic != null) {
            uGraphElement
        } else {
            uGraphElement.onNode() ?: run {
                var owner: UContainable? = uGraphElement.owner
                while (owner != null && owner !is UEdge) {
                    owner = owner.owner
                }
                owner as? UEdge
            } ?: return setOf(semantic)
        }
        val effectedObjects = mutableSetOf(semantic)
        effectedObjects.add(element)
        // A UView adds every non-null UTree element, so the whole tree is refreshed.
        if (element is UView) {
            effectedObjects.addAll(index().getAllUTree().filterNotNull())
        }
        return effectedObjects
    }

    /**
     * True only for an element with an editable body edited through a label of `gModelType`
     * "label:as_ml_text".
     */
    protected open fun shouldEditAnnotatingBody(semantic: EObject, editedULabel: ULabel?): Boolean =
        AnnotatingBodyHelper.hasEditableBody(semantic)
            && editedULabel != null
            && isAnnotatingBodyLabel(editedULabel)

    /**
     * Widens the two-argument check with the doc and objective compartment case.
     */
    protected open fun shouldEditAnnotatingBody(
        semantic: EObject,
        editedULabel: ULabel?,
        uGraphElement: UGraphElement?,
    ): Boolean =
        shouldEditAnnotatingBody(semantic, editedULabel) ||
            isCompartmentDocBodyEdit(uGraphElement, semantic)

    /**
     * True only when the label id is exactly the semantic's model id, ignoring surrounding spaces.
     * For example, " c1 " matches model id "c1", while an id containing "*" never matches.
     */
    protected open fun isTreeCommentBodyRename(labelId: String, semantic: EObject): Boolean {
        if (!AnnotatingBodyHelper.hasEditableBody(semantic)) {
            return false
        }
        if (labelId.contains("*")) {
            return false
        }
        val modelId = index().getModelId(semantic) ?: return false
        return labelId.substringBefore("*").trim() == modelId
    }

    /**
     * Matches a Comment shown in a "TSysML2MemberList" node whose `compSemanticTypeId` argument is
     * "doc_comp" or "objective_comp".
     */
    protected open fun isCompartmentDocBodyEdit(
        uGraphElement: UGraphElement?,
        semantic: EObject,
    ): Boolean {
        if (semantic !is Comment || uGraphElement !is UNode) {
            return false
        }
        if (uGraphElement.notationType != "TSysML2MemberList") {
            return false
        }
        return uGraphElement.args["compSemanticTypeId"] == "doc_comp" ||
            uGraphElement.args["compSemanticTypeId"] == "objective_comp"
    }

    /**
     * The parser chosen by semantic type turns the text into feature changes. Each change becomes
     * a SimpleCommand applied to `semantic`; other types give a CompoundCommand with no children.
     */
    protected open fun createAnnotatingBodySemanticCommand(semantic: EObject, text: String): Command {
        val featureChanges = when (semantic) {
            is Comment -> SysMLCommentBodyLabelParser().parse(text)
            is TextualRepresentation -> TextualRepresentationBodyLabelParser().parse(text)
            else -> emptyList()
        }
        return CompoundCommand(featureChanges.map { change -> SimpleCommand(semantic) { root -> change.apply(root) } })
    }

    protected open fun createTextualRepLanguageSemanticCommand(
        rep: TextualRepresentation,
        text: String,
    ): Command {
        // Same pattern as the body command, but the text is parsed as the representation's
        // language.
        val featureChanges = TextualRepresentationLanguageLabelParser().parse(text)
        return CompoundCommand(featureChanges.map { change -> SimpleCommand(rep) { root -> change.apply(root) } })
    }

    protected open fun createCommentBodySemanticCommand(semantic: Comment, text: String): Command =
        createAnnotatingBodySemanticCommand(semantic, text)

    /**
     * Editable bodies edited through their body label are parsed as body text; every other case
     * goes to `labelChangeService`.
     */
    protected open fun createSemanticLabelCommand(
        semantic: EObject,
        text: String,
        editedULabel: ULabel?,
    ): Command =
        if (shouldEditAnnotatingBody(semantic, editedULabel)) {
            createAnnotatingBodySemanticCommand(semantic, text)
        } else {
            labelChangeService.createCommand(semantic, text)
        }

    /**
     * Decides what the edited label should display after the semantic change, which is not always
     * the raw input.
     */
    protected open fun resolveSyncNotationText(
        editedULabel: ULabel,
        semantic: EObject,
        editedText: String,
    ): String? {
        if (isTextualRepLanguageLabel(editedULabel, semantic)) {
            return formatTextualRepLanguageDisplay(editedText)
        }
        // Both body checks return the raw text, so any element with an editable body shows exactly
        // what was typed.
        if (AnnotatingBodyHelper.hasEditableBody(semantic) && isAnnotatingBodyLabel(editedULabel)) {
            return editedText
        }
        if (AnnotatingBodyHelper.hasEditableBody(semantic)) {
            return editedText
        }
        // All other semantics get display text built by `editTextRuleService` from the semantic
        // and the input.
        return editTextRuleService.build(semantic, editedText)
    }

    protected open fun isTextualRepLanguageLabel(label: ULabel?, semantic: EObject): Boolean =
        semantic is TextualRepresentation && label?.gModelType == "label:as_item_label"

    /**
     * Example: "  java " becomes "language = java", while blank input gives an empty string, which
     * clears the label.
     */
    protected open fun formatTextualRepLanguageDisplay(language: String): String {
        val trimmed = language.trim()
        return if (trimmed.isNotBlank()) "language = $trimmed" else ""
    }

    protected open fun isAnnotatingBodyLabel(label: ULabel): Boolean =
        label.gModelType == "label:as_ml_text"

    protected open fun createAnnotatingBodyDisplayCommands(
        semantic: EObject,
        bodyText: String,
    ): List<Command> {
        // A single command that updates displayed body text for `semantic`; `process` appends it
        // only for tree body renames.
        return listOf(NotationDisplayService.syncAnnotatingBodyCommand(index(), semantic, bodyText))
    }

    protected open fun resolveHostUNodeNotationIdsForSemantic(semantic: EObject): List<String> {
        // A semantic unknown to the index has no hosts, so `process` adds no display updates for
        // it.
        val semanticId = index().getModelId(semantic) ?: return emptyList()
        return NotationDisplayService.resolveHostUNodeNotationIds(index(), semanticId)
    }
}

/*
 * Creates directional flow edges between two namespace endpoints. Each end is decided from the
 * output and input choices carried in the operation's requiredAdds JSON, which name either an
 * existing feature id or a kind of feature to create. createCommand parses those choices into
 * instance fields, rejects forbidden or unready endpoints, and only then delegates to the base
 * handler. createSemanticCommand and customizeGraphEdgeEnds later read the same fields, so they
 * rely on createCommand having run for the current operation. Subclasses build the actual semantic
 * command from the resolved features and kinds.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds.provider.FlowUsageRequiredAddsContextProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions.DirectionalPortSubjectEnsure
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.edge.SysML2EdgeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerEdgeCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerElementCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.RequestContextActions
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateEdgeOperation
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.connectors.FlowEndHostPolicy
import cn.com.norromex.artstudio.charon.v2.connectors.FlowUsageDefine

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

import java.util.Optional
import java.util.function.Supplier

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.ItemUsage
import org.eclipse.syson.sysml.Namespace

/**
 * 带方向的 flow 边创建：按 `requiredAdds` 中输出端 / 输入端的选择
 * （`existing:` 已有 feature，或新建 ref / attribute / item）确定两端，再交由子类构建语义命令；
 * 被禁止作为 flow 源 / 目标的端点直接拒绝。
 */
abstract class AbstractDirectionalFlowCreateOperationHandler<E : EObject>(
    elementType: ElementType<*>,
) : SysML2EdgeCreateHandler<E, Namespace, Namespace>(elementType) {

    /**
     * Per-operation selection state, reset at the start of each createCommand so that choices made
     * for an earlier edge never leak into the next one.
     */
    private var selectedOutputFeatureId: String? = null
    private var selectedInputFeatureId: String? = null
    private var createOutputKind: EndKind = EndKind.NONE
    private var createInputKind: EndKind = EndKind.NONE

    /**
     * NONE means no creation was requested for that end; the other values name the kind of feature
     * to create.
     */
    protected enum class EndKind { NONE, REF, ATTRIBUTE, ITEM }

    /**
     * Builds one trigger per handled type id. Each trigger carries context-action requests for the
     * source and target end menus, plus args built from that id.
     */
    override fun getTriggerActions(): List<TriggerElementCreationAction> = handledElementTypeIds.map {
        TriggerEdgeCreationActionExtension(
            elementType.elementTypeId,
            listOf(
                FlowUsageRequiredAddsContextProvider.createRequestContextActions("source"),
                FlowUsageRequiredAddsContextProvider.createRequestContextActions("target"),
            ),
            createTriggerArgs(it),
        )
    }

    override fun createCommand(operation: CreateEdgeOperation): Optional<Command> {
        selectedOutputFeatureId = null
        selectedInputFeatureId = null
        createOutputKind = EndKind.NONE
        createInputKind = EndKind.NONE
        // Selections arrive as a JSON string. When the arg is absent, both ends keep their reset
        // values and rely on the direct-end fallback below.
        val requiredAdds = operation.args["requiredAdds"] as String?
        if (requiredAdds != null) {
            // Malformed JSON yields a null root, which readSelectionText treats as no selection,
            // so the operation does not fail.
            val root = runCatching { ObjectMapper().readTree(requiredAdds) }.getOrNull()
            val outputRaw = readSelectionText(root, "flowCreateOutput")
            val inputRaw = readSelectionText(root, "flowCreateInput")
            parseSelection(
                raw = outputRaw,
                onExisting = { selectedOutputFeatureId = it },
                onCreate = { createOutputKind = it },
            )
            parseSelection(
                raw = inputRaw,
                onExisting = { selectedInputFeatureId = it },
                onCreate = { createInputKind = it },
            )
        }
        val sourceNamespace = resolveNamespace(operation.sourceElementId)
        val targetNamespace = resolveNamespace(operation.targetElementId)
        if (
            FlowUsageDefine.isForbiddenFlowSource(sourceNamespace) ||
            FlowUsageDefine.isForbiddenFlowTarget(targetNamespace)
        ) {
            // Returning empty means no command is built at all for a forbidden source or target.
            return Optional.empty()
        }
        // 未选定已有 end 且未请求创建时，回退到端点自身可直接充当的 end。
        if (!isEndSelectionReady(selectedOutputFeatureId, createOutputKind)) {
            selectedOutputFeatureId = FlowUsageDefine.asDirectOutputEnd(sourceNamespace)?.elementId
        }
        if (!isEndSelectionReady(selectedInputFeatureId, createInputKind)) {
            selectedInputFeatureId = FlowUsageDefine.asDirectInputEnd(targetNamespace)?.elementId
        }
        // Example: suppose a source host offers an end menu, and it has no selection, no creation
        // request and no direct output end. That source is not ready, so the edge is refused until
        // an end is picked.
        val sourceReady = isEndReady(sourceNamespace, selectedOutputFeatureId, createOutputKind)
        val targetReady = isEndReady(targetNamespace, selectedInputFeatureId, createInputKind)
        if (!sourceReady || !targetReady) {
            return Optional.empty()
        }
        return super.createCommand(operation)
    }

    final override fun createSemanticCommand(
        owner: EObject,
        semantic: E,
        source: Namespace,
        target: Namespace,
    ): DeferredResultCommand<E> {
        val sourceFeature = resolveFeature(selectedOutputFeatureId)
        val targetFeature = resolveFeature(selectedInputFeatureId)
        // The kind is inferred when none was requested. For example, an existing ItemUsage with
        // createOutputKind NONE gives ITEM, while sourceCreateRequested stays false, so subclasses
        // can tell an explicit creation request from an inferred kind.
        val sourceCreateKind = resolveCreateKind(sourceFeature, createOutputKind)
        val targetCreateKind = resolveCreateKind(targetFeature, createInputKind)
        val sourceCreateRequested = createOutputKind != EndKind.NONE
        val targetCreateRequested = createInputKind != EndKind.NONE
        return createSemanticCommandBySelection(
            owner,
            semantic,
            source,
            target,
            sourceFeature,
            targetFeature,
            sourceCreateKind,
            targetCreateKind,
            sourceCreateRequested,
            targetCreateRequested,
        )
    }

    override fun customizeGraphEdgeEnds(
        operation: CreateEdgeOperation,
        compoundCommand: CompoundCommand,
        semanticCommand: DeferredResultCommand<E>,
        sourceNotation: UContainable,
        targetNotation: UContainable,
        sourceSemantic: Namespace,
        targetSemantic: Namespace,
    ): Pair<Supplier<UContainable>, Supplier<UContainable>> {
        // Each end's notation is attached using the same feature id and requested kind that the
        // semantic step saw. True and 0 are passed for the output side, and false and 1 for the
        // input side.
        val sourceSupplier = FlowEndPortNotation.attach(
            compoundCommand,
            semanticCommand,
            sourceNotation,
            sourceSemantic,
            resolveFeature(selectedOutputFeatureId),
            createOutputKind.name,
            true,
            0,
        )
        val targetSupplier = FlowEndPortNotation.attach(
            compoundCommand,
            semanticCommand,
            targetNotation,
            targetSemantic,
            resolveFeature(selectedInputFeatureId),
            createInputKind.name,
            false,
            1,
        )
        return sourceSupplier to targetSupplier
    }

    /**
     * 建边之后，对需要确保 subject 的源 / 目标宿主追加一条 compartment 同步命令。
     */
    override fun appendPostGraphViewEdgeCreationCommands(
        operation: CreateEdgeOperation,
        compoundCommand: CompoundCommand,
        semanticCommand: DeferredResultCommand<E>,
    ) {
        // The namespaces are resolved again from the operation ids rather than reused from
        // createCommand.
        val sourceNamespace = resolveNamespace(operation.sourceElementId)
        val targetNamespace = resolveNamespace(operation.targetElementId)
        if (FlowEndHostPolicy.shouldEnsureSubject(sourceNamespace)) {
            compoundCommand.append(
                DirectionalPortSubjectEnsure.syncCompartmentCommand(state.modelIndex, sourceNamespace!!),
            )
        }
        if (FlowEndHostPolicy.shouldEnsureSubject(targetNamespace)) {
            compoundCommand.append(
                DirectionalPortSubjectEnsure.syncCompartmentCommand(state.modelIndex, targetNamespace!!),
            )
        }
    }

    /**
     * The features may be null when no existing feature was chosen or found. The kinds are never
     * NONE, because resolveCreateKind falls back to REF.
     */
    protected abstract fun createSemanticCommandBySelection(
        owner: EObject,
        semantic: E,
        source: Namespace,
        target: Namespace,
        sourceFeature: Feature?,
        targetFeature: Feature?,
        sourceCreateKind: EndKind,
        targetCreateKind: EndKind,
        sourceCreateRequested: Boolean,
        targetCreateRequested: Boolean,
    ): DeferredResultCommand<E>

    /** 已选定非空的已有 feature，或已请求创建，即视为该端已选择。 */
    private fun isEndSelectionReady(existingFeatureId: String?, createKind: EndKind): Boolean =
        !existingFeatureId.isNullOrBlank() || createKind != EndKind.NONE

    /** 单侧就绪判定：已选择即就绪；否则仅当宿主不提供 end 菜单时就绪。 */
    private fun isEndReady(
        namespace: Namespace?,
        selectedFeatureId: String?,
        createKind: EndKind,
    ): Boolean =
        isEndSelectionReady(selectedFeatureId, createKind) ||
            namespace != null && !FlowEndHostPolicy.shouldOfferEndMenu(namespace)

    /** 创建 feature 类型：显式选择优先；否则按已有 feature 的具体类型推断，缺省为 ref。 */
    private fun resolveCreateKind(existingFeature: Feature?, selectedKind: EndKind): EndKind = when {
        selectedKind != EndKind.NONE -> selectedKind
        existingFeature is ItemUsage -> EndKind.ITEM
        existingFeature is AttributeUsage -> EndKind.ATTRIBUTE
        else -> EndKind.REF
    }

    /**
     * Accepts either a plain string or an object holding a value field. Jackson's asText returns
     * an empty string for an object node, so {"value":"out_item"} falls through to the nested
     * field. Missing, null or blank entries give null.
     */
    private fun readSelectionText(root: JsonNode?, key: String): String? {
        val node = root?.path(key) ?: return null
        if (node.isMissingNode || node.isNull) {
            return null
        }
        return node.asText()?.takeIf { it.isNotBlank() }
            ?: node.path("value").asText()?.takeIf { it.isNotBlank() }
    }

    /**
     * Only the existing: prefix routes to onExisting, and existing: with nothing after it reports
     * null. Any other non-blank text counts as a creation request. Unrecognised text still counts
     * and falls back to defaultKind, which is REF for both callers.
     */
    private fun parseSelection(
        raw: String?,
        defaultKind: EndKind = EndKind.REF,
        onExisting: (String?) -> Unit,
        onCreate: (EndKind) -> Unit,
    ) {
        val value = raw?.takeIf { it.isNotBlank() } ?: return
        if (value.startsWith("existing:")) {
            onExisting(value.removePrefix("existing:").takeIf { it.isNotBlank() })
            return
        }
        onCreate(parseKind(value, defaultKind))
    }

    /**
     * Each in_ and out_ variant maps to the same kind. The side is therefore decided by the JSON
     * key the text came from, not by the prefix.
     */
    private fun parseKind(raw: String?, defaultKind: EndKind): EndKind {
        return when (raw) {
            "in_ref", "out_ref" -> EndKind.REF
            "in_attribute", "out_attribute" -> EndKind.ATTRIBUTE
            "in_item", "out_item" -> EndKind.ITEM
            else -> defaultKind
        }
    }

    /**
     * Tries the id as a notation element first and then as a model element. Returns null when
     * neither lookup yields a Namespace.
     */
    private fun resolveNamespace(elementId: String?): Namespace? {
        if (elementId.isNullOrBlank()) {
            return null
        }
        val modelIndex = state.modelIndex
        return (modelIndex.getModelByNotation(elementId).orElse(null) as? Namespace)
            ?: (modelIndex.getModel(elementId).orElse(null) as? Namespace)
    }

    /**
     * Looks up model ids only; an id that resolves to something other than a Feature yields null.
     */
    private fun resolveFeature(featureId: String?): Feature? {
        if (featureId.isNullOrBlank()) {
            return null
        }
        return state.modelIndex.getModel(featureId).orElse(null) as? Feature
    }

    /**
     * Extends the trigger action with a mutable requiredAdds list, so the end-selection context
     * actions travel together with the trigger.
     */
    private class TriggerEdgeCreationActionExtension(
        elementTypeId: String?,
        requiredAdds: List<RequestContextActions>,
        args: Map<String, String>,
    ) : TriggerEdgeCreationAction(elementTypeId, args) {
        var requiredAdds: List<RequestContextActions> = requiredAdds
    }
}

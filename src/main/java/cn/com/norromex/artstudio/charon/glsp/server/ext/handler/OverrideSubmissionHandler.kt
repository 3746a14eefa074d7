/*
 * Builds the diagram model for one diagram and session and sends it to the client, wrapping each
 * outgoing action in a WrapperAction that carries the diagram and session ids. When the diagram
 * needs client layout, a submission only asks the client for bounds and marks the diagram dirty.
 * Otherwise the server may run automatic layout, then send a set-model or update-model action, a
 * dirty-state action and, if a validator is bound, live validation markers. Private helpers read
 * SysML features from semantic EObjects by name and rebuild label texts: the «…» keyword prefix
 * and the leading '/' for derived features.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.handler

import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.actions.SetDirtyStateAction
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.SessionId
import cn.com.norromex.artstudio.charon.glsp.server.ext.handler.action.WrapperAction
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.DefaultModelSubmissionHandler
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.GModelFactory
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.RequestBoundsAction
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.RequestModelAction
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.UpdateModelAction
import cn.com.norromex.artstudio.charon.glsp.server.features.validation.ModelValidator
import cn.com.norromex.artstudio.charon.glsp.server.features.validation.SetMarkersAction
import cn.com.norromex.artstudio.charon.glsp.server.layout.LayoutEngine
import cn.com.norromex.artstudio.charon.glsp.server.layout.ServerLayoutKind
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState

import com.google.inject.Inject

import java.util.Optional

import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.resource.Resource
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.PortionKind

class OverrideSubmissionHandler : DefaultModelSubmissionHandler() {
    private val LOGGER: Logger = LogManager.getLogger(OverrideSubmissionHandler::class.java)

    /**
     * Filled by Guice field injection; reading any lateinit field before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    @DiagramId
    lateinit var diagramId: String

    @Inject
    @SessionId
    lateinit var sessionId: String

    @Inject
    lateinit var factory: GModelFactory

    @Inject
    lateinit var state: ModelState

    override fun setRequestModelAction(requestModelAction: RequestModelAction) {
        // Once a request is stored, submitModelDirectly answers with a full set-model action
        // instead of an incremental update.
        this.requestModelAction = Optional.of<RequestModelAction>(requestModelAction)
    }

    override fun submitModel(): MutableList<Action> {
        return this.submitModel(null)
    }

    override fun submitModel(reason: String?): MutableList<Action> {
        // The root comes from a fresh factory build, and its revision is raised so the client can
        // tell this model apart from the one it already holds.
        val root = factory.createGModel(diagramId)
        root.revision += 1
        refreshKeywordLabels()
        // Client layout sends no model yet: the client is asked to measure bounds for the root,
        // and the model is sent after that. The lock keeps this list from being built while
        // another thread holds the model lock.
        if (diagramConfiguration.needsClientLayout()) {
            synchronized(modelLock) {
                return mutableListOf(
                    WrapperAction(diagramId, sessionId, RequestBoundsAction(root)),
                    WrapperAction(diagramId, sessionId, SetDirtyStateAction(true, reason))
                )
            }
        } else {
            // The namespace label is renamed before the model is sent, so a save-as reason is
            // reflected in the same submission.
            updateGlobalNamespaceLabel(reason, root)
            return submitModelDirectly(reason)
        }
    }

    override fun submitModel(diagramId: String, reason: String?): List<Action> {
        // The factory result is discarded here; the root is read back from the model state by id,
        // so it may be null and the revision bump is guarded.
        factory.createGModel(diagramId)
        val root = state.getRootByDiagramId(diagramId)
        root?.let { it.revision += 1 }
        refreshKeywordLabels()
        if (diagramConfiguration.needsClientLayout()) {
            synchronized(modelLock) {
                return listOf(
                    WrapperAction(diagramId, sessionId, RequestBoundsAction(root)),
                    WrapperAction(diagramId, sessionId, SetDirtyStateAction(true, reason))
                )
            }
        } else {
            // Uses the explicit diagramId parameter rather than the injected field, so other
            // diagrams of the same session can be submitted.
            return submitModelDirectly(diagramId, reason)
        }
    }

    override fun submitModelDirectly(): MutableList<Action> {
        return this.submitModelDirectly(null)
    }

    override fun submitModelDirectly(reason: String?): MutableList<Action> {
        return submitModelDirectly(diagramId, reason)
    }

    private fun submitModelDirectly(diagramId: String, reason: String?): MutableList<Action> {
        val root = state.getRootByDiagramId(diagramId)

        // Layout runs before the model action is built so the sent root already carries the
        // computed positions.
        if (diagramConfiguration.layoutKind === ServerLayoutKind.AUTOMATIC) {
            val layoutEngine = layoutEngine.get() as LayoutEngine
            layoutEngine.layout()
        }

        // Exactly one model action is built: a set-model action if a model request has been
        // recorded, otherwise an update that animates according to the diagram configuration.
        val modelAction = if (requestModelAction.isPresent) WrapperAction(
            diagramId,
            sessionId,
            createSetModeAction(root)

        ) else WrapperAction(
            diagramId,
            sessionId,
            UpdateModelAction(root, diagramConfiguration.animatedUpdate())
        )

        val baseActions = synchronized(modelLock) {
            val actions: MutableList<Action> = ArrayList()
            actions.add(modelAction)

            // Checked again because this method can also be reached from outside submitModel while
            // client layout is needed; in that case no dirty-state action is added here.
            if (!diagramConfiguration.needsClientLayout()) {
                actions.add(WrapperAction(diagramId, sessionId, SetDirtyStateAction(true, reason)))
            }

            actions
        }

        // Markers are appended after the model action, so the client receives them in list order
        // after the model. root!! throws if the state holds no root for this diagramId.
        if (validator.isPresent) {
            val markerValidator = validator.get() as ModelValidator
            val markers = markerValidator.validate(listOf(root!!), "live")
            baseActions.add(WrapperAction(diagramId, sessionId, SetMarkersAction(markers, "live")))
        }

        return baseActions
    }

    override val modelLock: Any
        get() = super.modelLock

    /**
     * Example: reason "Save as demo.aszip" passes the check; substringBeforeLast gives "Save as
     * demo", and substringAfterLast then gives "demo" as the label text.
     */
    private fun updateGlobalNamespaceLabel(reason: String?, root: GModelElement) {
        // Only handle reasons of the form "Save as <name>.aszip"
        if (!(reason != null && reason.startsWith("Save as ") && reason.endsWith(".aszip"))) return

        // Find the global-namespace element among the direct children
        var gNamespace :GModelElement? = null
        // Only direct children of the root are searched, and the first child with the id wins; a
        // match that is not a GLabel leaves the text unchanged.
        for (child in root.children) {
            if (child is GModelElement && child.id == "global-namespace") {
                gNamespace = child
                break
            }
        }

        // Set the label text to the project name taken from the reason
        if (gNamespace is GLabel) {
            val afterSave = reason.substringBeforeLast(".aszip")
            val projectName = afterSave.substringAfterLast("Save as ")

            gNamespace.setText(projectName)
        }
    }

    private fun refreshKeywordLabels() {
    }

    /**
     * Writes back only when the rebuilt text differs, so unchanged labels cause no notation or
     * GModel edits.
     */
    private fun refreshLabelText(uLabel: ULabel, index: ModelIndex) {
        // 3. 查找对应的语义元素
        val semanticElement = findSemanticElementForLabel(uLabel, index) ?: return

        // 4. 读取当前Label上的文本
        val currentText = uLabel.text ?: return
        // 5. 根据语义元素的特性重新生成关键字文本
        val newText = updateKeywordText(currentText, semanticElement)

        // 6. 如果文本有变化，同时更新Notation和当前GModel
        if (currentText != newText) {
            uLabel.text = newText
            // 同步更新当前GModel中对应的GLabel
            syncLabelTextToCurrentGModel(uLabel, newText, index)
        }
    }

    /**
     * 将修改后的文本同步到当前GModel中对应的GLabel
     */
    private fun syncLabelTextToCurrentGModel(uLabel: ULabel, newText: String, index: ModelIndex) {
        // Without a root for the injected diagramId, only the notation label has been changed and
        // the GModel is left as it is.
        val root = state.getRootByDiagramId(diagramId) ?: return
        // 使用 ID 生成器为 uLabel 获取或创建一个持久化的 ID
        val gLabelId = index.idGen.getOrCreateId(uLabel)
        // 使用生成的ID在GModel树中查找对应的元素
        val gElement = root.findGElementById(gLabelId) as? GLabel

        // 如果GModel中没有对应的元素，可能意味着不一致
        if (gElement == null) {
            return
        }
        if (gElement.text != newText) {
            gElement.text = newText
        }
    }

    /**
     * 根据ID在GModel树中递归查找元素。
     */
    private fun GModelElement.findGElementById(targetId: String): GModelElement? {
        if (id == targetId) return this
        for (child in children) {
            val found = child.findGElementById(targetId)
            if (found != null) return found
        }
        return null
    }

    /**
     * 更新关键字文本，处理所有关键字（In、Out、InOut、abs、end等）。
     */
    private fun updateKeywordText(currentText: String, semantic: EObject): String {
        // Example: semantic with direction literal "in", isAbstract true, isVariation false, isEnd
        // true, no portion kind, text "«part»": the base keyword is "part" and the result is "«in
        // abstract end part»".
        val direction = checkDirection(semantic)
        val isAbstract = checkIsAbstract(semantic)
        val isVariation = checkIsVariation(semantic)
        val isConstant = checkIsConstant(semantic)
        val isEnd = checkIsEnd(semantic)
        val isIndividual = checkIsIndividual(semantic)
        val portionKind = checkPortionKind(semantic)

        // Text that is not in «…» form, or that has no keyword left after the modifiers are
        // stripped, is returned unchanged.
        val baseKeyword = extractBaseKeyword(currentText) ?: return currentText

        // end takes precedence over constant, so at most one of the two is written.
        val modifier = when {
            isEnd -> "end"
            isConstant -> "constant"
            else -> null
        }

        var  dir = direction?.literal ?: ""
        if (dir != "") dir += " "
        // A variation never shows abstract, even when isAbstract is true.
        val showAbstract = isAbstract && !isVariation

        val abstractPrefix = if (showAbstract) "abstract " else ""
        val modifierPart = if (modifier != null) "$modifier " else ""
        val individual = if (isIndividual) "individual " else ""
        var kind = portionKind?.literal ?: ""
        if (kind != "") kind += " "

        // The prefix order here (direction, abstract, end/constant, individual, portion kind)
        // matches the order in which extractBaseKeyword strips them, so a rebuilt label can be
        // parsed again.
        return "«${dir}${abstractPrefix}${modifierPart}${individual}${kind}${baseKeyword}»"
    }

    /**
     * Only the first top-level object of the notation resource is walked, and only labels whose
     * notationType is "TNamedLabel" are visited.
     */
    private fun refreshNamedLabels() {
        // 1. 获取notation资源
        val notationResource = state.getNotationResource() as? Resource ?: return
        val index = state.getModelIndex()
        // 2. 遍历所有ULabel，仅处理TNamedLabel类型
        val root = notationResource.getContents().firstOrNull() ?: return
        root.eAllContents().asSequence()
            .filterIsInstance<ULabel>()
            .filter { uLabel -> uLabel.notationType == "TNamedLabel" }
            .forEach { uLabel -> refreshNamedLabelText(uLabel, index) }
    }

    /**
     * Only the notation label is updated here; the GModel label is not synced.
     */
    private fun refreshNamedLabelText(uLabel: ULabel, index: ModelIndex) {
        // 3. 查找对应的语义元素
        val semanticElement = findSemanticElementForLabel(uLabel, index) ?: return

        // 4. 读取当前Label上的文本
        val currentText = uLabel.text ?: return

        // 5. 检查isDerived和isEnd特性
        // 6. 增强前缀处理，支持 'end' 优先和 'derived' 备选
        val newText = updateDerivedPrefix(currentText, semanticElement)

        // 7. 如果文本有变化，更新Notation上的文本
        if (currentText != newText) {
            uLabel.text = newText
        }
    }

    /**
     * 更新派生前缀，处理 'end' 优先和 'derived' 备选规则。
     */
    private fun updateDerivedPrefix(currentText: String, semantic: EObject): String {
        val isEnd = checkIsEnd(semantic)
        val isDerived = checkIsDerived(semantic)

        return if (isEnd) {
            // 如果 isEnd 为 true，移除可能存在的 '/'
            if (currentText.startsWith("/")) currentText.removePrefix("/") else currentText
        } else {
            // 如果 isEnd 为 false，则根据 isDerived 添加 '/'
            if (isDerived) {
                // 如果 isDerived 为 true，但文本以 '/' 开头，保持不变
                if (currentText.startsWith("/")) currentText else "/$currentText"
            } else {
                // 如果 isDerived 为 false，移除可能存在的 '/'
                if (currentText.startsWith("/")) currentText.removePrefix("/") else currentText
            }
        }
    }

    /**
     * Looking the feature up by name on the EClass lets the same check run on any semantic type; a
     * type without the feature gives null.
     */
    private fun checkDirection(eObject: EObject): FeatureDirectionKind? {
        val feature = eObject.eClass().getEStructuralFeature("direction") ?: return null
        return eObject.eGet(feature) as? FeatureDirectionKind
    }

    private fun checkPortionKind(eObject: EObject): PortionKind? {
        val feature = eObject.eClass().getEStructuralFeature("portionKind") ?: return null
        return eObject.eGet(feature) as? PortionKind
    }

    /**
     * 检查是否为 individual
     */
    private fun checkIsIndividual(eObject: EObject): Boolean {
        // Boolean checks return false when the EClass lacks the feature or the value is not a
        // Boolean.
        val feature = eObject.eClass().getEStructuralFeature("isIndividual") ?: return false
        return eObject.eGet(feature) as? Boolean == true
    }

    /**
     * 检查是否为抽象的
     */
    private fun checkIsAbstract(eObject: EObject): Boolean {
        val feature = eObject.eClass().getEStructuralFeature("isAbstract") ?: return false
        return eObject.eGet(feature) as? Boolean == true
    }

    private fun checkIsConstant(eObject: EObject): Boolean {
        val feature = eObject.eClass().getEStructuralFeature("isConstant") ?: return false
        return eObject.eGet(feature) as? Boolean == true
    }

    private fun checkIsEnd(eObject: EObject): Boolean {
        val feature = eObject.eClass().getEStructuralFeature("isEnd") ?: return false
        return eObject.eGet(feature) as? Boolean == true
    }

    private fun checkIsVariation(eObject: EObject): Boolean {
        val feature = eObject.eClass().getEStructuralFeature("isVariation") ?: return false
        return eObject.eGet(feature) as? Boolean == true
    }

    /**
     * 检查是否为派生的
     */
    private fun checkIsDerived(eObject: EObject): Boolean {
        val feature = eObject.eClass().getEStructuralFeature("isDerived") ?: return false
        return eObject.eGet(feature) as? Boolean == true
    }

    /**
     * 从可能包含修饰符的文本中提取基础关键字。
     * e.g., "«in abstract end part»" -> "part"
     */
    private fun extractBaseKeyword(text: String): String? {
        // removePrefix returns the same string when there is no leading «, which is how
        // non-keyword text is detected.
        var cleanText = text.removePrefix("«")
        if (cleanText == text) return null // Not a keyword format
        
        // A missing closing » is tolerated; removeSuffix then leaves the text as it is.
        cleanText = cleanText.removeSuffix("»")
        if (cleanText.isBlank()) {
            return null
        }

        // Remove each known modifier prefix once, in the order they are written.
        cleanText = cleanText
            .removePrefix("in ")
            .removePrefix("out ")
            .removePrefix("inout ")
            .removePrefix("abstract ")
            .removePrefix("end ")
            .removePrefix("constant ")
            .removePrefix("individual ")
            .removePrefix("timeslice ")
            .removePrefix("snapshot ")


        return cleanText.trim().ifBlank { null }
    }

    /**
     * Only a leading "«abstract " is added or removed; other modifiers are kept as part of the
     * keyword. Example: "«part»" with isAbstract true becomes "«abstract part»", and "«abstract
     * part»" with isAbstract false becomes "«part»".
     */
    private fun updateAbstractPrefix(currentText: String, semantic: EObject): String {
        val isAbstract = checkIsAbstract(semantic)
        val abstractPrefix = "«abstract "

        return if (isAbstract) {
            if (currentText.startsWith(abstractPrefix)) {
                currentText // 已存在，无需改变
            } else {
                val baseKeyword = extractKeyword(currentText)
                // Text that is not in «…» form is returned unchanged, even when the element is
                // abstract.
                if (baseKeyword != null) "${abstractPrefix}${baseKeyword}»" else currentText
            }
        } else {
            if (currentText.startsWith(abstractPrefix)) {
                val baseKeyword = currentText.removePrefix(abstractPrefix).removeSuffix("»")
                "«$baseKeyword»"
            } else {
                currentText // 原本就没有，无需改变
            }
        }
    }

    /**
     * Checks the abstract form first; the general «…» branch would otherwise return "abstract
     * part" with the modifier still in it.
     */
    private fun extractKeyword(text: String): String? {
        val abstractPrefix = "«abstract "
        return when {
            text.startsWith(abstractPrefix) -> text.removePrefix(abstractPrefix).removeSuffix("»")
            text.startsWith("«") && text.endsWith("»") -> text.removePrefix("«").removeSuffix("»")
            else -> null
        }
    }

    /**
     * 尝试为一个ULabel实体对象找到其在语义模型中的对应EObject。
     */
    private fun findSemanticElementForLabel(uLabel: ULabel, index: ModelIndex): EObject? {
        // Only labels owned by a UTypeElement that has a semantic elementId can be resolved; every
        // other label gives null, and the caller then skips it.
        val owner = uLabel.owner
        if (owner is UTypeElement) {
            // 如果所有者是一个类型元素（如Part），我们就去获取它的语义ID
            val semanticId = owner.semantic?.elementId
            if (semanticId != null) {
                // 用语义ID从索引中找到真正的EObject
                return index.getModel(semanticId).orElse(null)
            }
        }
        // 如果找不到，可以返回null
        return null
    }
}

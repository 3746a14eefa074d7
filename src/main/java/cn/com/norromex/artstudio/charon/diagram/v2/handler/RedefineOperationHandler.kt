/*
 * Turns a redefine request on a diagram member into a new SysML feature that redefines the
 * targeted feature, then rebinds the diagram element to that new feature. createCommand checks the
 * notation id, resolves the semantic element and its source kind, and accepts only
 * standard-library features or members displayed as inherited. It then picks the owning namespace
 * and builds three commands that must run in order: semantic creation, notation rebinding and
 * display refresh. The new feature passes between them through a captured local variable. The
 * whole compound is wrapped so the model state is reindexed after execute, undo and redo.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory
import cn.com.norromex.artstudio.charon.diagram.notation.SemanticReference
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.NotationDisplayService
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.UpdateType
import cn.com.norromex.artstudio.charon.diagram.notation.display.DisplayInheritedMemberHelper
import cn.com.norromex.artstudio.charon.diagram.v2.context.SemanticResolver
import cn.com.norromex.artstudio.charon.glsp.graph.util.set
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler
import cn.com.norromex.artstudio.charon.uml.base.MembershipHelper
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import com.google.inject.Inject
import org.eclipse.emf.common.command.AbstractCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlFactory
import java.util.Optional

/**
 * Builds a command for a RedefineOperation, or returns an empty Optional when the request cannot
 * be honoured.
 */
class RedefineOperationHandler : BasicOperationHandler<RedefineOperation>() {

    /**
     * Injected model state; its index is used for every notation and model lookup, so it must be
     * set before createCommand runs.
     */
    @Inject
    lateinit var state: ModelState

    override fun createCommand(operation: RedefineOperation): Optional<Command> {
        // A null or blank notation id produces no command rather than an error.
        val notationId = operation.notationElementId?.takeIf { it.isNotBlank() }
            ?: return Optional.empty()

        val semantic = SemanticResolver.resolve(
            state.index,
            notationId,
            operation.semanticElementId,
        )

        val kind = SemanticResolver.resolveSourceKind(
            state.index,
            operation.semanticElementId,
            semantic,
        )
        val notation = state.index.getNotation(notationId)
            .orElse(null) as? UTypeElement ?: return Optional.empty()
        val inheritedDisplay = isInheritedDisplayedMember(notation)
        // Redefinition is allowed only for a feature whose source is the standard library, or for
        // a member that it or one of its ancestor nodes flags as inherited. For example, an
        // ordinary local member of the user's own model returns empty here.
        if (kind != SemanticResolver.ModelSourceKind.STANDARD_LIBRARY && !inheritedDisplay) {
            return Optional.empty()
        }
        // Any resolved semantic element that is not a Feature, including null, ends with no
        // command.
        val redefinedFeature = semantic as? Feature ?: return Optional.empty()

        // 解析 owner：
        // - 本地约束成员：owner = 当前所属命名空间
        // - 继承后代成员：owner = 宿主 Definition
        val owner = if (inheritedDisplay) {
            resolveInheritedDisplayOwner(notation)
        } else {
            resolveOwnerNamespace(notationId)
        } ?: return Optional.empty()
        // The root container of the notation tree is handed to the two notation-side commands,
        // while the semantic command gets the owner namespace.
        val notationRoot = EcoreUtil.getRootContainer(notation as EObject)

        // This stays null until semanticCmd executes, so notationCmd and updateCmd only see the
        // new feature when they run after it.
        var redefiningFeature: Feature? = null

        // 语义侧：创建 OwningMembership + Redefinition
        val semanticCmd = SimpleCommand(owner) {
            // The declared name is copied only for standard-library members. Inherited members
            // keep an unnamed redefining feature.
            redefiningFeature = createRedefinitionSemantic(owner, redefinedFeature, !inheritedDisplay)
        }

        // 绑定侧：更新 notation.semantic 指向新 Feature，并清理继承态
        val notationCmd = SimpleCommand(notationRoot) {
            applyNotationSemanticBinding(notationId, redefiningFeature)
        }

        // 更新侧：用新 Feature 刷新 notation 展示
        val updateCmd = SimpleCommand(notationRoot) {
            // The node is looked up again by id at execute time instead of reusing the notation
            // captured above.
            val node = state.index.getNotation(notationId, UNode::class.java).orElse(null)
            // If creation returned null, the display refresh falls back to the original redefined
            // feature.
            val updateFeature = redefiningFeature ?: redefinedFeature
            if (node != null) {
                NotationDisplayService.applyUpdateOnNode(
                    node,
                    updateFeature,
                    UpdateType.UPDATE_TEXT,
                )
            }
            // 刷新类图成员节点显示，清除继承前缀
            val notation = state.index.getNotation(notationId)
                .orElse(null) as? UTypeElement
            if (notation != null) {
                clearInheritedPrefixOnNode(notation)
            }
        }

        // Append order is execution order, which the shared redefiningFeature variable depends on.
        val compound = CompoundCommand().apply {
            append(semanticCmd)
            append(notationCmd)
            append(updateCmd)
        }
        // Wrapping makes the newly created feature and relationships visible in the index after
        // every execute, undo or redo.
        return Optional.of(ReindexingCommand(state, compound))
    }

    // ========== Redefinition 语义创建 ==========

    internal fun createRedefinitionSemantic(
        owner: Namespace,
        redefinedFeature: Feature,
        copyDeclaredName: Boolean,
    ): Feature? {
        // 创建新 Feature（与 redefinedFeature 同类型）
        val newFeature = createFeatureFromRedefined(redefinedFeature, copyDeclaredName) ?: return null

        // 创建 OwningMembership -> Namespace
        val membership = MembershipHelper.determineMembershipType(owner, newFeature)
        // The new feature becomes the related element of a membership whose kind MembershipHelper
        // chooses from the owner and the feature, and that membership is then owned by the
        // namespace.
        membership.ownedRelatedElement.add(newFeature)
        owner.ownedRelationship.add(membership)

        // 创建 Redefinition 挂到新 Feature（owner = redefiningFeature）
        val redefinition = SysmlFactory.eINSTANCE.createRedefinition()
        redefinition.redefiningFeature = newFeature
        redefinition.redefinedFeature = redefinedFeature
        // The Redefinition is owned by the new feature itself, with the new feature as redefining
        // and the original as redefined.
        newFeature.ownedRelationship.add(redefinition)

        return newFeature
    }

    // ========== 绑定侧更新 ==========

    internal fun applyNotationSemanticBinding(
        notationId: String,
        redefiningFeature: Feature?,
    ) {
        // Nothing is rebound when creation failed, so the notation keeps its original semantic
        // reference.
        if (redefiningFeature == null) return
        val notation = state.index.getNotation(notationId)
            .orElse(null) as? UTypeElement ?: return

        // 确保 semantic
        val semanticRef: SemanticReference = notation.semantic ?: NotationFactory.eINSTANCE
            .createSemanticReference().also {
                notation.semantic = it
            }

        // 绑定到新 Feature
        val newFeatureId = state.index.idGen.getOrCreateId(redefiningFeature as EObject)
        semanticRef.elementId = newFeatureId

        // 清理继承态参数
        notation.args.removeKey("refQualifiedName")
        notation.args.removeKey("refElementId")
        notation.args.removeKey("displayMemberInherited")
        // After the old key is removed it is set to "false". clearInheritedPrefixOnNode below
        // removes it again, and an absent key also counts as not inherited for
        // isInheritedDisplayedMember.
        notation.args["displayMemberInherited"] = "false"
        notation.args.removeKey("displayMemberOwnerId")

        // 刷新显示：清除继承前缀
        clearInheritedPrefixOnNode(notation)
    }

    /**
     * 泛化清理 UTypeElement 及其子树上的继承前缀标记。
     * 兼容 UNode(args 标记) 和 ULabel(text 直接编辑)。
     */
    internal fun clearInheritedPrefixOnNode(node: UTypeElement) {
        // The UNode, ULabel and UContainable checks are independent, so one element may be handled
        // by more than one branch.
        if (node is UNode) {
            node.args.removeKey("displayMemberInherited")
            node.args.removeKey("displayMemberOwnerId")
        }
        if (node is ULabel) {
            // A null label text stays null; otherwise the helper rewrites the text with the
            // inherited flag off.
            node.text = node.text?.let {
                DisplayInheritedMemberHelper.applyInheritedPrefixToText(it, false)
            }
        }
        if (node is UContainable) {
            // Recurses into every UTypeElement child, so the prefix is cleared on the whole
            // subtree.
            for (child in node.children) {
                if (child is UTypeElement) {
                    clearInheritedPrefixOnNode(child)
                }
            }
        }
    }

    // ========== 工具方法 ==========

    private fun createFeatureFromRedefined(
        redefinedFeature: Feature,
        copyDeclaredName: Boolean,
    ): Feature? {
        // The new object is made by the redefined feature's own package factory for its exact
        // EClass, so it has the same concrete metaclass.
        val newObj = redefinedFeature.eClass().ePackage.eFactoryInstance
            .create(redefinedFeature.eClass())
        val newFeature = newObj as? Feature ?: return null
        // 可选：复制 declaredName（本地成员覆盖时需要，继承成员重写时不需要）
        if (copyDeclaredName) {
            newFeature.declaredName = redefinedFeature.getDeclaredName()
        }
        // 复制基本属性（composite）
        newFeature.setIsComposite(redefinedFeature.isIsComposite)
        return newFeature
    }

    private fun resolveOwnerNamespace(notationId: String): Namespace? {
        val start =
            state.index.getNotation(notationId).orElse(null) as? UTypeElement ?: return null
        // The walk starts at the owner, not at the notation itself, because in SysML a Feature is
        // also a Namespace and would otherwise match itself.
        var cursor: UTypeElement? = (start as? UContainable)?.owner as? UTypeElement
        // The walk starts at the notation's owner and returns the first element up the owner chain
        // whose model maps to a Namespace.
        while (cursor != null) {
            val cursorId = state.index.getNotationId(cursor as EObject)
            // Elements without a notation id are skipped, but the walk still moves upward.
            if (cursorId != null) {
                val ownerSemantic = state.index.getModelByNotation(cursorId)
                    .orElse(null) as? Namespace
                if (ownerSemantic != null) return ownerSemantic
            }
            cursor = (cursor as? UContainable)?.owner as? UTypeElement
        }
        return null
    }

    private fun isInheritedDisplayedMember(notation: UTypeElement): Boolean {
        // Checks the notation and then each ancestor; only the exact string "true" on a UNode
        // counts.
        var current: UContainable? = notation as? UContainable
        while (current != null) {
            if (current is UNode &&
                current.args["displayMemberInherited"] == "true"
            ) {
                return true
            }
            current = current.owner as? UContainable
        }
        return false
    }

    private fun resolveInheritedDisplayOwner(notation: UTypeElement): Namespace? {
        var current: UContainable? = notation as? UContainable
        while (current != null) {
            if (current is UNode &&
                current.args["displayMemberInherited"] == "true"
            ) {
                // The owner id is read from the same flagged node; a missing or non-string value
                // skips straight to the fallback.
                val ownerId = current.args["displayMemberOwnerId"] as? String
                if (!ownerId.isNullOrBlank()) {
                    val namespace =
                        state.index.getModel(ownerId).orElse(null) as? Namespace
                    if (namespace != null) return namespace
                }
                // Only the nearest flagged node is consulted. If its owner id is blank or does not
                // resolve to a Namespace, the search falls back to the owner-chain walk below.
                break
            }
            current = current.owner as? UContainable
        }

        // 从所属节点向上查找首个映射到 Namespace 的 notation
        var cursor: UTypeElement? = (notation as? UContainable)?.owner as? UTypeElement
        // This fallback walk is the same one resolveOwnerNamespace uses: it returns the first
        // ancestor whose model is a Namespace.
        while (cursor != null) {
            val cursorId = state.index.getNotationId(cursor as EObject)
            if (cursorId != null) {
                val ownerSemantic = state.index.getModelByNotation(cursorId)
                    .orElse(null) as? Namespace
                if (ownerSemantic != null) return ownerSemantic
            }
            cursor = (cursor as? UContainable)?.owner as? UTypeElement
        }
        return null
    }

    /**
     * 包装 Command，在 execute/undo/redo 后重新索引 state，
     * 确保新创建的 semantic 元素被索引。
     */
    private class ReindexingCommand(
        private val state: ModelState,
        private val delegate: Command,
    ) : AbstractCommand() {
        /**
         * Executability and undoability both follow the wrapped command.
         */
        override fun canExecute(): Boolean = delegate.canExecute()

        override fun canUndo(): Boolean = delegate.canUndo()

        /**
         * For a compound command the affected objects of each child are merged into one list; any
         * other command contributes its own.
         */
        override fun getAffectedObjects(): Collection<*> {
            val all = mutableListOf<Any?>()
            val commands = if (delegate is CompoundCommand) {
                delegate.commandList
            } else {
                listOf(delegate)
            }
            for (command in commands) {
                // A child that reports null affected objects contributes nothing.
                command.affectedObjects?.forEach { all.add(it) }
            }
            return all
        }

        /**
         * The state is reindexed after each of execute, undo and redo, so the index matches the
         * model whichever way the change goes.
         */
        override fun execute() {
            delegate.execute()
            state.indexAllElement()
        }

        override fun undo() {
            delegate.undo()
            state.indexAllElement()
        }

        override fun redo() {
            delegate.redo()
            state.indexAllElement()
        }

        override fun prepare(): Boolean = true
    }
}

/*
 * Reorders an element's ownedRelationship list in tree mode and returns an EMF command, or empty
 * when the request can't be applied. Tree ids are matched to relationships through their member
 * element's id. A direction request moves one relationship by one slot using an EMF ListChange
 * move. Without a direction, the listed relationships are permuted among the slots they already
 * occupy. The positions are computed when the command is created, and the list is changed only
 * when the command runs.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.handler

import cn.com.norromex.artstudio.charon.diagram.base.handler.groupelements.ChangeChildrenOrderOperation
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import com.google.inject.Inject
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.util.EList
import org.eclipse.emf.ecore.change.ChangeFactory
import org.eclipse.emf.ecore.change.ChangeKind
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.Relationship
import java.util.Optional

class TreeChangeChildrenOrderHandler : BasicOperationHandler<ChangeChildrenOrderOperation>() {

    @Inject
    lateinit var state: ModelState

    @Inject
    lateinit var idGenerator: IdGenerator

    /**
     * The index is read lazily because state is injected after construction, and reading it during
     * initialisation would throw.
     */
    private val modelIndex: ModelIndex by lazy { state.modelIndex }

    /**
     * 处理树模式下的子元素排序
     * - 提供 direction(up/down) 时按方向移动 elementIds 中的第一个元素
     * - 未提供 direction 时按 elementIds 的顺序重排
     */
    override fun createCommand(operation: ChangeChildrenOrderOperation): Optional<Command> {
        val ownerId = operation.ownerId ?: return Optional.empty()
        val elementIds = operation.elementIds ?: return Optional.empty()

        // 虚拟容器根：顺序固定，直接忽略
        if (ownerId in VIRTUAL_CONTAINER_IDS) {
            return Optional.empty()
        }

        // An unknown id, or a model object that is not an Element, yields no command.
        val owner = modelIndex.getModel(ownerId).orElse(null) as? Element
            ?: return Optional.empty()

        if (elementIds.isEmpty()) {
            return Optional.empty()
        }

        return if (!operation.direction.isNullOrBlank()) {
            // 树模式的 direction 模式
            val elementId = elementIds.first()
            // Only the first id is moved, and any further ids are ignored.
            createDirectionCommand(owner, elementId, operation.direction!!)
        } else {
            createAbsoluteOrderCommand(owner, elementIds)
        }
    }

    /**
     * 直接按给定 elementIds 顺序重排 ownedRelationship
     */
    private fun createAbsoluteOrderCommand(owner: Element, elementIds: List<String>): Optional<Command> {
        val relationships = owner.ownedRelationship
        if (relationships.isEmpty()) {
            return Optional.empty()
        }

        // If two relationships resolve to the same id, toMap keeps the later one.
        val idToRelationship = relationships.mapNotNull { rel ->
            findMemberElementId(rel)?.let { it to rel }
        }.toMap()

        val targetRelationships = elementIds.mapNotNull { idToRelationship[it] }
        // One id that matches no relationship cancels the whole request.
        if (targetRelationships.size != elementIds.size) {
            return Optional.empty()
        }

        // Example: with [a, b, c, d] and ids [d, b], the current indexes are [3, 1] and the sorted
        // targets are [1, 3]. That gives [a, d, c, b], and unlisted relationships keep their
        // slots.
        val currentIndexes = targetRelationships.map { relationships.indexOf(it) }
        val targetIndexes = currentIndexes.sorted()

        val newRelationships = relationships.toMutableList()
        for (index in targetRelationships.indices) {
            newRelationships[targetIndexes[index]] = targetRelationships[index]
        }

        // Running the command replaces the list contents with the snapshot taken when the command
        // was created.
        return Optional.of(SimpleCommand(owner) {
            relationships.clear()
            relationships.addAll(newRelationships)
        })
    }

    /**
     * direction 模式：上移/下移一个位置
     */
    private fun createDirectionCommand(
        owner: Element,
        elementId: String,
        direction: String
    ): Optional<Command> {
        val relationships = owner.ownedRelationship
        if (relationships.isEmpty()) {
            return Optional.empty()
        }

        val targetRelationship = relationships.firstOrNull { findMemberElementId(it) == elementId }
            ?: return Optional.empty()

        val currentIndex = relationships.indexOf(targetRelationship)
        if (currentIndex < 0) {
            return Optional.empty()
        }

        // Any direction other than "up" or "down" yields no command.
        val targetIndex = when (direction) {
            DIRECTION_UP -> currentIndex - 1
            DIRECTION_DOWN -> currentIndex + 1
            else -> return Optional.empty()
        }

        // Moving the first entry up, or the last entry down, produces no command.
        if (targetIndex !in relationships.indices) {
            return Optional.empty()
        }

        // When applied, the move change takes the entry at index and puts it at moveToIndex,
        // shifting the entries between them by one.
        val command = ChangeFactory.eINSTANCE.createListChange().apply {
            kind = ChangeKind.MOVE_LITERAL
            feature = owner.eClass().getEStructuralFeature("ownedRelationship")
            index = currentIndex
            moveToIndex = targetIndex
        }

        return Optional.of(SimpleCommand(owner) {
            @Suppress("UNCHECKED_CAST")
            command.apply(relationships as EList<Any>)
        })
    }

    /**
     * 从 Relationship 获取成员元素 id
     */
    private fun findMemberElementId(rel: Relationship): String? {
        // OwningMembership is matched before Membership, so it resolves through
        // ownedMemberElement. Any other relationship kind gives null and can never be targeted.
        val element = when (rel) {
            is OwningMembership -> rel.ownedMemberElement
            is Membership -> rel.memberElement
            else -> null
        }

        // The stored elementId is preferred. If it is null, the generator supplies or creates an
        // id for the element.
        return element?.let { element.elementId ?: idGenerator.getOrCreateId(element) }
    }

    companion object {
        private const val DIRECTION_UP = "up"
        private const val DIRECTION_DOWN = "down"

        private val VIRTUAL_CONTAINER_IDS = setOf(
            "global-namespace",
            "used-projects",
            "standard-libraries"
        )
    }
}

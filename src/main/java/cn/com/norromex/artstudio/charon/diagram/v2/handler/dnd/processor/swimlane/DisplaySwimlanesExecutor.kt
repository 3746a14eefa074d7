/*
 * Builds a swimlane display inside a host notation: appendCommands decides whether there is work,
 * and then appends a deferred command that ensures a freeform compartment, finds or creates the
 * node:as_group container, adds one performer Part Node per new member and restyles every part
 * node in the group. needsPerformerStyle checks the same attributes that applyPerformerStyle
 * writes, so a repeat call appends work only when a member is new or some part has drifted from
 * the performer style. The ModelIndex is shared state: each notation created during execution is
 * registered in it, so later lookups in the same run can resolve it. Steps run in a fixed order:
 * freeform, then group, then nodes, then styling.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler.dnd.processor.swimlane

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.addChild
import cn.com.norromex.artstudio.charon.diagram.notation.command.LazySimpleCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.NotationDisplayService
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.UpdateType
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.GroupContainerDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.helper.CompartmentHelper
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.graph.util.set
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.uml.base.command.instance.delete.util.ExtendedEcoreUtil
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element

/*
 * 泳道容器展示命令执行器。
 *
 * 在 freeform 中创建/合并 node:as_group，每个成员作为独立 Part Node 横向排列（HBoxLayout）。
 *
 * 重复绑定防护：同一成员 elementId 已在组内时跳过；新成员追加在末尾，不影响已有透视框位置。
 */
class DisplaySwimlanesExecutor(
    private val index: ModelIndex,
) {
    /**
     * 追加泳道展示命令。
     *
     * @param hostNotationId 宿主图元 notation ID
     * @param members 待展示的参与方 SysML 元素列表
     * @param compoundCommand 父级复合命令
     * @return 是否追加了命令
     */
    fun appendCommands(
        hostNotationId: String,
        members: List<Element>,
        compoundCommand: CompoundCommand,
    ): Boolean {
        // If the host id does not resolve to a UContainable, nothing is appended and false is
        // returned.
        val hostNotation = index.getNotation(hostNotationId).orElse(null) as? UContainable ?: return false
        if (members.isEmpty()) return false

        val freeform = CompartmentHelper.findFreeformCompartment(hostNotation)
        val existingGroup = freeform?.let(::findSwimlaneGroup)
        // When no group exists yet, every member is kept. Duplicates inside members itself are not
        // removed here.
        val membersToAdd = members.filter { member ->
            existingGroup == null || !isMemberAlreadyInGroup(existingGroup, member)
        }
        // An existing group whose parts all pass needsPerformerStyle contributes false.
        val existingNeedStyle = existingGroup?.let { group ->
            swimlanePartNodes(group).any(::needsPerformerStyle)
        } ?: false
        // False is returned only when there is nothing new and nothing to restyle. A call whose
        // members are all already bound still appends a command if some part needs restyling.
        if (membersToAdd.isEmpty() && !existingNeedStyle) return false

        // The freeform creation is appended ahead of the lazy command so that it runs first.
        // executeSwimlaneDisplay checks again through ensureFreeformExists.
        if (freeform == null) {
            CompartmentHelper.createFreeformCompartmentCommand(hostNotation)?.command?.let {
                compoundCommand.append(it)
            }
        }

        // The work is deferred until the compound command executes. membersToAdd is the list
        // filtered at append time.
        compoundCommand.append(
            LazySimpleCommand(
                { hostNotation as EObject },
                { _ ->
                    executeSwimlaneDisplay(hostNotation, membersToAdd)
                },
            )
        )
        return true
    }

    private fun executeSwimlaneDisplay(hostNotation: UContainable, membersToAdd: List<Element>) {
        ensureFreeformExists(hostNotation)
        val freeform = CompartmentHelper.findFreeformCompartment(hostNotation) ?: return
        val group = findOrCreateSwimlaneGroup(freeform) ?: return

        // New nodes continue after the existing parts. For example, with 2 existing parts and 3
        // new members, the indices are 2, 3 and 4, giving x = 104, 151 and 198.
        val startIndex = swimlanePartNodes(group).size
        membersToAdd.forEachIndexed { i, member ->
            createPerformerNode(group, member, computeSwimlaneLocation(startIndex + i))
        }
        // Styling covers existing parts as well, which is what clears the drift detected by
        // needsPerformerStyle.
        swimlanePartNodes(group).forEach(::applyPerformerStyle)
    }

    /**
     * 在泳道组内创建 performer Part Node。
     */
    private fun createPerformerNode(group: UContainable, member: Element, location: GPoint) {
        val cmd = VisitDescriptorCommand.createCommand(
            { group },
            performerProvider,
            { member as EObject },
            null,
            location,
        )
        // The command runs immediately rather than being appended, so the created notation exists
        // before it is registered in the index.
        cmd.execute()
        val created = cmd.descriptorTarget.invoke() ?: return
        index.updateNotation(created as EObject, false)
        val node = created as? UNode ?: return
        // The text update runs only when the created target is a UNode.
        NotationDisplayService.applyUpdateOnNode(node, member as EObject, UpdateType.UPDATE_TEXT)
    }

    /**
     * 将 Part Node 渲染为虚线 performer 框：设置 performer 关键字、移除成员列表、补 freeform、
     * 设置 performer 标记并清除高度。
     */
    private fun applyPerformerStyle(partNode: UNode) {
        // These args are the values that needsPerformerStyle compares against.
        partNode.args["cssClass"] = "as-dashed-line"
        partNode.args["cssClasses"] = listOf("as-dashed-line")
        partNode.args["swimlanePerformer"] = true
        partNode.args["semanticType"] = "sysml2_SwimlanePerformer"

        applyPerformerKeyword(partNode)
        removeBlockingListCompartments(partNode)
        ensureLaneFreeform(partNode)
        stampLaneFreeform(partNode)
        compactLaneHeight(partNode)
    }

    /** 删除成员列表 compartment 及紧邻其前的分隔符 */
    private fun removeBlockingListCompartments(partNode: UNode) {
        // The list is copied first so that deletions do not disturb the iteration.
        val comps = partNode.children
            .filterIsInstance<UCompartment>()
            .filter { it.notationType == "TMemberCompartment" || it.gModelType == "comp:perform_actions" }
            .toList()
        comps.forEach { comp ->
            val idx = partNode.children.indexOf(comp)
            if (idx > 0) {
                val prev = partNode.children[idx - 1] as UContainable
                if (prev is ULabel && prev.gModelType == "as_separator") {
                    ExtendedEcoreUtil.delete(prev as EObject, true)
                }
            }
            ExtendedEcoreUtil.delete(comp, true)
        }
    }

    /** 为 performer 补建 freeform compartment */
    private fun ensureLaneFreeform(partNode: UNode) {
        if (CompartmentHelper.findFreeformCompartment(partNode) != null) return
        val result = CompartmentHelper.createFreeformCompartmentCommand(partNode) ?: return
        // Runs directly, and the new compartment is registered in the index.
        result.command.execute()
        (result.target.get() as? UContainable)?.let { index.updateNotation(it as EObject, false) }
    }

    /** 将 freeform 标记为 performer 泳道 */
    private fun stampLaneFreeform(partNode: UNode) {
        val freeform = CompartmentHelper.findFreeformCompartment(partNode) as? UCompartment ?: return
        freeform.args["swimlanePerformer"] = true
        freeform.args["semanticType"] = "sysml2_SwimlanePerformer"
    }

    /**
     * 清除泳道透视框及其 freeform 上的显式 dimension 和 LayoutOptions 中的高度字段。
     */
    private fun compactLaneHeight(partNode: UNode) {
        // With prefHeight removed, hasInflatedHeight later reads 0.0 for both the node and its
        // freeform.
        partNode.dimension = null
        partNode.layoutOptions.removeKey("prefHeight")
        partNode.layoutOptions.removeKey("minHeight")

        val freeform = CompartmentHelper.findFreeformCompartment(partNode) as? UCompartment ?: return
        freeform.dimension = null
        freeform.layoutOptions.removeKey("prefHeight")
        freeform.layoutOptions.removeKey("minHeight")
    }

    /**
     * 检测节点或 freeform 的 prefHeight 是否超过 80px。
     */
    private fun hasInflatedHeight(partNode: UNode, freeform: UCompartment): Boolean {
        // A missing or non-numeric prefHeight counts as 0.0. For example, a prefHeight of 120
        // exceeds 80 and marks the node as inflated.
        val laneHeight = (partNode.layoutOptions["prefHeight"] as? Number)?.toDouble() ?: 0.0
        val bodyHeight = (freeform.layoutOptions["prefHeight"] as? Number)?.toDouble() ?: 0.0
        return laneHeight > COMPACT_HEIGHT_LIMIT || bodyHeight > COMPACT_HEIGHT_LIMIT
    }

    /**
     * Only the first child with notationType THeadCompartment is searched. Both text and editText
     * of each keyword label are set to the performer keyword.
     */
    private fun applyPerformerKeyword(partNode: UNode) {
        val header = partNode.children.firstOrNull {
            it.notationType == "THeadCompartment"
        } ?: return
        header.children.filterIsInstance<ULabel>()
            .filter { it.notationType == "t-keyword-label" }
            .forEach { label ->
                label.text = PERFORMER_KEYWORD_TEXT
                label.args["editText"] = PERFORMER_KEYWORD_TEXT
            }
    }

    /**
     * Returns true on the first mismatch: a missing freeform, the freeform semantic type, a member
     * compartment, cssClass, the node semantic type, inflated height, a perform_actions
     * compartment or a missing header. Otherwise it returns true only if no keyword label carries
     * the performer text.
     */
    private fun needsPerformerStyle(partNode: UNode): Boolean {
        val freeform = CompartmentHelper.findFreeformCompartment(partNode) as? UCompartment ?: return true
        if (freeform.args["semanticType"] != "sysml2_SwimlanePerformer") return true
        if (partNode.children.filterIsInstance<UCompartment>().any {
                it.notationType == "TMemberCompartment"
            }
        ) return true
        if (partNode.args["cssClass"] != "as-dashed-line") return true
        if (partNode.args["semanticType"] != "sysml2_SwimlanePerformer") return true
        if (hasInflatedHeight(partNode, freeform)) return true
        if (partNode.children.filterIsInstance<UCompartment>().any { it.gModelType == "comp:perform_actions" }) return true
        val header = partNode.children.firstOrNull {
            it.notationType == "THeadCompartment"
        } as? UContainable ?: return true
        return header.children.filterIsInstance<ULabel>().none {
            it.notationType == "t-keyword-label" && it.text == PERFORMER_KEYWORD_TEXT
        }
    }

    private fun ensureFreeformExists(hostNotation: UContainable) {
        val freeform = CompartmentHelper.findFreeformCompartment(hostNotation)
        // An existing freeform is kept only when it already has a GModel. Otherwise it is handed
        // to removeEmptyFreeformIfNeeded and a new one is created.
        if (freeform != null && hasGModel(freeform)) return
        if (freeform != null) {
            CompartmentHelper.removeEmptyFreeformIfNeeded(freeform as UCompartment)
        }
        CompartmentHelper.createFreeformCompartmentCommand(hostNotation)?.command?.execute()
    }

    /**
     * 查找或新建泳道组节点（node:as_group）；已有组须 [normalizeSwimlaneGroup] 修正 layoutOptions。
     */
    private fun findOrCreateSwimlaneGroup(freeform: UContainable): UContainable? {
        // An existing group is normalized on every execution, not just when it is first created.
        findSwimlaneGroup(freeform)?.let { existing ->
            normalizeSwimlaneGroup(existing)
            return existing
        }
        VisitDescriptorCommand.createDescriptorCommand(
            { freeform },
            GroupContainerDescriptor(
                HBOX_LAYOUT,
                GraphUtil.point(0.0, 0.0),
            ),
        ).also { groupCmd ->
            groupCmd.execute()
            groupCmd.descriptorTarget.invoke()?.let { created ->
                normalizeSwimlaneGroup(created as UNode)
                index.updateNotation(created as EObject, false)
            }
        }
        // The group is located again rather than taken from the command, so the result is null if
        // creation produced no as_group child.
        return findSwimlaneGroup(freeform)
    }

    /**
     * 规范化泳道组：清空 dimension，prefWidth/prefHeight 置为 0.0，并将嵌套 freeform 内的节点提到组内。
     */
    private fun normalizeSwimlaneGroup(group: UNode) {
        // Clears the explicit size and sets both preferred dimensions to 0.0.
        group.dimension = null
        group.layoutOptions.put("prefWidth", 0.0)
        group.layoutOptions.put("prefHeight", 0.0)
        hoistPartsFromNestedFreeform(group)
    }

    /** 将挂在组 freeform 内的 performer 提到 node:as_group 下 */
    private fun hoistPartsFromNestedFreeform(group: UNode) {
        val freeform = CompartmentHelper.findFreeformCompartment(group) as? UCompartment ?: return
        // The parts are copied first because they are removed from the same collection during the
        // loop.
        val parts = freeform.children.filterIsInstance<UNode>().toList()
        for (part in parts) {
            freeform.children.remove(part)
            group.addChild(part)
        }
        CompartmentHelper.removeEmptyFreeformIfNeeded(freeform, true)
    }

    /** 判断成员是否已绑定到当前泳道组 */
    private fun isMemberAlreadyInGroup(group: UContainable, member: Element): Boolean {
        // The keys are a non-blank elementId plus the model id from the index. A part matches when
        // its semantic elementId equals either key.
        val memberKeys = mutableSetOf<String>()
        member.elementId?.let { id ->
            if (id.isNotBlank()) memberKeys.add(id)
        }
        index.getModelId(member as EObject)?.let { memberKeys.add(it) }
        // With no keys, the member is treated as not yet bound and is added.
        if (memberKeys.isEmpty()) return false
        return swimlanePartNodes(group).any { child ->
            child.semantic?.elementId?.let { semanticId -> semanticId in memberKeys } == true
        }
    }

    /** 收集泳道组内直接子 Part Node（兼容 freeform 层级） */
    private fun swimlanePartNodes(group: UContainable): List<UNode> {
        // Children of the group's freeform are included, so parts not yet hoisted are still
        // counted and matched.
        val nestedFreeform = CompartmentHelper.findFreeformCompartment(group)?.children.orEmpty()
        return (group.children + nestedFreeform)
            .filterIsInstance<UNode>()
            .filterNot { it is UCompartment || it.gModelType == "node:as_group" }
    }

    /** 查找已存在的 as_group 泳道容器 */
    private fun findSwimlaneGroup(freeform: UContainable): UNode? =
        freeform.children
            .filterIsInstance<UNode>()
            .firstOrNull { it.gModelType == "node:as_group" }

    /** 参与方节点在泳道容器内的相对落位 */
    private fun computeSwimlaneLocation(index: Int): GPoint =
        GraphUtil.point(
            10.0 + index * SWIMLANE_STEP_X,
            10.0,
        )

    /** 判断图元是否已有对应的 GModel */
    private fun hasGModel(notation: UContainable): Boolean {
        // A notation with no id in the index is treated as having no GModel.
        val notationId = index.getNotationId(notation as EObject) ?: return false
        return index.getGModel(notationId) != null
    }

    companion object {
        /**
         * Layout name passed to GroupContainerDescriptor when a new group is created.
         */
        private const val HBOX_LAYOUT = "hbox4group"

        /** 参与方节点横向间距 */
        private const val SWIMLANE_STEP_X = 47.0

        /**
         * Threshold in pixels above which a prefHeight counts as inflated in hasInflatedHeight.
         */
        private const val COMPACT_HEIGHT_LIMIT = 80.0

        private val PERFORMER_KEYWORD_TEXT = "«performer»"

        /**
         * A single provider instance is held in the companion and shared by every executor for
         * node creation.
         */
        private val performerProvider = PerformerSwimlaneDescriptorProvider()
    }
}

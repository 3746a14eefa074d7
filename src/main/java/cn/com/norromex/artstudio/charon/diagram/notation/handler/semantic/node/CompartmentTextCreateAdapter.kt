/*
 * Builds create-node commands for text rows inside a compartment selected by compConstDefine,
 * adding special cases on top of the generic adapter path. For the actions compartment of an
 * action that owns an input thenClause or body action, the generic command is followed by a
 * deferred step that shows that action as the first row after the table header. For entry, do and
 * exit compartments, an existing state subaction of the matching kind either turns the request
 * into a command that changes nothing or marks it as notation-only. Notation commands are produced
 * for the chosen owner and for every other notation of the same semantic element that already
 * carries the compartment, building the compartment with all members where it is missing.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.command.LazySimpleCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.OrderedCompVisitCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.SysML2ListChildCompartmentDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.NodeOwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.OwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.FinderWrapper
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.SemanticCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.types.CompartmentTypeConstants
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine
import cn.com.norromex.artstudio.charon.v2.common.DocumentationDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.PortionKind
import org.eclipse.syson.sysml.StateSubactionKind
import org.eclipse.syson.sysml.StateSubactionMembership

/**
 * compConstDefine names the compartment kind and drives every branch below. The base adapter is
 * given DocumentationDefine as its node define, while createSemanticCommand builds the element
 * from the define mapped to compConstDefine, unless the creator builds it itself.
 */
open class CompartmentTextCreateAdapter(
    index: ModelIndex,
    diagramId: String,
    creator: NodeNotationCommandCreator,
    private val compConstDefine: String
):
    AbstractNodeCreateAdapter<EObject>(
        index, diagramId, DocumentationDefine as NodeDefine<EObject>,creator
    ){

    /**
     * Three outcomes are possible: the actions-compartment command when a body action is found, an
     * empty CompoundCommand when the state subaction and its text row both already exist, or the
     * base command, possibly flagged as notation-only through operation.args.
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        if (compConstDefine == "actions_comp") {
            val actionCommand = createActionCommand(operation)
            if (actionCommand.isPresent) {
                return actionCommand
            }
        }

        // Only state subaction compartments get the duplicate check; other kinds go straight to
        // the base command.
        val compartmentComp = listOf("entry_action_comp", "do_action_comp", "exit_action_comp")
        if (compartmentComp.contains(compConstDefine)) {

            val finderWrapper = FinderWrapper(getOwnerFinder(index), index)
            // Owners are resolved from the operation's container id within this diagram; the
            // GModel owner is not used on this path.
            val (notationOwner, gModelOwner, semanticOwner) = finderWrapper.findOwner(operation.containerId, diagramId)

            // 判断是否已经存在
            val existSemantic = existCompSemanticObject(semanticOwner)
            // With a DO, ENTRY or EXIT membership already present, a second semantic subaction
            // must not be created.
            if (existSemantic) {

                // Only direct children of the notation owner are searched here, unlike
                // findCompartmentRecursive.
                val compNotation = getNotationUContainable(notationOwner)
                if (compNotation != null) {
                    if (checkCompTextExist(compNotation)) {
                        // An empty CompoundCommand gives the caller a command that changes nothing
                        // when the row is already shown.
                        return Optional.of(CompoundCommand())
                    }
                } else {
                    // The semantic subaction exists but no compartment is drawn at this level, so
                    // the base path is told through args to create notation only. When the
                    // compartment exists without a text row, args are left unchanged.
                    operation.args["semanticOrNotation"] = "notation"
                }
            }
        }


        return super.createCommand(operation)
    }

    override fun createNotationCommands(
        semanticOwner: EObject,
        notationOwner: UContainable?,
        operation: CreateNodeOperation,
        gModelOwner: GModelElement?,
        semanticCommand: DeferredResultCommand<*>
    ): List<Command> {
        // Without a notation owner, or without a semantic type id mapped from compConstDefine, no
        // notation is made; the semantic command is not affected.
        if (notationOwner == null) return emptyList()
        val compSemanticTypeId = CompartmentTypeConstants.getCompSemanticTypeId(compConstDefine) ?: return emptyList()

        // An explicit in-container location wins; otherwise the location is derived relative to
        // the GModel owner.
        val location = getLocationInContainer(operation) ?: getRelativeLocation(operation, gModelOwner)
        val dimension = getDimension(operation)
        // The result of semanticCommand.get() is passed on as a function rather than as a value,
        // so each notation command reads the created element through it.
        val semanticSupplier = semanticCommand.get()

        // Each target owner produces its own commands, and the lists are joined in target order.
        return resolveCompartmentNotationTargets(notationOwner, compSemanticTypeId)
            .flatMap { targetNotationOwner ->
                val containsCompartment = CompartmentMemberSync.findCompartmentRecursive(targetNotationOwner, compSemanticTypeId) != null
                // Where the compartment already exists, only the new row is added, with a display
                // sync. Otherwise the whole compartment is built with all its members, followed by
                // a member display sync.
                if (containsCompartment) {
                    commandsWithNotationDisplaySync(
                        createNotationCommand(
                            semanticSupplier::invoke,
                            semanticOwner,
                            targetNotationOwner,
                            dimension,
                            location,
                            operation.args
                        ),
                        semanticSupplier
                    )
                } else {
                    listOf(
                        CompartmentMemberSync.createInitCompartmentWithAllMembersCommand(
                            index,
                            targetNotationOwner,
                            compConstDefine,
                            compSemanticTypeId,
                            semanticSupplier
                        ),
                        createCompartmentMemberDisplaySyncCommand(targetNotationOwner, compSemanticTypeId, semanticSupplier)
                    )
                }
            }
    }

    /**
     * Starts with the given owner, so it is always first and always included, then adds other
     * UContainable notations of the same semantic element that already contain the compartment.
     * The linked set drops duplicates and keeps that order. An owner that is not a UGraphElement,
     * or has no semantic id, yields only itself.
     */
    private fun resolveCompartmentNotationTargets(
        notationOwner: UContainable,
        compSemanticTypeId: String
    ): List<UContainable> {
        val targets = linkedSetOf(notationOwner)
        val semanticId = (notationOwner as? UGraphElement)?.semantic?.elementId ?: return targets.toList()
        index.getNotationsBySemantic(semanticId).values
            .flatten()
            .filterIsInstance<UContainable>()
            .filter { it != notationOwner }
            .filter { CompartmentMemberSync.findCompartmentRecursive(it, compSemanticTypeId) != null }
            .forEach { targets += it }
        return targets.toList()
    }

    override fun getOwnerFinder(index: ModelIndex): OwnerFinder {
        return NodeOwnerFinder(index)
    }

    override fun createSemanticCommand(
        owner: EObject,
        notationOwner: UContainable?,
        kind: PortionKind?
    ): DeferredResultCommand<*> {
        if (creator is SemanticCommandCreator<*>) {
            // A creator that builds the semantic element itself takes precedence; notationOwner
            // must be non-null here, or the !! throws.
            return creator.createSemanticCommand(owner, notationOwner!!)
        }
        
        // Otherwise the compartment's text define supplies a fresh description object and the
        // command that adds it under the owner; kind is not used.
        val define = CompartmentTypeConstants.getCompTextNodeDefine(compConstDefine)

        val descriptionObj = define.newInstance()
        return (define as NodeDefine<EObject>).createCommand(owner, descriptionObj)
    }

    /**
     * Returns the first direct UCompartment child whose args semanticType equals the mapped type
     * id, or null when the node is null, the mapping is missing or no child matches.
     */
    private fun getNotationUContainable(node: UContainable?): UContainable? {
        if (node == null)
            return null

        val comSemanticTypeId = CompartmentTypeConstants.getCompSemanticTypeId(compConstDefine) ?: return null
        for (child in node.children) {
            if (child is UCompartment) {
                if (child.args?.get("semanticType") == comSemanticTypeId) {
                    return child
                }
            }
        }
        return null
    }

    /**
     * A row counts as existing when any direct child carries the same compConstDefine in its args,
     * whatever its semantic element.
     */
    private fun checkCompTextExist(comp: UContainable): Boolean {
        for (child in comp.children) {
            if (child.args?.get("compConstDefine") == compConstDefine) {
                return true
            }
        }
        return false
    }

    /**
     * 检查语义对象中是否已存在当前 Compartment 对应的元素
     */
    private fun existCompSemanticObject(owner: EObject): Boolean {
        // 1. 基础类型检查
        if (owner !is Namespace) return false

        // 2. 获取 Compartment 对应的语义类型ID
        val comSemanticTypeId = CompartmentTypeConstants.getCompSemanticTypeId(compConstDefine) ?: return false

        // 3. 获取该语义类型对应的NodeDefine列表
        val nodeDefines = CompartmentTypeConstants.getNodeDefines(comSemanticTypeId)

        // No node defines for the semantic type means the compartment has no creatable entries, so
        // nothing is treated as existing.
        if (nodeDefines.isEmpty()) {
            return false
        }

        // 4. 获取当前Compartment允许的StateSubactionKind
        val allowedKinds = getStateSubactionKindByCompConstDefine(compConstDefine)

        // 5. 检查是否存在对应的StateSubactionKind
        if (allowedKinds != null && hasStateSubactionMembership(owner, allowedKinds)) {
            return true
        }

        // 6. 不存在对应的语义元素
        return false
    }


    /**
     * 根据compConstDefine返回对应的StateSubactionKind
     */
    private fun getStateSubactionKindByCompConstDefine(compConstDefine: String): StateSubactionKind? {
        // Only the three state subaction compartments map to a kind; any other value yields null,
        // which makes existCompSemanticObject return false.
        return when (compConstDefine) {
            "do_action_comp" -> StateSubactionKind.DO
            "entry_action_comp" -> StateSubactionKind.ENTRY
            "exit_action_comp" -> StateSubactionKind.EXIT
            else -> null
        }
    }

    /**
     * 检查对象是否有特定kind的StateSubactionMembership
     */
    private fun hasStateSubactionMembership(stateObject: EObject, targetKind: StateSubactionKind): Boolean {
        // Only the owner's own relationships are checked; input that is not an Element returns
        // false.
        if (stateObject !is Element) return false

        return stateObject.ownedRelationship.any { relationship ->
            relationship is StateSubactionMembership && relationship.kind == targetKind
        }
    }

    /**
     * Returns empty when the semantic owner has no input thenClause or body action, or when the
     * base command is absent; createCommand then continues on its generic path.
     */
    private fun createActionCommand(operation: CreateNodeOperation): Optional<Command> {
        val finderWrapper = FinderWrapper(getOwnerFinder(index), index)
        val (_, _, semanticOwner) = finderWrapper.findOwner(operation.containerId, diagramId)

        val bodyAction = findConditionBodyAction(semanticOwner) ?: return Optional.empty()
        // The id is taken before execution so that rows can later be matched to the body action by
        // semantic element id.
        val bodyActionId = index.idGen.getOrCreateId(bodyAction)

        val mainCmd = super.createCommand(operation).orElse(null) ?: return Optional.empty()

        // The container notation is looked up only when this command executes, after mainCmd
        // within the compound command; if no notation is found, the !! throws.
        val insertFirstTextCmd = LazySimpleCommand(
            {
                index.getNotation(operation.containerId, UContainable::class.java).orElse(null)!!
            },
            { container ->
                val notationOwner = container as? UContainable ?: return@LazySimpleCommand
                val actionCompSemanticTypeId = CompartmentTypeConstants.getCompSemanticTypeId("actions_comp")
                    ?: return@LazySimpleCommand
                val actionComp = findCompartmentRecursive(notationOwner, actionCompSemanticTypeId)
                    ?: return@LazySimpleCommand
                // If a row is already linked to the body action, nothing is added or moved.
                if (actionComp.children.any { it.semantic?.elementId == bodyActionId }) {
                    return@LazySimpleCommand
                }

                val childCmd = OrderedCompVisitCommand.createCommand(
                    { actionComp },
                    SysML2ListChildCompartmentDescriptorProvider(config = null, elementTypeId = "label:as_label"),
                    { bodyAction },
                    args = mapOf(
                        "compConstDefine" to "actions_comp",
                        "compSemanticTypeId" to actionCompSemanticTypeId
                    ),
                )
                // The child command is executed directly inside this step rather than appended, so
                // the reorder below sees the new row.
                childCmd.execute()

                // 将 body action 移到表头之后的第一个位置
                val targetIndex = actionComp.children.indexOfFirst { it.semantic?.elementId == bodyActionId }
                val firstTextIndex = actionComp.children.indexOfFirst { it.notationType == "THeadCompartment" }
                // Example: children [THead, A, B, body] give targetIndex 3 and insertIndex 1, so
                // the result is [THead, body, A, B]. With no header, the row goes to index 0.
                val insertIndex = if (firstTextIndex >= 0) firstTextIndex + 1 else 0
                if (targetIndex >= 0 && targetIndex != insertIndex) {
                    val moved = actionComp.children.removeAt(targetIndex)
                    // coerceIn covers a row that sits before the header: [body, THead] gives
                    // targetIndex 0 and insertIndex 2. Removal leaves size 1, so the row is
                    // inserted at 1, giving [THead, body].
                    actionComp.children.add(insertIndex.coerceIn(0, actionComp.children.size), moved)
                }
            }
        )

        // CompoundCommand runs its commands in append order, so base creation precedes the
        // insertion step.
        return Optional.of(CompoundCommand().apply {
            append(mainCmd)
            append(insertFirstTextCmd)
        })
    }

    /**
     * Looks one level deep, among elements owned by the action's own relationships, for input
     * ActionUsages named thenClause or body. A thenClause is preferred whatever its position, then
     * the first body, else null.
     */
    private fun findConditionBodyAction(owner: EObject): ActionUsage? {
        val actionOwner = owner as? ActionUsage ?: return null
        val bodyCandidates = actionOwner.ownedRelationship
            .flatMap { it.ownedRelatedElement }
            .filterIsInstance<ActionUsage>()
            .filter { it.direction == FeatureDirectionKind.IN }
            .filter { it.declaredName == "thenClause" || it.declaredName == "body" }
        return bodyCandidates.firstOrNull { it.declaredName == "thenClause" }
            ?: bodyCandidates.firstOrNull()
    }

    /**
     * Depth-first: returns the element itself if it matches, else the first match found by
     * descending only through UCompartment children. Other child types are not searched.
     */
    private fun findCompartmentRecursive(element: UContainable, targetSemTypeId: String): UContainable? {
        if (element is UCompartment) {
            val semTypeId = element.args?.get("semanticType") as? String
            if (semTypeId == targetSemTypeId) {
                return element
            }
        }
        for (child in element.children) {
            if (child is UCompartment) {
                val found = findCompartmentRecursive(child, targetSemTypeId)
                if (found != null) return found
            }
        }
        return null
    }

}

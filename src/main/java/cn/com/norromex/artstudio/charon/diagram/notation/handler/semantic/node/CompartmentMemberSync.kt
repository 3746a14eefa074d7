/*
 * Keeps the compartment nodes of a diagram element in step with the SysML members that its
 * semantic element owns. The public helpers mostly do not change the diagram right away: they
 * append commands to a caller's CompoundCommand, and those commands do the work when the compound
 * runs. collectSemanticMembers picks the members that belong in a compartment, and
 * appendMembersToCompartment creates their nodes, makes the compartment visible and sorts the
 * nodes into semantic order. Each compartment keeps a list of hidden member ids in its args under
 * HIDDEN_MEMBER_IDS_ARG. Show and hide requests edit that list, and hidden members are skipped
 * when a compartment is filled.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.setCompartmentVisible
import cn.com.norromex.artstudio.charon.diagram.notation.command.LazySimpleCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.types.CompartmentTypeConstants
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.uml.base.command.AbstractRecordingCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.delete.util.ExtendedEcoreUtil
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.syson.sysml.ActorMembership
import org.eclipse.syson.sysml.AllocationUsage
import org.eclipse.syson.sysml.ConnectionUsage
import org.eclipse.syson.sysml.Documentation
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.ExhibitStateUsage
import org.eclipse.syson.sysml.FramedConcernMembership
import org.eclipse.syson.sysml.IncludeUseCaseUsage
import org.eclipse.syson.sysml.ItemUsage
import org.eclipse.syson.sysml.ObjectiveMembership
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.RenderingUsage
import org.eclipse.syson.sysml.RequirementConstraintKind
import org.eclipse.syson.sysml.RequirementConstraintMembership
import org.eclipse.syson.sysml.RequirementVerificationMembership
import org.eclipse.syson.sysml.StakeholderMembership
import org.eclipse.syson.sysml.StateDefinition
import org.eclipse.syson.sysml.StateSubactionKind
import org.eclipse.syson.sysml.StateSubactionMembership
import org.eclipse.syson.sysml.StateUsage
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.ViewRenderingMembership
import org.eclipse.syson.sysml.ViewUsage

object CompartmentMemberSync {
    /**
     * Undoable command that deletes a single member node and leaves its compartment in place. The
     * node to delete is fixed when the command is built.
     */
    private class RemoveMemberNotationKeepCompartmentCommand(
        private val member: UGraphElement,
    ) : AbstractRecordingCommand() {
        /**
         * When the node is attached to a resource, the root is the top container of that resource.
         * A detached node falls back to its owner, or to itself when it has no owner, so a root is
         * always returned.
         */
        override fun getRootObject(): EObject =
            if (member.eResource() != null) EcoreUtil.getRootContainer(member) else (member.owner ?: member)

        override fun doExecute() {
            // A node with neither a resource nor a container counts as already removed, so running
            // the command after an earlier delete changes nothing.
            if (member.eResource() == null && member.eContainer() == null) {
                return
            }

            ExtendedEcoreUtil.delete(member, true)
        }
    }

    /**
     * Undoable command that fills a compartment with every semantic member of the host plus one
     * new member. newMemberSupplier is called inside doExecute, so the new member is produced when
     * the command runs, not when it is built. Each node is created without first checking whether
     * one already exists in the compartment.
     */
    private class InitCompartmentMembersCommand(
        private val index: ModelIndex,
        private val host: UContainable,
        private val compConstDefine: String,
        private val compSemanticTypeId: String,
        private val newMemberSupplier: () -> EObject,
    ) : AbstractRecordingCommand() {
        /**
         * Holds the node objects created by the last execution and is returned by
         * getAffectedObjects.
         */
        private val createdEffects: MutableList<EObject> = mutableListOf()

        override fun getRootObject(): EObject = host

        override fun doExecute() {
            // Returns without changing anything when the host has no semantic element in the
            // index, or when the supplier does not return an Element.
            val hostSemantic = resolveSemanticOwner(index, host) ?: return
            val newMember = newMemberSupplier() as? Element ?: return
            // Read before any nodes are added, so the list reflects the hidden state as it was
            // before this execution.
            val hiddenIds = hiddenMemberIdsOf(host, compSemanticTypeId)

            val allSemantic = collectSemanticMembers(hostSemantic, compConstDefine)
            // Example: the semantic members are [A, B, C], the new member is B and C is hidden.
            // The two filters leave [A], and adding B gives [A, B]. The new member is always
            // added, even if its id is in the hidden list.
            val orderedMembers = allSemantic
                .filterNot { it.elementId == newMember.elementId }
                .filterNot { hiddenIds.contains(it.elementId) }
                .plus(newMember)

            // Cleared on each execution so repeated runs do not pile up stale nodes.
            createdEffects.clear()
            // Built from all semantic members, hidden ones included, so the final sort follows
            // model order. If the new member is not among allSemantic, its node is left wherever
            // it was created.
            val ids = allSemantic.mapNotNull { it.elementId }
            createdEffects.addAll(
                appendMembersToCompartment(
                    host,
                    compConstDefine,
                    compSemanticTypeId,
                    orderedMembers,
                    ids,
                ),
            )

            val newId = newMember.elementId
            // A new member that was hidden is shown now, so its id is dropped from the list.
            // writeHiddenMemberIds removes the key entirely when the list ends up empty.
            if (newId != null && hiddenIds.contains(newId)) {
                val compartment = findCompartmentRecursive(host, compSemanticTypeId) as? UCompartment
                if (compartment != null) {
                    writeHiddenMemberIds(compartment, hiddenIds - newId)
                }
            }
        }

        override fun getAffectedObjects(): Collection<*> = createdEffects
    }

    /**
     * Key in a compartment's args. It is always written as one comma-separated string, but
     * readHiddenMemberIds also accepts a collection or an array.
     */
    const val HIDDEN_MEMBER_IDS_ARG = "hiddenMemberIds"

    /**
     * For each requested compartment semantic type id, appends a command that adds the members not
     * yet shown in it. Ids with no const define are skipped. Nothing is appended when the host has
     * no semantic owner, or when a compartment has no missing members.
     */
    fun appendEnsureCompartmentsShown(
        index: ModelIndex,
        host: UContainable,
        showCompIds: Collection<String>,
        compoundCommand: CompoundCommand,
    ) {
        val semanticOwner = resolveSemanticOwner(index, host) ?: return

        showCompIds.forEach { compSemanticTypeId ->
            val compConstDefine = CompartmentTypeConstants.getConstDefineByCompSemanticTypeId(compSemanticTypeId)
                ?: return@forEach
            val command = ensureCompartmentShown(index, host, semanticOwner, compConstDefine, compSemanticTypeId)
            if (command != null) {
                compoundCommand.append(command)
            }
        }
    }

    /**
     * Works out the missing members when this method is called, not when the command runs.
     * Example: the members are [A, B, C], B is hidden and A already has a node, so only C is
     * missing and the order ids are [A, B, C]. Returns null when nothing is missing, which also
     * means the compartment's visibility is left unchanged.
     */
    fun ensureCompartmentShown(
        index: ModelIndex,
        host: UContainable,
        semanticOwner: Element,
        compConstDefine: String,
        compSemanticTypeId: String,
    ): Command? {
        val allMembers = collectSemanticMembers(semanticOwner, compConstDefine)
        val hiddenIds = hiddenMemberIdsOf(host, compSemanticTypeId)
        val orderIds = allMembers.mapNotNull { it.elementId }
        val missingMembers = allMembers
            .filterNot { hiddenIds.contains(it.elementId) }
            .filterNot { isMemberPresentInCompartment(host, it, compSemanticTypeId, index) }
        if (missingMembers.isEmpty()) {
            return null
        }
        return LazySimpleCommand(
            { host as EObject },
            { target ->
                appendMembersToCompartment(
                    target as? UContainable,
                    compConstDefine,
                    compSemanticTypeId,
                    missingMembers,
                    orderIds,
                )
            },
        )
    }

    /**
     * Depth-first search that checks the element itself first and returns the first match. It only
     * descends into children that are compartments, so a compartment nested under some other kind
     * of child is never found.
     */
    fun findCompartmentRecursive(element: UContainable, targetSemTypeId: String): UContainable? {
        if (element is UCompartment && resolveCompartmentSemanticTypeId(element) == targetSemTypeId) {
            return element
        }
        for (child in element.children) {
            if (child is UCompartment) {
                val result = findCompartmentRecursive(child, targetSemTypeId)
                if (result != null) return result
            }
        }
        return null
    }

    /**
     * Uses the "semanticType" arg when it holds a String and falls back to "compSemanticTypeId".
     * Returns null when neither arg holds a String.
     */
    fun resolveCompartmentSemanticTypeId(compartment: UCompartment): String? =
        compartment.args?.get("semanticType") as? String ?: compartment.args?.get("compSemanticTypeId") as? String

    /**
     * The host must be a graph element whose semantic has an elementId. The element is then looked
     * up in the index by that id. Returns null if the lookup finds nothing or finds something that
     * is not an Element.
     */
    fun resolveSemanticOwner(index: ModelIndex, host: UContainable): Element? {
        val element = host as? UGraphElement ?: return null
        val id = element.semantic?.elementId ?: return null
        return index.getModel(id).orElse(null) as? Element
    }

    /**
     * 供 [InitCompartmentMembersCommand] 等命令使用。
     */
    fun collectSemanticMembers(semanticOwner: Element, compConstDefine: String): MutableList<Element> =
        collectSemanticMembersInternal(semanticOwner, compConstDefine)

    /**
     * Blank ids are ignored. If the compartment exists when this is called, a command that removes
     * the ids from the hidden list is appended first. After that comes creation of the matching
     * members that have no node yet. New nodes follow semantic member order, not the order of
     * showItemIds. Ids that are not members of this compartment are still removed from the hidden
     * list.
     */
    fun appendShowMembers(
        index: ModelIndex,
        host: UContainable,
        compSemanticTypeId: String,
        showItemIds: Collection<String>,
        compoundCommand: CompoundCommand,
    ) {
        val showIds = showItemIds.filter { it.isNotBlank() }.toSet()
        if (showIds.isEmpty()) return

        (findCompartmentRecursive(host, compSemanticTypeId) as? UCompartment)?.let { compartment ->
            appendUpdateHiddenMemberIds(compartment, emptySet(), showIds, compoundCommand)
        }

        // When the owner or the const define cannot be resolved, only the hidden-list update has
        // been appended.
        val semanticOwner = resolveSemanticOwner(index, host) ?: return
        val compConstDefine = CompartmentTypeConstants.getConstDefineByCompSemanticTypeId(compSemanticTypeId) ?: return
        val allMembers = collectSemanticMembers(semanticOwner, compConstDefine)
        val members = allMembers
            .filter { showIds.contains(it.elementId) }
            .filterNot { isMemberPresentInCompartment(host, it, compSemanticTypeId, index) }
        createAppendMembersCommand(
            host,
            compConstDefine,
            compSemanticTypeId,
            members,
            allMembers.mapNotNull { it.elementId },
        )?.let(compoundCommand::append)
    }

    /**
     * Adds the ids to the compartment's hidden list, then appends one delete command for each
     * existing child node whose semantic id matches. The nodes to delete are chosen when this is
     * called. Nothing is appended if the compartment is not found.
     */
    fun appendHideMembers(
        host: UContainable,
        compSemanticTypeId: String,
        hideItemIds: Collection<String>,
        compoundCommand: CompoundCommand,
    ) {
        val hideIds = hideItemIds.filter { it.isNotBlank() }.toSet()
        if (hideIds.isEmpty()) return

        val compartment = findCompartmentRecursive(host, compSemanticTypeId) as? UCompartment ?: return
        appendUpdateHiddenMemberIds(compartment, hideIds, emptySet(), compoundCommand)
        compartment.children
            .filterIsInstance<UGraphElement>()
            .filter { hideIds.contains(it.semantic?.elementId) }
            .forEach { compoundCommand.append(RemoveMemberNotationKeepCompartmentCommand(it)) }
    }

    /**
     * Returns an empty set when no matching compartment exists under the host.
     */
    fun hiddenMemberIdsOf(host: UContainable, compSemanticTypeId: String): Set<String> {
        val compartment = findCompartmentRecursive(host, compSemanticTypeId) as? UCompartment ?: return emptySet()
        return readHiddenMemberIds(compartment)
    }

    /**
     * Blank entries are dropped. Example: the string "a, b,,c" becomes {a, b, c}. A value of any
     * other type gives an empty set.
     */
    fun readHiddenMemberIds(compartment: UCompartment): Set<String> {
        val raw = compartment.args?.get(HIDDEN_MEMBER_IDS_ARG) ?: return emptySet()
        return when (raw) {
            is Collection<*> -> raw.mapNotNull { it?.toString()?.takeIf(String::isNotBlank) }.toSet()
            is Array<*> -> raw.mapNotNull { it?.toString()?.takeIf(String::isNotBlank) }.toSet()
            is String -> raw.split(',').map(String::trim).filter(String::isNotEmpty).toSet()
            else -> emptySet()
        }
    }

    // 以逗号分隔保存；为空时移除该参数
    internal fun writeHiddenMemberIds(compartment: UCompartment, ids: Collection<String>) {
        // distinct keeps the first occurrence of each id, so the stored string keeps the order in
        // which the ids were given.
        val unique = ids.filter { it.isNotBlank() }.distinct()
        if (unique.isEmpty()) {
            compartment.args.removeKey(HIDDEN_MEMBER_IDS_ARG)
        } else {
            compartment.args.put(HIDDEN_MEMBER_IDS_ARG, unique.joinToString(","))
        }
    }

    /**
     * The update is computed inside the command, so several appended updates build on each other's
     * results. Additions are applied before removals, so an id found in both sets ends up removed.
     * Example: current {a}, add {b}, remove {a} gives {b}. Nothing is appended when both sets are
     * empty after blanks are dropped.
     */
    private fun appendUpdateHiddenMemberIds(
        compartment: UCompartment,
        addIds: Collection<String>,
        removeIds: Collection<String>,
        compoundCommand: CompoundCommand,
    ) {
        val add = addIds.filter { it.isNotBlank() }.toSet()
        val remove = removeIds.filter { it.isNotBlank() }.toSet()
        if (add.isEmpty() && remove.isEmpty()) return

        compoundCommand.append(
            SimpleCommand(compartment) { target ->
                val targetCompartment = target as UCompartment
                writeHiddenMemberIds(targetCompartment, readHiddenMemberIds(targetCompartment) + add - remove)
            },
        )
    }

    /**
     * Returns null when there is nothing to add. By default the sort order comes from the members'
     * own ids. The host is resolved through a supplier at execution time.
     */
    fun createAppendMembersCommand(
        host: UContainable,
        compConstDefine: String,
        compSemanticTypeId: String,
        members: List<Element>,
        semanticOrderIds: List<String> = members.mapNotNull { it.elementId },
    ): Command? {
        if (members.isEmpty()) return null
        return LazySimpleCommand(
            { host as EObject },
            { target ->
                appendMembersToCompartment(
                    target as? UContainable,
                    compConstDefine,
                    compSemanticTypeId,
                    members,
                    semanticOrderIds,
                )
            },
        )
    }

    /**
     * Only builds the command. All work, including calling newMemberSupplier, happens when the
     * returned command executes.
     */
    fun createInitCompartmentWithAllMembersCommand(
        index: ModelIndex,
        host: UContainable,
        compConstDefine: String,
        compSemanticTypeId: String,
        newMemberSupplier: () -> EObject,
    ): Command = InitCompartmentMembersCommand(
        index,
        host,
        compConstDefine,
        compSemanticTypeId,
        newMemberSupplier,
    )

    /**
     * Creates the nodes immediately instead of returning a command, so it is meant to run inside
     * another command's execution. It returns the created node objects whose semantic matches a
     * member. When the container is null or the list is empty, nothing is created and visibility
     * and order are left unchanged.
     */
    internal fun appendMembersToCompartment(
        container: UContainable?,
        compConstDefine: String,
        compSemanticTypeId: String,
        members: List<Element>,
        semanticOrderIds: List<String> = emptyList(),
    ): List<EObject> {
        if (container == null || members.isEmpty()) return emptyList()
        val createdEffects = mutableListOf<EObject>()
        // A single creator is shared by every member in this call.
        val creator = CreatorFactory.createCompartmentTextChildCreator(compConstDefine)
        val args = mapOf(
            "compConstDefine" to compConstDefine,
            "compSemanticTypeId" to compSemanticTypeId,
        )

        members.forEach { member ->
            val notationCommand = creator.createNodeNotationCommand(
                { container },
                { member },
                null,
                null,
                args,
            )

            // Executed directly, not through a command stack, so it becomes part of whichever
            // command is currently running.
            notationCommand.execute()

            // Targets that throw when resolved are skipped by runCatching. Of the rest, only graph
            // elements whose semantic id equals this member's id are kept.
            createdEffects += findVisitDescriptorCommands(notationCommand)
                .mapNotNull { command -> runCatching { command.descriptorTarget() as EObject }.getOrNull() }
                .filter { eObject -> (eObject as? UGraphElement)?.semantic?.elementId == member.elementId }
        }

        (findCompartmentRecursive(container, compSemanticTypeId) as? UCompartment)?.let { targetCompartment ->
            setCompartmentVisible(targetCompartment, true).execute()
            // With no order ids supplied, the members' own order is used.
            val orderIds = semanticOrderIds.ifEmpty { members.mapNotNull { it.elementId } }
            reorderCompartmentMembersBySemanticIds(targetCompartment, orderIds)
        }

        return createdEffects
    }

    /**
     * Only children whose semantic id is in the order list are moved. They refill the same slots
     * they held before, now in list order, and every other child stays where it was. Example:
     * children [X(a), N, Y(c), Z(b)] with order [a, b, c] become [X, N, Z, Y].
     */
    fun reorderCompartmentMembersBySemanticIds(compartment: UCompartment, semanticOrderIds: List<String>) {
        if (semanticOrderIds.isEmpty() || compartment.children.isEmpty()) return
        // If an id appears more than once in the list, associate keeps its last index.
        val orderIndex = semanticOrderIds.withIndex().associate { (i, id) -> id to i }
        val movable = compartment.children.filter { c ->
            (c as? UGraphElement)?.semantic?.elementId?.let { orderIndex.containsKey(it) } == true
        }
        if (movable.isEmpty()) return
        // sortedBy is stable, so children that share an id keep their relative order.
        val sorted = movable.sortedBy { (it as UGraphElement).semantic?.elementId?.let { id -> orderIndex[id] } }
        val sortedIter = sorted.iterator()
        val rebuilt = ArrayList<UContainable>(compartment.children.size)
        for (child in compartment.children) {
            val id = (child as? UGraphElement)?.semantic?.elementId
            if (id != null && orderIndex.containsKey(id)) {
                if (sortedIter.hasNext()) {
                    rebuilt.add(sortedIter.next())
                }
            } else {
                rebuilt.add(child)
            }
        }
        while (sortedIter.hasNext()) {
            rebuilt.add(sortedIter.next())
        }
        // The children are left untouched when the rebuilt list does not have the same size.
        if (rebuilt.size != compartment.children.size) return
        // When every slot still holds the same object, the method returns without clearing or
        // refilling the list.
        if (rebuilt.indices.all { i -> rebuilt[i] === compartment.children[i] }) return
        compartment.children.clear()
        compartment.children.addAll(rebuilt)
    }

    /**
     * Picks a collector based on the compartment's const define. Any other name uses a generic
     * rule: take the owned features (for a Type) plus the owned elements, keep those that are
     * instances of the eClass of the compartment's text node, and drop duplicates by elementId.
     * Because of distinctBy, all elements with a null elementId collapse into the first of them.
     */
    private fun collectSemanticMembersInternal(owner: Element, compConstDefine: String): MutableList<Element> {
        return when (compConstDefine) {
            "objective_comp" -> collectObjectiveMembers(owner)
            "actions_comp" -> collectActionMembers(owner)
            "frames_concern_comp" -> collectMembershipMembers(owner, SysmlPackage.eINSTANCE.framedConcernMembership)
            "perform_action_comp" -> collectExactTypeMembers(owner, SysmlPackage.eINSTANCE.performActionUsage)
            "subject_comp" -> collectMembershipMembers(owner, SysmlPackage.eINSTANCE.subjectMembership)
            "require_constraints_comp" -> collectRequirementConstraintMembers(
                owner,
                RequirementConstraintKind.REQUIREMENT,
            )

            "items_comp" -> collectItemMembers(owner)
            "do_action_comp" -> collectStateSubactionMembers(owner, StateSubactionKind.DO)
            "stakeholders_comp" -> collectMembershipMembers(owner, SysmlPackage.eINSTANCE.stakeholderMembership)
            "entry_action_comp" -> collectStateSubactionMembers(owner, StateSubactionKind.ENTRY)
            "exit_action_comp" -> collectStateSubactionMembers(owner, StateSubactionKind.EXIT)
            "assume_constraints_comp" -> collectRequirementConstraintMembers(
                owner,
                RequirementConstraintKind.ASSUMPTION,
            )

            "parts_comp" -> collectPartMembers(owner)
            "assert_constraints_comp" -> collectAssertConstraintMembers(owner)
            "doc_comp" -> findAllDocumentations(owner).toMutableList()
            "actors_comp" -> collectMembershipMembers(owner, SysmlPackage.eINSTANCE.actorMembership)
            else -> {
                val targetClass = CompartmentTypeConstants.getCompTextNodeDefine(compConstDefine).eClass
                val candidates = buildList<Element> {
                    if (owner is Type) {
                        addAll(owner.ownedFeature.filterIsInstance<Element>())
                    }
                    addAll(owner.ownedElement.filterIsInstance<Element>())
                }
                candidates
                    .filter { targetClass.isInstance(it) }
                    .distinctBy { it.elementId }
                    .toMutableList()
            }
        }
    }

    /**
     * Gathers the elements owned by state subaction memberships of the given kind (entry, do or
     * exit). Other memberships are ignored.
     */
    private fun collectStateSubactionMembers(owner: Element, kind: StateSubactionKind): MutableList<Element> =
        owner.ownedRelationship
            .asSequence()
            .filterIsInstance<StateSubactionMembership>()
            .filter { it.kind == kind }
            .flatMap { it.ownedRelatedElement.asSequence() }
            .filterIsInstance<Element>()
            .distinctBy { it.elementId }
            .toMutableList()

    /**
     * Matching uses eClass equality, so instances of subclasses of exactType are excluded.
     */
    private fun collectExactTypeMembers(owner: Element, exactType: EClass): MutableList<Element> =
        buildList<Element> {
            if (owner is Type) {
                addAll(owner.ownedFeature.filterIsInstance<Element>())
            }
            addAll(owner.ownedElement.filterIsInstance<Element>())
        }
            .filter { it.eClass() == exactType }
            .distinctBy { it.elementId }
            .toMutableList()

    /**
     * Keeps instances of the actions text node class, but excludes state definitions and usages,
     * exhibit states and included use cases.
     */
    private fun collectActionMembers(owner: Element): MutableList<Element> {
        val targetClass = CompartmentTypeConstants.getCompTextNodeDefine("actions_comp").eClass
        val candidates = buildList<Element> {
            if (owner is Type) {
                addAll(owner.ownedFeature.filterIsInstance<Element>())
            }
            addAll(owner.ownedElement.filterIsInstance<Element>())
        }
        return candidates
            .filter { targetClass.isInstance(it) }
            .filterNot { it is StateDefinition || it is ExhibitStateUsage || it is StateUsage || it is IncludeUseCaseUsage }
            .distinctBy { it.elementId }
            .toMutableList()
    }

    /**
     * Combines the element's documentation with any Documentation owned by its relationships. The
     * linked set drops duplicate objects and keeps first-seen order. It does not deduplicate by
     * elementId.
     */
    private fun findAllDocumentations(element: Element): MutableList<Documentation> {
        val docs = linkedSetOf<Documentation>()

        element.documentation.let { docs.addAll(it) }

        element.ownedRelationship.asSequence()
            .flatMap { it.ownedRelatedElement.asSequence() }
            .filterIsInstance<Documentation>()
            .forEach { docs.add(it) }

        return docs.toMutableList()
    }

    /**
     * A relationship matches only when its eClass is exactly membershipEClass. Results are not
     * deduplicated.
     */
    private fun collectMembershipMembers(owner: Element, membershipEClass: EClass): MutableList<Element> =
        owner.ownedRelationship
            .asSequence()
            .filter { it.eClass() == membershipEClass }
            .flatMap { it.ownedRelatedElement.asSequence() }
            .filterIsInstance<Element>()
            .toMutableList()

    /**
     * Looks inside each element owned by an ObjectiveMembership. Verification memberships and
     * requirement-kind constraint memberships (framed concerns excluded) contribute all their
     * elements. Every other relationship, including assumption-kind constraints, contributes only
     * its Documentation.
     */
    private fun collectObjectiveMembers(owner: Element): MutableList<Element> {
        val members = mutableListOf<Element>()
        val objectiveRequirements = owner.ownedRelationship
            .asSequence()
            .filterIsInstance<ObjectiveMembership>()
            .flatMap { it.ownedRelatedElement.asSequence() }

        objectiveRequirements.forEach { objectiveRequirement ->
            objectiveRequirement.ownedRelationship.forEach { rel ->
                when {
                    // This branch is tested first, so a verification membership is never handled
                    // by the constraint branch.
                    rel is RequirementVerificationMembership -> {
                        members.addAll(rel.ownedRelatedElement.filterIsInstance<Element>())
                    }

                    rel is RequirementConstraintMembership &&
                        rel !is FramedConcernMembership &&
                        rel.kind == RequirementConstraintKind.REQUIREMENT -> {
                        members.addAll(rel.ownedRelatedElement.filterIsInstance<Element>())
                    }

                    else -> {
                        members.addAll(rel.ownedRelatedElement.filterIsInstance<Documentation>())
                    }
                }
            }
        }

        return members.distinctBy { it.elementId }.toMutableList()
    }

    private fun collectPartMembers(owner: Element): MutableList<Element> {
        val targetClass = CompartmentTypeConstants.getCompTextNodeDefine("parts_comp").eClass
        val candidates = buildList<Element> {
            if (owner is Type) {
                addAll(owner.ownedFeature.filterIsInstance<Element>())
            }
            addAll(owner.ownedElement.filterIsInstance<Element>())
        }
        return candidates
            .filter { targetClass.isInstance(it) }
            .filter {
                // A PartUsage is dropped when it is owned through a stakeholder, actor or
                // view-rendering membership, or when it is a rendering, allocation, connection or
                // view usage. Candidates that are not PartUsages pass unchanged.
                if (it is PartUsage) {
                    val membership = it.owningMembership
                    membership !is StakeholderMembership &&
                        membership !is ActorMembership &&
                        membership !is ViewRenderingMembership &&
                        it !is RenderingUsage &&
                        it !is AllocationUsage &&
                        it !is ConnectionUsage &&
                        it !is ViewUsage
                } else {
                    true
                }
            }
            .distinctBy { it.elementId }
            .toMutableList()
    }

    /**
     * Takes constraint memberships of the given kind, skips framed-concern memberships, and
     * returns their owned elements without duplicates.
     */
    private fun collectRequirementConstraintMembers(
        owner: Element,
        kind: RequirementConstraintKind,
    ): MutableList<Element> = owner.ownedRelationship
        .asSequence()
        .filterIsInstance<RequirementConstraintMembership>()
        .filter { it !is FramedConcernMembership }
        .filter { it.kind == kind }
        .flatMap { it.ownedRelatedElement.asSequence() }
        .filterIsInstance<Element>()
        .distinctBy { it.elementId }
        .toMutableList()

    /**
     * Keeps only elements whose eClass is exactly assertConstraintUsage.
     */
    private fun collectAssertConstraintMembers(owner: Element): MutableList<Element> =
        buildList<Element> {
            if (owner is Type) {
                addAll(owner.ownedFeature.filterIsInstance<Element>())
            }
            addAll(owner.ownedElement.filterIsInstance<Element>())
        }
            .filter { it.eClass() == SysmlPackage.eINSTANCE.assertConstraintUsage }
            .distinctBy { it.elementId }
            .toMutableList()

    /**
     * Keeps ItemUsages that are not PartUsages and that are not owned through a stakeholder or
     * actor membership.
     */
    private fun collectItemMembers(owner: Element): MutableList<Element> =
        buildList<Element> {
            if (owner is Type) {
                addAll(owner.ownedFeature.filterIsInstance<Element>())
            }
            addAll(owner.ownedElement.filterIsInstance<Element>())
        }
            .filterIsInstance<ItemUsage>()
            .filterNot {
                it is PartUsage ||
                    it.owningMembership is StakeholderMembership ||
                    it.owningMembership is ActorMembership
            }
            .distinctBy { it.elementId }
            .toMutableList()

    /**
     * Searches for the compartment again on every call and returns false when it is missing. A
     * child matches if its semantic is the same object as the member, or if its elementId equals
     * the member's elementId or the id the index gives for the member.
     */
    private fun isMemberPresentInCompartment(
        container: UContainable,
        member: Element,
        compSemanticTypeId: String,
        index: ModelIndex,
    ): Boolean {
        val compartment = findCompartmentRecursive(container, compSemanticTypeId) as? UCompartment ?: return false
        val memberIds = setOfNotNull(member.elementId, index.getModelId(member))
        return compartment.children.any { child ->
            val sem = child.semantic ?: return@any false
            sem == member || memberIds.contains(sem.elementId)
        }
    }
}

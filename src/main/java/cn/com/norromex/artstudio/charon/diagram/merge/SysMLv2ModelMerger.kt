package cn.com.norromex.artstudio.charon.diagram.merge

import cn.com.norromex.artstudio.charon.uml.base.command.instance.feature.FeaturedChangeCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.feature.ListChangeCommand
import cn.com.norromex.artstudio.charon.uml.base.merge.TwoWayNamespaceMergeService
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.emf.ecore.change.ChangeKind
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Merges a namespace parsed from the textual notation into the model: the model's namespace is
 * changed to match the parsed one, through commands that are built here and executed by the
 * caller. It follows TwoWayNamespaceMergeService's rules (children matched by kind and name,
 * unmatched old children removed, unmatched new children moved in, matched ones updated and their
 * non-owning relationships synchronised), expressed as the commands ExperimentOperationHandler
 * reads: a [ListChangeCommand] for each added or removed membership or relationship and a
 * [FeaturedChangeCommand] for each changed attribute or re-pointed reference.
 */
class SysMLv2ModelMerger {

    /**
     * @property featureChangeCommands the commands that bring the model in line with the text, in
     * execution order; empty when nothing differs
     */
    class MergeResult(val featureChangeCommands: List<Command>)

    /** The attributes TwoWayNamespaceMergeService copies onto a matched element. */
    private val mergedAttributes = listOf(
        "declaredName", "declaredShortName", "isImpliedIncluded", "isAbstract", "isSufficient", "direction",
        "isOrdered", "isUnique", "isComposite", "isDerived", "isEnd", "isPortion", "isVariable", "isConstant",
    )

    /**
     * Builds the commands that make [existing] (a namespace of the model) match [parsed]. An
     * element that is not a namespace gives no commands.
     */
    fun mergeWithChangeCommands(existing: EObject, parsed: Namespace): MergeResult {
        val namespace = existing as? Namespace ?: return MergeResult(emptyList())
        val service = TwoWayNamespaceMergeService()
        val commands = mutableListOf<Command>()
        // Parsed element -> the model element that stands for it (itself when it is moved in).
        val mapping = mutableMapOf<Element, Element>()
        val moved = mutableListOf<EObject>()
        mergeElements(service, namespace, parsed, commands, mapping, moved)
        syncRelationships(service, namespace, parsed, commands, mapping, moved)
        // Moved elements and relationships still refer to parsed elements that have a model
        // counterpart; those references are pointed at the counterparts.
        for (root in moved) {
            (sequenceOf(root) + root.eAllContents().asSequence()).forEach { repoint(it, mapping, commands) }
        }
        return MergeResult(commands)
    }

    private fun mergeElements(
        service: TwoWayNamespaceMergeService, old: Element, new: Element, commands: MutableList<Command>,
        mapping: MutableMap<Element, Element>, moved: MutableList<EObject>,
    ) {
        mapping[new] = old
        val newChildren = children(new).toMutableList()
        val matched = mutableListOf<Pair<Element, Element>>()
        for (oldChild in children(old)) {
            val newChild = newChildren.firstOrNull { service.areElementsEqual(oldChild, it) }
            if (newChild == null) {
                val owning = oldChild.owningRelationship ?: continue
                commands += if (owning.ownedRelatedElement.size <= 1) {
                    listChange(oldChild.owner ?: continue, SysmlPackage.Literals.ELEMENT__OWNED_RELATIONSHIP, ChangeKind.REMOVE_LITERAL) { owning }
                } else {
                    listChange(owning, SysmlPackage.Literals.RELATIONSHIP__OWNED_RELATED_ELEMENT, ChangeKind.REMOVE_LITERAL) { oldChild }
                }
            } else {
                matched += oldChild to newChild
                newChildren.remove(newChild)
            }
        }
        for (newChild in newChildren) {
            val source = newChild.owningRelationship ?: continue
            // A relationship holding only this child moves whole; otherwise the child moves in a
            // new relationship of the same kind.
            val whole = source.ownedRelatedElement.size == 1
            commands += listChange(old, SysmlPackage.Literals.ELEMENT__OWNED_RELATIONSHIP, ChangeKind.ADD_LITERAL) {
                if (whole) source else service.createOwningRelationship(source).also { it.ownedRelatedElement.add(newChild) }
            }
            mapping[newChild] = newChild
            moved += if (whole) source else newChild
        }
        for ((oldChild, newChild) in matched) {
            updateAttributes(oldChild, newChild, commands)
            val oldMembership = oldChild.owningMembership
            val newMembership = newChild.owningMembership
            if (oldMembership != null && newMembership != null && oldMembership.visibility != newMembership.visibility) {
                commands += FeaturedChangeCommand({ oldMembership }, "visibility", newMembership.visibility)
            }
            mergeElements(service, oldChild, newChild, commands, mapping, moved)
        }
    }

    /**
     * The non-owning relationships of each matched pair: an old one with no counterpart of the
     * same kind and targets is removed, a new one with none is moved in.
     */
    private fun syncRelationships(
        service: TwoWayNamespaceMergeService, old: Element, new: Element, commands: MutableList<Command>,
        mapping: Map<Element, Element>, moved: MutableList<EObject>,
    ) {
        val oldRelationships = service.collectSyncRelationships(old)
        val newRelationships = service.collectSyncRelationships(new).toMutableList()
        for (oldRelationship in oldRelationships) {
            val same = newRelationships.firstOrNull {
                it.eClass() == oldRelationship.eClass() && it.target.map { t -> mapping[t] ?: t } == oldRelationship.target
            }
            if (same == null) {
                commands += listChange(old, SysmlPackage.Literals.ELEMENT__OWNED_RELATIONSHIP, ChangeKind.REMOVE_LITERAL) { oldRelationship }
            } else {
                newRelationships.remove(same)
            }
        }
        for (newRelationship in newRelationships) {
            commands += listChange(old, SysmlPackage.Literals.ELEMENT__OWNED_RELATIONSHIP, ChangeKind.ADD_LITERAL) { newRelationship }
            moved += newRelationship
        }
        for (newChild in children(new)) {
            val oldChild = mapping[newChild] ?: continue
            if (oldChild !== newChild) syncRelationships(service, oldChild, newChild, commands, mapping, moved)
        }
    }

    private fun children(element: Element): List<Element> =
        if (element is Namespace) element.ownedMember.toList() else element.ownedElement.toList()

    private fun updateAttributes(old: Element, new: Element, commands: MutableList<Command>) {
        for (name in mergedAttributes) {
            val feature = old.eClass().getEStructuralFeature(name) ?: continue
            if (old.eGet(feature) != new.eGet(feature) || old.eIsSet(feature) != new.eIsSet(feature)) {
                commands += FeaturedChangeCommand({ old }, name, new.eGet(feature), new.eIsSet(feature))
            }
        }
    }

    /**
     * Points each reference of [obj] that names a parsed element at its model counterpart; in a
     * list (such as a Dependency's client) the parsed element is replaced at its index.
     */
    private fun repoint(obj: EObject, mapping: Map<Element, Element>, commands: MutableList<Command>) {
        for (reference in obj.eClass().eAllReferences) {
            if (reference.isContainment || reference.isContainer || reference.isDerived || !reference.isChangeable) continue
            if (reference.isMany) {
                for ((i, target) in (obj.eGet(reference, false) as List<*>).withIndex()) {
                    val parsed = target as? Element ?: continue
                    val counterpart = mapping[parsed]?.takeIf { it !== parsed } ?: continue
                    commands += listChange(obj, reference, ChangeKind.REMOVE_LITERAL) { parsed }
                    commands += listChange(obj, reference, ChangeKind.ADD_LITERAL, i) { counterpart }
                }
                continue
            }
            val target = obj.eGet(reference, false) as? Element ?: continue
            val counterpart = mapping[target] ?: continue
            if (counterpart !== target) commands += FeaturedChangeCommand({ obj }, reference.name, counterpart)
        }
    }

    /** An [index] of -1 adds at the end (ListChangeCommand's default). */
    private fun listChange(container: EObject, feature: EStructuralFeature, kind: ChangeKind, index: Int = -1, value: () -> EObject): Command =
        ListChangeCommand.builder().container(container).feature(feature).index(index).semanticSupplier { value() }.changeKind(kind).build()
}

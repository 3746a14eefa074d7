package cn.com.norromex.artstudio.charon.meta.spec

import cn.com.norromex.artstudio.charon.meta.obj.AbstractItem
import cn.com.norromex.artstudio.charon.meta.obj.DefaultValue
import cn.com.norromex.artstudio.charon.meta.obj.PackageItem
import cn.com.norromex.artstudio.charon.meta.obj.RootPackageItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaConstraintItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaInterfaceItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaItem
import cn.com.norromex.artstudio.charon.meta.obj.SchemaPropertyItem
import cn.com.norromex.artstudio.charon.meta.obj.Specification
import cn.com.norromex.artstudio.charon.meta.spec.stage.DefaultValueInfo
import cn.com.norromex.artstudio.charon.meta.spec.stage.ReferenceInfo
import cn.com.norromex.artstudio.charon.meta.spec.stage.ReferenceKind
import cn.com.norromex.artstudio.charon.meta.spec.stage.StageListener

/**
 * Abstract base class for XMI visitors.
 *
 * This class defines the generic traversal logic for XMI model processing.
 * It delegates the actual domain logic to subclasses.
 *
 * @param <R> The type representing the XMI root node.
 * @param <E> The type representing an element in the XMI tree.
 */
abstract class AbstractXMIVisitor<R, E : Any>(
    val listener: VisitListener,
    val stage: StageListener<E>
) : XMIVisitor {

    /**
     * Hook for subclasses to handle newly discovered items.
     */
    abstract fun onDiscovered(item: AbstractItem)

    /**
     * Visit the root element to initialize the RootPackageItem.
     */
    abstract fun visitRootPackage(e: R): RootPackageItem

    /**
     * Visit and extract comment text from an element.
     */
    abstract fun visitComment(e: E): String?

    /**
     * Dispatch package items from a packagedElement.
     */
    abstract fun dispatchPackageItem(node: VisitorNode<*, *>): List<PackageItem>

    /**
     * Dispatch schema items from a packagedElement.
     */
    abstract fun dispatchSchemaItem(node: VisitorNode<*, *>): List<SchemaItem>

    /**
     * Visit and process a Package element.
     */
    abstract fun visitPackage(node: VisitorNode<PackageItem, E>): PackageItem

    /**
     * Visit and process a Class element as SchemaItem.
     */
    abstract fun visitClass(node: VisitorNode<PackageItem, E>): SchemaItem

    /**
     * Visit and process an Association element as SchemaItem.
     */
    abstract fun visitAssociation(node: VisitorNode<PackageItem, E>): SchemaItem

    /**
     * Visit an ownedAttribute as SchemaPropertyItem.
     */
    abstract fun visitAttribute(node: VisitorNode<SchemaItem, E>): SchemaPropertyItem

    /**
     * Visit an ownedRule as SchemaConstraintItem.
     */
    abstract fun visitConstraint(node: VisitorNode<SchemaItem, E>): SchemaConstraintItem

    /**
     * Visit a ValueSpecification element as Specification.
     */
    abstract fun visitValueSpecification(node: VisitorNode<SchemaInterfaceItem, E>): Specification?

    /**
     * Visit an Enumeration element as SchemaItem.
     */
    abstract fun visitEnumeration(node: VisitorNode<PackageItem, E>): SchemaItem

    /**
     * Visit an EnumerationLiteral element as SchemaPropertyItem.
     */
    abstract fun visitEnumerationLiteral(node: VisitorNode<SchemaItem, E>): SchemaPropertyItem

    /**
     * Helper to resolve source and target items from a reference.
     * @param info The reference information containing origin and ref IDs.
     */
    protected open fun <A : Any, B : Any> getVisitorItem(info: ReferenceInfo): Pair<A, B> {
        // Both casts are unchecked because of type erasure. An item of the wrong kind is not
        // caught here; it fails with ClassCastException only when the caller uses it as A or B.
        val a = info.originItem as A
        // The target is looked up by profile and then by id. VisitDataListener throws
        // IllegalArgumentException when either is missing, so every reference must already have
        // been discovered.
        val b = listener.getData(info.profileId, info.refId) as B

        return Pair(a, b)
    }

    // region Reference Processing Logic

    /**
     * Processes reference information based on its associated ReferenceKind.
     *
     * @param infos List of collected reference information.
     */
    protected open fun processStage(infos: List<ReferenceInfo>) {
        // References are applied in list order. Kinds not matched below are skipped without error.
        infos.forEach {
            when (it.kind) {
                ReferenceKind.Generalization -> processGeneralization(it)
                ReferenceKind.RedefinedProperty -> processPropertyRedefined(it)
                ReferenceKind.SubsettedProperty -> processPropertySubset(it)
                ReferenceKind.Type -> processPropertyType(it)
                ReferenceKind.DefaultValueKind -> processPropertyDefaultValue(it)
                ReferenceKind.MemberEnd -> processMemberEnd(it)
                ReferenceKind.Association -> processPropertyAssociation(it)
                else -> {}
            }
        }
    }

    /**
     * Processes a generalization reference: links the origin item to a parent item.
     */
    fun processGeneralization(info: ReferenceInfo) {
        val (originItem, targetItem) = getVisitorItem<SchemaItem, SchemaItem>(info)
        originItem.generalizations += targetItem.id
    }

    /**
     * Processes a redefined property reference: marks a property as redefining a parent property.
     */
    fun processPropertyRedefined(info: ReferenceInfo) {
        val (originItem, targetItem) = getVisitorItem<SchemaPropertyItem, SchemaPropertyItem>(info)
        originItem.redefined = targetItem.id
    }

    /**
     * Processes a subsetted property reference: marks a property as a subset of a parent property.
     */
    fun processPropertySubset(info: ReferenceInfo) {
        val (originItem, targetItem) = getVisitorItem<SchemaPropertyItem, SchemaPropertyItem>(info)
        originItem.subsets += targetItem.id
        // Both ends are updated, so the target also records which properties subset it.
        targetItem.derivationSources += originItem.id
    }

    /**
     * Processes a property type reference: links a property to its type schema.
     */
    fun processPropertyType(info: ReferenceInfo) {
        val (originItem, targetItem) = getVisitorItem<SchemaPropertyItem, SchemaItem>(info)
        originItem.type = targetItem.id
    }

    /**
     * Processes a property default value reference: links a property to its default value (Literal or InstanceValue).
     */
    fun processPropertyDefaultValue(info: ReferenceInfo) {
        // A DefaultValueKind reference must be built as a DefaultValueInfo, or this cast throws
        // ClassCastException.
        val defaultValueInfo = info as DefaultValueInfo
        // The refId target is resolved even on the instance branch, so it must exist there too.
        val (originItem, targetItem) = getVisitorItem<SchemaPropertyItem, SchemaItem>(defaultValueInfo)

        // On the instance branch, instanceProfileId and instanceRefId must both be non-null, or
        // the !! throws NullPointerException.
        val defaultValue = if (defaultValueInfo.isInstance()) {
            val targetInstanceItem = listener.getData(
                defaultValueInfo.instanceProfileId!!,
                defaultValueInfo.instanceRefId!!
            )

            // The target id fills the first slot, the instance id the third, and there is no literal value.
            DefaultValue(targetItem.id, null, targetInstanceItem.id)
        } else {
            // On the literal branch, the target id is kept together with the raw instanceValue,
            // and the instance slot stays null.
            DefaultValue(targetItem.id, defaultValueInfo.instanceValue, null)
        }

        originItem.defaultValue = defaultValue
    }

    /**
     * Processes an association member end: links an Association to one of its participating Properties.
     */
    fun processMemberEnd(info: ReferenceInfo) {
        val (originItem, targetItem) = getVisitorItem<SchemaItem, SchemaPropertyItem>(info)
        // The property item itself is added to the association, not its id.
        originItem.attributes += targetItem
    }

    /**
     * Processes an association reference: links a property to its inverse property.
     */
    protected open fun processPropertyAssociation(info: ReferenceInfo) {
        val (originItem, targetItem) = getVisitorItem<SchemaPropertyItem, SchemaPropertyItem>(info)
        // Only the origin side is set. The inverse link on the target needs its own Association
        // reference.
        originItem.inverseOf = targetItem.id
    }

    // endregion
}

/*
 * Turns UML Abstractions that carry the Allocate stereotype into SysML AllocationUsages. filter
 * checks for the stereotype. transform names the usage and adds two end features, allocatedFrom
 * and then allocatedTo. Each end refers to the element that the context has already mapped from
 * the abstraction's client or supplier. postProcess hands the result to
 * TransformHelpers.attachToParent, which places it under its parent.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.AllocationUsage
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Abstraction

/**
 * SysML::Allocations::Allocate Stereotype on UML Abstraction → AllocationUsage
 */
class AllocationMapping : MainMapping<Abstraction, AllocationUsage> {
    override val sourceType = Abstraction::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.allocationUsage

    override fun filter(source: Abstraction): Boolean {
        return source.getAppliedStereotype(AllocationStereotypes.ALLOCATE) != null
    }

    override fun transform(source: Abstraction, context: TransformContext): AllocationUsage {
        val target = SysmlFactory.eINSTANCE.createAllocationUsage()
        // Only a null name falls back to "allocation". An empty or blank name is copied unchanged.
        target.declaredName = source.name ?: "allocation"

        // Only the first client and the first supplier are used, and any others are ignored. An
        // empty list gives null here, so that end is still created but without a reference.
        val client = source.clients.firstOrNull()
        val supplier = source.suppliers.firstOrNull()

        // Find mapped source/target features
        val sourceMapped = client?.let { context.getMapped(it) as Feature? }
        // The ends are added in a fixed order, so allocatedFrom is always the first owned
        // relationship and allocatedTo the second.
        addEndFeature(target, "#allocatedFrom", sourceMapped, context)
        val targetMapped = supplier?.let { context.getMapped(it) as Feature? }
        addEndFeature(target, "#allocatedTo", targetMapped, context)

        return target
    }

    /**
     * Builds an end PartUsage with the given name and wraps it in an EndFeatureMembership owned by
     * the allocation. When ref is non-null, the end subsets ref through a ReferenceSubsetting.
     */
    private fun addEndFeature(
        allocation: AllocationUsage,
        name: String,
        ref: Feature?,
        context: TransformContext
    ) {
        val endFeatureMembership =
            SysmlFactory.eINSTANCE.createEndFeatureMembership()
        val end = SysmlFactory.eINSTANCE.createPartUsage()
        end.isEnd = true
        end.declaredName = name
        if (ref != null) {
            val subsetting =
                SysmlFactory.eINSTANCE.createReferenceSubsetting()
            subsetting.referencedFeature = ref
            end.ownedRelationship.add(subsetting)
        } else {
            // The warning is logged against a null element, and the end is kept without a
            // reference.
            context.warning("分配端点未映射: $name", null, "AllocationMapping")
        }
        endFeatureMembership.ownedRelatedElement.add(end)
        allocation.ownedRelationship.add(endFeatureMembership)
    }

    override fun postProcess(source: Abstraction, target: AllocationUsage, context: TransformContext) {
        TransformHelpers.attachToParent(source, context, target)
    }
}

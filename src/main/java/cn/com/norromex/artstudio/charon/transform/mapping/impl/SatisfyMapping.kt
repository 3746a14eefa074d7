/*
 * Converts a UML Abstraction carrying the SysML Satisfy stereotype into a SatisfyRequirementUsage.
 * transform asks context.getMapped for the counterparts of the first supplier and the first
 * client. It adds each counterpart it finds as a membership of the target and warns about each one
 * that is missing or of the wrong type. It then records the source names in a v1Satisfy
 * annotation. postProcess hands the target to attachToParent.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.SatisfyRequirementUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Abstraction
import org.eclipse.uml2.uml.NamedElement

/**
 * Satisfy → SatisfyRequirementUsage（带关联到 RequirementUsage 和 Feature）
 */
class SatisfyMapping : MainMapping<Abstraction, SatisfyRequirementUsage> {
    override val sourceType = Abstraction::class.java
    override val targetType = SysmlPackage.eINSTANCE.satisfyRequirementUsage

    override fun filter(source: Abstraction): Boolean {
        return source.getAppliedStereotype(RequirementStereotypes.SATISFY) != null
    }

    override fun transform(source: Abstraction, context: TransformContext): SatisfyRequirementUsage {
        val target = SysmlFactory.eINSTANCE.createSatisfyRequirementUsage()
        target.declaredName = source.name

        // supplier: 被满足需求；client: 满足者
        val supplier = source.suppliers.firstOrNull() as NamedElement?
        val client = source.clients.firstOrNull() as NamedElement?

        if (supplier != null) {
            // Only the first supplier is used, and an empty suppliers list gives null and skips
            // this block. The as? cast turns a mapping of any other type into null, so that case
            // takes the warning branch too.
            val r = context.getMapped(supplier) as? RequirementUsage
            if (r != null) {
                context.addMembership(target, r)
            } else {
                context.warning("Satisfy 被满足需求未映射: ${supplier.name}", supplier, "SatisfyMapping")
            }
        }
        if (client != null) {
            // The client's mapping must be a Feature. No mapping, or a mapping of another type,
            // produces a warning and no membership.
            val f = context.getMapped(client) as? Feature
            if (f != null) {
                context.addMembership(target, f)
            } else {
                context.warning("Satisfy 满足者未映射或非 Feature: ${client.name}", client, "SatisfyMapping")
            }
        }

        // v1 信息（仅 supplier/client 至少一个非空时才保留，空值项不写入）
        if (supplier != null || client != null) {
            // Null names become empty strings, and filterValues removes them. A client named
            // Engine with an unnamed supplier gives {client=Engine}. If both ends exist but
            // neither has a name, the annotation is still added, with an empty map.
            context.addAnnotation(
                target,
                "v1Satisfy",
                mapOf(
                    "client" to (client?.name ?: ""),
                    "supplier" to (supplier?.name ?: ""),
                ).filterValues { it.isNotEmpty() }
            )
        }
        return target
    }

    override fun postProcess(source: Abstraction, target: SatisfyRequirementUsage, context: TransformContext) {
        TransformHelpers.attachToParent(source, context, target)
    }
}

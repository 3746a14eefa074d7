/*
 * Converts UML Abstractions stereotyped SysML::Requirements::Verify into SysML
 * RequirementVerificationMembership elements. All the work happens in transform: it names the
 * membership after the abstraction, looks up the first supplier's mapped RequirementUsage in the
 * shared TransformContext and adds it as an owned element, then records the requirement's name in
 * a v1Verify annotation.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.RequirementVerificationMembership
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Abstraction

/**
 * Verify 映射
 * UML::Abstraction(with Verify stereotype) -> SysML::RequirementVerificationMembership
 */
class VerifyMapping : MainMapping<Abstraction, RequirementVerificationMembership> {
    override val sourceType: Class<Abstraction> = Abstraction::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.requirementVerificationMembership

    override fun filter(source: Abstraction): Boolean {
        return source.getAppliedStereotype("SysML::Requirements::Verify") != null
    }

    override fun transform(source: Abstraction, context: TransformContext): RequirementVerificationMembership {
        val target = SysmlFactory.eINSTANCE.createRequirementVerificationMembership()
        target.declaredName = source.name

        // 获取被验证的需求
        val requirement = source.suppliers.firstOrNull()
        if (requirement != null) {
            val sysmlElement = context.getMapped<RequirementUsage>(requirement)
            if (sysmlElement != null) {
                TransformHelpers.addOwnedElement(target, sysmlElement)
            } else {
                // The membership is still annotated and returned when the requirement has not been
                // mapped yet, so it may lack an owned requirement.
                context.warning("Verify 被验证需求未映射: ${requirement.name}",
                    source = requirement,
                    mappingName = "VerifyMapping")
            }
        }
        // 标记元素
        if (requirement != null) {
            context.addAnnotation(
                target,
                "v1Verify",
                mapOf("requirement" to (requirement.name ?: "")))
        }

        return target
    }
}

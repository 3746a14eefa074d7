/*
 * Turns a UML class carrying the SysML Requirement stereotype into a SysML RequirementUsage.
 * filter accepts only classes with that stereotype applied. transform copies the name, then copies
 * the stereotype's Id into reqId and wraps its Text in a TextualRepresentation attached through
 * the context. postProcess passes the source, context and target to
 * TransformHelpers.attachToParent.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import cn.com.norromex.artstudio.charon.transform.mapping.TransformHelpers
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Class

/**
 * Requirement 到 RequirementUsage 映射
 */
class RequirementMapping : MainMapping<Class, RequirementUsage> {
    override val sourceType = Class::class.java
    override val targetType = SysmlPackage.eINSTANCE.requirementUsage

    override fun filter(source: Class): Boolean {
        return source.getAppliedStereotype(RequirementStereotypes.REQUIREMENT) != null
    }

    override fun transform(source: Class, context: TransformContext): RequirementUsage {
        val target = SysmlFactory.eINSTANCE.createRequirementUsage()
        target.declaredName = source.name
        val stereo = source.getAppliedStereotype(RequirementStereotypes.REQUIREMENT)
        // Without the stereotype the result keeps only its name. An Id or Text value that is null
        // or not a String is skipped: Id "R1" with no Text gives reqId R1 and no textual
        // annotation.
        if (stereo != null) {
            (source.getValue(stereo, "Id") as? String)?.let { target.reqId = it }
            (source.getValue(stereo, "Text") as? String)?.let { text ->
                // 需求文本以 TextualRepresentation 注解形式挂到目标上
                val tr = SysmlFactory.eINSTANCE.createTextualRepresentation()
                tr.setBody(text)
                context.addAnnotatingElement(target, tr)
            }
        }
        return target
    }

    override fun postProcess(source: Class, target: RequirementUsage, context: TransformContext) {
        TransformHelpers.attachToParent(source, context, target)
    }
}

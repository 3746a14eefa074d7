/*
 * Decides whether an EMF EClass stands for a model element that can be evaluated, by checking its
 * Java instance class against a fixed set of four SysML usage interfaces.
 */
package cn.com.norromex.artstudio.charon.diagram.base.service

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.SatisfyRequirementUsage

/**
 * 可评估和验证的类型列表。
 */
object EvaluationSupportedTypes {

    /**
     * 定义支持评估的包含分析的类型列表。
     */
    private val SUPPORTED_EVALUATABLE_TYPES: Set<Class<out Element>> = setOf(
        SatisfyRequirementUsage::class.java,
        ConstraintUsage::class.java,
        AttributeUsage::class.java,
        PartUsage::class.java,
    )

    /**
     * 验证给定的元素类是否支持评估（分析包含）。
     *
     * @param eClass 要检查的ECore类。
     * @return 如果该类型支持评估则返回true，否则返回false。
     */
    fun isEvaluatableType(eClass: EClass?) = eClass != null && SUPPORTED_EVALUATABLE_TYPES.any {
        // isAssignableFrom also accepts subtypes, so an EClass whose instance class implements
        // PartUsage matches; an EClass with no instance class counts as unsupported.
        it.isAssignableFrom(eClass.instanceClass ?: return@any false)
    }
}

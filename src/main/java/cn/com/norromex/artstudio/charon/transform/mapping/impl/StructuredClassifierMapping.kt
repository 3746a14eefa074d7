/*
 * Converts a UML structured classifier into a SysML Class that carries only the source name, then
 * tags the result with a "StructuredClassifier" annotation through the shared context. postProcess
 * works on the target that transform returned.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.StructuredClassifier

/**
 * StructuredClassifier → Class
 * 结构化分类器转换为 SysML 类
 */
class StructuredClassifierMapping : MainMapping<StructuredClassifier, org.eclipse.syson.sysml.Class> {

    override val sourceType: Class<StructuredClassifier>
        get() = StructuredClassifier::class.java

    override val targetType: EClass
        get() = SysmlPackage.eINSTANCE.class_

    override fun transform(source: StructuredClassifier, context: TransformContext): org.eclipse.syson.sysml.Class {
        val sysmlClass = SysmlFactory.eINSTANCE.createClass()
        // There is no fallback here, so a null UML name leaves declaredName null.
        sysmlClass.declaredName = source.name

        return sysmlClass
    }

    /**
     * The empty property map makes the annotation a plain marker of the origin type.
     */
    override fun postProcess(source: StructuredClassifier, target: org.eclipse.syson.sysml.Class, context: TransformContext) {
        // 添加转换注释
        context.addAnnotation(target, "StructuredClassifier", emptyMap())
    }
}

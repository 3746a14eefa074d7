/*
 * Selects UML classes that have a stereotype whose qualified name mentions TestCase, turns each
 * into a SysML Class with the same name, and labels it through the context as a verification case
 * definition. filter holds the eligibility rule, transform copies only the name, and postProcess
 * adds the annotation.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Class with TestCase stereotype → Class (annotated as VerificationCaseDefinition)
 * 测试用例转换为类，并标注为验证用例定义
 */
class TestCaseMapping : MainMapping<org.eclipse.uml2.uml.Class, org.eclipse.syson.sysml.Class> {

    override val sourceType: Class<org.eclipse.uml2.uml.Class>
        get() = org.eclipse.uml2.uml.Class::class.java

    override val targetType: EClass
        get() = SysmlPackage.eINSTANCE.class_

    override fun filter(source: org.eclipse.uml2.uml.Class): Boolean {
        // This is a substring match, so a stereotype qualified as "Profile::TestCase" passes, as
        // does any name containing that text. A null qualified name counts as no match, and a
        // class without stereotypes gives false.
        return source.appliedStereotypes.any { it.qualifiedName?.contains("TestCase") == true }
    }

    override fun transform(source: org.eclipse.uml2.uml.Class, context: TransformContext): org.eclipse.syson.sysml.Class {
        val sysmlClass = SysmlFactory.eINSTANCE.createClass()
        sysmlClass.declaredName = source.name
        return sysmlClass
    }

    override fun postProcess(source: org.eclipse.uml2.uml.Class, target: org.eclipse.syson.sysml.Class, context: TransformContext) {
        // 添加注释标记这是测试用例
        context.addAnnotation(target, "TestCase", mapOf("type" to "VerificationCaseDefinition"))
    }
}

/*
 * Maps UML classes whose applied stereotypes include one with a qualified name containing
 * EncapsulatedBlock onto SysML classes, then annotates each result through the shared transform
 * context. filter decides eligibility, transform copies only the name, and postProcess tags the
 * created target.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

/**
 * UML封装块（EncapsulatedBlock）转换映射（如自定义块类型）
 */
class EncapsulatedBlockMapping : MainMapping<org.eclipse.uml2.uml.Class, org.eclipse.syson.sysml.Class> {
    override val sourceType: Class<org.eclipse.uml2.uml.Class> = org.eclipse.uml2.uml.Class::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.class_

    /**
     * Matching is by substring, so any stereotype whose qualified name contains EncapsulatedBlock
     * counts. A stereotype with a null qualified name counts as no match and does not fail.
     */
    override fun filter(source: org.eclipse.uml2.uml.Class): Boolean {
        // 筛选带有EncapsulatedBlock构造型的类
        return source.appliedStereotypes.any { it.qualifiedName?.contains("EncapsulatedBlock") == true }
    }

    override fun transform(source: org.eclipse.uml2.uml.Class, context: TransformContext): org.eclipse.syson.sysml.Class {
        return SysmlFactory.eINSTANCE.createClass().apply { declaredName = source.name }
    }

    override fun postProcess(source: org.eclipse.uml2.uml.Class, target: org.eclipse.syson.sysml.Class, context: TransformContext) {
        // Only the name was carried over in transform, so this annotation, with type BlockData, is
        // what marks the target as an encapsulated block.
        context.addAnnotation(target, "EncapsulatedBlock", mapOf("type" to "BlockData"))
    }
}

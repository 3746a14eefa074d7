/*
 * Turns a UML encapsulated classifier into a SysML class that carries only its name, then
 * annotates it as EncapsulatedClassifier through the transform context. Unlike the
 * EncapsulatedBlock mapping, it declares no filter of its own.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.EncapsulatedClassifier

/**
 * UML 封装分类器（EncapsulatedClassifier）转换映射
 * 统一转换为 Class
 */
class EncapsulatedClassifierMapping : MainMapping<EncapsulatedClassifier, org.eclipse.syson.sysml.Class> {
    override val sourceType: Class<EncapsulatedClassifier> = EncapsulatedClassifier::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.class_

    override fun transform(source: EncapsulatedClassifier, context: TransformContext): org.eclipse.syson.sysml.Class {
        // A null UML name passes through as the declared name. No features, parts or ports are
        // copied.
        return SysmlFactory.eINSTANCE.createClass().apply { declaredName = source.name }
    }

    override fun postProcess(
        source: EncapsulatedClassifier,
        target: org.eclipse.syson.sysml.Class,
        context: TransformContext
    ) {
        // The empty property map means the annotation carries only its kind name.
        context.addAnnotation(target, "EncapsulatedClassifier", emptyMap())
    }
}

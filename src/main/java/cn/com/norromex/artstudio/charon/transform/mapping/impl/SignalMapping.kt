/*
 * Maps a UML Signal to a SysML Class that keeps only the name and carries an empty Signal
 * annotation. It declares the same source and target types as SignalClassifierMapping and builds
 * the same target. Only the annotation key, Signal or SignalClassifier, tells the two results
 * apart.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Signal

/**
 * Signal 到 Class 映射（用 @Signal 注解标记）
 */
class SignalMapping : MainMapping<Signal, org.eclipse.syson.sysml.Class> {
    override val sourceType = Signal::class.java
    override val targetType = SysmlPackage.eINSTANCE.class_

    override fun transform(source: Signal, context: TransformContext): org.eclipse.syson.sysml.Class {
        val target = SysmlFactory.eINSTANCE.createClass()
        target.declaredName = source.name
        return target
    }

    override fun postProcess(source: Signal, target: org.eclipse.syson.sysml.Class, context: TransformContext) {
        context.addAnnotation(target, "Signal", emptyMap())
    }
}

/*
 * Maps any UML Behavior that is neither an Activity nor a StateMachine to a plain SysML Class that
 * carries only the source's name. postProcess records the concrete UML metaclass in a "Behavior"
 * annotation.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

import cn.com.norromex.artstudio.charon.transform.mapping.MainMapping
import cn.com.norromex.artstudio.charon.transform.mapping.TransformContext
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.uml2.uml.Activity
import org.eclipse.uml2.uml.Behavior
import org.eclipse.uml2.uml.StateMachine

/**
 * UML Behavior → Class (with behavior annotations)
 * For generic behaviors without specific type mapping
 */
class BehaviorMapping : MainMapping<Behavior, org.eclipse.syson.sysml.Class> {
    override val sourceType = Behavior::class.java
    override val targetType: EClass = SysmlPackage.eINSTANCE.class_

    override fun filter(source: Behavior): Boolean {
        // Fallback for behaviors that are neither Activities nor StateMachines
        return source !is Activity && source !is StateMachine
    }

    override fun transform(source: Behavior, context: TransformContext): org.eclipse.syson.sysml.Class {
        val c = SysmlFactory.eINSTANCE.createClass()
        c.declaredName = source.name
        return c
    }

    override fun postProcess(source: Behavior, target: org.eclipse.syson.sysml.Class, context: TransformContext) {
        // eClass().name gives the concrete metaclass, so an OpaqueBehavior source is annotated
        // with type "OpaqueBehavior".
        context.addAnnotation(target, "Behavior", mapOf("type" to source.eClass().name))
    }
}

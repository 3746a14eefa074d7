/*
 * Singleton that supplies only a schema id and metaclass for ConstructorExpression to the
 * AbstractV2NodeDefine base.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ConstructorExpression
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Node definition for ConstructorExpression, bound through eClass to the SysML metamodel class.
 */
object ConstructorExpressionDefine : AbstractV2NodeDefine<ConstructorExpression>() {
    override fun schemaId(): String{
        return "Kernel-Expressions-ConstructorExpression"
    }
    /**
     * Custom getter, so the metaclass is read from the EMF package singleton on each access rather
     * than stored.
     */
    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.constructorExpression
}

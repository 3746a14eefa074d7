/*
 * Singleton object pairing the CaseDefinition type with a fixed schema id and its EMF metaclass,
 * both supplied to the AbstractV2NodeDefine base through overrides.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.CaseDefinition
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Node definition for CaseDefinition, bound to its SysML metamodel class.
 */
object CaseDefinitionDefine : AbstractV2NodeDefine<CaseDefinition>() {
    override fun schemaId(): String{
        // Systems layer, Cases package, CaseDefinition type.
        return "Systems-Cases-CaseDefinition"
    }
    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.caseDefinition
}

/*
 * Singleton node definition binding ConjugatedPortDefinition to a Systems-Ports schema id and its
 * metaclass, and overriding the inherited default name hook.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ConjugatedPortDefinition
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Node definition for ConjugatedPortDefinition.
 */
object ConjugatedPortDefDefine : AbstractV2NodeDefine<ConjugatedPortDefinition>() {
    override fun schemaId(): String {
        return "Systems-Ports-ConjugatedPortDefinition"
    }

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.conjugatedPortDefinition

    /**
     * Replaces the inherited default name with an empty string.
     */
    override fun getDefaultName(element: ConjugatedPortDefinition): String {
        // The element is never read, so every instance gets this same name.
        return "";
    }

}

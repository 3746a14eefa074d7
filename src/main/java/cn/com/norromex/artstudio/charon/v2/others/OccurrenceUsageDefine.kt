/*
 * Registers occurrence usages as nodes with a schema id, an EClass and the default name
 * "occurrence", using the inherited creation path.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.OccurrenceUsage
import org.eclipse.syson.sysml.SysmlPackage

object OccurrenceUsageDefine : AbstractV2NodeDefine<OccurrenceUsage>() {
    override fun schemaId(): String {
        return "Systems-Occurrences-OccurrenceUsage"
    }

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.occurrenceUsage

    override fun getDefaultName(element: OccurrenceUsage): String {
        return "occurrence"
    }

    /**
     * The empty body means no extra step runs after an occurrence usage is created, whatever the
     * base class would otherwise do there.
     */
    override fun createAfter(owner: EObject, element: OccurrenceUsage) {
    }
}

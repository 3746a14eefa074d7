/*
 * Supplies the node define base with its schema id and metaclass; as a stateless object, one
 * instance serves every lookup.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.MetadataAccessExpression
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Binds "Kernel-Expressions-MetadataAccessExpression" to MetadataAccessExpression, with inherited
 * node creation and no override.
 */
object MetadataAccessExpressionDefine : AbstractV2NodeDefine<MetadataAccessExpression>() {
    override fun schemaId(): String = "Kernel-Expressions-MetadataAccessExpression"

    /**
     * A getter with no backing field, so each read fetches the metaclass again from the package
     * singleton.
     */
    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.metadataAccessExpression
    }
}

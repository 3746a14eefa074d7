/*
 * Maps schema id Kernel-Expressions-IndexExpression to the SysML IndexExpression metaclass,
 * extending AbstractV2NodeDefine directly rather than AbstractExpressionDefine, so it keeps the
 * plain node creation path.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.IndexExpression
import org.eclipse.syson.sysml.SysmlPackage

object IndexExpressionDefine : AbstractV2NodeDefine<IndexExpression>() {
    override fun schemaId(): String = "Kernel-Expressions-IndexExpression"

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.indexExpression
    }
}

package cn.com.norromex.artstudio.charon.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.PortUsage
import org.eclipse.syson.sysml.SysmlPackage

/** Port usage variant whose semantic type id carries a {@code PortionKind} suffix. */
object PortionPortUsageDefine : AbstractV2NodeDefine<PortUsage>() {
    /**
     * Shares its schema id with PortUsageDefine. Only the PortionKind suffix on the semantic type
     * id sets the two apart.
     */
    override fun schemaId(): String = "Systems-Ports-PortUsage"
    override val semanticTypeId: String get() = "${super.semanticTypeId}PortionKind"
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.portUsage
}

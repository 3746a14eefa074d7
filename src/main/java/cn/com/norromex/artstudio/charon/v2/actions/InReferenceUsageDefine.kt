/*
 * Defines the IN variant of the SysML ReferenceUsage node; it matches the INOUT and OUT reference
 * variants except for its identify, id suffix and direction.
 */
package cn.com.norromex.artstudio.charon.v2.actions

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.SysmlPackage

object InReferenceUsageDefine : AbstractV2NodeDefine<ReferenceUsage>() {
    /**
     * Evaluates to SYSML2 + "_Systems-DefinitionAndUsage-ReferenceUsage_in", so it stays distinct
     * from the _inout and _out ids built on the same schemaId.
     */
    override val semanticTypeId: String get() = SYSML2 + "_" + schemaId() + "_in"
    override val identify: String get() = "in_reference_usage"
    override fun schemaId(): String = "Systems-DefinitionAndUsage-ReferenceUsage"
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.referenceUsage
    override fun getDefaultName(element: ReferenceUsage): String {
        return "ref"
    }

    /**
     * Assigns IN as the element's direction; owner is not consulted.
     */
    override fun createAfter(owner: EObject, element: ReferenceUsage) {
        element.direction = FeatureDirectionKind.IN
    }
}

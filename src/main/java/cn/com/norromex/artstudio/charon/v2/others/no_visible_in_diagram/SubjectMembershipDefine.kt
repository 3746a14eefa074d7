/*
 * Registers SubjectMembership as an edge definition whose source and target are both typed as
 * Namespace, keyed by its schema id and bound to its EClass, with no iconUrl override, so the
 * inherited one applies.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SubjectMembership
import org.eclipse.syson.sysml.SysmlPackage

object SubjectMembershipDefine :
    AbstractV2EdgeDefine<SubjectMembership, Namespace, Namespace>() {
    override fun schemaId(): String = "Systems-Requirements-SubjectMembership"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.subjectMembership
}

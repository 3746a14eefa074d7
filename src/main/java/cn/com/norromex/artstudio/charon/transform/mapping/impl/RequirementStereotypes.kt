/*
 * Qualified stereotype names passed to getAppliedStereotype; RequirementMapping uses REQUIREMENT
 * and SatisfyMapping uses SATISFY.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

/**
 * SysML 需求相关 stereotype 的全限定名常量
 */
object RequirementStereotypes {
    const val REQUIREMENT = "SysML::Requirements::Requirement"
    const val DERIVE_REQT = "SysML::Requirements::DeriveReqt"
    const val SATISFY = "SysML::Requirements::Satisfy"
    const val VERIFY = "SysML::Requirements::Verify"
}

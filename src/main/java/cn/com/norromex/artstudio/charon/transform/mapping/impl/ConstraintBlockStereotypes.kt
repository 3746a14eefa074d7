/*
 * Holds the qualified stereotype names used to recognise SysML constraint blocks and parameters.
 */
package cn.com.norromex.artstudio.charon.transform.mapping.impl

object ConstraintBlockStereotypes {
    const val CONSTRAINT_BLOCK = "SysML::Blocks::ConstraintBlock"
    const val CONSTRAINT_PARAMETER = "SysML::Blocks::ConstraintParameter"
}

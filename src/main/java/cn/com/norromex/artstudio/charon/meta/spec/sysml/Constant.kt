/*
 * Pathmap roots, file names and qualified stereotype names for the SysML profile and its
 * libraries. The path constants are built by appending to the two pathmap roots.
 */
package cn.com.norromex.artstudio.charon.meta.spec.sysml

const val PROFILES_PATHMAP = "pathmap://SysML16_PROFILES/"
const val PROFILE_PATH = "${PROFILES_PATHMAP}profiles/SysML.profile.uml"
const val LIBRARIES_PATHMAP = "pathmap://SysML16_LIBRARIES/"
const val LIBRARY_PATH = "${LIBRARIES_PATHMAP}SysML-Standard-Library.uml"
const val QUDV_LIBRARY_PATH = "${LIBRARIES_PATHMAP}QUDV.uml"
const val QUDV_LIBRARY_ROOT_ID = "QUDV"

const val PROFILE_NAME = "SysML.profile.uml"

const val STEREOTYPE_BLOCK = "SysML::Blocks::Block"
const val STEREOTYPE_INTERFACE_BLOCK = "SysML::Blocks::InterfaceBlock"
const val STEREOTYPE_CONSTRAINT_BLOCK = "SysML::Blocks::ConstraintBlock"
const val STEREOTYPE_REQUIREMENT = "SysML::Requirements::Requirement"

const val SYSML_PATHMAP = "${PROFILES_PATHMAP}SysML.profile.uml"

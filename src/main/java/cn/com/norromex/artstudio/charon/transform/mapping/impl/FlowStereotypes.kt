package cn.com.norromex.artstudio.charon.transform.mapping.impl

/**
 * Qualified names for UML SysML Ports & Flows profile stereotypes.
 */
object FlowStereotypes {
    /**
     * Stereotype lookups by this name return null unless it matches exactly.
     */
    const val FLOW_PROPERTY = "SysML::Ports&Flows::FlowProperty"
}

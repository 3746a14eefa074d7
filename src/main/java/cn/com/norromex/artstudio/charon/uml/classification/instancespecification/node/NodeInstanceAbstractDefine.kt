package cn.com.norromex.artstudio.charon.uml.classification.instancespecification.node

import cn.com.norromex.artstudio.charon.uml.classification.instancespecification.InstanceSpecificationAbstractDefine

abstract class NodeInstanceAbstractDefine : InstanceSpecificationAbstractDefine() {
    // Computed once from the parent's id when the instance is created
    private val nodeSemanticTypeId: String = super.semanticTypeId + "_Node"

    /**
     * Shared by all node kinds: if the parent reports "P", Device, ExecutionEnvironment and Node
     * all report "P_Node".
     */
    override val semanticTypeId: String get() {
        return nodeSemanticTypeId
    }
}

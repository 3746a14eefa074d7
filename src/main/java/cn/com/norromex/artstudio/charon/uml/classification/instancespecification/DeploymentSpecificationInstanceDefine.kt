/*
 * Singleton instance-specification definition whose identify getter always yields the
 * DeploymentSpecificationInstance string.
 */
package cn.com.norromex.artstudio.charon.uml.classification.instancespecification

data object DeploymentSpecificationInstanceDefine : InstanceSpecificationAbstractDefine() {
    override val identify: String
        get() = "DeploymentSpecificationInstance"
}

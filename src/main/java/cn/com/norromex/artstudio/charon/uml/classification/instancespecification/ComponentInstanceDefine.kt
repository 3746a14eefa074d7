/*
 * Singleton instance-specification definition whose identify getter returns ComponentInstance on
 * every read.
 */
package cn.com.norromex.artstudio.charon.uml.classification.instancespecification

data object ComponentInstanceDefine : InstanceSpecificationAbstractDefine() {
    override val identify: String
        get() = "ComponentInstance"
}

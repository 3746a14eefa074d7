/*
 * Singleton definition for the plain instance specification kind, identified as
 * InstanceSpecification.
 */
package cn.com.norromex.artstudio.charon.uml.classification.instancespecification

data object InstanceSpecificationDefine : InstanceSpecificationAbstractDefine() {
    override val identify: String
        get() = "InstanceSpecification"
}

/*
 * Singleton definition of an instance specification variant, identified as ArtifactInstance.
 */
package cn.com.norromex.artstudio.charon.uml.classification.instancespecification

data object ArtifactInstanceDefine : InstanceSpecificationAbstractDefine() {
    override val identify: String
        get() = "ArtifactInstance"
}

/*
 * Singleton definition for plain node instances, identified as "NodeInstance"; the semantic type
 * id is the parent's id plus "_Node".
 */
package cn.com.norromex.artstudio.charon.uml.classification.instancespecification.node

object NodeInstanceDefine : NodeInstanceAbstractDefine() {
    override val identify get() = "NodeInstance"
    override fun toString(): String = NodeInstanceDefine.javaClass.simpleName

    /**
     * A fixed literal, so the hash is the same on every run.
     */
    override fun hashCode(): Int {
        return 1753190050
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NodeInstanceDefine) return false
        return true
    }
}

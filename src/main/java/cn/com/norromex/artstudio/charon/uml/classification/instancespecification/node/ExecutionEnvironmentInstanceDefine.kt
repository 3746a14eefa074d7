/*
 * Singleton definition for execution environment instances, identified as
 * "ExecutionEnvironmentInstance", with the "_Node"-suffixed semantic type id from
 * NodeInstanceAbstractDefine.
 */
package cn.com.norromex.artstudio.charon.uml.classification.instancespecification.node

object ExecutionEnvironmentInstanceDefine : NodeInstanceAbstractDefine() {
    override val identify get() = "ExecutionEnvironmentInstance"
    override fun toString(): String = ExecutionEnvironmentInstanceDefine.javaClass.simpleName

    override fun hashCode(): Int {
        return 1761280187
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only one instance of this object exists, so passing this type check means the two are
        // the same.
        if (other !is ExecutionEnvironmentInstanceDefine) return false
        return true
    }
}

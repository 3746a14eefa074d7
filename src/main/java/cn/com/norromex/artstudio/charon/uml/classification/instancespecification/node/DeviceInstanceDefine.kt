/*
 * Singleton definition for device instances, identified as "DeviceInstance"; its semantic type id
 * comes from NodeInstanceAbstractDefine, which appends "_Node" to the parent id.
 */
package cn.com.norromex.artstudio.charon.uml.classification.instancespecification.node

object DeviceInstanceDefine : NodeInstanceAbstractDefine() {
    override val identify get() = "DeviceInstance"
    override fun toString(): String = DeviceInstanceDefine.javaClass.simpleName

    /**
     * A fixed constant, so the hash never changes between calls.
     */
    override fun hashCode(): Int {
        return 287098870
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceInstanceDefine) return false
        return true
    }
}

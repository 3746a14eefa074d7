/*
 * Staged default value of a property; isInstance is true only when both instance ids are set, and
 * instanceValue alone does not count.
 */
package cn.com.norromex.artstudio.charon.meta.spec.stage

import cn.com.norromex.artstudio.charon.meta.obj.AbstractItem

data class DefaultValueInfo(
    override val originItem: AbstractItem,
    override val profileId: String,
    override val refId: String,
    val instanceProfileId: String?,
    val instanceRefId: String?,
    val instanceValue: String?,
    override val kind: ReferenceKind = ReferenceKind.DefaultValueKind
) : ReferenceInfo {
    fun isInstance(): Boolean {
        return instanceProfileId != null && instanceRefId != null
    }
}

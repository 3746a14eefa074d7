/*
 * Staged reference with no extra data; the caller picks its kind, since it has no default.
 */
package cn.com.norromex.artstudio.charon.meta.spec.stage

import cn.com.norromex.artstudio.charon.meta.obj.AbstractItem

data class ReferenceTypeInfo(
    override val originItem:AbstractItem,
    override val profileId: String,
    override val refId: String,
    override val kind: ReferenceKind
): ReferenceInfo

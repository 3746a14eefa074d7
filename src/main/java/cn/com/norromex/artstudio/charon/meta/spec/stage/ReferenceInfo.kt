/*
 * Common shape of a staged reference: source item, target profile, target id and kind.
 */
package cn.com.norromex.artstudio.charon.meta.spec.stage

import cn.com.norromex.artstudio.charon.meta.obj.AbstractItem

interface ReferenceInfo {
    val originItem: AbstractItem
    val profileId: String
    val refId: String
    val kind: ReferenceKind
}

/*
 * Registers a DataItem-based node under the schema id "HorizontalSeparator" and overrides nothing
 * else.
 */
package cn.com.norromex.artstudio.charon.v2.common

import cn.com.norromex.artstudio.charon.data.DataItem
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractSysMLV2NodeDefine

object HorizontalSeparatorDefine : AbstractSysMLV2NodeDefine<DataItem>() {
    override fun schemaId() = "HorizontalSeparator"
}

package cn.com.norromex.artstudio.charon.meta.spec

import cn.com.norromex.artstudio.charon.meta.obj.AbstractItem

/**
 * Discovery callbacks file each item under a fixed profile. The getters later resolve
 * cross-references against those stored items.
 */
interface VisitListener {
    /**
     * Handle primitive type item discovered event.
     */
    fun onPrimitiveTypeDiscovered(item: AbstractItem)

    /**
     * Handle SysMLv2 item discovered event.
     */
    fun onSysMLv2Discovered(item: AbstractItem)

    /**
     * Handle KerML item discovered event.
     */
    fun onKerMLDiscovered(item: AbstractItem)

    /**
     * Handle UML item discovered event.
     */
    fun onUMLDiscovered(item: AbstractItem)

    /**
     * Handle UML metamodel item discovered event.
     */
    fun onUMLMetamodelDiscovered(item: AbstractItem)

    /**
     * The return type is non-null, so an implementation cannot report a missing reference by
     * returning null.
     */
    fun getData(profileId: String, refId: String): AbstractItem

    /**
     * These getters use fixed profiles and take only the item id.
     */
    fun getUMLData(refId: String): AbstractItem
    fun getKerMLData(refId: String): AbstractItem
    fun getSysMLData(refId: String): AbstractItem
    fun getUMLMetamodel(refId: String): AbstractItem
}

/*
 * Keeps every discovered item in a two-level map, keyed first by profile name and then by item id,
 * so that cross-referencing can find items by reference later. Each discovery callback passes a
 * fixed profile key to onDiscovered, and the getters read the same map back. Items must be
 * discovered before they are looked up, because a lookup throws on a missing profile or id.
 * Discovering a second item with the same id in the same profile replaces the first.
 */
package cn.com.norromex.artstudio.charon.meta.spec

import cn.com.norromex.artstudio.charon.meta.obj.AbstractItem

/**
 * Discovery listener that stores discovered items in profile-specific maps.
 *
 * Allows retrieval of elements by their ID during the cross-referencing stage of the visit.
 */
class VisitDataListener: VisitListener {

    /**
     * The outer key is one of the profile names below, and the inner key is the item's id.
     */
    private val data =  mutableMapOf<String, MutableMap<String, AbstractItem>>()

    private val sysMLv2 = "SysML"

    private val kerML = "KerML"

    private val primitiveTypes = "PrimitiveTypes"

    private val uml = "UML"

    private val umlMetamodel = "UMLMetamodel"

    fun onDiscovered(profileId: String, item: AbstractItem) {
        // The inner map for a profile is created on the first item discovered for it.
        val itemMutableMap = data.getOrPut(profileId) { mutableMapOf() }
        itemMutableMap[item.id] = item
    }

    override fun onPrimitiveTypeDiscovered(item: AbstractItem) {
        onDiscovered(primitiveTypes, item)
    }

    override fun onSysMLv2Discovered(item: AbstractItem) {
        onDiscovered(sysMLv2, item)
    }

    override fun onKerMLDiscovered(item: AbstractItem) {
        onDiscovered(kerML, item)
    }

    override fun onUMLDiscovered(item: AbstractItem) {
        onDiscovered(uml, item)
    }

    override fun onUMLMetamodelDiscovered(item: AbstractItem) {
        onDiscovered(umlMetamodel, item)
    }

    override fun getData(profileId: String, refId: String): AbstractItem {
        // Both a missing profile and a missing id end in IllegalArgumentException, and no null is
        // returned.
        val profileMap = data[profileId] ?: throw IllegalArgumentException("Profile $profileId not found")
        return profileMap[refId] ?: throw IllegalArgumentException("Reference $refId not found")
    }

    override fun getUMLData(refId: String): AbstractItem {
        // If nothing was recorded under this profile, the !! throws NullPointerException before
        // the id is checked.
        return data[uml]!![refId] ?: throw IllegalArgumentException("UML Reference $refId not found")
    }

    override fun getKerMLData(refId: String): AbstractItem {
        return data[kerML]!![refId] ?: throw IllegalArgumentException("KerML Reference $refId not found")
    }

    override fun getSysMLData(refId: String): AbstractItem {
        return data[sysMLv2]!![refId] ?: throw IllegalArgumentException("SysML Reference $refId not found")
    }

    override fun getUMLMetamodel(refId: String): AbstractItem {
        return data[umlMetamodel]!![refId] ?: throw IllegalArgumentException("UMLMetamodel $refId not found")
    }
}

/*
 * Keeps the root palette groups of one profile in the order they were added. Each group is stamped
 * when added with its expanded flag and a one-character sort key. Profiles are equal by id.
 */
package cn.com.norromex.artstudio.charon.diagram.base.palette

import cn.com.norromex.artstudio.charon.diagram.base.palette.define.PaletteRootGroupDefine

class PaletteProfile(
    val id: String
) {

    private val rootGroupDefine: MutableList<PaletteRootGroupDefine> = mutableListOf()
    /**
     * Gives 'A' to the first group and 'B' to the second. It is incremented as a Char, so after
     * 'Z' comes '['.
     */
    private var sortCount: Char = 'A'

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        if (other !is PaletteProfile) {
            return false
        }

        // A profile whose compared id is empty equals nothing, not even itself.
        if (other.id.isEmpty()) {
            return false
        }

        if (id != other.id) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    fun rootGroup(rootGroup: PaletteRootGroupDefine, isExpanded: Boolean = false) {
        rootGroup.isExpanded = isExpanded
        rootGroup.sortString = sortCount.toString()
        sortCount++
        rootGroupDefine.add(rootGroup)
    }

    /**
     * Returns the backing list itself, not a copy, so groups added later show up in it.
     */
    fun rootGroups(): List<PaletteRootGroupDefine> {
        return rootGroupDefine
    }
}

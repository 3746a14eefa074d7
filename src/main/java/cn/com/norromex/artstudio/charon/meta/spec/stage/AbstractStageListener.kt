/*
 * Base for stage listeners: holds the collected reference records and a pattern whose two groups
 * take a spec link's file name without .xmi and its fragment.
 */
package cn.com.norromex.artstudio.charon.meta.spec.stage

abstract class AbstractStageListener<E : Any> : StageListener<E> {

    protected val itemReferenceInfo = mutableListOf<ReferenceInfo>()

    override fun getReferenceInfos(): List<ReferenceInfo> {
        return itemReferenceInfo
    }

    protected val regex = "https?://www\\.omg\\.org/spec/.*/(.*)\\.xmi#(.*)".toRegex()

}

/*
 * Builds NodeCompInfo descriptors for diagram node compartments from CompartmentTypeConstants and
 * returns ordered lists of them for each kind of node. The companion's createNodeCompInfo turns
 * one const-define key into a descriptor with a creation action and an icon. getAllNodeCompInfo
 * applies it to every key in CONST_DEFINE, and the allNodeCompInfoList property caches that map in
 * _allNodeCompInfo on first read. Each per-kind getter maps a fixed key list through the cache.
 * The two semantic-type-id lookups first resolve "prefix::suffix" strings to const-define keys.
 */
package cn.com.norromex.artstudio.charon.diagram.v2

import cn.com.norromex.artstudio.charon.diagram.base.palette.iconUrl
import cn.com.norromex.artstudio.charon.diagram.notation.types.CompartmentTypeConstants
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerNodeCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.ext.types.NodeCompInfo

class V2NodeCompInfoHelper {
    companion object {

        /**
         * The args map carries the key under "compConstDefine" for the trigger action. The `as
         * String` casts throw if a label lookup returns null or a non-String value.
         */
        fun createNodeCompInfo(constDefine: String, maxNum: Int = 0): NodeCompInfo {
            val args = mutableMapOf<String,Any?>().also {
                it["compConstDefine"] = constDefine
            }
            val compLabel = CompartmentTypeConstants.getCompartmentLabel(constDefine) as String
            val actionLabel = CompartmentTypeConstants.getActionLabel(constDefine) as String
            // A missing semantic type id becomes an empty string, so actionId and the descriptor's
            // type id are "" in that case.
            var compSemanticTypeId = CompartmentTypeConstants.getCompSemanticTypeId(constDefine) ?: ""
            var actionId = compSemanticTypeId
            // For the three state action compartments, the trigger id comes from the key itself
            // rather than the semantic id; "do_action_comp" gives "do_action_comp_text".
            when (constDefine) {
                "do_action_comp" -> actionId = "do_action_comp"
                "entry_action_comp" -> actionId = "entry_action_comp"
                "exit_action_comp" -> actionId = "exit_action_comp"
            }
            // The third argument is actionId with "_text" appended; a semantic id "S" gives
            // "S_text", and a missing one gives just "_text".
            val action = TriggerNodeCreationAction("label:as_label", args, "${actionId}_text")
            return NodeCompInfo(
                compLabel, compSemanticTypeId, action, actionLabel, maxNum
            ).apply {
                // actionIcon is set after construction, from the identify of the compartment's
                // text node define passed through iconUrl.
                this.actionIcon = iconUrl(CompartmentTypeConstants.getCompTextNodeDefine(constDefine).identify)
            }
        }

    }

    /**
     * Cache for this instance, keyed by const-define key; it stays empty until allNodeCompInfoList
     * is first read.
     */
    private var _allNodeCompInfo:Map<String,NodeCompInfo> = emptyMap()
    /**
     * ifEmpty rebuilds whenever the cache is empty, so if CONST_DEFINE yields no entries, every
     * read runs getAllNodeCompInfo again.
     */
    private val allNodeCompInfoList get () = _allNodeCompInfo.ifEmpty {
        getAllNodeCompInfo().also {
            _allNodeCompInfo = it
        }
    }

    /**
     * Builds a fresh map on each call and neither reads nor writes the cache; callers wanting the
     * cached map go through allNodeCompInfoList.
     */
    fun getAllNodeCompInfo(): Map<String, NodeCompInfo> {
        // Keys in this set are created with maxNum 1; every other key gets 0.
        val onlyOneComps = setOf(
            "subject_comp", "objective_comp", //主体和目的，一个元素只能有一个
        )
        // associateWith keeps CONST_DEFINE's iteration order; a repeated key keeps only the last
        // descriptor built for it.
        return CompartmentTypeConstants.CONST_DEFINE.associateWith {
            createNodeCompInfo(it, if (onlyOneComps.contains(it)) 1 else 0)
        }
    }

    /**
     * Output follows the order of the given keys; a key with no cached entry, such as a misspelled
     * one, is dropped silently and the list just gets shorter.
     */
    private fun getNodeCompInfo(constDefineTypeIds: List<String>): List<NodeCompInfo> {
        return constDefineTypeIds.mapNotNull { constDefine ->
            allNodeCompInfoList[constDefine]
        }
    }

    fun getGeneralNodeCompInfo(): List<NodeCompInfo> {
        return getNodeCompInfo(listOf(
            "doc_comp",
            "parts_comp",
            "include use cases_comp",
            "attributes_comp",
            "items_comp",
            "actions_comp",
        ))
    }

    /**
     * Same as the general list, plus the three reference compartments placed between attributes
     * and items.
     */
    fun getGeneralAddRefNodeCompInfo(): List<NodeCompInfo> {
        return getNodeCompInfo(listOf(
            "doc_comp",
            "parts_comp",
            "include use cases_comp",
            "attributes_comp",
            "inRefs_comp",
            "outRefs_comp",
            "inoutRefs_comp",
            "items_comp",
            "actions_comp",
        ))
    }


    /**
     * The general list plus ports and assert constraints.
     */
    fun getPartNodeCompInfo(): List<NodeCompInfo> {
        return getNodeCompInfo(listOf(
            "doc_comp",
            "parts_comp",
            "include use cases_comp",
            "ports_comp",
            "attributes_comp",
            "items_comp",
            "actions_comp",
            "assert_constraints_comp",
        ))
    }

    fun getPortDefNodeCompInfo(): List<NodeCompInfo> {
        return getNodeCompInfo(listOf(
            "doc_comp",
            "parts_comp",
            "include use cases_comp",
            "ports_comp",
            "attributes_comp",
            "items_comp",
            "actions_comp",
        ))
    }

    /**
     * Only documentation and enumerations.
     */
    fun getenumDefNodeCompInfo(): List<NodeCompInfo> {
        return getNodeCompInfo(listOf(
            "doc_comp",
            "enumerations_comp",
        ))
    }

    fun getConditionNodeCompInfo(): List<NodeCompInfo> {
        return getNodeCompInfo(listOf(
            "attributes_comp",
            "items_comp",
            "actions_comp",
        ))
    }

    /**
     * Uses entry, do and exit action compartments in place of actions_comp; these are the keys
     * whose trigger id is built from the key itself.
     */
    fun getStateNodeCompInfo(): List<NodeCompInfo> {
        return getNodeCompInfo(listOf(
            "doc_comp",
            "parts_comp",
            "include use cases_comp",
            "attributes_comp",
            "items_comp",
            "entry_action_comp",
            "do_action_comp",
            "exit_action_comp"
        ))
    }

    fun getStateDefNodeCompInfo(): List<NodeCompInfo> {
        return getNodeCompInfo(listOf(
            "doc_comp",
            "parts_comp",
            "include use cases_comp",
            "attributes_comp",
            "inRefs_comp",
            "outRefs_comp",
            "inoutRefs_comp",
            "items_comp",
            "entry_action_comp",
            "do_action_comp",
            "exit_action_comp"
        ))
    }

    /**
     * Like the state list, but without include use cases.
     */
    fun getExhibitStatNodeCompInfo(): List<NodeCompInfo> {
        return getNodeCompInfo(listOf(
            "doc_comp",
            "parts_comp",
            "attributes_comp",
            "items_comp",
            "entry_action_comp",
            "do_action_comp",
            "exit_action_comp",
        ))
    }

    /**
     * Adds subject, actors and objective; subject and objective carry maxNum 1 from
     * getAllNodeCompInfo.
     */
    fun getUseCaseNodeCompInfo(): List<NodeCompInfo> {
        return getNodeCompInfo(listOf(
            "doc_comp",
            "subject_comp",
            "actors_comp",
            "objective_comp",
            "parts_comp",
            "include use cases_comp",
            "attributes_comp",
            "items_comp",
            "actions_comp",
        ))
    }

    fun getUseCaseDefNodeCompInfo(): List<NodeCompInfo> {
        return getNodeCompInfo(listOf(
            "doc_comp",
            "subject_comp",
            "actors_comp",
            "objective_comp",
            "parts_comp",
            "include use cases_comp",
            "attributes_comp",
            "inRefs_comp",
            "outRefs_comp",
            "inoutRefs_comp",
            "items_comp",
            "actions_comp",
        ))
    }

    /**
     * Adds stakeholders, the three constraint compartments and frames concern to the use-case
     * style keys.
     */
    fun getReqNodeCompInfo(): List<NodeCompInfo> {
        return getNodeCompInfo(listOf(
            "doc_comp",
            "subject_comp",
            "actors_comp",
            "stakeholders_comp",
            "parts_comp",
            "include use cases_comp",
            "attributes_comp",
            "items_comp",
            "actions_comp",
            "require_constraints_comp",
            "assume_constraints_comp",
            "assert_constraints_comp",
            "frames_concern_comp"
        ))
    }

    fun getConstraintNodeCompInfo(): List<NodeCompInfo> {
        return getNodeCompInfo(listOf(
            "doc_comp",
            "parts_comp",
            "include use cases_comp",
            "attributes_comp",
            "inRefs_comp",
            "outRefs_comp",
            "inoutRefs_comp",
            "items_comp",
            "actions_comp",
        ))
    }

    fun getAnalysisNodeCompInfo(): List<NodeCompInfo> {
        return getNodeCompInfo(listOf(
            "subject_comp",
            "actors_comp",
            "objective_comp",
            "attributes_comp",
            "items_comp",
            "actions_comp",
        ))
    }

    /**
     * Performs the same cached lookup as getNodeCompInfo, written inline.
     */
    fun getBaseThreeNodeCompInfo(): List<NodeCompInfo> {
        return listOf("attributes_comp", "items_comp", "actions_comp").mapNotNull {
            allNodeCompInfoList[it]
        }
    }

    /**
     * The general list plus ends_ref_comp.
     */
    fun getConnectionDefNodeCompInfo(): List<NodeCompInfo> {
        return listOf(
            "doc_comp",
            "parts_comp",
            "include use cases_comp",
            "attributes_comp",
            "items_comp",
            "actions_comp",
            "ends_ref_comp"
        ).mapNotNull {
            allNodeCompInfoList[it]
        }
    }

    /**
     * Returns exactly the general list.
     */
    fun getAllocationDefNodeCompInfo(): List<NodeCompInfo> {
        return getGeneralNodeCompInfo()
    }

    /**
     * Same keys in the same order as getConstraintNodeCompInfo.
     */
    fun getFlowDefNodeCompInfo(): List<NodeCompInfo> {
        return listOf(
            "doc_comp",
            "parts_comp",
            "include use cases_comp",
            "attributes_comp",
            "inRefs_comp",
            "outRefs_comp",
            "inoutRefs_comp",
            "items_comp",
            "actions_comp"
        ).mapNotNull {
            allNodeCompInfoList[it]
        }
    }

    fun getInterfaceDefNodeCompInfo(): List<NodeCompInfo> {
        return listOf(
            "doc_comp",
            "parts_comp",
            "include use cases_comp",
            "attributes_comp",
            "items_comp",
            "actions_comp",
            "ends_port_comp"
        ).mapNotNull {
            allNodeCompInfoList[it]
        }
    }

    /**
     * Each id is split on "::"; ids with no "::" are dropped. For "A::B", the candidates are the
     * const defines for "sysml2_A", and an empty candidate list drops the id.
     */
    fun getNodeCompInfoBySemanticTypeIds(semanticTypeIds: List<String>): List<NodeCompInfo> {
        return semanticTypeIds.mapNotNull { s->
            val split = s.split("::")
            if (split.size >= 2) {
                val constDefines = CompartmentTypeConstants.getConstDefine("sysml2_${split[0]}")
                if (constDefines.isEmpty()){
                    return@mapNotNull null
                }
                // The outer check already ensures split.size >= 2, so only the candidate count
                // decides. With several candidates, the first that starts with "B" wins, otherwise
                // the first candidate is used.
                var constDefine: String = if (constDefines.size > 1 && split.size > 1) {
                    val r = constDefines.filter { it.startsWith(split[1]) }
                    if (r.isNotEmpty()) r[0] else constDefines[0]
                } else {
                    constDefines[0]
                }

                // Can still be null when the chosen key has no cached entry; mapNotNull then drops
                // it.
                allNodeCompInfoList[constDefine]
            }else{
                null
            }
        }
    }

    /**
     * Resolves keys the same way as getNodeCompInfoBySemanticTypeIds, but builds new descriptors
     * outside the cache with only a label and a semantic type id.
     */
    fun getDisplayCompInfoBySemanticTypeIds(semanticTypeIds: List<String>): List<NodeCompInfo> {
        return semanticTypeIds.mapNotNull { s->
            val split = s.split("::")
            if (split.size >= 2) {
                val constDefines = CompartmentTypeConstants.getConstDefine("sysml2_${split[0]}")
                if (constDefines.isEmpty()){
                    return@mapNotNull null
                }
                val constDefine: String = if (constDefines.size > 1 && split.size > 1) {
                    val r = constDefines.filter { it.startsWith(split[1]) }
                    if (r.isNotEmpty()) r[0] else constDefines[0]
                } else {
                    constDefines[0]
                }

                // The label is the second "::" segment only, so "A::B::C" is labelled "B". The
                // type id falls back to "" when the lookup returns null.
                NodeCompInfo(split[1], CompartmentTypeConstants.getCompSemanticTypeId(constDefine) ?: "")
            }else{
                null
            }
        }.distinctBy { it.compLabel }
    }
}

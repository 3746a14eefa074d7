/*
 * Maps each compartment key string to its semantic type id, heading label, per-item label and node
 * define, and answers lookups in both directions. CONST_DEFINE fixes the key order that the
 * reverse lookups and the id listing walk, so earlier keys win when several share one id. Lookups
 * by key return null for unknown keys, except the node define lookup, which falls back to
 * AttributeUsageDefine. Lookups by semantic type id read each node define's own semanticTypeId, so
 * their results depend on those defines as well as on these tables.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine
import cn.com.norromex.artstudio.charon.v2.actions.ActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.InOutReferenceUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.InReferenceUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.OutReferenceUsageDefine
import cn.com.norromex.artstudio.charon.v2.actions.PerformActionUsageDefine
import cn.com.norromex.artstudio.charon.v2.cases.IncludeUseCaseUsageDefine
import cn.com.norromex.artstudio.charon.v2.common.DocumentationDefine
import cn.com.norromex.artstudio.charon.v2.constraints.AssertConstraintUsageDefine
import cn.com.norromex.artstudio.charon.v2.constraints.AssumeConstraintUsageDefine
import cn.com.norromex.artstudio.charon.v2.constraints.ConstraintUsageDefine
import cn.com.norromex.artstudio.charon.v2.constraints.FramedConcernUsageDefine
import cn.com.norromex.artstudio.charon.v2.constraints.RequirementConstraintUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.AttributeUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.EnumerationUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.ItemUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PartUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PortUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PortionPortUsageDefine
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.ReferenceUsageDefine
import cn.com.norromex.artstudio.charon.v2.others.ObjectiveDefine
import cn.com.norromex.artstudio.charon.v2.others.SubjectDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ActorDefine
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.StakeholderDefine
import cn.com.norromex.artstudio.charon.v2.requirements.SatisfyRequirementUsageDefine
import cn.com.norromex.artstudio.charon.v2.states.ExhibitStateUsageDefine
import cn.com.norromex.artstudio.charon.v2.states.StateUsageDoActionDefine
import cn.com.norromex.artstudio.charon.v2.states.StateUsageEntryActionDefine
import cn.com.norromex.artstudio.charon.v2.states.StateUsageExitActionDefine
import org.eclipse.syson.sysml.Element

object CompartmentTypeConstants {

    /**
     * Ordered list of every compartment key. All four maps are keyed by these same strings, so a
     * new compartment needs an entry here and in each map before every lookup can find it.
     */
    val CONST_DEFINE = listOf(
        "doc_comp",
        "subject_comp",
        "actors_comp",
        "objective_comp",
        "stakeholders_comp",
        "parts_comp",
        "include use cases_comp",

        "ports_comp",
        "attributes_comp",
        "inRefs_comp",
        "outRefs_comp",
        "inoutRefs_comp",
        "items_comp",
        "actions_comp",
        "entry_action_comp",
        "do_action_comp",
        "exit_action_comp",
        "enumerations_comp",
        "constraints_comp",
        "require_constraints_comp",
        "assume_constraints_comp",
        "assert_constraints_comp",
        "frames_concern_comp",

        "ends_ref_comp",
        "ends_port_comp",

        "perform_action_comp",
        "satisfy_requirements_comp",

        "exhibit_states_comp",
    )

    /**
     * Maps each key to its compartment semantic type id. Several keys share an id: inRefs_comp,
     * outRefs_comp and inoutRefs_comp all give refs_comp, and the three state action keys give
     * actions_comp, as actions_comp itself does. An id can differ from its key, as with
     * subject_comp to subjects_comp.
     */
    private val COMPARTMENT_compSemanticTypeId_MAP = mapOf(
        "doc_comp" to "doc_comp",
        "subject_comp" to "subjects_comp",
        "stakeholders_comp" to "stakeholders_comp",
        "actors_comp" to "actors_comp",
        "objective_comp" to "objective_comp",

        "parts_comp" to "parts_comp",
        "include use cases_comp" to "include_use_case_comp",

        "ports_comp" to "ports_comp",
        "attributes_comp" to "attributes_comp",
        "inRefs_comp" to "refs_comp",
        "outRefs_comp" to "refs_comp",
        "inoutRefs_comp" to "refs_comp",
        "items_comp" to "items_comp",
        "actions_comp" to "actions_comp",
        "entry_action_comp" to "actions_comp",
        "do_action_comp" to "actions_comp",
        "exit_action_comp" to "actions_comp",
        "enumerations_comp" to "enumerations_comp",
        "constraints_comp" to "constraints_comp",
        "require_constraints_comp" to "require_constraints_comp",
        "assume_constraints_comp" to "assume_constraints_comp",
        "assert_constraints_comp" to "assert_constraints_comp",
        "frames_concern_comp" to "frame_concerns_comp",

        "ends_ref_comp" to "end_refs_comp",
        "ends_port_comp" to "end_ports_comp",

        "perform_action_comp" to "perform_actions_comp",
        "satisfy_requirements_comp" to "satisfy_requirements_comp",

        "exhibit_states_comp" to "exhibit_states_comp",
    )

    /**
     * Heading text per key. Keys that share a semantic id also share a heading, such as parameters
     * for the three ref keys.
     */
    private val COMPARTMENT_LABEL_MAP = mapOf(
        "doc_comp" to "doc",
        "subject_comp" to "subjects",
        "stakeholders_comp" to "stakeholders",
        "actors_comp" to "actors",
        "objective_comp" to "objective",

        "parts_comp" to "parts",
        "include use cases_comp" to "include use cases",

        "ports_comp" to "ports",
        "attributes_comp" to "attributes",
        "inRefs_comp" to "parameters",
        "outRefs_comp" to "parameters",
        "inoutRefs_comp" to "parameters",
        "items_comp" to "items",
        "actions_comp" to "actions",
        "entry_action_comp" to "actions",
        "do_action_comp" to "actions",
        "exit_action_comp" to "actions",
        "enumerations_comp" to "enums",
        "constraints_comp" to "constraints",
        "require_constraints_comp" to "require constraints",
        "assume_constraints_comp" to "assume constraints",
        "assert_constraints_comp" to "assert constraints",
        "frames_concern_comp" to "frames",

        "ends_ref_comp" to "ends",
        "ends_port_comp" to "ends",

        "perform_action_comp" to "perform actions",
        "satisfy_requirements_comp" to "satisfy requirements",

        "exhibit_states_comp" to "exhibit states",
    )

    /**
     * Singular per-item wording per key. Unlike the heading, it still tells apart keys that share
     * a compartment, for example in ref, out ref and inout ref.
     */
    private val COMPARTMENT_Action_LABEL_MAP = mapOf(
        "doc_comp" to "doc",
        "subject_comp" to "subject",
        "stakeholders_comp" to "stakeholder",
        "actors_comp" to "actor",
        "objective_comp" to "objective",

        "parts_comp" to "part",
        "include use cases_comp" to "include use case",

        "ports_comp" to "port",
        "attributes_comp" to "attribute",
        "inRefs_comp" to "in ref",
        "outRefs_comp" to "out ref",
        "inoutRefs_comp" to "inout ref",
        "items_comp" to "item",
        "actions_comp" to "action",
        "entry_action_comp" to "entry action",
        "do_action_comp" to "do action",
        "exit_action_comp" to "exit action",
        "enumerations_comp" to "enum",
        "constraints_comp" to "constraint",
        "require_constraints_comp" to "require constraint",
        "assume_constraints_comp" to "assume constraint",
        "assert_constraints_comp" to "assert constraint",
        "frames_concern_comp" to "frame concern",

        "ends_ref_comp" to "end",
        "ends_port_comp" to "end",

        "perform_action_comp" to "perform action",
        "satisfy_requirements_comp" to "satisfy requirement",

        "exhibit_states_comp" to "exhibit state",
    )

    /**
     * Node define per key. It serves the forward lookup directly and, through each define's
     * semanticTypeId, the reverse lookups in getConstDefine and getNodeDefines.
     */
    private val COMPARTMENT_NODE_DEFINE_MAP: Map<String, AbstractV2NodeDefine<out Element>> = mapOf(
        "doc_comp" to DocumentationDefine,
        "subject_comp" to SubjectDefine,
        "stakeholders_comp" to StakeholderDefine,
        "actors_comp" to ActorDefine,
        "objective_comp" to ObjectiveDefine,

        "parts_comp" to PartUsageDefine,
        "include use cases_comp" to IncludeUseCaseUsageDefine,

        "ports_comp" to PortUsageDefine,
        "attributes_comp" to AttributeUsageDefine,
        "inRefs_comp" to InReferenceUsageDefine,
        "outRefs_comp" to OutReferenceUsageDefine,
        "inoutRefs_comp" to InOutReferenceUsageDefine,
        "items_comp" to ItemUsageDefine,
        "actions_comp" to ActionUsageDefine,
        "perform_action_comp" to PerformActionUsageDefine,
        "entry_action_comp" to StateUsageEntryActionDefine,
        "do_action_comp" to StateUsageDoActionDefine,
        "exit_action_comp" to StateUsageExitActionDefine,
        "enumerations_comp" to EnumerationUsageDefine,
        "constraints_comp" to ConstraintUsageDefine,
        "require_constraints_comp" to RequirementConstraintUsageDefine,
        "assume_constraints_comp" to AssumeConstraintUsageDefine,
        "assert_constraints_comp" to AssertConstraintUsageDefine,
        "frames_concern_comp" to FramedConcernUsageDefine,

        "ends_ref_comp" to ReferenceUsageDefine,
        "ends_port_comp" to PortionPortUsageDefine,

        "perform_action_comp" to PerformActionUsageDefine,
        "satisfy_requirements_comp" to SatisfyRequirementUsageDefine,

        "exhibit_states_comp" to ExhibitStateUsageDefine,
    )

    /**
     * Returns null when the key is not in the table.
     */
    fun getCompSemanticTypeId(constDefine: String): String? {
        return COMPARTMENT_compSemanticTypeId_MAP[constDefine]
    }

    /**
     * Reverses getCompSemanticTypeId by returning the first key in CONST_DEFINE order whose id
     * matches, so refs_comp gives inRefs_comp and actions_comp gives actions_comp. If no id
     * matches, the input is tried as a key itself, so subject_comp (whose id is subjects_comp)
     * still returns subject_comp. Otherwise the result is null.
     */
    fun getConstDefineByCompSemanticTypeId(compSemanticTypeId: String): String? {
        var define = CONST_DEFINE.find {
            getCompSemanticTypeId(it) == compSemanticTypeId
        }
        if (define == null) {
            define = CONST_DEFINE.find {
                it == compSemanticTypeId
            }
        }
        return define
    }

    /**
     * Collects every key whose node define reports the given semanticTypeId, in the node define
     * map's order, and returns an empty list when none match. It matches on the defines' ids, not
     * on COMPARTMENT_compSemanticTypeId_MAP.
     */
    fun getConstDefine(comSemanticTypeId: String): List<String> {
        return mutableListOf<String>().apply {
            COMPARTMENT_NODE_DEFINE_MAP.forEach {
                if (it.value.semanticTypeId == comSemanticTypeId) {
                    this.add(it.key)
                }
            }
        }
    }

    fun getCompartmentLabel(constDefine: String): String? {
        return COMPARTMENT_LABEL_MAP[constDefine]
    }

    fun getActionLabel(constDefine: String): String? {
        return COMPARTMENT_Action_LABEL_MAP[constDefine]
    }

    /**
     * Unknown keys fall back to AttributeUsageDefine rather than null, so callers always get a
     * define.
     */
    fun getCompTextNodeDefine(constDefine: String): NodeDefine<*> {
        return COMPARTMENT_NODE_DEFINE_MAP[constDefine] ?: AttributeUsageDefine
    }

    /**
     * Resolves each key from getConstDefine to its define and keeps only the first define per
     * eClass, so defines that share an eClass appear once. An id with no keys gives an empty list.
     */
    fun getNodeDefines(comSemanticTypeId: String): List<NodeDefine<*>> {
        return mutableListOf<NodeDefine<*>>().apply {
            getConstDefine(comSemanticTypeId).forEach {
                this.add(getCompTextNodeDefine(it))
            }
        }.distinctBy { it.eClass }
    }

    /**
     * A set drops repeats while keeping first-seen order, so the 28 keys yield 23 ids, with the
     * three ref keys and the four action keys each collapsing to one.
     */
    fun getCompSemanticTypeIds(): List<String> {
        val comps = mutableSetOf<String>()
        CONST_DEFINE.forEach { v ->
            getCompSemanticTypeId(v)?.let {
                comps.add(it)
            }
        }
        return comps.toList()
    }
}

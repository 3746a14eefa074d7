/*
 * Holds string constants for diagram type ids, the project module type, the V2 view ids with their
 * display labels, and keys ending in "_comp". Each is a const val in an object, so its value is a
 * compile-time constant inlined where it is used, and a change takes effect only once the code
 * that uses it is recompiled.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

object ModelTypes {
    /**
     * The diagram type ids are lowercase and joined by hyphens. Matching is on the exact string,
     * so renaming a value changes what every comparison against it matches.
     */
    const val ACTIVITY_DIAGRAM_TYPE = "activity-diagram"
    const val CLASS_DIAGRAM_TYPE = "class-diagram"
    const val COMMUNICATION_DIAGRAM_TYPE = "communication-diagram"
    const val COMPONENT_DIAGRAM_TYPE = "component-diagram"
    const val COMPOSITE_STRUCTURE_DIAGRAM_TYPE = "composite-structure-diagram"
    const val DEPLOYMENT_DIAGRAM_TYPE = "deployment-diagram"
    const val INTERACTION_OVERVIEW_DIAGRAM_TYPE = "interaction-overview-diagram"
    const val OBJECT_DIAGRAM_TYPE = "object-diagram"
    const val PACKAGE_DIAGRAM_TYPE = "package-diagram"
    const val PROFILE_DIAGRAM_TYPE = "profile-diagram"
    const val SEQUENCE_DIAGRAM_TYPE = "sequence-diagram"
    const val TIMING_DIAGRAM_TYPE = "timing-diagram"
    /**
     * The value is "usecase-diagram", with no hyphen between use and case, though the constant's
     * name splits them.
     */
    const val USE_CASE_DIAGRAM_TYPE = "usecase-diagram"
    const val DEFAULT_MODEL_EXPLORER = "default-model-explorer"
    const val TREE_DIAGRAM_TYPE = "tree-view"
    const val STATE_MACHINE_DIAGRAM_TYPE = "statemachine-diagram"
    const val SYSML2_DIAGRAM_TYPE = "sysml2-diagram"

    const val PROJECT_MODULE_TYPE = "project"

    /**
     * V2 view ids. The label block below lists them in the same order, so V2_SEQUENCE_VIEW goes
     * with V2_SEQUENCE_LABEL.
     */
    const val V2_DIAGRAM_TYPE = "v2-diagram"
    const val V2_ACTION_FLOW_VIEW = "v2-action-flow-view"
    const val V2_INTERCONNECTION_VIEW = "v2-interconnection-view"
    const val V2_STATE_TRANSITION_VIEW = "v2-state-transition-view"
    const val V2_SEQUENCE_VIEW = "v2-sequence-view"
    const val V2_GEOMETRY_VIEW = "v2-geometry-view"
    const val V2_Grid_View = "v2-grid-view"
    /**
     * Unlike the other V2 ids, this value is joined with underscores, so any comparison must use
     * this literal as it stands.
     */
    const val V2_BROWSER_VIEW = "v2_browser_view"
    const val V2_Req_View = "v2-req-view"

    /**
     * Display labels. Some differ in wording from their ids: V2_DIAGRAM_TYPE shows "General View",
     * and the grid and req views show as tables.
     */
    const val V2_DIAGRAM_LABEL = "General View"
    const val V2_ACTON_LABEL = "Action Flow View"
    const val V2_INTERCONNECTION_LABEL = "Interconnection View"
    const val V2_STATE_TRANSITION_LABEL = "State Transition View"
    const val V2_SEQUENCE_LABEL = "Sequence View"
    const val V2_GEOMETRY_LABEL = "Geometry View"
    const val V2_Grid_LABEL = "Generic Table"
    const val V2_BROWSER_LABEL = "Browser View"
    const val V2_Req_LABEL = "Requirements Table"


    /**
     * Every key ends in "_comp", but the rest varies. INCLUDE_USE_CASE_COMP contains spaces, and
     * the ref keys use camel case, so copy each literal exactly.
     */
    const val DOC_COMP = "doc_comp"
    const val PART_COMP = "parts_comp"
    const val INCLUDE_USE_CASE_COMP = "include use cases_comp"
    const val PORT_COMP = "ports_comp"
    const val ATTRIBUTE_COMP = "attributes_comp"
    const val ITEM_COMP = "items_comp"
    const val ACTION_COMP = "actions_comp"
    const val CONSTRAINT_COMP = "constraints_comp"
    const val ENUMERATION_COMP = "enumerations_comp"
    const val INREF_COMP = "inRefs_comp"
    const val OUTREF_COMP = "outRefs_comp"
    const val INOUTREF_COMP = "inoutRefs_comp"
    const val ENTRYACTION_COMP = "entry_action_comp"
    const val DOACTION_COMP = "do_action_comp"
    const val EXITACTION_COMP = "exit_action_comp"
    const val SUBJECT_COMP = "subject_comp"
    const val ACTOR_COMP = "actors_comp"
    const val OBJECTIVE_COMP = "objective_comp"
    const val STAKEHOLDER_COMP = "stakeholders_comp"
    const val REQUIRE_CONSTRAINT_COMP = "require_constraints_comp"
    const val ASSUME_CONSTRAINT_COMP = "assume_constraints_comp"
    const val ASSERT_CONSTRAINT_COMP = "assert_constraints_comp"
    const val FRAME_CONCERN_COMP = "frames_concern_comp"
    const val END_REF_COMP = "ends_ref_comp"
    const val End_PORT_COMP = "ends_port_comp"
    const val PERFORM_ACTION_COMP = "perform_action_comp"
    const val SATISFY_REQUIRE_COMP = "satisfy_requirements_comp"
    const val EXHIBIT_STATES_COMP = "exhibit_states_comp"
}

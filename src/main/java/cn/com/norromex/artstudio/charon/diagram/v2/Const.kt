/*
 * Defines top-level string constants for the diagram layer, mostly in pairs of a lowercase or
 * camelCase ID and a readable name or label. The groups cover direction options, portion kinds,
 * boolean flags, group keys, and entries for relationships, refactoring, editors and navigation.
 * The file holds no state or logic, so other code reads these values directly by import.
 */
package cn.com.norromex.artstudio.charon.diagram.v2

/**
 * Each direction option pairs an ID with a name, and the PROPERTIES_ keys below use hyphenated
 * lowercase rather than underscores.
 */
const val DIRECTION_ID: String = "direction"
const val DIRECTION_NAME: String = "Direction"
const val DIRECTION_IN_ID: String = "direction_in"
const val direction_in_name: String = "in"
const val DIRECTION_INOUT_ID: String = "direction_inout"
const val DIRECTION_INOUT_NAME: String = "inout"
const val DIRECTION_OUT_ID: String = "direction_out"
const val DIRECTION_OUT_NAME: String = "out"
/**
 * DIRECTION_NONE_NAME and PORTIONKIND_NONE_NAME are both "None", so only the ID tells the two none
 * options apart.
 */
const val DIRECTION_NONE_ID: String = "direction_none"
const val DIRECTION_NONE_NAME: String = "None"
const val PROPERTIES_DIRECTION: String = "properties-direction"
const val PROPERTIES_DIRECTION_NONE: String = "properties-direction-none"

const val PORTIONKIND_ID: String = "portionKind"
const val PORTIONKIND_NAME: String = "Portion Kind"
const val TIMESLICE_ID: String = "timeslice"
/**
 * TIMESLICE and SNAPSHOT each use one string for both ID and name, and editing one constant leaves
 * its partner unchanged.
 */
const val TIMESLICE_NAME: String = "timeslice"
const val SNAPSHOT_ID: String = "snapshot"
const val SNAPSHOT_NAME: String = "snapshot"
const val PORTIONKIND_NONE_ID: String = "portionkind_none"
const val PORTIONKIND_NONE_NAME: String = "None"

const val PROPERTIES_PORTION = "properties-portion"
const val PROPERTIES_PORTION_NONE = "properties-portion-none"

const val IS_COMPOSITE_ID: String = "isComposite"
const val IS_COMPOSITE_NAME: String = "Is Composite"

const val IS_END_ID: String = "isEnd"
const val IS_END_NAME: String = "Is End"
const val IS_INDIVIDUAL_ID: String = "isIndividual"
const val IS_INDIVIDUAL_NAME: String = "Is Individual"
const val IS_NEGATEDE_ID: String = "isNegated"
const val IS_NEGATED_NAME: String = "Is Negated"
const val IS_PARALLEL_ID: String = "isParallel"
const val IS_PARALLEL_NAME: String = "Is Parallel"
const val PROPERTIES_BOOLEAN = "properties-boolean"

/**
 * The constant names here do not mirror their values; for example, Edit_Compartments_Group holds
 * "hGroup".
 */
const val BASE_GROUP = "baseGroup"
const val RELATION_GROUP = "createRelationGroup"
const val SELECT_GOTO_GROUP = "gotoAndSelectGroup"
const val Edit_Compartments_Group = "hGroup"
const val PROPERTIES_GROUP = "propertiesGroup"

const val CREATE_RELATIONSHIP_ID = "createRelationship"
const val CREATE_RELATIONSHIP_LABEL = "Create Relationship"
const val OUTGOING_ID = "outgoing"
const val OUTGOING_LABEL = "Outgoing"
const val INCOMING_ID = "incoming"
const val INCOMING_LABEL = "Incoming"
const val DISPLAY_ID = "display"
const val DISPLAY_NAME = "Display"


const val REFACTOR_ID = "refactor"
const val REFACTOR_LABEL = "Refactor"
/**
 * These two IDs start with an uppercase letter, unlike most IDs here, and Kotlin string equality
 * is case-sensitive.
 */
const val EXTRACTUSAGEE_ID = "ExtractUsage"
const val EXTRACTUSAGEE_LABEL = "Extract Usage"
const val EXTRACTDEFINITION_ID = "ExtractDefinition"
const val EXTRACTDEFINITION_LABEL = "Extract Definition"
const val REDEFINE_ID = "redefine"
const val REDEFINE_LABEL = "Redefine"

const val TEXTUAL_EDITOR_ID = "textualEditor"
const val TEXTUAL_EDITOR_LABEL = "Textual Editor"

const val OPEN_EDITOR_ID = "open_editor"
const val OPEN_EDITOR_LABEL = "Open Text Editor"

const val PROPERTIESName = "properties"

const val GOTO_ID = "goto"
const val GOTO_LABEL = "Go To"
const val SELECT_IN_TREE_ID = "selectInTree"
const val SELECT_IN_TREE_LABEL = "Select in Containment Tree"
const val GOTO_TYPE_ID = "goto_type"
const val GOTO_TYPE_LABEL = "Type"
const val DISPLAY_EXPOSED_ELEMENTS_ID = "display_exposed_elements"
const val DISPLAY_EXPOSED_ELEMENTS_LABEL = "Display Exposed Elements"

/**
 * This value ends with a period, unlike every other value in this file.
 */
const val TREE_MODEL = "treeModel."

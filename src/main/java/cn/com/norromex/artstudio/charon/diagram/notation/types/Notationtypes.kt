/*
 * Defines compile-time string constants that name notation element types, grouped by the headings
 * into the diagram, labels, compartments, shapes, SysML lists and edges. Most values are
 * PascalCase with a leading T, but several use lowercase hyphenated text, so any code matching
 * these names must use each stored string exactly rather than deriving one style from the other.
 * As const val, each value is inlined where it is used, so changing one means recompiling all code
 * that reads it.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

/* ********************************************************* */
/* * * * * * *   t-diagram * * * * * * * * * * * * * * * * * */
/* ********************************************************* */
const val T_DIAGRAM = "TDiagram"

/* ********************************************************** */
/* * * * * * * t-labels * * * * * * * * * * * * * * * * * * * */
/* ********************************************************** */
const val T_LABEL = "TLabel"
const val T_SEPARATOR = "TSeparator"             //geometry
const val T_NAMED_LABEL = "TNamedLabel"
/**
 * Its value is hyphenated lowercase, unlike its PascalCase neighbours in this group.
 */
const val T_DETACH_LABEL = "t-detach-label"
const val T_STEREOTYPE_LABEL = "TStereotypeLabel"
const val T_PARALLEL_LABEL = "TParallelLabel"
const val T_KEYWORD_LABEL = "t-keyword-label"
const val T_BASE_META_CLASSES_LABEL = "TBaseMetaClassesLabel"
const val T_HEADING_DISPLAY_LABEL = "t-heading-display-label"
const val T_COMP_ITEM_LABEL = "t-comp-item-label"
const val T_CONSTRAINT_LABEL = "TConstraintLabel"

/* ********************************************************** */
/* * * * * * * * * compartments * * * * * * * * * * * * * * * */
/* ********************************************************** */
const val T_SysML2MemberList = "TSysML2MemberList"
const val T_DIAGRAM_HEADING_NODE = "t-diagram-heading-node"
const val T_STRUCTURED_COMPARTMENT = "TStructuredCompartment"
const val T_LIST_CHILD_COMPARTMENT = "t-list-child-compartment"
const val T_MEMBER_COMPARTMENT = "TMemberCompartment"
const val T_HEAD_COMPARTMENT = "THeadCompartment"
const val T_FREEFORM_COMPARTMENT = "TFreeformCompartment"
const val T_SUB_COMPARTMENT = "TSubCompartment"
const val T_NOLOADACTION_COMPARTMENT = "TNoLoadActionCompartment"

/* ********************************************************** */
/* * * * * * * * * shapes * * * * * * * * * * * * * * * * * * */
/* ********************************************************** */
const val T_CONTAINER_NODE = "TContainerNode"
const val T_BEHAVIOR_CONTAINER_NODE = "TBehaviorContainerNode"
const val T_BORDER_NODE = "TBorderNode"


/* ********************************************************** */
/* * * * * * * * * SysML * * * * * * * * * * * * * * * * * * */
/* ********************************************************** */
const val T_PROPERTY_LIST = "TPropertyList"
const val T_OPERATION_LIST = "TOperationList"
const val T_RECEPTION_LIST = "TReceptionList"

/* ********************************************************** */
/* * * * * * * * * Edge * * * * * * * * * * * * * * * * * * * */
/* ********************************************************** */
const val T_EDGE = "TEdge"
const val T_EDGE_LABEL = "TEdgeLabel"
const val T_EDGE_STEREOTYPE_LABEL = "TEdgeStereotypeLabel"
/**
 * Its value writes ENDSOURCE in capitals, so its text differs from T_ASSOCIATION_END_SOURCE_LABEL
 * even though the constant names look alike.
 */
const val T_EDGE_END_SOURCE_LABEL = "TEdgeENDSOURCELabel"
/**
 * Its value capitalises ENDTARGET in the same way as the source-end label above, keeping it
 * distinct from T_ASSOCIATION_END_TARGET_LABEL.
 */
const val T_EDGE_END_TARGET_LABEL = "TEdgeENDTARGETLabel"
const val T_ASSOCIATION_EDGE = "TAssociationEdge"
const val T_ASSOCIATION_END_SOURCE_LABEL = "TAssociationEndSourceLabel"
const val T_ASSOCIATION_END_TARGET_LABEL = "TAssociationEndTargetLabel"
const val T_ASSOCIATION_END_CHILD_LABEL = "TAssociationEndChildLabel"

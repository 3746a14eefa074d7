/*
 * Declares the string identifiers used as GModel element types, covering graph, diagram, node
 * shapes, compartments, labels and decorations. Most are written as a kind prefix such as "node",
 * "comp", "label" or "port", then ":", then a name. getTypeNameByEObject builds a default type for
 * a UML element by joining such a prefix to the element's EClass name.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Operation
import org.eclipse.uml2.uml.Port
import org.eclipse.uml2.uml.Property
import org.eclipse.uml2.uml.Reception

const val GRAPH_TYPE = "as_graph"

// diagram 名称 type
const val DIAGRAM_TYPE = "node:as_diagram"
const val DIAGRAM_HEADING = "node:as_diagram_heading"
const val SHAPE_DECOR_TYPE = "as_shape_decor"
/**
 * GDecorationFactory stamps EDGE_DECOR_TYPE on edge decorations and NODE_SHAPE_DECOR_PLACEMENT on
 * shape decorations.
 */
const val EDGE_DECOR_TYPE = "as_edge_decor"
const val NODE_SHAPE_DECOR_PLACEMENT = "notation:shape-decoration-placement"

const val GROUP_CONTAINER_TYPE = "node:as_group"

const val SWIMLANE_PERFORMER_TYPE = "sysml2_SwimlanePerformer"
const val SWIMLANE_PERFORMER_ARG = "swimlanePerformer"

const val COMP_DIAGRAM_REF = "comp:as_diagram_ref_comp"

/** 节点 type 默认模版 */
const val COMP_DEFAULT = "comp:as_comp"

/** 节点头 default */
const val COMP_HEADER = "comp:as_node_header"
/** 节点头：PackageHeader */
const val COMP_PACKAGE_HEADER = "comp:as_package_header"
/** 节点头：CompartmentHeader  */
const val COMP_COMP_HEADER = "comp:as_comp_header"

/** 自由排版：不配置排版 */
const val COMP_FREEFORM = "comp:as_freeform"
/** 活动自由排版 */
const val COMP_ACTIVITY_FREEFORM = "comp:activityFreeForm"
/** 活动自由排版 */
const val COMP_ACTIVITY_SEQ_FREEFORM = "comp:activitySeqFreeForm"
/** 交互容器的区域 */
const val COMP_INTERACTION_REGION = "comp:as_Interaction_Region"

/** 自由排版 */
const val COMP_FREEFORM_COMP = "comp:freeform_comp"
/** 边 label 头 */
const val COMP_EDGE_HEADING = "comp:as_heading_edge_comp"

const val node_circle = "node:as_circle"
const val node_ellipse = "node:as_ellipse"
const val node_diamond = "node:as_diamond"
const val NODE_RECT = "node:as_rect"
const val node_note = "node:as_note"
const val node_cube = "node:as_cube"
const val node_package = "node:as_package"
const val node_package2 = "node:as_package2"

const val LABEL_DEFAULT = "label:as_label"
const val LABEL_HEADING = "label:as_heading"
/** 区域标题 */
const val LABEL_COMP_HEADING = "label:as_comp_heading"
/** 项目标签 */
const val LABEL_COMP_ITEM = "label:as_item_label"

/** 多行区域标签 */
const val LABEL_COMP_ITEM_MULTIPLE_LINE = "label:as_ml_text"

const val LABEL_HEADING_DETACH = "label:as_heading_detach"
const val LABEL_HEADING_EDGE = "label:as_heading_edge"
/** 元素 end 指定 id */
const val LABEL_HEADING_END = "label:as_heading_end"

const val LABEL_DECORATION = "label:as_decoration_label"
const val LABEL_DECORATION_MOVE = "label:as_decoration_move"

const val ARG_EDGE_PLACEMENT_POSITION = "edgePlacementPosition"


const val LABEL_NODE = "label:as_content_text"
const val LABEL_COMP_ITEM_DISPLAY = "label:comp_item_label_display"
const val LABEL_STEREOTYPE = "label:stereotype"
const val LABEL_BASE_META_CLASSES = "label:as_BaseMetaclasses"
/**
 *    元素 end 指定 id，其子节点
 */
const val LABEL_HEADING_END_CHILD = "label:heading_end_child"

const val LABEL_SEPARATOR = "as_separator"

/**
 * This is the same ":" that splits the kind prefix from the name in the prefixed constants.
 */
const val GMODEL_SEPARATOR = ":"
/**
 * 节点类型默认 UML
 */
const val UML = "uml"
/**
 * getTypeNameByEObject appends "_" and an EClass name to these prefixes. For example, "node:uml"
 * becomes "node:uml_Class" for a Class.
 */
const val UML_NODE = "node:uml"
const val UML_EDGE = "edge:uml"
const val UML_PREFIX_PORT = "port:uml"

/**
 * 根据元素，构造默认的对应 type
 * @param nodeOrEdge UML_NODE、 UML_EDGE
 */
fun getTypeNameByEObject(eObject: EObject, nodeOrEdge: String = UML_NODE): String {
    // The Port check has to come first. In the UML2 metamodel a Port is also a Property, so it
    // would otherwise fall into the label branch below.
    if (eObject is Port) {
        // nodeOrEdge is ignored here, so a Port always yields "port:uml_Port".
        return "port:uml_${eObject.eClass().name}"
    }
    // Properties, operations and receptions map to label types whatever prefix the caller passes.
    // For example, an Operation gives "label:uml_Operation".
    if (eObject is Property || eObject is Operation || eObject is Reception) {
        return "label:uml_${eObject.eClass().name}"
    }
    // All other elements take the caller's prefix as given, with no check. It defaults to
    // UML_NODE, and passing UML_EDGE for an Association gives "edge:uml_Association".
    return "${nodeOrEdge}_${eObject.eClass().name}"
}

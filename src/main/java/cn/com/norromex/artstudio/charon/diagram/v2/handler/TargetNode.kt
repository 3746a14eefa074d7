package cn.com.norromex.artstudio.charon.diagram.v2.handler

/**
 * A node in a tree of targets, with its nested children.
 */
data class TargetNode(val id: String, val label: String, val type: String, val children: List<TargetNode> = emptyList())

package cn.com.norromex.artstudio.charon.diagram.tree

/**
 * Example: "tree" gives the icon identifier "tree-node".
 */
object TreeDiagramIcons {
    /**
     * Icon identifier for a tree node of the given diagram: the diagram identifier followed by the node suffix.
     */
    fun treeNodeIconIdentify(diagramIdentify: String): String = diagramIdentify + NODE_ICON_SUFFIX

    const val NODE_ICON_SUFFIX: String = "-node"
}

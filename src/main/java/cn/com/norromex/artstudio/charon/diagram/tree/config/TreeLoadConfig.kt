/*
 * Holds tree-loading settings and decides whether a node's children are deferred.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.config

data class TreeLoadConfig(
    val mode: TreeLoadMode,
    val initialSemanticDepth: Int = 1,
    val useTextualKeyword: Boolean = false,
) {
    val lazy: Boolean
        get() = mode == TreeLoadMode.LAZY

    /**
     * With LAZY mode and initialSemanticDepth 1, a node at depth 0 loads children now, while one
     * at depth 1 with children is deferred; FULL never defers.
     */
    fun shouldDeferChildren(semanticDepth: Int, hasChildren: Boolean): Boolean =
        lazy && semanticDepth >= initialSemanticDepth && hasChildren

    companion object {
        const val OPTION_DIAGRAM_ID = "diagramId"
    }
}

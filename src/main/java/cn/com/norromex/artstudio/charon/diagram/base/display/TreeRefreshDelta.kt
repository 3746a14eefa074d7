/*
 * Holds the semantic ids that were created, deleted, updated or moved in one tree refresh. A
 * thread-local slot lets code that runs inside withDelta read the current delta through peek()
 * without the delta being passed in. Nested withDelta calls stack, and each one puts back the
 * outer delta when it ends, even if block throws.
 */
package cn.com.norromex.artstudio.charon.diagram.base.display

data class TreeRefreshDelta(
    val createdSemanticIds: List<String> = emptyList(),
    val deletedSemanticIds: List<String> = emptyList(),
    val updatedSemanticIds: List<String> = emptyList(),
    val moved: List<MovedNode> = emptyList(),
) {
    data class MovedNode(
        val semanticId: String,
        val newParentId: String?,
    )

    fun isEmpty(): Boolean =
        createdSemanticIds.isEmpty() &&
            deletedSemanticIds.isEmpty() &&
            updatedSemanticIds.isEmpty() &&
            moved.isEmpty()

    companion object {
        private val local = ThreadLocal<TreeRefreshDelta?>()

        fun peek(): TreeRefreshDelta? = local.get()

        // Makes delta visible through peek() on this thread while block runs, then restores the previous one.
        fun <T> withDelta(
            delta: TreeRefreshDelta?,
            block: () -> T,
        ): T {
            val old = local.get()
            local.set(delta)
            try {
                return block()
            } finally {
                // Calling remove() instead of set(null) leaves no entry in the thread's map once
                // the outermost call ends.
                if (old == null) local.remove() else local.set(old)
            }
        }
    }
}

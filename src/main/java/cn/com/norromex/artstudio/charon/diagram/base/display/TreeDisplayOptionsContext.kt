/*
 * Holds tree display options for the current thread only while a withOptions block runs; resolve
 * returns defaults when none are set.
 */
package cn.com.norromex.artstudio.charon.diagram.base.display

object TreeDisplayOptionsContext {
    const val STATE_KEY = "tree-display-options"

    private val local = ThreadLocal<TreeDisplayOptions?>()

    fun peek(): TreeDisplayOptions? = local.get()

    fun resolve(): TreeDisplayOptions = peek() ?: TreeDisplayOptions()

    fun <T> withOptions(options: TreeDisplayOptions, block: () -> T): T {
        val previous = local.get()
        local.set(options)
        return try {
            block()
        } finally {
            // Restoring the outer value lets nested calls unwind in order, and remove clears the
            // thread's entry instead of storing null.
            if (previous == null) local.remove() else local.set(previous)
        }
    }
}

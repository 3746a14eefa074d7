/*
 * Maps diagram session ids to tree display options in one concurrent map kept in the companion
 * object, so every store instance and the static removeSession share the same entries.
 */
package cn.com.norromex.artstudio.charon.diagram.base.display

import java.util.concurrent.ConcurrentHashMap

class TreeDisplayOptionsStore {
    companion object {
        private val bySessionId = ConcurrentHashMap<String, TreeDisplayOptions>()

        @JvmStatic
        fun removeSession(sessionId: String) {
            // Blank ids are never stored by put, so there is nothing to remove for them.
            if (sessionId.isBlank()) {
                return
            }
            bySessionId.remove(sessionId)
        }
    }

    fun put(sessionId: String, options: TreeDisplayOptions) {
        if (sessionId.isBlank()) return
        bySessionId[sessionId] = options
    }

    /**
     * Never returns null: a blank or unknown id gives a new default instance with both flags
     * false.
     */
    fun get(sessionId: String): TreeDisplayOptions {
        if (sessionId.isBlank()) return TreeDisplayOptions()
        return bySessionId[sessionId] ?: TreeDisplayOptions()
    }

    fun remove(sessionId: String) {
        removeSession(sessionId)
    }
}

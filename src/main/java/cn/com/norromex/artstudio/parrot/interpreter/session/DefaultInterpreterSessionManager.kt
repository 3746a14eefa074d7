/*
 * Creates interpreter sessions, either empty or seeded from an existing request context, and keeps
 * them in a map keyed by session id. Registering a session whose id is already present replaces
 * the earlier entry, and clear forgets all of them.
 */
package cn.com.norromex.artstudio.parrot.interpreter.session

import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext

class DefaultInterpreterSessionManager: InterpreterSessionManager {
    private val sessionMap = mutableMapOf<String, InterpreterSession>()

    override fun newSession(): InterpreterSession {
        val interpreterSession = DefaultInterpreterSession()
        return register(interpreterSession)
    }

    fun newSession(context: InterpretRequestContext): InterpreterSession {
        val interpreterSession = DefaultInterpreterSession(context)
        return register(interpreterSession)
    }

    fun register(interpreterSession: InterpreterSession): InterpreterSession {
        sessionMap[interpreterSession.sessionId] = interpreterSession
        return interpreterSession
    }

    /**
     * Returns a list built at call time, so sessions registered afterwards do not appear in it.
     */
    override val sessions: List<InterpreterSession>
        get() = sessionMap.values.toList()

    fun clear() {
        sessionMap.clear()
    }
}

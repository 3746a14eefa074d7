package cn.com.norromex.artstudio.parrot.interpreter.session

import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext

/**
 * Keeps sessions by sessionId until clear is called.
 */
class DefaultInterpreterSessionManager: InterpreterSessionManager {
    private val sessions = mutableMapOf<String, InterpreterSession>()

    override fun newSession(): InterpreterSession {
        val interpreterSession = DefaultInterpreterSession()
        return register(interpreterSession)
    }

    fun newSession(context: InterpretRequestContext): InterpreterSession {
        val interpreterSession = DefaultInterpreterSession(context)
        return register(interpreterSession)
    }

    fun register(interpreterSession: InterpreterSession): InterpreterSession {
        // A session whose sessionId is already registered replaces the earlier entry.
        sessions[interpreterSession.sessionId] = interpreterSession
        return interpreterSession
    }

    override fun getSessions(): List<InterpreterSession> {
        return sessions.values.toList()
    }

    /**
     * Only forgets the sessions. Nothing else is done to them.
     */
    fun clear() {
        sessions.clear()
    }
}

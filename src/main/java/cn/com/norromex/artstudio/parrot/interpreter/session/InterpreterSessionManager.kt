/*
 * Tracks interpreter sessions in order, treating the last one as current.
 */
package cn.com.norromex.artstudio.parrot.interpreter.session

interface InterpreterSessionManager {

    fun newSession(): InterpreterSession
    val sessions: List<InterpreterSession>

    val lastSession: InterpreterSession
        get() {
            if (this.sessions.isNotEmpty()) {
                return this.sessions.last()
            }
            throw IllegalArgumentException("InterpreterSession is empty")
        }

    fun getLastSessionOrNewSession(): InterpreterSession {
        if (this.sessions.isEmpty()) {
            // The return value is dropped, so newSession must add its session to sessions or
            // last() below throws.
            newSession()
        }
        return this.sessions.last()
    }

}

/*
 * When a diagram session is disposed, removes its tree display options from the store; a null
 * session or null id is skipped.
 */
package cn.com.norromex.artstudio.charon.diagram.base.display

import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSession
import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSessionListener

class TreeDisplayOptionsSessionListener : DiagramSessionListener {
    override fun sessionDisposed(diagramSession: DiagramSession?) {
        val sessionId = diagramSession?.sessionId ?: return
        TreeDisplayOptionsStore.removeSession(sessionId)
    }
}

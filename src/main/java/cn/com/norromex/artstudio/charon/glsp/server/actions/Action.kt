package cn.com.norromex.artstudio.charon.glsp.server.actions

/**
 * A message exchanged between client and server. The kind names the action in JSON and decides
 * which class it is decoded into.
 */
abstract class Action(val kind: String) {
    /**
     * Set on actions that arrived from the client; not sent over the wire.
     */
    @Transient
    var receivedFromClient: Boolean = false

    override fun toString(): String = "${javaClass.simpleName}(kind=$kind)"
}

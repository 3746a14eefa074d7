package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import org.eclipse.syson.sysml.Element

/** Members that are an [Element]. */
object StateSubactionElementFilter : (Any?) -> Boolean {
    /**
     * Null fails the is-check, so null members are always dropped.
     */
    override fun invoke(it: Any?): Boolean = it is Element
}

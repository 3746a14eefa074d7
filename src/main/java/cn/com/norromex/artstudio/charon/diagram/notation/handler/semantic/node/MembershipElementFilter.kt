package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import org.eclipse.syson.sysml.Element

/** Membership members that are an [Element]. */
object MembershipElementFilter : (Any?) -> Boolean {
    /**
     * Null fails the is-check, so it is always rejected.
     */
    override fun invoke(it: Any?): Boolean = it is Element
}

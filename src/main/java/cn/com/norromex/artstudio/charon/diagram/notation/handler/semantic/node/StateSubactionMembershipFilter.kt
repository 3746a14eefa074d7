package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import org.eclipse.syson.sysml.StateSubactionMembership

/** Matches an entry / do / exit state subaction membership. */
object StateSubactionMembershipFilter : (Any?) -> Boolean {
    /**
     * Any kind passes; StateSubactionKindFilter narrows to one kind.
     */
    override fun invoke(it: Any?): Boolean = it is StateSubactionMembership
}

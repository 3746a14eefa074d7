/*
 * Turns a Binding into the SysML membership and member element it points to, plus the visibility
 * that applies; from returns null when the binding has no symbol, and target then picks one of the
 * two elements by ResolveResultKind.
 */
package cn.com.norromex.artstudio.parrot.fir.binding

import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstVisibilityKind
import cn.com.norromex.artstudio.parrot.fir.ResolveResultKind
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.VisibilityKind

data class MembershipBinding(
    val source: Binding,
    val membership: Membership?,
    val memberElement: Element?,
    val effectiveVisibility: VisibilityKind,
    val origin: BindingOrigin
) {
    companion object {
        fun from(binding: Binding): MembershipBinding? {
            val element = binding.symbolOrError().symbol() ?: return null
            // Uses the symbol itself if it is a Membership, otherwise its owning membership if
            // that is one, else null.
            val membership = element as? Membership ?: element.owningMembership as? Membership
            val memberElement = if (element is Membership) element.memberElement else element
            // Import bindings take visibility from the import's declared kind; other bindings use
            // the membership's visibility, or PUBLIC when there is no membership or it gives none.
            val visibility = if (binding is ImportBinding) {
                when (binding.visibilityKind) {
                    AstVisibilityKind.PUBLIC -> VisibilityKind.PUBLIC
                    AstVisibilityKind.PRIVATE -> VisibilityKind.PRIVATE
                    AstVisibilityKind.PROTECTED -> VisibilityKind.PROTECTED
                }
            } else {
                membership?.visibility ?: VisibilityKind.PUBLIC
            }
            return MembershipBinding(binding, membership, memberElement, visibility, binding.origin)
        }
    }

    fun target(kind: ResolveResultKind): Element? {
        return when (kind) {
            ResolveResultKind.MEMBERSHIP -> membership
            ResolveResultKind.MEMBER_ELEMENT -> memberElement
        }
    }
}

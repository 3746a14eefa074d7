/*
 * Fills an AstIdentification from a Membership element via IdentificationFiller.memberFill rather
 * than simpleFill.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

import org.eclipse.syson.sysml.Element

/**
 * Membership 的标识填充器。
 */
internal class MembershipMemberFiller : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, identification: AstIdentification) {
        // Every other identification filler alongside this one calls simpleFill instead.
        IdentificationFiller.memberFill(element, identification)
    }
}

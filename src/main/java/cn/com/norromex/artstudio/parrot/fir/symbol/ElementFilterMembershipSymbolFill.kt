/*
 * Implements the (Element, AstIdentification) -> Unit function type for element filter memberships
 * by forwarding both arguments unchanged to IdentificationFiller.simpleFill.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class ElementFilterMembershipSymbolFill : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.simpleFill(element, identification)
    }
}

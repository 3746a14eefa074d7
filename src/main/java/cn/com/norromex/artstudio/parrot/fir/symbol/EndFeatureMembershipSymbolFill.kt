/*
 * Holds no fields and implements (Element, AstIdentification) -> Unit; each call forwards its
 * arguments unchanged to IdentificationFiller.simpleFill, like the Fill classes above.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class EndFeatureMembershipSymbolFill : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.simpleFill(element, identification)
    }
}

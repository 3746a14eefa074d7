/*
 * Fills the given AstIdentification from a constraint membership element through
 * IdentificationFiller.simpleFill; its (Element, AstIdentification) -> Unit shape lets it be
 * stored and called like a lambda.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class ConstraintMembershipIdentificationFill : (Element, AstIdentification) -> Unit {

    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.simpleFill(element, identification)
    }
}

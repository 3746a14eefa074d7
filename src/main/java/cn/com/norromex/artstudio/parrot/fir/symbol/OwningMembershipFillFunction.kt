/*
 * Adapts IdentificationFiller.memberFill, not the simpleFill used by the package, parameter and
 * operator fill functions, to the (Element, AstIdentification) -> Unit function type.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

class OwningMembershipFillFunction : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.memberFill(element, identification)
    }
}

/*
 * Exposes IdentificationFiller.simpleFill as an (Element, AstIdentification) -> Unit function
 * object, forwarding both arguments in the order it receives them.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class AssertConstraintUsageSymbolSimpleFill : (Element, AstIdentification) -> Unit {

    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.simpleFill(element, identification)
    }
}

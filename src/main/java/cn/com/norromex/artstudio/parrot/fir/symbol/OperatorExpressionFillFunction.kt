/*
 * Adapts IdentificationFiller.simpleFill to the (Element, AstIdentification) -> Unit function
 * type, handing over the element and identification unchanged and adding no logic of its own.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

class OperatorExpressionFillFunction : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.simpleFill(element, identification)
    }
}

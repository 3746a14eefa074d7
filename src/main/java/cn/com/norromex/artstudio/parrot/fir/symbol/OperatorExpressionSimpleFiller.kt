/*
 * Presents IdentificationFiller.simpleFill as an (Element, AstIdentification) -> Unit function
 * object that keeps no state between calls.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class OperatorExpressionSimpleFiller : (Element, AstIdentification) -> Unit {
    override fun invoke(symbol: Element, node: AstIdentification) {
        // The element and AST node reach simpleFill unchanged, and any effect comes only from that
        // call.
        IdentificationFiller.simpleFill(symbol, node)
    }
}

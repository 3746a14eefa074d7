/*
 * Exposes IdentificationFiller.simpleFill as an (Element, AstIdentification) -> Unit function
 * object that holds no state.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class NullExpressionSimpleFiller : (Element, AstIdentification) -> Unit {
    override fun invoke(symbol: Element, node: AstIdentification) {
        // Symbol first, AST node second, matching simpleFill's parameter order.
        IdentificationFiller.simpleFill(symbol, node)
    }
}

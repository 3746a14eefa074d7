/*
 * Passes a symbol and its identification node to IdentificationFiller.simpleFill, wrapped as a
 * Function2 object so callers can hold and call it like an (Element, AstIdentification) -> Unit
 * lambda.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

@Suppress("ktlint:standard:no-empty-first-line-in-class-body")
internal class UsageSymbolFill4 :
    Function2<Element,
        AstIdentification,
        Unit> {
    /**
     * Any effect on symbol or node comes from simpleFill alone, since nothing else runs here.
     */
    override fun invoke(
        symbol: Element,
        node: AstIdentification,
    ) {
        // The arguments pass through in the same order.
        IdentificationFiller.simpleFill(
            symbol,
            node,
        )
    }
}

/*
 * Exposes identification filling as an (Element, AstIdentification) -> Unit function value,
 * visible only inside this file.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/**
 * Function value that calls IdentificationFiller.simpleFill.
 */
private class SuccessionAsUsageIdentificationFiller : Function2<Element, AstIdentification, Unit> {
    /**
     * Holds no state; each call forwards the symbol and node to simpleFill in that order.
     */
    override fun invoke(symbol: Element, node: AstIdentification) {
        IdentificationFiller.simpleFill(symbol, node)
    }
}

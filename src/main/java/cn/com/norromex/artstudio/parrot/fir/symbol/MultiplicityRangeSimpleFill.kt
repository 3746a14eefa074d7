package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller


import org.eclipse.syson.sysml.Element

/** Function reference to [IdentificationFiller.simpleFill] used when building multiplicity range symbols. */
internal class MultiplicityRangeSimpleFill : (Element, AstIdentification) -> Any? {
    /**
     * Both arguments are forwarded unchanged. Arity 2 and the void descriptor above must stay in
     * step with simpleFill's parameters. The Any? result is Unit.
     */
    override fun invoke(symbol: Element, node: AstIdentification) {
        IdentificationFiller.simpleFill(symbol, node)
    }
}

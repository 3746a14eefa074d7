package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/**
 * Reference to IdentificationFiller.simpleFill. invoke passes symbol and node through in the same order,
 * with no checks or conversion of its own.
 */
private class CalculationDefinitionSimpleFill :
    Function2<Element, AstIdentification, Unit> {
    override fun invoke(symbol: Element, node: AstIdentification) {
        IdentificationFiller.simpleFill(symbol, node)
    }
}

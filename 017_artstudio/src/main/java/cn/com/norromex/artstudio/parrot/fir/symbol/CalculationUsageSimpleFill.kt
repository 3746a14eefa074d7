package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/**
 * Reference to IdentificationFiller.simpleFill. Flags 0 and arity 2 must stay consistent with the
 * two-parameter method this descriptor names.
 */
private class CalculationUsageSimpleFill(receiver: Any?) :
    Function2<Element, AstIdentification, Unit> {
    override fun invoke(p1: Element, p2: AstIdentification) {
        IdentificationFiller.simpleFill(p1, p2)
    }
}

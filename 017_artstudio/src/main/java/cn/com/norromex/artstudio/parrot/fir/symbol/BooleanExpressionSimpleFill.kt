package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/**
 * Reference to IdentificationFiller.simpleFill. The descriptor must keep naming Element and
 * AstIdentification in this order, matching the Function2 type arguments.
 */
private class BooleanExpressionSimpleFill(receiver: Any?) :
    Function2<Element, AstIdentification, Unit> {
    override fun invoke(p1: Element, p2: AstIdentification) {
        IdentificationFiller.simpleFill(p1, p2)
    }
}

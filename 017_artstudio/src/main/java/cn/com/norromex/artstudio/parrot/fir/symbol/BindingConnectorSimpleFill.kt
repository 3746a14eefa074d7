package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/**
 * Reference to IdentificationFiller.simpleFill. Arity 2 and the descriptor describe that method,
 * so edit them together if its parameter list changes.
 */
private class BindingConnectorSimpleFill(receiver: Any?) :
    Function2<Element, AstIdentification, Unit> {
    override fun invoke(p1: Element, p2: AstIdentification) {
        IdentificationFiller.simpleFill(p1, p2)
    }
}

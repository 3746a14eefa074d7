package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/** Bound reference to [IdentificationFiller.simpleFill]. */
internal class IdentificationFillerReference(receiver: Any?) :
    Function2<Element, AstIdentification, Unit> {
    /**
     * The arity 2 passed to the constructor must equal this invoke's parameter count, and the
     * descriptor's trailing V is the JVM form of the Unit return.
     */
    override fun invoke(
        symbol: Element,
        node: AstIdentification,
    ) {
        IdentificationFiller.simpleFill(symbol, node)
    }
}

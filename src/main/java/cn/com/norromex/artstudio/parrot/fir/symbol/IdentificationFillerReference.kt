package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/** Bound reference to [IdentificationFiller.simpleFill]. */
internal class IdentificationFillerReference :
    Function2<Element, AstIdentification, Unit> {
    /**
     * The descriptor's trailing V is the JVM form of the Unit return.
     */
    override fun invoke(
        symbol: Element,
        node: AstIdentification,
    ) {
        IdentificationFiller.simpleFill(symbol, node)
    }
}

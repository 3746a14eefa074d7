package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller


import org.eclipse.syson.sysml.Element

/** Function reference to [IdentificationFiller.simpleFill] used when building namespace import symbols. */
internal class NamespaceImportSimpleFill : (Element, AstIdentification) -> Any? {
    /**
     * Both arguments go to simpleFill unchanged. Keep arity 2 and the void descriptor above in
     * step with its parameters. The Any? result is Unit.
     */
    override fun invoke(symbol: Element, node: AstIdentification) {
        IdentificationFiller.simpleFill(symbol, node)
    }
}

/*
 * Packages IdentificationFiller.simpleFill as an (Element, AstIdentification) -> Unit function
 * object with no fields of its own.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class OccurrenceDefinitionSimpleFiller : (Element, AstIdentification) -> Unit {
    override fun invoke(symbol: Element, node: AstIdentification) {
        // Arguments are forwarded in the same order, and nothing is returned.
        IdentificationFiller.simpleFill(symbol, node)
    }
}

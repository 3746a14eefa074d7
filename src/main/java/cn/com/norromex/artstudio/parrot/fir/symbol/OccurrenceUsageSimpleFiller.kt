/*
 * Forwards an element and its identification node, unchanged, to the shared simple identification
 * fill.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/**
 * Occurrence usages use the simple fill, matching their definitions.
 */
internal class OccurrenceUsageSimpleFiller : (Element, AstIdentification) -> Unit {
    /**
     * As the function type's invoke, callers can hold and call this like a lambda.
     */
    override fun invoke(symbol: Element, node: AstIdentification) {
        IdentificationFiller.simpleFill(symbol, node)
    }
}

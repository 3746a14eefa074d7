/*
 * Applies IdentificationFiller.simpleFill to a flowUsage element and its identification; that
 * single call does all the work, and nothing is returned.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/** flowUsage simple fill. */
internal class FlowUsageSimpleFill : (Element, AstIdentification) -> Unit {

    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.simpleFill(element, identification)
    }
}

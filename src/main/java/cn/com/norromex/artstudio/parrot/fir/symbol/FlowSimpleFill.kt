/*
 * Runs IdentificationFiller.simpleFill on an element and its AstIdentification, wrapped as a
 * function value that returns nothing.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/** flow simple fill. */
internal class FlowSimpleFill : (Element, AstIdentification) -> Unit {

    /**
     * Both arguments pass through in the same order.
     */
    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.simpleFill(element, identification)
    }
}

/*
 * Sends the element and its AST identification straight to IdentificationFiller.simpleFill;
 * nothing is returned, so the result is whatever that call does to its arguments.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class ItemUsageIdentificationFill : Function2<Element, AstIdentification, Unit> {
    override fun invoke(
        element: Element,
        identification: AstIdentification
    ) {
        IdentificationFiller.simpleFill(element, identification)
    }
}

/*
 * A Unit-returning callback that hands the element and its AST identification to
 * IdentificationFiller.simpleFill, so every effect comes from that one call.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class JoinNodeIdentificationFill : Function2<Element, AstIdentification, Unit> {
    override fun invoke(
        element: Element,
        identification: AstIdentification
    ) {
        IdentificationFiller.simpleFill(element, identification)
    }
}

/*
 * A two-argument callback that gives a SysML element and an AST identification to
 * IdentificationFiller.simpleFill; it returns Unit, so its whole effect comes from that call.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class ItemDefinitionIdentificationFill : Function2<Element, AstIdentification, Unit> {
    override fun invoke(
        element: Element,
        identification: AstIdentification
    ) {
        IdentificationFiller.simpleFill(element, identification)
    }
}

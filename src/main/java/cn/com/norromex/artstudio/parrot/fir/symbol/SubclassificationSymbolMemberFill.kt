/*
 * Fills an AstIdentification for a subclassification Element through
 * IdentificationFiller.memberFill rather than the simpleFill used for steps and structures.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class SubclassificationSymbolMemberFill : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, ast: AstIdentification) {
        IdentificationFiller.memberFill(element, ast)
    }
}

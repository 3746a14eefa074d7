/*
 * Fills an AstIdentification from a step Element by passing both to
 * IdentificationFiller.simpleFill; the class holds no fields of its own.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class StepSymbolIdentificationFill : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, ast: AstIdentification) {
        IdentificationFiller.simpleFill(element, ast)
    }
}

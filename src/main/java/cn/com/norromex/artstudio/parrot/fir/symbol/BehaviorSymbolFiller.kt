/*
 * Behavior identification needs no extra handling here; the element and AST identification go
 * directly to the shared simple fill.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class BehaviorSymbolFiller : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, astIdentification: AstIdentification) {
        IdentificationFiller.simpleFill(element, astIdentification)
    }
}

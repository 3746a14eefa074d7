/*
 * Hands a forLoopActionUsage element and its AstIdentification to IdentificationFiller.simpleFill,
 * exposed as a function value with no state of its own.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/** forLoopActionUsage simple fill. */
internal class ForLoopActionUsageSimpleFill : (Element, AstIdentification) -> Unit {

    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.simpleFill(element, identification)
    }
}

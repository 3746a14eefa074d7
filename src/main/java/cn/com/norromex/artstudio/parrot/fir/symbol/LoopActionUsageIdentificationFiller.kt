/*
 * Fills an AstIdentification from a LoopActionUsage element via IdentificationFiller.simpleFill.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

import org.eclipse.syson.sysml.Element

/**
 * LoopActionUsage 的标识填充器。
 */
internal class LoopActionUsageIdentificationFiller : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, identification: AstIdentification) {
        // simpleFill is used here, whereas the Membership filler calls memberFill instead.
        IdentificationFiller.simpleFill(element, identification)
    }
}

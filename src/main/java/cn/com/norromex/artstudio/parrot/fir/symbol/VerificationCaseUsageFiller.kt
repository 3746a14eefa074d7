/*
 * Fills a verification case usage Element from its parsed identification and returns nothing.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/** verification case usage 填充 Element 的回调。 */
internal class VerificationCaseUsageFiller : Function2<Element, AstIdentification, Unit> {
    override fun invoke(
        element: Element,
        identification: AstIdentification,
    ) {
        // Simple fill, the same as the verification case definition filler.
        IdentificationFiller.simpleFill(element, identification)
    }
}

/*
 * Passes a use case usage Element and its parsed identification to the simple fill routine,
 * returning nothing.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/** use case usage 填充 Element 的回调。 */
internal class UseCaseUsageFiller : Function2<Element, AstIdentification, Unit> {
    override fun invoke(
        element: Element,
        identification: AstIdentification,
    ) {
        // Simple fill, not the member fill that variant memberships use.
        IdentificationFiller.simpleFill(element, identification)
    }
}

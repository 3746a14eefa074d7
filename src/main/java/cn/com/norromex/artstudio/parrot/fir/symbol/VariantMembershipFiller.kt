/*
 * Fills a variant membership Element from its parsed identification and returns nothing.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/** variant membership 填充 Element 的回调。 */
internal class VariantMembershipFiller : Function2<Element, AstIdentification, Unit> {
    override fun invoke(
        element: Element,
        identification: AstIdentification,
    ) {
        // Member fill, unlike the simple fill that every usage and definition filler in this
        // package calls.
        IdentificationFiller.memberFill(element, identification)
    }
}

/*
 * Fills a verification case definition Element from its parsed identification using the simple
 * fill.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/** verification case definition 填充 Element 的回调。 */
internal class VerificationCaseDefinitionFiller : Function2<Element, AstIdentification, Unit> {
    override fun invoke(
        element: Element,
        identification: AstIdentification,
    ) {
        // Same simple fill as the usage filler, so among these callbacks the definition and the
        // usage differ only in the kind of scope they open.
        IdentificationFiller.simpleFill(element, identification)
    }
}

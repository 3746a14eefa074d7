/*
 * Fills a view definition Element from its parsed identification through the simple fill.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/** view definition 填充 Element 的回调。 */
internal class ViewDefinitionFiller : Function2<Element, AstIdentification, Unit> {
    override fun invoke(
        element: Element,
        identification: AstIdentification,
    ) {
        // Like the other definitions here it uses the simple fill, and among these fillers only
        // the variant membership uses the member fill.
        IdentificationFiller.simpleFill(element, identification)
    }
}

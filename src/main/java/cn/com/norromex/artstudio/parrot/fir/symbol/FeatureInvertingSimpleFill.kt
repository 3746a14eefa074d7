/*
 * Delegates identification filling for an element to IdentificationFiller.simpleFill, passing
 * element and identification through in the same order.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class FeatureInvertingSimpleFill : (Element, AstIdentification) -> Unit {
    /**
     * Nothing is returned, so callers see only what simpleFill itself changes, if anything.
     */
    override fun invoke(
        element: Element,
        identification: AstIdentification
    ) = IdentificationFiller.simpleFill(element, identification)
}

/*
 * Fills the given AstIdentification from an element through IdentificationFiller.simpleFill,
 * passing both arguments unchanged and keeping no fields, so one instance serves any number of
 * calls.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class FeatureReferenceExpressionSimpleFill : (Element, AstIdentification) -> Unit {
    override fun invoke(
        element: Element,
        identification: AstIdentification
    ) = IdentificationFiller.simpleFill(element, identification)
}

/*
 * Hands an element and its AstIdentification to IdentificationFiller.simpleFill; the class holds
 * no fields, so one instance can be reused.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class FeatureChainingSimpleFill : (Element, AstIdentification) -> Unit {
    /**
     * The result is Unit, so any change is made inside simpleFill.
     */
    override fun invoke(
        element: Element,
        identification: AstIdentification
    ) = IdentificationFiller.simpleFill(element, identification)
}

/*
 * Offers IdentificationFiller.simpleFill as an (Element, AstIdentification) -> Unit function
 * value; both arguments pass through in order, and the Unit result is simply returned.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class ViewpointDefinitionSimpleFillFunction : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, identification: AstIdentification) {
        return IdentificationFiller.simpleFill(element, identification)
    }
}

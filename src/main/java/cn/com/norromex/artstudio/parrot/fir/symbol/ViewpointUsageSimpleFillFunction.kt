/*
 * Adapts IdentificationFiller.simpleFill to the (Element, AstIdentification) -> Unit function
 * type, with no state of its own and no checks before the call.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class ViewpointUsageSimpleFillFunction : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, identification: AstIdentification) {
        return IdentificationFiller.simpleFill(element, identification)
    }
}

/*
 * Acts as an (Element, AstIdentification) -> Unit function whose only step is passing the element
 * and identification to IdentificationFiller.simpleFill, with nothing returned.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal object AllocationUsageFiller : (Element, AstIdentification) -> Unit {

    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.simpleFill(element, identification)
    }

}

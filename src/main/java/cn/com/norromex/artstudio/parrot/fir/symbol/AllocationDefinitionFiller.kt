/*
 * Acts as an (Element, AstIdentification) -> Unit function that hands both arguments straight to
 * IdentificationFiller.simpleFill, adding no handling of its own and returning nothing.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal object AllocationDefinitionFiller : (Element, AstIdentification) -> Unit{

    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.simpleFill(element, identification)
    }

}

/*
 * Acts as an (Element, AstIdentification) -> Unit function whose single call passes the element
 * and identification unchanged to IdentificationFiller.simpleFill, returning nothing.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal object AnalysisCaseUsageFiller : (Element, AstIdentification) -> Unit {

    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.simpleFill(element, identification)
    }

}

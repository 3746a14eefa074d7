/*
 * Acts as an (Element, AstIdentification) -> Unit function that forwards both arguments to
 * IdentificationFiller.simpleFill and does no other work on the element or identification.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal object AnalysisCaseDefinitionFiller : (Element, AstIdentification) -> Unit {

    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.simpleFill(element, identification)
    }

}

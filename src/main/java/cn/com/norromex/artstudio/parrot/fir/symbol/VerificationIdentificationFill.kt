/*
 * Fills a verification's AstIdentification through IdentificationFiller.memberFill, unlike the
 * other identification fill classes here, which all call simpleFill.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class VerificationIdentificationFill : (Element, AstIdentification) -> Unit {

    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.memberFill(element, identification)
    }

}

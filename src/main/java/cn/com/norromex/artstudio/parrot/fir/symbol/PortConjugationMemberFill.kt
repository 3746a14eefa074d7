/*
 * Supplies a stateless (Element, AstIdentification) -> Unit function; unlike the simpleFill-based
 * fillers, its invoke calls IdentificationFiller.memberFill with the element and identification
 * unchanged.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

import org.eclipse.syson.sysml.Element

/**
 * [KClass(PortConjugation)]下，如何填充符号
 */
internal class PortConjugationMemberFill : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.memberFill(element, identification)
    }
}

/*
 * Supplies a stateless (Element, AstIdentification) -> Unit function; invoke calls
 * IdentificationFiller.simpleFill rather than memberFill and passes both arguments in their given
 * order.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

import org.eclipse.syson.sysml.Element

/**
 * [KClass(PayloadFeature)]下，如何填充符号
 */
internal class PayloadFeatureSimpleFill : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.simpleFill(element, identification)
    }
}

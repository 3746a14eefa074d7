/*
 * Wraps IdentificationFiller.simpleFill in an (Element, AstIdentification) -> Unit function object
 * so it can be passed around and invoked like a lambda.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class ObjectiveMembershipSimpleFiller : (Element, AstIdentification) -> Unit {
    override fun invoke(symbol: Element, node: AstIdentification) {
        // Works only through side effects of simpleFill, because this call returns Unit.
        IdentificationFiller.simpleFill(symbol, node)
    }
}

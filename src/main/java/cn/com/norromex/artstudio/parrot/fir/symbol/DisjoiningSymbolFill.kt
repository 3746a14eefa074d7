/*
 * Wraps IdentificationFiller.simpleFill in a class that implements the (Element,
 * AstIdentification) -> Unit function type, so an instance can be called like a lambda.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class DisjoiningSymbolFill : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, identification: AstIdentification) {
        // Nothing is returned, so any effect of a call comes from simpleFill itself.
        IdentificationFiller.simpleFill(element, identification)
    }
}

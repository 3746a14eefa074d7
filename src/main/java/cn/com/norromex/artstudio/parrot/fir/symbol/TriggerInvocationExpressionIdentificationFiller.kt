/*
 * Fills an AstIdentification from an element by delegating to IdentificationFiller.simpleFill.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/**
 * Typed as a function, so instances can be invoked like lambdas.
 */
class TriggerInvocationExpressionIdentificationFiller : (Element, AstIdentification) -> Unit {

    override fun invoke(element: Element, astIdentification: AstIdentification) {
        IdentificationFiller.simpleFill(element, astIdentification)
    }
}

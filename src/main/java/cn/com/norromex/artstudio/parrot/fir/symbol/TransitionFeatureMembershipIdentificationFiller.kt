/*
 * Fills an AstIdentification from an element through IdentificationFiller.simpleFill, adding no
 * logic of its own.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/**
 * Stateless, so one instance can be reused.
 */
class TransitionFeatureMembershipIdentificationFiller : (Element, AstIdentification) -> Unit {

    override fun invoke(element: Element, astIdentification: AstIdentification) {
        IdentificationFiller.simpleFill(element, astIdentification)
    }
}

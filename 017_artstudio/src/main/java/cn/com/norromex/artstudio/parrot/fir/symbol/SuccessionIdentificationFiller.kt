package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/**
 * Function value for simpleFill. The name and descriptor given to the superclass must match it,
 * because equality and reflection read them.
 */
private class SuccessionIdentificationFiller(
    receiver: Any?,
) : Function2<Element, AstIdentification, Unit> {
    override fun invoke(p0: Element, p1: AstIdentification) {
        IdentificationFiller.simpleFill(p0, p1)
    }
}

/*
 * Forwards a forkNode element and its AstIdentification to IdentificationFiller.simpleFill; since
 * it holds no fields, one instance can serve any number of calls.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

/** forkNode simple fill. */
internal class ForkNodeSimpleFill : (Element, AstIdentification) -> Unit {

    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.simpleFill(element, identification)
    }
}

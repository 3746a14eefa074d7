/*
 * Wraps IdentificationFiller.simpleFill, not memberFill, as a function object over a symbol and an
 * AstIdentification node.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

internal class TypeSimpleFill : Function2<org.eclipse.syson.sysml.Element, AstIdentification, Unit> {
    /**
     * Symbol and node are passed on unchanged and in the same order.
     */
    override fun invoke(symbol: org.eclipse.syson.sysml.Element, node: AstIdentification) = 
        IdentificationFiller.simpleFill(symbol, node)
}

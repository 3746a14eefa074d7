/*
 * Wraps IdentificationFiller.memberFill as a function object that takes a symbol and an
 * AstIdentification node.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

internal class TypeFeaturingMemberFill : Function2<org.eclipse.syson.sysml.Element, AstIdentification, Unit> {
    /**
     * Arguments go to the filler in the same order, symbol first and node second.
     */
    override fun invoke(symbol: org.eclipse.syson.sysml.Element, node: AstIdentification) = 
        IdentificationFiller.memberFill(symbol, node)
}

/*
 * Forwards a symbol and an AstIdentification node to IdentificationFiller.memberFill, the same
 * call TypeFeaturingMemberFill makes.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

internal class UnioningMemberFill : Function2<org.eclipse.syson.sysml.Element, AstIdentification, Unit> {
    /**
     * Returns Unit, so any change to the node comes from the filler alone.
     */
    override fun invoke(symbol: org.eclipse.syson.sysml.Element, node: AstIdentification) = 
        IdentificationFiller.memberFill(symbol, node)
}

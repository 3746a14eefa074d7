/*
 * Exposes the simple identification fill as a two-argument function object, taking the element and
 * its AST identification node.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

/**
 * Delegates to simpleFill, as TypeSimpleFill and UseCaseSimpleFill do.
 */
internal class UsageSimpleFill : Function2<org.eclipse.syson.sysml.Element, AstIdentification, Unit> {
    /**
     * Argument order matches simpleFill, symbol first.
     */
    override fun invoke(symbol: org.eclipse.syson.sysml.Element, node: AstIdentification) = 
        IdentificationFiller.simpleFill(symbol, node)
}

/*
 * Wraps the simple identification fill as a function object taking the element and its
 * identification node.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

/**
 * Same simpleFill delegation as UsageSimpleFill and TypeSimpleFill.
 */
internal class UseCaseSimpleFill : Function2<org.eclipse.syson.sysml.Element, AstIdentification, Unit> {
    /**
     * Adds no checks of its own, so any failure comes from simpleFill.
     */
    override fun invoke(symbol: org.eclipse.syson.sysml.Element, node: AstIdentification) = 
        IdentificationFiller.simpleFill(symbol, node)
}

/*
 * Supplies a stateless (Element, AstIdentification) -> Unit function that forwards to
 * IdentificationFiller.simpleFill with no checks of its own, the same call the PartDefinition
 * filler makes.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

import org.eclipse.syson.sysml.Element

/**
 * [KClass(PartUsage)]下，如何填充符号
 */
internal class PartUsageSimpleFill : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.simpleFill(element, identification)
    }
}

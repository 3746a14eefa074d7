/*
 * Supplies a stateless (Element, AstIdentification) -> Unit function whose invoke hands both
 * arguments to IdentificationFiller.simpleFill; it returns nothing, so its only effect comes from
 * that call.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller

import org.eclipse.syson.sysml.Element

/**
 * [KClass(PartDefinition)]下，如何填充符号
 */
internal class PartDefinitionSimpleFill : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.simpleFill(element, identification)
    }
}

/*
 * Supplies an (Element, AstIdentification) -> Unit callable for enumeration definitions; its body
 * is the same single simpleFill delegation as the Fill classes above.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class EnumerationDefinitionSymbolFill : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.simpleFill(element, identification)
    }
}

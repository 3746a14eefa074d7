/*
 * Usage identification is filled the same way as for definitions, by one call to the shared simple
 * fill with the element and AST node.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class AttributeUsageSymbolFiller : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, astIdentification: AstIdentification) {
        IdentificationFiller.simpleFill(element, astIdentification)
    }
}

/*
 * Fills a binding connector's AST identification through the shared simple fill with no
 * connector-specific steps, so changes to simpleFill apply here as well.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class BindingConnectorAsUsageSymbolFiller :
    (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, astIdentification: AstIdentification) {
        IdentificationFiller.simpleFill(element, astIdentification)
    }
}

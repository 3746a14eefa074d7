/*
 * Fills the AST identification for an attribute definition through the shared simple fill, exactly
 * as the association and behavior fillers do.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class AttributeDefinitionSymbolFiller : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, astIdentification: AstIdentification) {
        IdentificationFiller.simpleFill(element, astIdentification)
    }
}

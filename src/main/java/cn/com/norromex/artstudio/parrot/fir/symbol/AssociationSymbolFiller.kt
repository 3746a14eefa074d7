/*
 * Fills the AST identification for an association by delegating the element and AST node to the
 * shared simple fill, adding no logic of its own.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class AssociationSymbolFiller : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, astIdentification: AstIdentification) {
        IdentificationFiller.simpleFill(element, astIdentification)
    }
}

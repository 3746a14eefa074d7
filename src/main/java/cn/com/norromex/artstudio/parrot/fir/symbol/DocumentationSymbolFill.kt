/*
 * Gives the Documentation kind an (Element, AstIdentification) -> Unit callable whose body is the
 * same simpleFill call as the Disjoining fill.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class DocumentationSymbolFill : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.simpleFill(element, identification)
    }
}

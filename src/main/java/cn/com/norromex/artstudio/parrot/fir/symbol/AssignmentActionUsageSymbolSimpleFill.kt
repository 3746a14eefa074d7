/*
 * Exposes IdentificationFiller.simpleFill as an (Element, AstIdentification) -> Unit function
 * object, so it can be stored or passed like a lambda.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class AssignmentActionUsageSymbolSimpleFill : (Element, AstIdentification) -> Unit {

    override fun invoke(element: Element, identification: AstIdentification) {
        IdentificationFiller.simpleFill(element, identification)
    }
}

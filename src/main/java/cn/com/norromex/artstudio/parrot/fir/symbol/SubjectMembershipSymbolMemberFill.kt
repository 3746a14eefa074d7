/*
 * Fills an AstIdentification for a subject membership Element via IdentificationFiller.memberFill,
 * the same call the subclassification and subsetting fillers make.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class SubjectMembershipSymbolMemberFill : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, ast: AstIdentification) {
        IdentificationFiller.memberFill(element, ast)
    }
}

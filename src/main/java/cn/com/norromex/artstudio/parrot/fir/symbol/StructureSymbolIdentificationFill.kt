/*
 * Fills an AstIdentification from a structure Element through IdentificationFiller.simpleFill, the
 * same call the step filler makes; it keeps no fields.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

internal class StructureSymbolIdentificationFill : (Element, AstIdentification) -> Unit {
    override fun invoke(element: Element, ast: AstIdentification) {
        IdentificationFiller.simpleFill(element, ast)
    }
}

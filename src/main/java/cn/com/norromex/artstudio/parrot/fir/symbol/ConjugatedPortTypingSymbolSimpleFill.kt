/*
 * Forwards the element and its AstIdentification to IdentificationFiller.simpleFill with no checks
 * of its own; this stateless wrapper returns Unit.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

private class ConjugatedPortTypingSymbolSimpleFill
{
    operator fun invoke(element: Element, identification: AstIdentification)
    {
        IdentificationFiller.simpleFill(element, identification)
    }
}

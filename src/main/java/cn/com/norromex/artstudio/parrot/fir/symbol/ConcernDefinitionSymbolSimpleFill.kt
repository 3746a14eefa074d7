/*
 * Delegates to IdentificationFiller.simpleFill, so any effect on the element or identification
 * comes from that filler; this wrapper returns Unit and keeps no state.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

private class ConcernDefinitionSymbolSimpleFill
{
    operator fun invoke(element: Element, identification: AstIdentification)
    {
        IdentificationFiller.simpleFill(element, identification)
    }
}

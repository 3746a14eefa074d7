/*
 * The operator invoke hands the element and its AstIdentification to
 * IdentificationFiller.simpleFill, adding no checks and no state of its own.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

private class ConcernUsageSymbolSimpleFill
{
    operator fun invoke(element: Element, identification: AstIdentification)
    {
        IdentificationFiller.simpleFill(element, identification)
    }
}

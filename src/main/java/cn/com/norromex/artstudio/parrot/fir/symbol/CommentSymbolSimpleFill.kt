/*
 * Forwards an element and its AstIdentification to IdentificationFiller.simpleFill; the operator
 * invoke lets an instance be called like a function, and it returns nothing.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

private class CommentSymbolSimpleFill
{
    operator fun invoke(element: Element, identification: AstIdentification)
    {
        IdentificationFiller.simpleFill(element, identification)
    }
}

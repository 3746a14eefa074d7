/*
 * Runs IdentificationFiller.simpleFill on the element and its AstIdentification; because it is an
 * operator invoke, an instance is called like a function and returns nothing.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.fir.IdentificationFiller
import org.eclipse.syson.sysml.Element

private class ConjugatedPortDefinitionSymbolSimpleFill
{
    operator fun invoke(element: Element, identification: AstIdentification)
    {
        IdentificationFiller.simpleFill(element, identification)
    }
}

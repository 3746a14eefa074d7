package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

private class ConjugatedPortDefinitionSymbolDeclarationBinding
{
    // Creating and defining the binding are one factory step; no checks on id or symbolAliasId are
    // added.
    operator fun invoke(id: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope)
    {
        BindingFactory.createDeclarationBindingAndDefine(id, symbolAliasId, element, scope)
    }
}

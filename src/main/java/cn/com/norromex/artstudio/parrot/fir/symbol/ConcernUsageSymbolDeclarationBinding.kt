package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

private class ConcernUsageSymbolDeclarationBinding
{
    // A null symbolAliasId is accepted and forwarded; this wrapper adds no checks on id.
    operator fun invoke(id: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope)
    {
        BindingFactory.createDeclarationBindingAndDefine(id, symbolAliasId, element, scope)
    }
}

package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

private class ConcernDefinitionSymbolDeclarationBinding
{
    // Nothing is returned, so the only effect is whatever BindingFactory records; symbolAliasId may be
    // null.
    operator fun invoke(id: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope)
    {
        BindingFactory.createDeclarationBindingAndDefine(id, symbolAliasId, element, scope)
    }
}

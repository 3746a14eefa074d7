package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

private class CommentSymbolDeclarationBinding
{
    // A null symbolAliasId is forwarded as is; binding and defining happen in one call.
    operator fun invoke(id: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope)
    {
        BindingFactory.createDeclarationBindingAndDefine(id, symbolAliasId, element, scope)
    }
}

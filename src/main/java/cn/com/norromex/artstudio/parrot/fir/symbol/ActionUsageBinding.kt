package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Binds and defines in one step; a null symbolAliasId is passed on without a check here.
 */
internal val actionUsageBinding: (SymbolId, SymbolId?, Element, Scope) -> Unit =
    { symbolId, symbolAliasId, element, scope ->
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, scope)
    }

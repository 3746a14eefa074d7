package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * symbolAliasId may be null and is passed through unchanged; binding and defining happen in one call.
 */
internal val acceptActionUsageBinding: (SymbolId, SymbolId?, Element, Scope) -> Unit =
    { symbolId, symbolAliasId, element, scope ->
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, scope)
    }

package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Definitions bind exactly like usages, including passing a nullable symbolAliasId straight through.
 */
internal val actionDefinitionBinding: (SymbolId, SymbolId?, Element, Scope) -> Unit =
    { symbolId, symbolAliasId, element, scope ->
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, scope)
    }

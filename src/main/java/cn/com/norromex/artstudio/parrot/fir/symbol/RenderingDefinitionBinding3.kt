package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Reference to BindingFactory.createDeclarationBindingAndDefine. Arity 4 must match Function4 and
 * the argument order written in the descriptor.
 */
@Suppress("ktlint:standard:no-empty-first-line-in-class-body")
internal class RenderingDefinitionBinding3 :
    Function4<SymbolId,
        SymbolId?,
        Element,
        Scope,
        Unit> {
    /**
     * symbolAliasId may be null even though the descriptor shows a plain SymbolId, because JVM descriptors
     * carry no nullability.
     */
    override fun invoke(
        symbolId: SymbolId,
        symbolAliasId: SymbolId?,
        symbol: Element,
        scope: Scope,
    ) {
        BindingFactory.createDeclarationBindingAndDefine(
            symbolId,
            symbolAliasId,
            symbol,
            scope,
        )
    }
}

package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Returns whatever createDeclarationBindingAndDefine returns, which must be Unit to match this
 * function type; symbolAliasId may be null.
 */
internal class SatisfyRequirementUsageDeclarationBinder :
    (SymbolId, SymbolId?, Element, Scope) -> Unit {
  override fun invoke(
      symbolId: SymbolId,
      symbolAliasId: SymbolId?,
      element: Element,
      scope: Scope,
  ) {
    return BindingFactory.createDeclarationBindingAndDefine(
        symbolId,
        symbolAliasId,
        element,
        scope,
    )
  }
}

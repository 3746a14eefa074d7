package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Function object with the binder signature; all four arguments go unchanged to BindingFactory,
 * including a null symbolAliasId.
 */
internal class ResultExpressionMembershipDeclarationBinder :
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

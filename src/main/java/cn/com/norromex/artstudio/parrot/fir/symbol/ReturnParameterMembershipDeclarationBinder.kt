package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Same shape as the other declaration binders: arguments, including a possibly null
 * symbolAliasId, reach BindingFactory unchanged and in order.
 */
internal class ReturnParameterMembershipDeclarationBinder :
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

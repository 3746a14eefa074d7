package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Stateless function object; all arguments, including a null symbolAliasId, are forwarded to
 * BindingFactory without checks.
 */
internal class SelectExpressionDeclarationBinder :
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

package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Declaration binding for this usage; arguments keep their order and a null symbolAliasId is
 * passed on unchanged.
 */
internal class SendActionUsageDeclarationBinder :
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

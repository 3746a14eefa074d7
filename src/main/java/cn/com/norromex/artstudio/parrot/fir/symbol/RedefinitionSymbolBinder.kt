/*
 * Adapts BindingFactory.createDeclarationBindingAndDefine to a four-argument Unit function,
 * passing the symbol id, optional alias id, element and scope through unchanged.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Redefinition 符号绑定器
 *
 * 重新定义绑定工具函数。
 */
internal class RedefinitionSymbolBinder : (SymbolId, SymbolId?, Element, Scope) -> Unit {
  override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope) {
    // A null alias id is forwarded without a check, and whatever the factory returns is dropped.
    BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, scope)
  }
}

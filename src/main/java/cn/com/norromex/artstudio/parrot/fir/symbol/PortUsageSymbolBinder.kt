/*
 * Delegates to BindingFactory.createDeclarationBindingAndDefine through a function value returning
 * Unit, passing the symbol id, optional alias id, element and scope in order.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * PortUsage 符号绑定器
 *
 * 端口使用绑定工具函数。
 */
internal class PortUsageSymbolBinder : (SymbolId, SymbolId?, Element, Scope) -> Unit {
  override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope) {
    // The alias id may be null and is passed through as is, and the factory's result is not kept.
    BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, scope)
  }
}

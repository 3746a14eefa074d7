/*
 * Wraps BindingFactory.createDeclarationBindingAndDefine in a Unit-returning function value, so
 * binding happens only as a side effect of the call.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Predicate 符号绑定器
 *
 * 布尔谓词绑定工具函数。
 */
internal class PredicateSymbolBinder : (SymbolId, SymbolId?, Element, Scope) -> Unit {
  override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope) {
    // A null symbolAliasId reaches the factory unchanged, and the call's result is discarded.
    BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, scope)
  }
}

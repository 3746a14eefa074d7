/*
 * Adapts BindingFactory.createDeclarationBindingAndDefine to a four-argument function returning
 * Unit, so it can be stored and passed as a plain function value.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * PortDefinition 符号绑定器
 *
 * 端口定义绑定工具函数。
 */
internal class PortDefinitionSymbolBinder : (SymbolId, SymbolId?, Element, Scope) -> Unit {
  override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope) {
    // A null symbolAliasId is forwarded unchanged, and any value the call returns is dropped.
    BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, scope)
  }
}

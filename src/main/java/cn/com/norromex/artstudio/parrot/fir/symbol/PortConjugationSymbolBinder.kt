package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * PortConjugation 符号绑定器
 *
 * 端口共轭定义绑定工具函数。
 */
internal class PortConjugationSymbolBinder : (SymbolId, SymbolId?, Element, Scope) -> Unit {
  override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope) {
    // The call result is discarded and symbolAliasId is forwarded as given, so a null alias id reaches
    // BindingFactory unchanged.
    BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, scope)
  }
}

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
  override fun invoke(symbolId: SymbolId, parentId: SymbolId?, element: Element, scope: Scope) {
    // The call result is discarded and parentId is forwarded as given, so a null parent reaches
    // BindingFactory unchanged.
    BindingFactory.createDeclarationBindingAndDefine(symbolId, parentId, element, scope)
  }
}

package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * CollectExpression 类型符号创建时传入的回调方法 [BindingFactory.createDeclarationBindingAndDefine]
 */
internal class CollectExpressionBindingFunction :
    (SymbolId, SymbolId?, Element, Scope) -> Unit by BindingFactory::createDeclarationBindingAndDefine

/*
 * Expressions bind their declarations through the same BindingFactory method as the definition and
 * usage kinds.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope

import org.eclipse.syson.sysml.Element

/**
 * expression 的声明绑定
 */
private typealias ExpressionBinding = (SymbolId, SymbolId?, Element, Scope) -> Unit

/**
 * The second symbol id is nullable and may be passed as null.
 */
private val expressionBindingFun: ExpressionBinding = BindingFactory::createDeclarationBindingAndDefine

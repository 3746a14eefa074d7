/*
 * Keeps the declaration-binding factory reference as a file-private value in this file.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * The type allows null as the second SymbolId. The Unit result leaves every effect to the factory
 * call.
 */
private typealias ConstructorExpressionDeclarationBinding =
        (SymbolId, SymbolId?, Element, Scope) -> Unit

private val constructorExpressionDeclarationBinding: ConstructorExpressionDeclarationBinding =
        BindingFactory::createDeclarationBindingAndDefine

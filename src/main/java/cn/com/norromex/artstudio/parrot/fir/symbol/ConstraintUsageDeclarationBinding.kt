/*
 * Keeps the declaration-binding factory reference as a file-private value, typed by a local alias.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Arguments come in this order: SymbolId, nullable SymbolId, Element, Scope. Nothing is returned,
 * so callers see only what the binding call changes.
 */
private typealias ConstraintUsageDeclarationBinding =
        (SymbolId, SymbolId?, Element, Scope) -> Unit

private val constraintUsageDeclarationBinding: ConstraintUsageDeclarationBinding =
        BindingFactory::createDeclarationBindingAndDefine

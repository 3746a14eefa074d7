/*
 * Keeps the declaration-binding factory reference as a file-private value typed by a local alias.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * The four parameters are SymbolId, nullable SymbolId, Element and Scope, in that order. Nothing
 * is returned.
 */
private typealias CrossSubsettingDeclarationBinding =
        (SymbolId, SymbolId?, Element, Scope) -> Unit

private val crossSubsettingDeclarationBinding: CrossSubsettingDeclarationBinding =
        BindingFactory::createDeclarationBindingAndDefine

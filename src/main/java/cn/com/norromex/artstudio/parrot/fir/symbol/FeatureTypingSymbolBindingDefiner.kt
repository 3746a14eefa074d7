/*
 * Uses the same BindingFactory::createDeclarationBindingAndDefine delegate as the feature binding
 * definers, taking two symbol ids (the second nullable), an Element and a Scope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope

import org.eclipse.syson.sysml.Element

internal class FeatureTypingSymbolBindingDefiner : Function4<SymbolId, SymbolId?, Element, Scope, Unit> by BindingFactory::createDeclarationBindingAndDefine

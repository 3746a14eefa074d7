/*
 * Forwards each call with two symbol ids (the second nullable), an Element and a Scope to
 * BindingFactory::createDeclarationBindingAndDefine and returns Unit.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope

import org.eclipse.syson.sysml.Element

internal class FeatureSymbolBindingDefiner : Function4<SymbolId, SymbolId?, Element, Scope, Unit> by BindingFactory::createDeclarationBindingAndDefine

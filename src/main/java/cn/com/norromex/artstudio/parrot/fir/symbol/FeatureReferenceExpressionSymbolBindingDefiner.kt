/*
 * Implements Function4 through Kotlin interface delegation, so each invoke passes two symbol ids
 * (the second may be null), an Element and a Scope unchanged to
 * BindingFactory::createDeclarationBindingAndDefine.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope

import org.eclipse.syson.sysml.Element

internal class FeatureReferenceExpressionSymbolBindingDefiner : Function4<SymbolId, SymbolId?, Element, Scope, Unit> by BindingFactory::createDeclarationBindingAndDefine

/*
 * Delegates invoke to BindingFactory.createDeclarationBindingAndDefine, passing the two symbol ids
 * (the second nullable), the Element and the Scope straight through.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope


import org.eclipse.syson.sysml.Element

private class ConjugatedPortTypingBindingDefiner : Function4<SymbolId, SymbolId?, Element, Scope, Unit> by BindingFactory::createDeclarationBindingAndDefine

/*
 * Routes every invoke call to BindingFactory.createDeclarationBindingAndDefine via interface
 * delegation, passing the symbol id, the nullable second id, the Element and the Scope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope


import org.eclipse.syson.sysml.Element

private class ConnectorBindingDefiner : Function4<SymbolId, SymbolId?, Element, Scope, Unit> by BindingFactory::createDeclarationBindingAndDefine

/*
 * Binds and defines an actor membership's symbol in one BindingFactory call, passing the nullable
 * symbolAliasId through unchecked, exactly like the action binding lambdas.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

internal val actorMembershipBinding: (SymbolId, SymbolId?, Element, Scope) -> Unit =
    { symbolId, symbolAliasId, element, scope ->
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, scope)
    }

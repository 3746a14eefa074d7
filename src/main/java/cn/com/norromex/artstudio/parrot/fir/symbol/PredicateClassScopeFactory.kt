/*
 * Exposes ScopeFactory.createClassScope as a (Scope, Element) -> Scope function value, returning
 * whatever scope that factory builds.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/**
 * Predicate 类作用域工厂
 *
 * 布尔谓词类作用域创建工具函数。
 */
internal class PredicateClassScopeFactory : (Scope, Element) -> Scope {
  override fun invoke(scope: Scope, element: Element): Scope {
    // The enclosing scope is passed first and the element second, matching createClassScope's
    // parameters.
    return ScopeFactory.createClassScope(scope, element)
  }
}

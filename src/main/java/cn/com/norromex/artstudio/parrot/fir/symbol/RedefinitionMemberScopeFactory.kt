/*
 * Wraps ScopeFactory.createMemberScope as a (Scope, Element) -> Scope function value and returns
 * the scope it builds.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/**
 * Redefinition 成员作用域工厂
 *
 * 重新定义成员作用域创建工具函数。
 */
internal class RedefinitionMemberScopeFactory : (Scope, Element) -> Scope {
  override fun invoke(scope: Scope, element: Element): Scope {
    // This creates a member scope, not the class or feature scope the other factories create.
    return ScopeFactory.createMemberScope(scope, element)
  }
}

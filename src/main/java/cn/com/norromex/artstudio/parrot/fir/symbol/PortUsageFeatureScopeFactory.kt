/*
 * Wraps ScopeFactory.createFeatureScope as a (Scope, Element) -> Scope function value, taking the
 * enclosing scope first and then the element.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/**
 * PortUsage 特征作用域工厂
 *
 * 端口使用特征作用域创建工具函数。
 */
internal class PortUsageFeatureScopeFactory : (Scope, Element) -> Scope {
  override fun invoke(scope: Scope, element: Element): Scope {
    // This builds a feature scope where the definition factories build a class scope.
    return ScopeFactory.createFeatureScope(scope, element)
  }
}

/*
 * Wraps ScopeFactory.createClassScope as a (Scope, Element) -> Scope function value and adds no
 * logic of its own.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/**
 * PortDefinition 类作用域工厂
 *
 * 端口定义类作用域创建工具函数。
 */
internal class PortDefinitionClassScopeFactory : (Scope, Element) -> Scope {
  override fun invoke(scope: Scope, element: Element): Scope {
    // Each call delegates again, and nothing is cached here.
    return ScopeFactory.createClassScope(scope, element)
  }
}

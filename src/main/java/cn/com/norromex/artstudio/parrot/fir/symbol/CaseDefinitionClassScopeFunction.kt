package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/**
 * CaseDefinition 类型符号创建时传入的回调方法 [ScopeFactory.createClassScope]
 */
internal class CaseDefinitionClassScopeFunction : (Scope, Element) -> Scope by ScopeFactory::createClassScope

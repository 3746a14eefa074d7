package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

// Usage 拥有 featureScope
internal class UsageFeatureScope : Function2<Scope, org.eclipse.syson.sysml.Element, Scope> {
    /**
     * Builds a feature scope here, where Type and UseCase get class scopes.
     */
    override fun invoke(p1: Scope, p2: org.eclipse.syson.sysml.Element) = ScopeFactory.createFeatureScope(p1, p2)
}

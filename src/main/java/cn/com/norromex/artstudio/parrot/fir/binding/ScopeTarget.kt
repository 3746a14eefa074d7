package cn.com.norromex.artstudio.parrot.fir.binding

import cn.com.norromex.artstudio.parrot.fir.scope.Scope

/**
 * A binding target that points to a scope rather than an element.
 */
class ScopeTarget(val scope: Scope) : BindingTarget

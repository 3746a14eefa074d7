package cn.com.norromex.artstudio.parrot.fir.scope

import org.eclipse.emf.common.notify.impl.AdapterImpl

/** Stores the scope owned by a declaration symbol. */
class ScopeAdapter(val scope: Scope) : AdapterImpl()

package cn.com.norromex.artstudio.parrot.fir.scope

import org.eclipse.syson.sysml.Element

/**
 * Scope backed by lexical bindings declared in an owned symbol.
 */
class LexicalScope(
    parent: Scope?,
    owningSymbol: Element?,
) : BaseScope(parent, owningSymbol)

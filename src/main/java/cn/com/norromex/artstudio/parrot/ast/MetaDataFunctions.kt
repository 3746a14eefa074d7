package cn.com.norromex.artstudio.parrot.ast

import cn.com.norromex.artstudio.parrot.fir.scope.Scope

/** Key of the scope that name resolution of a node starts from instead of its lexical scope. */
private const val EXPLICIT_START_SCOPE = "explicitStartScope"

/**
 * Sets the scope name resolution of this node starts from; returns the one set before.
 */
fun MetaDataHandler.putExplicitStartScope(scope: Scope?): Scope? =
    putNodeMetaData(EXPLICIT_START_SCOPE, scope) as Scope?

fun MetaDataHandler.removeExplicitStartScope(): Scope? =
    removeNodeMetaData(EXPLICIT_START_SCOPE) as Scope?

fun MetaDataHandler.getExplicitStartScope(): Scope? =
    getNodeMetaData(EXPLICIT_START_SCOPE) as Scope?

/**
 * A flag stored under the key; false when it is absent.
 */
fun MetaDataHandler.getBooleanMetaData(key: Any): Boolean =
    getNodeMetaData(key) as Boolean? ?: false

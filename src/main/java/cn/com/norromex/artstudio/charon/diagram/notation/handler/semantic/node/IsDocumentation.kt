/*
 * Predicate that is true only for SysML Documentation instances and false for null.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import org.eclipse.syson.sysml.Documentation

object IsDocumentation : (
    Any?
) -> Boolean {

    override fun invoke(it: Any?) = it is Documentation

}

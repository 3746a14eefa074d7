/*
 * Ties the UML junction pseudostate kind to the shared pseudostate definition behaviour inherited
 * from AbstractPseudostateDefine.
 */
package cn.com.norromex.artstudio.charon.uml.statemachines.pseudostates

import cn.com.norromex.artstudio.charon.uml.statemachines.AbstractPseudostateDefine

import org.eclipse.uml2.uml.PseudostateKind

object JunctionDefine : AbstractPseudostateDefine(){
    override val kind: PseudostateKind
        get() = PseudostateKind.JUNCTION_LITERAL
}

/*
 * Nodes hold shared object and process maps; subclasses implement doAction.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.opm.state

abstract class AbstractOPMState(val objectMap: MutableMap<String, AbstractOPMState>, val processMap: MutableMap<String, AbstractOPMState>) {

    abstract fun doAction()

}

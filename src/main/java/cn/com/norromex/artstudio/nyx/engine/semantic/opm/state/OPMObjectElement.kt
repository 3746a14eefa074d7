/*
 * Each doAction call adds an instance of this object State. The first call that finds outgoing
 * links also runs every process reached by one of the four listed link kinds. A process missing
 * from processMap gets a new ProcessElement, registered under its ID.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.opm.state

import cn.com.norromex.artstudio.nyx.engine.getID
import cn.com.norromex.artstudio.nyx.service.ClientService
import org.eclipse.uml2.uml.State

class OPMObjectElement(val element: State, val clientService: ClientService, objectMap: MutableMap<String, AbstractOPMState>, processMap: MutableMap<String, AbstractOPMState>) : AbstractOPMState(objectMap, processMap) {

    /**
     * ProcessElement reads this in doBefore, lowers it in consume, and raises it directly for an
     * unexecuted object reached by a Result_Link.
     */
    var instanceNumber = 0

    var isExecute = false

    override fun doAction() {

        // Counted before the executed check, so a repeat visit still adds an instance.
        instanceNumber++

        if (isExecute) {
            clientService.consoleService.info("[${element.name}]节点已经执行过，跳过")
            return
        }

        val outgoings = element.outgoings

        if (outgoings!!.isEmpty()) {
            clientService.consoleService.info("无过程消耗[${element.name}]对象")
        } else {

            for (transition in outgoings) {

                val name = transition.appliedStereotypes.firstOrNull()?.name ?: continue

                when (name) {
                    "Result_Link", "Effect_Link", "Event_Link", "Consumption_Link" -> {

                        val target = transition.target as State
                        val id = getID(target)

                        val state = processMap[id] as? ProcessElement

                        if (state != null) {

                            if (!state.isExecute) {
                                // give control to next node
                                state.doAction()
                            }

                        } else {

                            val processElement = ProcessElement(target, clientService, objectMap, processMap)

                            processMap[id] = processElement

                            clientService.consoleService.info("进入[${target.name}]过程中")

                            // give control to next node
                            processElement.doAction()

                        }

                        // A fresh object rises from 0 to 1 on entry and returns to 0 here once its
                        // consumer has run.
                        if (name == "Consumption_Link") {
                            // consumption control behavior
                            instanceNumber--
                        }
                    }
                }

            }

            // Reached only when links exist, so an object with none is never marked executed and
            // logs again on every visit.
            isExecute = true
        }
    }

}

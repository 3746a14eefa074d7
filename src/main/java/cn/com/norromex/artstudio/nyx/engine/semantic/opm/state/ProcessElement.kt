/*
 * Runs one process State. doAction first checks that every Result_Link or Effect_Link source
 * object is registered and has instances, then consumes inputs, then creates or revisits its
 * output objects. Output objects are found in or added to the shared objectMap by ID and run
 * through doAction, which can start further processes, so control passes depth first through the
 * model.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.opm.state

import cn.com.norromex.artstudio.nyx.engine.getID
import cn.com.norromex.artstudio.nyx.service.ClientService
import org.eclipse.uml2.uml.State

class ProcessElement(val element: State, val clientService: ClientService, objectMap: MutableMap<String, AbstractOPMState>, processMap: MutableMap<String, AbstractOPMState>) : AbstractOPMState(objectMap, processMap) {

    /**
     * Stays false when the precondition fails, so a later visit from an object can retry this
     * process.
     */
    var isExecute = false

    override fun doAction() {

        // On failure nothing is consumed or created; for example, a Result_Link source with
        // instanceNumber 0 stops the process here.
        if (!doBefore()) {
            clientService.consoleService.error("上游无可执行对象[${element.name}]")
            return
        }
        // Must follow doBefore, which ensures the casts in consume find a registered object.
        consume()

        create()

        isExecute = true
    }

    /**
     * 创造对象
     */
    private fun create() {
        val outgoings = element.outgoings

        if (!outgoings.isNullOrEmpty()) {

            for (transition in outgoings) {

                // Only the first applied stereotype is read; other link kinds create nothing.
                val name = transition.appliedStereotypes.firstOrNull()?.name ?: continue

                when (name) {

                    "Result_Link" -> {

                        val target = transition.target as State
                        val id = getID(target)

                        val state = objectMap[id] as? OPMObjectElement

                        clientService.consoleService.info("经过[${element.name}]过程开始创造[${target.name}]")

                        if (state != null) {

                            // Either branch adds one instance: doAction on an executed object
                            // increments and then returns early.
                            if (state.isExecute) {
                                // give control to next node
                                state.doAction()
                            } else {
                                // 累积对象实例
                                state.instanceNumber += 1
                            }
                        } else {
                            val opmObjectElement = OPMObjectElement(target, clientService, objectMap, processMap)

                            objectMap[id] = opmObjectElement

                            // give control to next node
                            opmObjectElement.doAction()

                        }
                    }

                    "Effect_Link" -> {
                        val target = transition.target as State
                        val id = getID(target)

                        val state = objectMap[id] as? OPMObjectElement

                        clientService.consoleService.info("经过[${element.name}]过程开始创造[${target.name}]")

                        if (state != null) {

                            // Unlike Result_Link, an existing object not yet executed is left
                            // unchanged.
                            if (state.isExecute) {
                                // give control to next node
                                state.doAction()
                            }
                        } else {
                            val opmObjectElement = OPMObjectElement(target, clientService, objectMap, processMap)

                            objectMap[id] = opmObjectElement

                            // give control to next node
                            opmObjectElement.doAction()

                        }
                    }

                }

            }

        }
    }

    /**
     * 开始消耗
     */
    private fun consume() {

        val transitions = element.incomings

        for (transition in transitions) {

            // Incoming links without a stereotype are skipped, as in doBefore.
            val name = transition.appliedStereotypes.firstOrNull()?.name ?: continue
            val source = transition.source

            when (name) {

                "Result_Link" -> {

                    // Only Result_Link sources lose an instance; Effect_Link sources are checked
                    // in doBefore but keep their count.
                    val opmObject = objectMap[getID(source)] as OPMObjectElement

                    clientService.consoleService.info("开始消耗[${source.name}]")

                    opmObject.instanceNumber -= 1
                }
            }

        }

    }

    /**
     * 检查执行条件
     */
    private fun doBefore(): Boolean {

        val incomings = element.incomings

        // A process with no incoming links never runs.
        if (incomings.isEmpty()) {
            return false
        }

        for (transition in incomings) {

            // Links of other stereotypes or none do not block, so a process whose incomings are
            // all unstereotyped passes.
            val name = transition.appliedStereotypes.firstOrNull()?.name ?: continue

            when (name) {
                "Result_Link", "Effect_Link" ->
                    if (null == objectMap[getID(transition.source)] as? OPMObjectElement) {
                        return false
                    } else {
                        val last = objectMap[getID(transition.source)] as OPMObjectElement
                        if (last.instanceNumber == 0) {
                            return false
                        }
                    }
            }

        }

        // For example, two Result_Link sources with counts 1 and 2 pass, while either at 0 fails.
        return true
    }

}

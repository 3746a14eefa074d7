/*
 * Starts running an OPM model stored in a UML state machine, and init must be called before run.
 * init scans the first region for states with no incoming and at least one outgoing transition
 * whose first applied stereotype is named Object, and records them as roots. run wraps each root
 * in an OPMObjectElement, registers it in objectMap under its ID, and calls doAction, passing both
 * maps so the element works with the same maps.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.opm.engine

import cn.com.norromex.artstudio.nyx.engine.getID
import cn.com.norromex.artstudio.nyx.engine.semantic.opm.state.AbstractOPMState
import cn.com.norromex.artstudio.nyx.engine.semantic.opm.state.OPMObjectElement
import cn.com.norromex.artstudio.nyx.service.ClientService

import com.google.inject.Inject

import org.eclipse.uml2.uml.State
import org.eclipse.uml2.uml.StateMachine

class OPMEngine @Inject constructor(
    val clientService: ClientService
) : Runnable {

    //对象字典
    val objectMap = mutableMapOf<String, AbstractOPMState>();

    //过程字典
    val processMap = mutableMapOf<String, AbstractOPMState>();

    /**
     * Set by init; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var stateMachine: StateMachine;

    //根节点
    val roots = mutableListOf<State>();

    /**
     * roots is never cleared, so calling init twice adds the same states again.
     */
    fun init(stateMachine: StateMachine) {

        this.stateMachine = stateMachine;

        val region = stateMachine.regions.firstOrNull();

        // With no region, init returns early and roots stays empty.
        val vertices = region?.subvertices ?: return;

        for (vertex in vertices) {

            if (vertex !is State) continue;

            val incoming = vertex.incomings;
            val outgoing = vertex.outgoings;

            //入口为空，出口不为空，则可判断为对象节点
            if (incoming.isEmpty() && outgoing.isNotEmpty()) {
                val stereotype = vertex.appliedStereotypes.firstOrNull();
                val type = stereotype?.name;
                if (type == "Object") {
                    //对象节点
                    roots.add(vertex);
                }
            }

        }

    }

    override fun run() {


        clientService.consoleService.info("开始");

        // roots is empty when init was skipped or found no Object state, and then run stops after
        // the error message.
        if (roots.isEmpty()) {
            clientService.consoleService.error("找不到根节点");
            return;
        }

        for (root in roots) {
            //加载所有的对象节点
            val objectState = OPMObjectElement(root, clientService, objectMap, processMap);
            objectMap[root.getID()] = objectState;
            clientService.consoleService.info("引擎加载根节点[${root.name}]");
            clientService.consoleService.info("自动运行中");
            objectState.doAction();
        }

        clientService.consoleService.info("结束");

    }

}

/*
 * Entry point that runs a behavior tree to completion synchronously, then clears the stage
 * registered under the behavior's ID; it never produces output parameter values.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.loci

import cn.com.norromex.artstudio.nyx.engine.getID
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.execution.BehaviorTreeExecution
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.AbstractExecutor
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.Locus
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.ParameterValue
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_
import cn.com.norromex.artstudio.nyx.service.ClientService

import com.google.inject.Inject

import org.eclipse.uml2.uml.Behavior

class BehaviorTreeExecutor @Inject constructor(
        @BehaviorTreeLocusAnnotation locus: Locus,
        val clientService: ClientService
) : AbstractExecutor(locus) {

    /**
     * A null behavior does nothing and returns an empty list.
     */
    override fun execute(
            behavior: Behavior?,
            context: Object_?,
            inputs: List<ParameterValue>
    ): List<ParameterValue> =
            behavior?.let {
                BehaviorTreeExecution(it, locus).execute()
                // Runs only after execute() returns; if execution throws, the stage is not
                // cleaned.
                clientService.stageService.cleanStage(it.getID())
                emptyList<ParameterValue>()
            } ?: emptyList()

}

/*
 * Gathers the model objects made by a create operation's command, then filters and orders them for
 * the result. getCreatedNotations walks compound commands recursively and reads deferred results,
 * adding host end features for flow usages. process narrows that set when a diagram was created
 * and returns the command with view usages listed first.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.service.effect

import cn.com.norromex.artstudio.charon.diagram.api.service.ProcessResult
import cn.com.norromex.artstudio.charon.diagram.base.service.effect.DefaultCreatedEffectService
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.v2.connectors.FlowEndHostPolicy
import com.google.inject.Inject
import java.util.Optional
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.FlowUsage
import org.eclipse.syson.sysml.ViewUsage

class TreeViewCreatedEffectService : DefaultCreatedEffectService() {
    @Inject
    lateinit var idGenerator: IdGenerator

    /**
     * Every other operation kind is left to other services.
     */
    override fun isSupport(operation: Operation): Boolean {
        return operation is CreateOperation
    }

    override fun process(command: Command): ProcessResult {
        // A mutable copy, since the diagram branch below clears or prunes it in place.
        val createdEffects = getCreatedNotations(command).toMutableSet()
        // When a diagram was created, keep only its view usages, or else only the element it represents
        createdEffects.firstOrNull { it is UDiagram }?.let { diagram ->
            val viewUsages = createdEffects.filterIsInstance<ViewUsage>()
            if (viewUsages.isNotEmpty()) {
                createdEffects.clear()
                createdEffects.addAll(viewUsages)
            } else {
                // semanticId is read through the UTypeElement view of the diagram.
                val id = (diagram as UDiagram as UTypeElement).semanticId

                if (id != null) {
                    // Keeps only objects whose id equals the diagram's semantic id, so the diagram
                    // itself survives only if its own id matches.
                    createdEffects.removeIf { idGenerator.getOrCreateId(it) != id }
                } else {
                    // With no semantic id, every diagram is dropped and all other created objects
                    // stay.
                    createdEffects.removeIf { it is UDiagram }
                }
            }
        }
        // An insertion-ordered set, so with {Part, View} the result is [View, Part].
        val ordered = linkedSetOf<EObject>()
        createdEffects.filterIsInstance<ViewUsage>().forEach(ordered::add)
        createdEffects.filterNot { it is ViewUsage }.forEach(ordered::add)
        return ProcessResult(Optional.of(command) , ordered)
    }

    override fun getCreatedNotations(command: Command): Set<EObject> {
        return when (command) {
            is CompoundCommand -> command.commandList.map(::getCreatedNotations).flatten().toSet()
            is DeferredResultCommand<*> -> {
                // A null or non-EObject result makes this cast throw.
                val result = command.deferredResult() as EObject
                val hostEnds = if (result is FlowUsage) FlowEndHostPolicy.collectHostEndFeatures(result) else emptyList()
                linkedSetOf<EObject>().apply {
                    add(result)
                    addAll(hostEnds)
                }
            }

            else -> emptySet()
        }
    }
}

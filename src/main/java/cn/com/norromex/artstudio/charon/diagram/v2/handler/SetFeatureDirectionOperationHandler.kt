/*
 * Changes a SysML Feature's direction and keeps the ports drawn for it in step. createCommand
 * resolves the notation id to a Feature and builds one CompoundCommand with three steps in order.
 * First it sets or unsets the semantic direction. Next it rewrites the direction on every UPort
 * showing that feature. Last it refreshes the stereotype display. The port step gets its root
 * object through a lambda, resolvePortNotationRoot, rather than a fixed object.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.diagram.notation.UPort
import cn.com.norromex.artstudio.charon.diagram.notation.command.LazySimpleCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.NotationDisplayService
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.UpdateType
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import com.google.inject.Inject
import java.util.Optional
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind

class SetFeatureDirectionOperationHandler : BasicOperationHandler<SetFeatureDirectionOperation>() {

    @Inject
    lateinit var state: ModelState

    override fun createCommand(operation: SetFeatureDirectionOperation): Optional<Command> {
        val notationId = operation.notationElementId?.takeIf { it.isNotBlank() } ?: return Optional.empty()
        // valueOf is case-sensitive and throws for unknown names; runCatching turns that into
        // null, so an absent target or one like lowercase "in" gives an empty Optional.
        val target = runCatching {
            SetFeatureDirectionTarget.valueOf(operation.target ?: "")
        }.getOrNull() ?: return Optional.empty()

        val modelIndex = state.modelIndex
        // Only a Feature semantic is handled; anything else yields no command.
        val semantic = modelIndex.getModelByNotation(notationId).orElse(null) as? Feature
            ?: return Optional.empty()

        val command = CompoundCommand()
        command.append(
            SimpleCommand(semantic) { root ->
                val f = root as Feature
                when (target) {
                    SetFeatureDirectionTarget.IN -> f.direction = FeatureDirectionKind.IN
                    SetFeatureDirectionTarget.INOUT -> f.direction = FeatureDirectionKind.INOUT
                    SetFeatureDirectionTarget.OUT -> f.direction = FeatureDirectionKind.OUT
                    // NONE clears the attribute through unsetDirection instead of storing a
                    // direction kind.
                    SetFeatureDirectionTarget.NONE -> f.unsetDirection()
                }
            }
        )
        // The port sync is appended after the semantic change and before the stereotype refresh.
        command.append(buildSyncPortDirectionNotationCommand(semantic, target))
        command.append(
            NotationDisplayService.updateCommand(state, semantic, UpdateType.UPDATE_STEREOTYPE)
        )
        return Optional.of(command)
    }

    private fun buildSyncPortDirectionNotationCommand(
        semantic: Feature,
        target: SetFeatureDirectionTarget
    ): Command = LazySimpleCommand({ resolvePortNotationRoot(semantic) }, { _ ->
        val semanticId = state.modelIndex.getModelId(semantic) ?: return@LazySimpleCommand
        // The map groups notation views of this semantic; flattening its values and keeping UPorts
        // collects every port that shows the feature.
        val ports = state.modelIndex.getNotationsBySemantic(semanticId).values
            .flatten()
            .filterIsInstance<UPort>()
        if (ports.isEmpty()) return@LazySimpleCommand

        // NONE maps to null, which is passed to setDirection for each port.
        val directionValue = when (target) {
            SetFeatureDirectionTarget.IN -> "in"
            SetFeatureDirectionTarget.INOUT -> "inout"
            SetFeatureDirectionTarget.OUT -> "out"
            SetFeatureDirectionTarget.NONE -> null
        }
        ports.forEach { port ->
            port.setDirection(directionValue)
            // Every affected port also has its out percent reset to 0.5 whenever the direction is
            // set.
            port.setOutPercent(0.5)
        }
    })

    /**
     * Returns the root container of the first UPort that shows the feature; if the feature has no
     * id or no port, it falls back to the Feature itself.
     */
    private fun resolvePortNotationRoot(semantic: Feature): EObject =
        state.modelIndex.getModelId(semantic)
            ?.let { semanticId ->
                state.modelIndex.getNotationsBySemantic(semanticId).values
                    .flatten()
                    .filterIsInstance<UPort>()
                    .firstOrNull()
            }
            ?.let(EcoreUtil::getRootContainer)
            ?: semantic
}

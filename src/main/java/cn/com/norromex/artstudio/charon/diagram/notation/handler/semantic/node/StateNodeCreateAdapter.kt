/*
 * Extends the packageable node creation adapter so that placing a state-like node also syncs its
 * actions compartment. On the semantic path, each notation command from the parent is expanded
 * through StateActionsCompartmentSync, which gets a supplier for the new element. On the
 * notation-only path, which places an existing referenced element, the parent's command is wrapped
 * in a new compound. A lazy sync step follows it, but only when that element is state-like and
 * already has actions.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.command.LazySimpleCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element

/**
 * 状态节点创建适配器：在标准图元创建命令之上追加 actions compartment 同步；
 * 以引用的已有状态类元素创建图元时，若该元素带有 actions，则在图元创建后同步其 actions compartment。
 */
open class StateNodeCreateAdapter<E : EObject>(
    index: ModelIndex,
    diagramId: String,
    define: NodeDefine<E>,
    creator: NodeNotationCommandCreator?,
    styleProvider: Style = StyleProvider(),
) : PackageableNodeCreateAdapter<E>(index, diagramId, define, creator, styleProvider) {

    override fun createNotationCommands(
        semanticOwner: EObject,
        notationOwner: UContainable?,
        operation: CreateNodeOperation,
        gModelOwner: GModelElement?,
        semanticCommand: DeferredResultCommand<*>,
    ): List<Command> {
        // The parent's notation commands, in the parent's order, are the starting point; this
        // override only adds sync around them.
        val base = super.createNotationCommands(
            semanticOwner,
            notationOwner,
            operation,
            gModelOwner,
            semanticCommand,
        )
        // flatMap keeps the base order but lets each command become several, so the sync commands
        // produced for one base command stay grouped next to it. The state is passed as a supplier
        // because the semantic command's result is read only when the supplier is called; the cast
        // throws ClassCastException if that result is not a SysML Element.
        return base.flatMap { cmd ->
            StateActionsCompartmentSync.commandsWithStateActionsCompartmentSync(
                index = index,
                diagramId = diagramId,
                notationCreateCmd = cmd,
                stateSupplier = { semanticCommand.get().invoke() as Element },
            )
        }
    }

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> =
        super.createCommand(operation).map { compound ->
            if (operation.args["semanticOrNotation"] != "notation") {
                // Any value other than "notation", including a missing key, returns the parent
                // command unchanged.
                return@map compound
            }
            // A missing or non-String id, an id the index cannot resolve, or a model that is not a
            // SysML Element all fall back to the parent command.
            val element = (operation.args["refElementId"] as? String)
                ?.let { index.getModel(it).getOrNull() } as? Element
                ?: return@map compound
            // Only state-like elements that already own actions need a sync step; all others keep
            // the plain command.
            if (!StateActionsCompartmentSync.isStateLikeElement(element) ||
                !StateActionsCompartmentSync.hasStateActions(element)
            ) {
                return@map compound
            }
            // A fresh compound guarantees execution order: the notation creation first, then the
            // sync.
            CompoundCommand().apply {
                append(compound)
                append(
                    LazySimpleCommand({ element }) {
                        // runCatching captures any exception from building or executing the sync
                        // into an unused Result, so a sync failure does not propagate out of this
                        // step.
                        runCatching {
                            // The sync command is built from the already-executed parent compound
                            // and run immediately inside this lambda, not appended to the
                            // compound.
                            StateActionsCompartmentSync.syncActionsCompartmentAfterNotationCreate(
                                index = index,
                                diagramId = diagramId,
                                notationCreateCmd = compound,
                                state = element,
                            ).execute()
                        }
                    },
                )
            }
        }
}

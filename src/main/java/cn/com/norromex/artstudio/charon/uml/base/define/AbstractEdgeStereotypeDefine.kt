/*
 * Builds an edge-creation command for a stereotyped element and joins it with the subclass's
 * stereotype command in one compound command, returned as the deferred result.
 */
package cn.com.norromex.artstudio.charon.uml.base.define

import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCompoundCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.DefaultFeatureFinder
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.EdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.worker.edgeFiller
import java.util.function.Supplier
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject

abstract class AbstractEdgeStereotypeDefine<E : EObject, S : EObject, T : EObject> : AbstractEdgeDefine<E, S, T>() {

    abstract fun applyStereotype(ownerSupplier: Supplier<EObject>,
                                 instanceSupplier: Supplier<E>): Command

    override fun doCreate(owner: EObject, element: E,
                          source: S, target: T
    ): DeferredResultCommand<E> {
        // Owner and element are wrapped once, and the same supplier instances go to the create
        // command, its feature finder and applyStereotype, so every part refers to the same pair.
        val ownerSupplier = Supplier { owner }
        val instanceSupplier = Supplier { element }

        val command = EdgeCreateCommand(
                ownerSupplier,
                instanceSupplier,
                Supplier { source },
                Supplier { target },
                DefaultFeatureFinder(ownerSupplier, instanceSupplier)
        )

        //注册工人
        command.registerEdgeWorker(edgeFiller)

        // The stereotype command is only built here, not run, and is placed after the create
        // command in the compound; only edgeFiller was registered above, with no name setter as
        // the node variant has.
        val stereotypeCommand: Command = applyStereotype(ownerSupplier, instanceSupplier)
        return DeferredResultCompoundCommand(command, stereotypeCommand)
    }

}

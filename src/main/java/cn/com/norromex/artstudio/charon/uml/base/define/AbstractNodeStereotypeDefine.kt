/*
 * Builds a node-creation command for a stereotyped element and joins it with the subclass's
 * stereotype command in one compound command, returned as the deferred result.
 */
package cn.com.norromex.artstudio.charon.uml.base.define

import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCompoundCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.DefaultFeatureFinder
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.NodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.worker.nameSetter
import cn.com.norromex.artstudio.charon.uml.base.worker.nodeFiller
import java.util.function.Supplier
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject

abstract class AbstractNodeStereotypeDefine<E : EObject> : AbstractNodeDefine<E>() {

    abstract fun applyStereotype(ownerSupplier: Supplier<EObject>,
                                 instanceSupplier: Supplier<E>): Command

    override fun doCreate(owner: EObject, element: E): DeferredResultCommand<E> {
        // The same owner and element suppliers are shared by the create command, its
        // DefaultFeatureFinder and applyStereotype, so all of them act on the one pair passed in.
        val ownerSupplier = Supplier { owner }
        val instanceSupplier = Supplier { element }

        // This command gets two workers below: nameSetter through registerWorker and nodeFiller
        // through registerNodeWorker, whereas the edge variant registers only edgeFiller.
        val command = NodeCreateCommand(
                ownerSupplier, instanceSupplier,
                DefaultFeatureFinder(ownerSupplier, instanceSupplier)
        )

        //注册工人
        command.registerWorker(nameSetter)
        command.registerNodeWorker(nodeFiller)

        val stereotypeCommand: Command = applyStereotype(ownerSupplier, instanceSupplier)
        return DeferredResultCompoundCommand(command, stereotypeCommand)
    }

}

/*
 * Defines how a Service node is created in the model: it builds a node-creation command over the
 * given owner and Class element, and it reports the same EClass as ClassDefine, so a Service is a
 * plain UML Class.
 */
package cn.com.norromex.artstudio.charon.plugin.define

import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.DefaultFeatureFinder
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.NodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.base.worker.nameSetter
import cn.com.norromex.artstudio.charon.uml.base.worker.nodeFiller
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.ClassDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Class

class ServiceDefine : AbstractNodeDefine<Class>() {

    override fun doCreate(owner: EObject, element: Class): DeferredResultCommand<Class> {
        // Both suppliers only return the captured arguments, and the command and its feature
        // finder share these same supplier instances.
        val ownerSupplier = { owner }
        val instanceSupplier = { element }
        val command = NodeCreateCommand(ownerSupplier, instanceSupplier,
                DefaultFeatureFinder(ownerSupplier, instanceSupplier))
        command.registerWorker(nameSetter)
        command.registerNodeWorker(nodeFiller)
        return command
    }

    override val eClass: EClass get() = ClassDefine.eClass
}

/*
 * Recording command that runs a given action on a root object obtained from a supplier.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command

import cn.com.norromex.artstudio.charon.uml.base.command.AbstractRecordingCommand
import org.eclipse.emf.ecore.EObject
import java.util.function.Supplier

/**
 * LazySimpleCommand 简单命令
 */
class LazySimpleCommand(
    private val rootSupplier: Supplier<out EObject>,
    private val action: (EObject) -> Unit,
) : AbstractRecordingCommand() {

    override fun getRootObject(): EObject = rootSupplier.get()

    override fun doExecute() {
        // Fetched again at execution, so the action receives the root current at that moment, not
        // at construction.
        val root = rootSupplier.get()
        action(root)
    }
}

/*
 * Wraps a function as a command that, when executed, applies it to a fixed root object.
 */
package cn.com.norromex.artstudio.charon.uml.base.command.instance

import cn.com.norromex.artstudio.charon.uml.base.command.AbstractRecordingCommand
import org.eclipse.emf.ecore.EObject

open class SimpleCommand(val root: EObject, val f: (EObject) -> Unit): AbstractRecordingCommand() {

    override fun getRootObject(): EObject {
        return root
    }

    override fun doExecute() {
        f.invoke(root)
    }
}

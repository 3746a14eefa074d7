/*
 * Points one end of a Subclassification at a new classifier. The reference name decides which end
 * is set. Only the first submitted value is used, and it is resolved when the command runs.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.Subclassification

class SubclassificationChangeStrategy : ReferenceChangeStrategy {
    override fun isSupported(semantic: EObject, reference: EReference): Boolean {
        return semantic is Subclassification && 
               (reference.name == "subclassifier" || reference.name == "superclassifier")
    }

    override fun buildCommands(
        selectedId: String,
        semantic: EObject,
        reference: EReference,
        newValueList: List<String>,
        service: DefaultPropertyChangeService
    ): List<Command> {
        val commands = mutableListOf<Command>()
        val subclassification = semantic as Subclassification
        // An empty list gives null, so the command clears the chosen end.
        val newValue = newValueList.firstOrNull()
        
        commands.add(SimpleCommand(subclassification) { obj ->
            val sub = obj as Subclassification
            // A value that doesn't resolve, or that resolves to something other than a Classifier,
            // becomes null. That null is then assigned, which clears the end.
            val newClassifier = newValue?.let { service.resolveNewObject(sub, it) as? Classifier }
            
            // The check admits only these two names, so no other branch is needed.
            when (reference.name) {
                "subclassifier" -> sub.subclassifier = newClassifier
                "superclassifier" -> sub.superclassifier = newClassifier
            }
        })
        return commands
    }
}

/*
 * Defines how extension ends are created on an association. doCreate requires an Association owner
 * and returns a SemanticNodeCreateCommand whose lambda adds the end to the association's owned
 * ends and then names it with the shared name generator.
 */
package cn.com.norromex.artstudio.charon.uml.classification

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Association
import org.eclipse.uml2.uml.ExtensionEnd
import org.eclipse.uml2.uml.UMLPackage

object ExtensionEndDefine : AbstractNodeDefine<ExtensionEnd>() {

    override val eClass: EClass
        get() = UMLPackage.Literals.EXTENSION_END

    override fun doCreate(owner: EObject, element: ExtensionEnd): DeferredResultCommand<ExtensionEnd> {
        // An owner of any other type throws IllegalContainerException, so no command is produced.
        if (owner !is Association) {
            throw IllegalContainerException()
        }
        return SemanticNodeCreateCommand(owner, element) { association, end ->
            association.ownedEnds.add(end)
            // As with enumeration literals, the name is assigned after the end is attached, so it
            // is generated for an end that already sits in ownedEnds.
            end.name = generateNamedElementName(end)
        }
    }

}

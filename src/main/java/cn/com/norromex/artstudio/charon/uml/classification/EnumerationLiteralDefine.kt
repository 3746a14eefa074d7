/*
 * Defines how enumeration literals are created. doCreate checks that the owner is an Enumeration
 * and returns a SemanticNodeCreateCommand whose lambda appends the literal to the enumeration's
 * owned literals and then gives it a generated name.
 */
package cn.com.norromex.artstudio.charon.uml.classification

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Enumeration
import org.eclipse.uml2.uml.EnumerationLiteral
import org.eclipse.uml2.uml.UMLPackage

object EnumerationLiteralDefine : AbstractNodeDefine<EnumerationLiteral>() {

    override val eClass: EClass
        get() = UMLPackage.Literals.ENUMERATION_LITERAL

    override fun doCreate(owner: EObject, element: EnumerationLiteral): DeferredResultCommand<EnumerationLiteral> {
        // Any other owner, such as a class or package, is rejected with IllegalContainerException
        // before a command is built.
        if (owner !is Enumeration) {
            throw IllegalContainerException()
        }
        return SemanticNodeCreateCommand(owner, element) { enumeration, literal ->
            enumeration.ownedLiterals.add(literal)
            // Naming happens after the literal is added, so the generator sees the literal already
            // contained in its enumeration.
            literal.name = generateNamedElementName(literal)
        }
    }

}

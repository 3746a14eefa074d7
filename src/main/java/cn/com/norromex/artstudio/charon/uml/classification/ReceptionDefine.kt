/*
 * Builds the commands that add a named reception to a class or an interface, and rejects any other
 * owner with IllegalContainerException. The returned command gets a block that does the adding and
 * naming.
 */
package cn.com.norromex.artstudio.charon.uml.classification

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Class
import org.eclipse.uml2.uml.Interface
import org.eclipse.uml2.uml.Reception
import org.eclipse.uml2.uml.UMLPackage

object ReceptionDefine : AbstractNodeDefine<Reception>() {

  override fun doCreate(owner: EObject, element: Reception): DeferredResultCommand<Reception> {
    // The two branches match because UML2 reaches ownedReceptions through Class and Interface on
    // their own, with no shared type to cast to.
    return when (owner) {
      is Class -> {
        SemanticNodeCreateCommand(owner, element) { o: Class, re: Reception ->
          o.ownedReceptions.add(re)
          re.name = generateNamedElementName(re)
        }
      }

      is Interface -> {
        SemanticNodeCreateCommand(owner, element) { o: Interface, re: Reception ->
          o.ownedReceptions.add(re)
          re.name = generateNamedElementName(re)
        }
      }

      else -> throw IllegalContainerException()
    }
  }

  /**
   * Marks this define as the one for UML receptions.
   */
  override val eClass: EClass get() = UMLPackage.Literals.RECEPTION
}

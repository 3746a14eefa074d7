/*
 * Builds the command that creates a substitution edge from one classifier to another. Only a
 * package is accepted as the owner. Any other owner is rejected with IllegalContainerException.
 */
package cn.com.norromex.artstudio.charon.uml.classification

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractEdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Classifier
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.Substitution
import org.eclipse.uml2.uml.UMLPackage

object SubstitutionDefine : AbstractEdgeDefine<Substitution, Classifier, Classifier>() {

  override val eClass: EClass get() = UMLPackage.Literals.SUBSTITUTION

  override fun doCreate(
    owner: EObject,
    element: Substitution,
    source: Classifier,
    target: Classifier
  ): DeferredResultCommand<Substitution> {
    return when (owner) {
      is Package -> {
        SemanticEdgeCreateCommand(owner, element, source, target) { o: Package, e: Substitution, s: Classifier, t: Classifier ->
          s.substitutions.add(e)
          e.contract = t
        }
      }

      else -> throw IllegalContainerException()
    }
  }
}

/*
 * Builds the command that creates a generalization from a source classifier to a general target
 * classifier. The command's wiring depends on the owner's kind. Each branch passes
 * SemanticEdgeCreateCommand a lambda that adds the generalization to the source and sets its
 * general to the target. For a stereotype owner, the lambda also copies the target stereotype's
 * metaclass extensions.
 */
package cn.com.norromex.artstudio.charon.uml.classification

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractEdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Classifier
import org.eclipse.uml2.uml.Generalization
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.Stereotype
import org.eclipse.uml2.uml.UMLPackage

object GeneralizationDefine : AbstractEdgeDefine<Generalization, Classifier, Classifier>() {

  override val eClass: EClass get() = UMLPackage.Literals.GENERALIZATION

  override fun doCreate(
    owner: EObject,
    element: Generalization,
    source: Classifier,
    target: Classifier
  ): DeferredResultCommand<Generalization> {
    // Branch order matters: in UML2 a Stereotype is also a Classifier, so placing the Classifier
    // case first would leave the Stereotype case unreachable.
    return when (owner) {
      is Package -> {
        SemanticEdgeCreateCommand(owner, element, source, target) { _, e, s, t ->
          s.generalizations.add(e)
          e.general = t
        }
      }

      is Stereotype -> {
        SemanticEdgeCreateCommand(owner, element, source, target) { _, e, s, t ->
          s.generalizations.add(e)
          e.general = t
          // Carry over the metaclass extensions of the general stereotype
          if (target is Stereotype) target.extendedMetaclasses?.forEach { metaClass ->
            owner.profile.apply {
              // The metaclass is referenced from the owner's profile only when no reference exists
              // yet, so inheriting it twice adds no second reference.
              if (getMetaclassReference(metaClass) == null) {
                createMetaclassReference(metaClass)
              }
            }
            // A non-required extension is added only for metaclasses the owner lacks; if the
            // target extends Class and Property and the owner already extends Class, only Property
            // is added.
            if (!owner.extendedMetaclasses.contains(metaClass)) {
              owner.createExtension(metaClass, false)
            }
          }
        }
      }

      is Classifier -> {
        SemanticEdgeCreateCommand(owner, element, source, target) { _, e, s, t ->
          s.generalizations.add(e)
          e.general = t
        }
      }

      else -> {
        // Any owner that is not a package or classifier is refused before a command is built.
        throw IllegalContainerException()
      }
    }
  }
}

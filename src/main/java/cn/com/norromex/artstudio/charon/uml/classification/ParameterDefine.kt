/*
 * Builds the command that creates a parameter under a behavioral feature or a behavior. In both
 * cases the parameter is added to the owner's owned parameters and then named. Any other owner
 * raises IllegalContainerException.
 */
package cn.com.norromex.artstudio.charon.uml.classification

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Behavior
import org.eclipse.uml2.uml.BehavioralFeature
import org.eclipse.uml2.uml.Parameter
import org.eclipse.uml2.uml.UMLPackage

object ParameterDefine : AbstractNodeDefine<Parameter>() {

  override val eClass: EClass get() = UMLPackage.Literals.PARAMETER

  /**
   * The two bodies match, but each branch's smart cast gives its lambda a concrete owner type,
   * because the two types declare ownedParameters separately.
   */
  override fun doCreate(owner: EObject, element: Parameter): DeferredResultCommand<Parameter> = when (owner) {
    is BehavioralFeature -> SemanticNodeCreateCommand(owner, element) { o, p ->
      o.ownedParameters.add(p)
      // The name is generated only after the parameter is contained, as in the other branch.
      p.name = generateNamedElementName(p)
    }

    is Behavior -> SemanticNodeCreateCommand(owner, element) { o, p ->
      o.ownedParameters.add(p)
      p.name = generateNamedElementName(p)
    }

    else -> {
      // A plain Class owner that is not a Behavior lands here and is refused.
      throw IllegalContainerException()
    }
  }
}

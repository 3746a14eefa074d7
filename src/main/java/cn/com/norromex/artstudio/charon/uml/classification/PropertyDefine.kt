/*
 * Builds the commands that create a UML property under its owner, choosing how to attach and set
 * up the property from the owner's kind. A stereotype owner also has its String typing set and its
 * profile redefined and reapplied to the model. An attribute owner gets a plain owned attribute. A
 * property owner gets a qualifier. Any other owner is rejected with IllegalContainerException.
 */
package cn.com.norromex.artstudio.charon.uml.classification

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.uml2.common.util.UML2Util
import org.eclipse.uml2.uml.AttributeOwner
import org.eclipse.uml2.uml.Enumeration
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.PrimitiveType
import org.eclipse.uml2.uml.Property
import org.eclipse.uml2.uml.Stereotype
import org.eclipse.uml2.uml.UMLPackage
import org.eclipse.uml2.uml.VisibilityKind

object PropertyDefine : AbstractNodeDefine<Property>() {

  override val eClass: EClass get() = UMLPackage.Literals.PROPERTY

  override fun doCreate(owner: EObject, element: Property): DeferredResultCommand<Property> {
    // Stereotype must be tested before AttributeOwner, because in UML2 a stereotype is a class and
    // so would also match the general branch and skip the profile work.
    return when (owner) {
      is Stereotype -> {
        SemanticNodeCreateCommand(owner, element) { o: Stereotype, prop: Property ->
          o.ownedAttributes.add(prop)
          // The name is generated after the add, so the property already sits in its owner when
          // its name is made.
          prop.name = generateNamedElementName(prop)

          // New stereotype attributes default to the String type from the UML primitive types
          // library, loaded through the model's resource set.
          prop.type = getPrimitiveType(o.profile, "String")
          // Clearing the profile's UML annotation drops earlier definitions, so the profile keeps
          // only the one made by the define call below rather than gathering one for each added
          // attribute.
          UML2Util.getEAnnotation(o.profile, "http://www.eclipse.org/uml2/2.0.0/UML", true)
            .contents.clear()
          o.profile.define()

          // Reapplying the profile to the stereotype's model lets the applications there follow
          // the new definition.
          o.model.applyProfile(o.profile)
        }
      }

      is AttributeOwner -> {
        SemanticNodeCreateCommand(owner, element) { o: EObject, prop: Property ->
          if (o is Enumeration) {
            // Enumeration attributes are made read-only and private before they are added.
            prop.setIsReadOnly(true)
            prop.visibility = VisibilityKind.PRIVATE_LITERAL
          }

          (o as AttributeOwner).ownedAttributes.add(prop)
          prop.name = generateNamedElementName(prop)
        }
      }

      is Property -> {
        SemanticNodeCreateCommand(owner, element) { o: Property, prop: Property ->
          o.qualifiers.add(prop)
          // Qualifiers get a name built from "qualifier" instead of the default used for
          // attributes.
          prop.name = generateNamedElementName(prop, typeName = "qualifier")
        }
      }

      else -> throw IllegalContainerException()
    }
  }

  // Looks up a primitive type by name in the standard UML primitive types library.
  private fun getPrimitiveType(pkg: Package, name: String): PrimitiveType = pkg
    .model
    .eResource()
    .resourceSet
    .getResource(URI.createURI("pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml"), true)
    .let { EcoreUtil.getObjectByType(it.contents, UMLPackage.Literals.PACKAGE) as Package }
    .getOwnedType(name) as PrimitiveType
}

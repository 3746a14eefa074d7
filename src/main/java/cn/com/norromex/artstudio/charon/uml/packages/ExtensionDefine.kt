/*
 * Creates a UML extension edge from a stereotype to a metaclass inside a package, then redefines
 * the stereotype's profile and applies it to the profile's model. The returned command's callback
 * builds the extension end, the stereotype's base attribute and a metaclass reference, so all of
 * this happens only when the command runs.
 */
package cn.com.norromex.artstudio.charon.uml.packages

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractEdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.common.util.UML2Util
import org.eclipse.uml2.uml.AggregationKind
import org.eclipse.uml2.uml.Class
import org.eclipse.uml2.uml.Extension
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.Property
import org.eclipse.uml2.uml.Stereotype
import org.eclipse.uml2.uml.UMLPackage

object ExtensionDefine : AbstractEdgeDefine<Extension, Stereotype, Class>() {

    override fun doCreate(owner: EObject, element: Extension, source: Stereotype, target: Class): DeferredResultCommand<Extension> {
        // Any non-package owner falls through to the IllegalContainerException at the end.
        if (owner is Package) {
            return SemanticEdgeCreateCommand(owner, element, source, target) { _, extension, stereotype, metaClass ->
                val stereotypeName = stereotype.name
                check(!stereotypeName.isNullOrEmpty())
                val profile = stereotype.profile ?: throw IllegalStateException()
                // Nothing is built if the target is not a metaclass or the stereotype already
                // extends it, so duplicates are skipped. For metaclass Class and stereotype
                // Entity, the names become Class_Entity, extension_Entity and base_Class.
                if (metaClass.isMetaclass && !stereotype.extendedMetaclasses.contains(metaClass)) {
                    extension.name = metaClass.name + "_" + stereotypeName
                    // The reference is created only once for each metaclass in the profile.
                    if (profile.getMetaclassReference(metaClass) == null) {
                        profile.createMetaclassReference(metaClass)
                    }
                    val createdFrom = extension.createOwnedEnd("extension_$stereotypeName", stereotype, UMLPackage.Literals.EXTENSION_END)
                    createdFrom.aggregation = AggregationKind.COMPOSITE_LITERAL

                    val property: Property = stereotype.createOwnedAttribute("base_${metaClass.name}", metaClass)
                    property.association = extension
                    owner.packagedElements += extension
                    /*
                     * define the profile.
                     */
                    UML2Util.getEAnnotation(profile, "http://www.eclipse.org/uml2/2.0.0/UML", true).contents.clear()
                    profile.define()
                    /*
                     * finally apply the profile to its model.
                     */
                    profile.model.applyProfile(profile)
                }
            }
        }
        throw IllegalContainerException()
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.EXTENSION
    }



}

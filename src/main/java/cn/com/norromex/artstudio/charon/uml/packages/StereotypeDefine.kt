/*
 * Creates Stereotype nodes and makes them usable at once. doCreate accepts only a Profile owner
 * and returns a SemanticNodeCreateCommand whose block adds, names and publishes the stereotype,
 * then extends the UML Element metaclass, redefines the profile and reapplies it to its model.
 * eClass reports STEREOTYPE. The block needs the profile to have a model whose resource belongs to
 * a resource set able to load the standard UML metamodel pathmap.
 */
package cn.com.norromex.artstudio.charon.uml.packages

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
import org.eclipse.uml2.uml.Profile
import org.eclipse.uml2.uml.Stereotype
import org.eclipse.uml2.uml.UMLPackage
import org.eclipse.uml2.uml.VisibilityKind

/**
 * UML图形化节点[Stereotype]的定义
 */
internal object StereotypeDefine : AbstractNodeDefine<Stereotype>() {
    override fun doCreate(owner: EObject, element: Stereotype): DeferredResultCommand<Stereotype> {
        return when (owner) {
            is Profile -> {
                SemanticNodeCreateCommand(owner, element) { o: Profile, e: Stereotype ->
                    o.ownedStereotypes.add(e)
                    e.name = generateNamedElementName(e)
                    // Every new stereotype is set to public visibility explicitly.
                    e.visibility = VisibilityKind.PUBLIC_LITERAL

                    // 从UML元模型中取出Element元类，让新构造型扩展它
                    val metaPackage = owner.model.eResource().resourceSet
                        .getResource(URI.createURI("pathmap://UML_METAMODELS/UML.metamodel.uml"), true).let {
                            // getResource with true loads the UML metamodel on demand. Its first
                            // Package is searched for the owned type named after ELEMENT, and that
                            // Element metaclass is what the stereotype extends.
                            EcoreUtil.getObjectByType(
                                it.contents,
                                UMLPackage.Literals.PACKAGE
                            ) as org.eclipse.uml2.uml.Package
                        }.let {
                            it.getOwnedType(UMLPackage.Literals.ELEMENT.name) as org.eclipse.uml2.uml.Class
                        }
                    // The profile gets its metaclass reference to Element only once, so later
                    // stereotypes reuse the existing one.
                    if (o.getMetaclassReference(metaPackage) == null) {
                        o.createMetaclassReference(metaPackage)
                    }
                    // The false argument makes the extension non-required.
                    e.createExtension(metaPackage, false)
                    // The profile's UML2 annotation is fetched, created if missing, and emptied,
                    // so that only the definition written by the define() call below remains in
                    // it.
                    UML2Util.getEAnnotation(o, "http://www.eclipse.org/uml2/2.0.0/UML", true)
                        .contents.clear()
                    // Order matters here: define() regenerates the profile's definition including
                    // the new stereotype, and applyProfile then applies that definition to the
                    // owning model.
                    o.define()
                    o.model.applyProfile(o)
                }
            }

            else -> {
                throw IllegalContainerException()
            }
        }
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.STEREOTYPE
    }
}

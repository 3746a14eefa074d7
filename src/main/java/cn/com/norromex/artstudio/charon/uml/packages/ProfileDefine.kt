/*
 * Creates Profile nodes inside the model. doCreate picks where the profile is stored from the
 * owner's type and returns a SemanticNodeCreateCommand that does that work, while eClass reports
 * PROFILE. Profiles go into packagedElements and are named by generateNamedElementName without a
 * type name.
 */
package cn.com.norromex.artstudio.charon.uml.packages

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Class
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.Profile
import org.eclipse.uml2.uml.UMLPackage

/**
 * UML图形化节点[Profile]的定义
 */
internal object ProfileDefine : AbstractNodeDefine<Profile>() {
    override fun doCreate(owner: EObject, element: Profile): DeferredResultCommand<Profile> {
        // Package owners receive the profile directly, Class owners pass it on to their nearest
        // package, and other owners throw IllegalContainerException.
        return when (owner) {
            is Package -> {
                SemanticNodeCreateCommand(owner, element) { o: Package, e: Profile ->
                    o.packagedElements.add(e)
                    e.name = generateNamedElementName(e)
                }
            }

            is Class -> {
                // For a class C inside package P, the profile becomes one of P's packagedElements,
                // not a member of C.
                SemanticNodeCreateCommand(owner, element) { clazz: Class, e: Profile ->
                    val o = clazz.nearestPackage
                    o.packagedElements.add(e)
                    // The profile is named only after being added to o, the same order as the
                    // Package branch.
                    e.name = generateNamedElementName(e)
                }
            }

            else -> {
                throw IllegalContainerException()
            }
        }
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.PROFILE
    }

}

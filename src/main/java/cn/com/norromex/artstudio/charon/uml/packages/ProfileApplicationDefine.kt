/*
 * Builds ProfileApplication edges that lead from a package to a profile. doCreate checks that the
 * owner is a Package and returns a SemanticEdgeCreateCommand whose block attaches the application
 * to the source package, and eClass reports PROFILE_APPLICATION. As with package merges, the edge
 * is stored on the source package rather than on the owner.
 */
package cn.com.norromex.artstudio.charon.uml.packages

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractEdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.Profile
import org.eclipse.uml2.uml.ProfileApplication
import org.eclipse.uml2.uml.UMLPackage

/**
 * UML图形化连接[ProfileApplication]的定义
 */
internal object ProfileApplicationDefine :
    AbstractEdgeDefine<ProfileApplication, Package, Profile>() {

    override fun doCreate(
        owner: EObject,
        element: ProfileApplication,
        source: Package,
        target: Profile
    ): DeferredResultCommand<ProfileApplication> {
        // Only Package owners get a command, and anything else throws IllegalContainerException.
        return when (owner) {
            is Package -> {
                SemanticEdgeCreateCommand(
                    owner,
                    element,
                    source,
                    target
                ) { o: Package, e: ProfileApplication, s: Package, t: Profile ->
                    s.profileApplications.add(e)
                    // Both ends are set explicitly: applyingPackage to the source s, whose
                    // profileApplications list has just received e, and appliedProfile to the
                    // target t.
                    e.applyingPackage = s
                    e.appliedProfile = t
                }
            }

            else -> {
                throw IllegalContainerException()
            }
        }
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.PROFILE_APPLICATION
    }
}

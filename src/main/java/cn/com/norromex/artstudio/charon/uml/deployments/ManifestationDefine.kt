/*
 * Builds the command that creates a UML manifestation edge from an artifact to the packageable
 * element it manifests. doCreate requires the owner to be an Artifact and otherwise throws
 * IllegalContainerException. The lambda given to SemanticEdgeCreateCommand stores the
 * manifestation in the owner's manifestations, adds the source artifact as a client, sets the
 * target as the utilized element and makes the manifestation public.
 */
package cn.com.norromex.artstudio.charon.uml.deployments

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractEdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Artifact
import org.eclipse.uml2.uml.Manifestation
import org.eclipse.uml2.uml.PackageableElement
import org.eclipse.uml2.uml.UMLPackage
import org.eclipse.uml2.uml.VisibilityKind

/**
 * The type arguments fix the edge element, source and target types that doCreate receives, so the
 * source is always an Artifact and the target a PackageableElement.
 */
object ManifestationDefine :
    AbstractEdgeDefine<Manifestation, Artifact, PackageableElement>() {

    override fun doCreate(
        owner: EObject,
        element: Manifestation,
        source: Artifact,
        target: PackageableElement
    ): DeferredResultCommand<Manifestation> =
        when (owner) {
            is Artifact -> SemanticEdgeCreateCommand(
                owner = owner,
                element = element,
                source = source,
                target = target,
                f = { o, e, s, t ->
                    o.manifestations.add(e)
                    e.clients.add(s)
                    e.utilizedElement = t
                    e.visibility = VisibilityKind.PUBLIC_LITERAL
                }
            )

            else -> throw IllegalContainerException()
        }

    override val eClass: EClass get() = UMLPackage.Literals.MANIFESTATION

}

/*
 * Defines creation of an Artifact node: doCreate builds a command only for a Package owner, and
 * its lambda adds the artifact to that package and then names it through generateNamedElementName
 * with the artifact type name.
 */
package cn.com.norromex.artstudio.charon.uml.deployments

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Artifact
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.UMLPackage

object ArtifactDefine : AbstractNodeDefine<Artifact>() {
    private const val TYPE_NAME = "artifact"

    override fun doCreate(owner: EObject, element: Artifact): DeferredResultCommand<Artifact> {
        // Owners that are not Packages throw IllegalContainerException instead of producing a
        // command.
        return if (owner is Package) {
            SemanticNodeCreateCommand(owner, element){ o, e ->
                o.packagedElements.add(e)
                // The name is set only after the add, so the generator receives an element that
                // already has its container.
                e.name = generateNamedElementName(e, typeName = TYPE_NAME)
            }
        } else {
            throw IllegalContainerException()
        }
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.ARTIFACT
    }
}

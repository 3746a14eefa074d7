/*
 * Builds the command that creates a deployment specification inside a UML package. doCreate
 * accepts only a Package owner and gives SemanticNodeCreateCommand a lambda that adds the element
 * to the package's packaged elements and then names it through the generator. It passes a type
 * name, which the sibling node defines here leave out. Any other owner fails at once with
 * IllegalContainerException.
 */
package cn.com.norromex.artstudio.charon.uml.deployments

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.DeploymentSpecification
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.UMLPackage

object DeploymentSpecificationDefine : AbstractNodeDefine<DeploymentSpecification>() {

    /**
     * Passed as typeName to generateNamedElementName when a new deployment specification is named.
     */
    private const val TYPE_NAME = "deploymentSpecification"

    override fun doCreate(
        owner: EObject,
        element: DeploymentSpecification
    ): DeferredResultCommand<DeploymentSpecification> =
        when (owner) {
            is Package -> SemanticNodeCreateCommand(
                owner = owner,
                element = element,
                f = { o, e ->
                    o.packagedElements.add(e)
                    e.name =
                        generateNamedElementName(e, typeName = TYPE_NAME)
                },
            )

            else -> throw IllegalContainerException()
        }

    override val eClass: EClass get() = UMLPackage.Literals.DEPLOYMENT_SPECIFICATION

}

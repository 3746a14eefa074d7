/*
 * Defines how UML instance specifications are created as diagram nodes, as a base that subclasses
 * specialise through identify and getTriggerAction. doCreate accepts only a Package owner and
 * wraps the element in a SemanticNodeCreateCommand. That command's callback adds the element to
 * the package and then names it from identify. iconUrl looks up the image for the instance
 * specification class. getTriggerAction packages a node type id, a context-action request derived
 * from identify and the subclass name into one creation action.
 */
package cn.com.norromex.artstudio.charon.uml.classification.instancespecification

import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerElementCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerNodeCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.RequestContextActions
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.deduce.RelationBuilder
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.InstanceSpecification
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.UMLPackage
import java.net.URL

@Suppress("SpellCheckingInspection")
abstract class InstanceSpecificationAbstractDefine : AbstractNodeDefine<InstanceSpecification>() {
    override fun doCreate(
        owner: EObject,
        element: InstanceSpecification
    ): DeferredResultCommand<InstanceSpecification> {
        // Only a Package can own an instance specification; any other owner throws
        // IllegalContainerException.
        return when (owner) {
            is Package -> {
                // The callback gets the package as c and the new element as e. It adds e to
                // packagedElements before naming it, so the name is generated while the element
                // already sits in its container.
                SemanticNodeCreateCommand(owner, element, { c, e ->
                    c.packagedElements.add(e)
                    // The name seed is identify with its first letter lowercased, e.g.
                    // "ComponentInstance" becomes "componentInstance".
                    e.name = generateNamedElementName(e,
                        typeName = identify.replaceFirstChar {
                            it.lowercase()
                        }
                    )
                })
            }
            else -> {
                throw IllegalContainerException()
            }
        }
    }

    /**
     * Every subclass creates the same UML metaclass and differs only by identify and trigger
     * action.
     */
    override val eClass: EClass
        get() = UMLPackage.Literals.INSTANCE_SPECIFICATION

    /**
     * The image key is "full/obj16/InstanceSpecification". The result is null when no item
     * provider is registered for eClass or when getImage returns something other than a URL.
     */
    override val iconUrl: URL?
        get() = RelationBuilder.itemProviderMap[eClass]?.getImage("full/obj16/${eClass.name}") as? URL

    @Suppress("SpellCheckingInspection")
    protected fun createRequestContextAction(): RequestContextActions {
        // For example, "DeploymentSpecificationInstance" gives the id
        // requiredAdds_deploymentSpecificationInstance.
        val lowercaseIdentity = identify.replaceFirstChar { it.lowercase() }

        return RequestContextActions(
            "requiredAdds_$lowercaseIdentity",
            null
        )
    }

    /**
     * The subType argument is the subclass simple name, e.g. "ArtifactInstanceDefine".
     */
    open fun getTriggerAction(): TriggerElementCreationAction =
        TriggerNodeCreationActionExtension(
            elementTypeId = "node:$semanticTypeId",
            requiredAdds = listOf(createRequestContextAction()), args = mutableMapOf("subType" to this::class.simpleName)
        )

    /**
     * Extends the node creation action so that it also carries the context-action requests,
     * alongside the element type id and args passed to the base action. requiredAdds is a var, so
     * it can be replaced after construction.
     */
    class TriggerNodeCreationActionExtension(
        elementTypeId: String?,
        var requiredAdds: List<RequestContextActions>,
        args: MutableMap<String, String?>,
    ) : TriggerNodeCreationAction(elementTypeId, args)
}

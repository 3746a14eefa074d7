/*
 * Creates an activity diagram together with a new Activity. The semantic command adds a fresh
 * Activity under the given owner, the diagram owner is read from that command's deferred result,
 * and the diagram command visits the activity diagram descriptors inside the viewpoint.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint
import cn.com.norromex.artstudio.charon.diagram.notation.command.DescriptorDelegation
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultViewDescriptorContextProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view.ActivityDiagramDescriptorProvider
import cn.com.norromex.artstudio.charon.uml.activities.ActivityDefine
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Activity
import java.util.function.Supplier

class ActivityDiagramCreateHandler: AbstractDiagramCreateHandler<UDiagram>("Activity Diagram", "activity-diagram") {

    override fun createSemanticCommand(
        semanticOwner: EObject,
        featureName: String,
    ): DeferredResultCommand<out EObject>? {
        // Both overloads make a new Activity on each call; this one puts it in the owner feature
        // named by featureName, looked up on the owner's EClass, where EMF yields null for a name
        // the class lacks.
        val newInstance = ActivityDefine.newInstance() as Activity
        return ActivityDefine.createCommand(semanticOwner, newInstance, semanticOwner.eClass().getEStructuralFeature(featureName))
    }
    override fun createSemanticCommand(semanticOwner: EObject): DeferredResultCommand<out EObject> {
        val newInstance = ActivityDefine.newInstance() as Activity
        return ActivityDefine.createCommand(semanticOwner, newInstance)
    }

    /**
     * Requires a semantic command: a null one throws here, and the command's result is cast to the
     * owner function.
     */
    override fun getDiagramOwner(semanticOwner: EObject, semanticCommand: DeferredResultCommand<out EObject>?): () -> EObject {
        return semanticCommand!!.get() as () -> EObject
    }

    override fun createDiagramCommand(
        uViewpoint: UViewpoint,
        semanticOwnerSupplier: Supplier<EObject>,
        semanticOwner: EObject,
    ): DeferredResultCommand<*> {
        val descriptorProvider = ActivityDiagramDescriptorProvider()
        val descriptorContextProvider = DefaultViewDescriptorContextProvider(semanticOwnerSupplier)
        val descriptorDelegation = DescriptorDelegation(descriptorProvider, descriptorContextProvider)
        // Unlike the other diagram handlers, the context provider here gets no default view label;
        // the viewpoint cast runs only when the command calls the lambda.
        return VisitDescriptorCommand({ uViewpoint as UContainable }, descriptorDelegation)
    }

}

/*
 * Builds the commands for a sequence diagram. A new Interaction is created under the semantic
 * owner, either through a named feature or without one. The diagram command visits a
 * sequence-diagram descriptor on the viewpoint, using a context built from the owner supplier.
 * getDiagramOwner reads the diagram owner function out of the semantic command's result, so a
 * semantic command has to be created and passed in before that call.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.diagram

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint
import cn.com.norromex.artstudio.charon.diagram.notation.command.DescriptorDelegation
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultViewDescriptorContextProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorContextProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view.SequenceDiagramDescriptorProvider
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.interactions.InteractionDefine

import java.util.function.Supplier

import kotlin.jvm.functions.Function0

import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Interaction

/**
 * 描述：实例视图 - SequenceDiagram 创建逻辑
 */
class SequenceDiagramCreateHandler : AbstractDiagramCreateHandler<UDiagram>("Sequence Diagram", "sequence-diagram") {


    override fun createSemanticCommand(
        semanticOwner: EObject,
        featureName: String
    ): DeferredResultCommand<out EObject>? {
        // The feature is looked up by name on the owner's EClass. EMF returns null when no feature
        // has that name, and that null is passed on unchanged.
        val interaction = InteractionDefine.newInstance() as Interaction
        return InteractionDefine.createCommand(
            semanticOwner,
            interaction,
            semanticOwner.eClass().getEStructuralFeature(featureName)
        )
    }

    override fun createSemanticCommand(semanticOwner: EObject): DeferredResultCommand<out EObject> {
        val interaction = InteractionDefine.newInstance() as Interaction
        return InteractionDefine.createCommand(semanticOwner, interaction)
    }

    override fun getDiagramOwner(
        semanticOwner: EObject,
        semanticCommand: DeferredResultCommand<out EObject>?
    ): () -> EObject {
        // A null semantic command makes !! throw NullPointerException. Otherwise the value from
        // get() is cast unchecked to a function returning EObject.
        return semanticCommand!!.get() as () -> EObject
    }

    override fun createDiagramCommand(
        uViewpoint: UViewpoint,
        semanticOwnerSupplier: Supplier<EObject>,
        semanticOwner: EObject
    ): DeferredResultCommand<*> {
        val descriptorProvider = SequenceDiagramDescriptorProvider()
        // No default view label is given here, unlike the object, package, profile and SysML2
        // handlers, which pass one built by defaultViewLabel.
        val descriptorContextProvider =
            DefaultViewDescriptorContextProvider(semanticOwnerSupplier)
        val descriptorDelegation =
            DescriptorDelegation(descriptorProvider, descriptorContextProvider)
        return VisitDescriptorCommand({ uViewpoint as UContainable }, descriptorDelegation)
    }
}

/*
 * Builds the commands for a state machine diagram. The semantic step creates a new StateMachine
 * under the owner plus a Region inside that state machine, bundled into one compound command. The
 * diagram step visits a state-machine descriptor on the viewpoint. The region command is kept in a
 * field between the two steps and handed to the descriptor context, so createSemanticCommand must
 * run before createDiagramCommand on the same instance, and each new semantic command replaces the
 * stored region command.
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
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view.StateMachineDiagramDescriptorProvider
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCompoundCommand
import cn.com.norromex.artstudio.charon.uml.statemachines.RegionDefine
import cn.com.norromex.artstudio.charon.uml.statemachines.StateMachineDefine

import java.util.function.Supplier

import kotlin.jvm.functions.Function0

import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.uml2.uml.Region
import org.eclipse.uml2.uml.StateMachine

/**
 * 描述：实例视图 - StateMachineDiagram 创建逻辑
 */
class StateMachineDiagramCreateHandler :
    AbstractDiagramCreateHandler<UDiagram>("StateMachine Diagram", "statemachine-diagram") {

    // Set while building the semantic command; read later when the diagram command is built
    private lateinit var regionCreateCommand: DeferredResultCommand<Region>

    override fun createSemanticCommand(
        semanticOwner: EObject,
        featureName: String
    ): DeferredResultCommand<out EObject>? {
        // If the owner's EClass has no feature named featureName, EMF returns null and
        // createCompositeCommand takes its no-feature branch, the same path as the one-argument
        // overload.
        return createCompositeCommand(semanticOwner, semanticOwner.eClass().getEStructuralFeature(featureName))
    }

    override fun createSemanticCommand(semanticOwner: EObject): DeferredResultCommand<out EObject> {
        return createCompositeCommand(semanticOwner, null)
    }

    private fun createCompositeCommand(
        semanticOwner: EObject,
        feature: EStructuralFeature?
    ): DeferredResultCommand<StateMachine> {
        val stateMachine = StateMachineDefine.newInstance() as StateMachine
        val region = RegionDefine.newInstance() as Region
        val stateMachineCreateCommand = if (feature != null) {
            StateMachineDefine.createCommand(semanticOwner, stateMachine, feature)
        } else {
            StateMachineDefine.createCommand(semanticOwner, stateMachine)
        }
        // The region command targets the freshly built stateMachine object, not the semantic
        // owner, and is listed after the state machine command in the compound.
        regionCreateCommand = RegionDefine.createCommand(stateMachine, region)
        return DeferredResultCompoundCommand(stateMachineCreateCommand, regionCreateCommand)
    }

    override fun getDiagramOwner(
        semanticOwner: EObject,
        semanticCommand: DeferredResultCommand<out EObject>?
    ): () -> EObject {
        // Requires a non-null semantic command, since !! throws NullPointerException otherwise.
        // The value from get() is cast unchecked to a function returning EObject.
        return semanticCommand!!.get() as () -> EObject
    }

    override fun createDiagramCommand(
        uViewpoint: UViewpoint,
        semanticOwnerSupplier: Supplier<EObject>,
        semanticOwner: EObject
    ): DeferredResultCommand<*> {
        val descriptorProvider = StateMachineDiagramDescriptorProvider()
        val descriptorContextProvider =
            DefaultViewDescriptorContextProvider(semanticOwnerSupplier).apply {
                // Reading the lateinit field here throws UninitializedPropertyAccessException if
                // no semantic command was built first. The region's deferred result is stored
                // under the regionSemanticSupplier key.
                putArg("regionSemanticSupplier", regionCreateCommand.deferredResult)
            }
        val descriptorDelegation =
            DescriptorDelegation(descriptorProvider, descriptorContextProvider)
        return VisitDescriptorCommand({ uViewpoint as UContainable }, descriptorDelegation)
    }
}

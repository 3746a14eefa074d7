/*
 * Creates a UView in a viewpoint's view list. instance() builds the view from the supplied
 * semantic owner through instanceCreator, and execute() then sets its diagram type, a semantic
 * reference and a label. The supplier is called again in execute, once for each call.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command.view

import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage
import cn.com.norromex.artstudio.charon.diagram.notation.UView
import cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.createSemanticReference
import cn.com.norromex.artstudio.charon.uml.base.command.instance.feature.FeaturedCreateCommand
import java.util.function.Supplier
import org.eclipse.emf.ecore.EObject

/**
 * Create UView instance wrapper support the hierachy feature indicator.
 */
@Deprecated("Remove soon after")
class CreateUViewCommand<T: UView>(
    val viewpoint: UViewpoint,
    val diagramType: String,
    val semanticOwnerSupplier: Supplier<EObject>,
    val instanceCreator: (EObject) -> T,
    val instanceLabel: String? = null
) : FeaturedCreateCommand<T>(viewpoint, NotationPackage.Literals.UVIEWPOINT__VIEW) {

    override fun execute(instance: T) {
        instance.gModelType = diagramType
        instance.semantic = createSemanticReference(semanticOwnerSupplier.get())
        // A null instanceLabel falls back to the type id followed by a count of views of the same
        // type. Any non-null value, even an empty one, is used as given.
        if(instanceLabel == null) {
            instance.label = generateDefaultDiagramLabel(viewpoint, diagramType)
        }
        else {
            instance.label = instanceLabel
        }

    }

    override fun instance(): T {
        return instanceCreator(semanticOwnerSupplier.get())
    }




    private fun generateDefaultDiagramLabel(uViewpoint: UViewpoint, typeId: String): String {
        // Counts the views of this type in the list at the moment of the call, so with two such
        // views of type X the label becomes X2.
        val labelId = uViewpoint.view.count { it.gModelType == typeId }
        return "$typeId$labelId"
    }
}

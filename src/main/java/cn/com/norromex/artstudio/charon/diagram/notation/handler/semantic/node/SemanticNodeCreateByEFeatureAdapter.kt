/*
 * Builds the semantic-creation command for a new node. It either delegates to a creator that can
 * produce semantic commands, or creates the define's new instance and asks the define for a
 * command that adds it to the owner. An optional feature name lets a FeaturedDefine place the new
 * element under a named structural feature of the owner's class.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.SemanticCommandCreator
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.uml.actions.FeaturedDefine
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.PortionKind

open class SemanticNodeCreateByEFeatureAdapter<E : EObject>(
    index: ModelIndex,
    diagramId: String,
    define: NodeDefine<E>,
    creator: NodeNotationCommandCreator?,
    val featureName: String? = null,
    styleProvider: Style = StyleProvider()
) : AbstractNodeCreateAdapter<E>(index, diagramId, define, creator, styleProvider) {


    @Throws(IllegalContainerException::class)
    override fun createSemanticCommand(
        owner: EObject,
        notationOwner: UContainable?,
        kind: PortionKind?
    ): DeferredResultCommand<*> {
        return if (creator is SemanticCommandCreator<*>) {
            // This path requires a non-null notation owner; the kind argument is not used on any
            // path.
            creator.createSemanticCommand(owner, notationOwner!!)
        } else {
            val newEObject = define.newInstance()
            val semanticCommand = if (featureName != null) {
                if (define is FeaturedDefine) {
                    define.createCommand(
                        owner, newEObject,
                        owner.eClass().getEStructuralFeature(featureName)
                    )
                } else {
                    // Without a FeaturedDefine the feature name is ignored and the default command
                    // is used, just as when no name is given.
                    define.createCommand(owner, newEObject)
                }
            } else {
                define.createCommand(owner, newEObject)
            }
            semanticCommand
        }
    }
}

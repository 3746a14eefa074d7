/*
 * Keeps all the creation logic of AbstractNodeCreateAdapter and only supplies its owner finder, a
 * NodeOwnerFinder built on the ModelIndex. ForNodeCreateAdapte extends this class, so for-loop
 * nodes use the same finder.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.NodeOwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.OwnerFinder
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine

import org.eclipse.emf.ecore.EObject

open class NodeCreateAdapter<E : EObject>(
    index: ModelIndex,
    diagramId: String,
    define: NodeDefine<E>,
    creator: NodeNotationCommandCreator?,
    styleProvider: Style = StyleProvider(),
) : AbstractNodeCreateAdapter<E>(index, diagramId, define, creator, styleProvider) {

    /**
     * A new finder is built on every call, from the index passed in.
     */
    override fun getOwnerFinder(index: ModelIndex): OwnerFinder {
        return NodeOwnerFinder(index)
    }
}

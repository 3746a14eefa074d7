/*
 * Adapts node creation for packageable elements by reusing AbstractNodeCreateAdapter unchanged
 * except for how the owning element is found.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.OwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.PackageableElementOwnerFinder
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine

import org.eclipse.emf.ecore.EObject

/**
 * The creator may be null and the style provider defaults to a new StyleProvider; all arguments go
 * straight to the base class.
 */
open class PackageableNodeCreateAdapter<E : EObject>(
    modelIndex: ModelIndex,
    diagramId: String,
    define: NodeDefine<E>,
    creator: NodeNotationCommandCreator?,
    styleProvider: Style = StyleProvider(),
) : AbstractNodeCreateAdapter<E>(modelIndex, diagramId, define, creator, styleProvider) {

    /**
     * A new PackageableElementOwnerFinder is built over the given index on each call; this is the
     * only behaviour the subclass changes.
     */
    override fun getOwnerFinder(index: ModelIndex): OwnerFinder = PackageableElementOwnerFinder(index)
}

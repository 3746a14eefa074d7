/*
 * Describes a tree view. instance() creates an empty UTree through NotationFactory, gModelType is
 * fixed to "tree-view" in place of the base default, and accept passes building to the visitor's
 * visitTree.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.view

import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory
import cn.com.norromex.artstudio.charon.diagram.notation.UTree
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor

/**
 * 树图的描述
 */
class TreeDescriptor : AbstractViewDescriptor<UTree>() {


    override fun instance(): UTree {
        return NotationFactory.eINSTANCE.createUTree()
    }


    override fun gModelType() = "tree-view"


    /**
     * 使用访问者转换成树
     */
    override fun accept(visitor: Visitor): UTree = visitor.visitTree(this)

}

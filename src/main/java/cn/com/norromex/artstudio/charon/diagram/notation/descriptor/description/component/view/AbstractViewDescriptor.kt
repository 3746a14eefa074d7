/*
 * Base for view descriptors: gModelType() falls back to defaultGModelType(), which returns
 * "graph", and notationType() reports "TDiagram" unless a subclass overrides it.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.view

import cn.com.norromex.artstudio.charon.diagram.notation.UView
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.AbstractDescriptor

/**
 * 视图描述基类
 */
abstract class AbstractViewDescriptor<T : UView> : AbstractDescriptor<T>() {

    var viewLabel: String? = null


    override fun gModelType() = defaultGModelType()


    override fun defaultGModelType() = "graph"

    override fun notationType() = "TDiagram"
}

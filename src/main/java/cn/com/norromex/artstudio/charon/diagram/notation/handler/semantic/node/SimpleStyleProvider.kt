/*
 * Style that gives each created node one fixed size while keeping the default location logic.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.gmodel.ADimension
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation

class SimpleStyleProvider(private val dimension: ADimension) : Style {

    override fun getDimension(operation: CreateNodeOperation): ADimension {
        // A fresh copy per call lets callers change the returned size without altering the shared
        // template.
        return dimension.copy()
    }

    override fun getRelativeLocation(operation: CreateNodeOperation, gModelContainer: GModelElement?): GPoint? {
        return super.getRelativeLocation(operation, gModelContainer)
    }

}

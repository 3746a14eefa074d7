/*
 * Adapts AbstractXMIResourceVisitor so that each item it discovers reaches the listener through
 * onKerMLDiscovered.
 */
package cn.com.norromex.artstudio.charon.meta.spec.sysmlv2

import cn.com.norromex.artstudio.charon.meta.obj.AbstractItem
import cn.com.norromex.artstudio.charon.meta.spec.AbstractXMIResourceVisitor
import cn.com.norromex.artstudio.charon.meta.spec.VisitListener

class KerMLVisitor(listener: VisitListener): AbstractXMIResourceVisitor(listener) {
    override fun onDiscovered(item: AbstractItem) {
        listener.onKerMLDiscovered(item)
    }
}

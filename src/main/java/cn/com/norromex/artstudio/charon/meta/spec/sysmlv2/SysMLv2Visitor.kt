/*
 * Adapts AbstractXMIFileVisitor to report each discovered item through onSysMLv2Discovered. When
 * no listener is passed, each visitor builds its own new VisitDataListener.
 */
package cn.com.norromex.artstudio.charon.meta.spec.sysmlv2

import cn.com.norromex.artstudio.charon.meta.obj.AbstractItem
import cn.com.norromex.artstudio.charon.meta.spec.AbstractXMIFileVisitor
import cn.com.norromex.artstudio.charon.meta.spec.VisitDataListener

class SysMLv2Visitor(listener: VisitDataListener = VisitDataListener()): AbstractXMIFileVisitor(listener) {
    override fun onDiscovered(item: AbstractItem) {
        listener.onSysMLv2Discovered(item)
    }
}

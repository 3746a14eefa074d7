package cn.com.norromex.artstudio.charon.meta.spec

import cn.com.norromex.artstudio.charon.helper.resource.XMIDelegation
import cn.com.norromex.artstudio.charon.meta.obj.RootPackageItem

/**
 * A visitor interface for processing XMI documents based on their specification.
 * It processes XMI documents based on their specification into the Core meta model.
 *
 * This interface defines the contract for all visitor implementations, allowing
 * different specifications to handle the XMI parsing and translation logic.
 */
interface XMIVisitor {

    /**
     * Accepts the XMI document for processing.
     *
     * @param delegation the root XMI delegation status.
     * @return the fully populated root package item.
     */
    fun accept(delegation: XMIDelegation): RootPackageItem
}

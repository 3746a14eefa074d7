/*
 * Declares a registry of element types keyed by an EClass together with a stereotype qualified
 * name.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import cn.com.norromex.artstudio.charon.glsp.server.registry.Registry
import org.eclipse.emf.ecore.EClass

interface SysMLTypeRegistry : Registry<SysMLTypeRegistry.SysMLTypeKey, ElementType<*>> {
    /**
     * Data class equality compares both fields, so one EClass with different stereotype names
     * gives distinct keys.
     */
    data class SysMLTypeKey(val eClass: EClass, val stereotypeQualifiedName: String)
}

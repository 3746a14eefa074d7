/*
 * Derives a GModel type as "default:typeId", e.g. "comp:pkg_Class", or null when there is no
 * supplier or no element.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component

import java.util.function.Supplier
import org.eclipse.emf.ecore.EObject

class DefaultGModelTypeProvider : GModelTypeProvider {

    override fun gModelType(defaultGModelType: String, semanticSupplier: Supplier<out EObject?>?): String? {
        return semanticSupplier?.get()?.let { "${defaultGModelType}:${it.getElementTypeId()}" }
    }
}

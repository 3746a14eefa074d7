/*
 * Strategy that turns a default GModel type and an optional semantic element into a specific type,
 * or null.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component

import java.util.function.Supplier
import org.eclipse.emf.ecore.EObject

interface GModelTypeProvider {

    fun gModelType(
        defaultGModelType: String,
        semanticSupplier: Supplier<out EObject?>?
    ): String?
}

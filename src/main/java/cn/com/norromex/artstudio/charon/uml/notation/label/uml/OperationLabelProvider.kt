/*
 * Labels an operation as its visibility, then its name, then the inherited bracket text for the
 * operation.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml

import cn.com.norromex.artstudio.charon.uml.notation.label.append
import org.eclipse.uml2.uml.Operation

class OperationLabelProvider(val operation: Operation) :
    BehavioralFeatureLabelProvider(operation) {

    override fun provideLabel(): String? {
        // The label is null only when both visibility and name are null.
        if (visibility() == null && name() == null) {
            return null
        }

        val buffer = StringBuffer()
        buffer.append(visibility(), name(), bracket(operation))
        return buffer.toString()
    }
}

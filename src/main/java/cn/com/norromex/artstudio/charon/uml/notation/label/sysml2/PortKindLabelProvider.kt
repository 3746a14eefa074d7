/*
 * Wraps an Element as a LabelProvide, with provideLabel declared to return a nullable String.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2

import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import org.eclipse.syson.sysml.Element

class PortKindLabelProvider(val element: Element): LabelProvide {
    override fun provideLabel(): String? {
        TODO("Not yet implemented")
    }
}

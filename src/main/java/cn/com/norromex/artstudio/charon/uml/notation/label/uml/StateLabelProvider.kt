/*
 * Labels a state with its name, adding the submachine's name for a submachine state.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml

import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.name.NameLabelProvider
import org.eclipse.uml2.uml.State

class StateLabelProvider(private val state: State) : LabelProvide {
    override fun provideLabel(): String? {
        val nameLabelProvider = NameLabelProvider(state)
        // A state Idle with submachine Door yields "Idle : Door"; otherwise the label is only the
        // state's name, which may be null.
        return if (state.isSubmachineState) {
            "${nameLabelProvider.name()} : ${NameLabelProvider(state.submachine).name()}"
        } else {
            nameLabelProvider.name()
        }
    }
}

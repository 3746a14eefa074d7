/*
 * Exposes a UView's label through LabelProvide, returning the text "null" when the label is
 * absent.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.label

import cn.com.norromex.artstudio.charon.diagram.notation.UView
import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide

class UViewLabelProvider(
    val uView: UView
) : LabelProvide {
    override fun provideLabel(): String? = uView.label ?: "null"
}

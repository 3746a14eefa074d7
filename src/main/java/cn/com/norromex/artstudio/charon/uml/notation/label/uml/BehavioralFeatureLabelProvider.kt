/*
 * Labels a UML behavioral feature as its name followed by a parenthesised list of its non-return
 * parameters. name() and the visibility members come through Kotlin delegation to the injected
 * providers, which by default are built from the same feature. The class is open, and the
 * list-building step is protected so that subclasses can reuse it.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml

import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.append
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.name.NameLabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.name.NameLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.visibility.VisibilityLabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.visibility.VisibilityLabelProvider
import org.eclipse.uml2.uml.BehavioralFeature
import org.eclipse.uml2.uml.ParameterDirectionKind

open class BehavioralFeatureLabelProvider(
    val behavioralFeature: BehavioralFeature,
    val nameLabelProvide: NameLabelProvide = NameLabelProvider(behavioralFeature),
    val visibilityLabelProvider: VisibilityLabelProvider = VisibilityLabelProvider(behavioralFeature)
) : LabelProvide, NameLabelProvide by nameLabelProvide, VisibilityLabelProvide by visibilityLabelProvider {
    override fun provideLabel(): String? {
        val buffer = StringBuffer()
        // Calls name() through the NameLabelProvide delegate, then appends the parameter list
        // built from the same feature.
        append(buffer, *arrayOf(name(), bracket(behavioralFeature)))
        return buffer.toString()
    }

    protected fun bracket(parameterOwner: BehavioralFeature): String {
        // Only parameters whose direction is RETURN are dropped; in, out and inout parameters all
        // stay, in their owned order.
        val parameters = parameterOwner.ownedParameters.filter { it.direction != ParameterDirectionKind.RETURN_LITERAL }
        // With parameters a typed Integer and b untyped, this returns "( a : Integer, b )". With
        // none left after filtering, it returns "()" with no inner spaces.
        return if (parameters.isEmpty()) "()" else "( ${
            parameters.joinToString(
                separator = ", ",
                prefix = "",
                postfix = ""
            ) {
                "${it.name}${if (it.type != null) " : ${it.type.name}" else ""}"
            }
        } )"
    }

}

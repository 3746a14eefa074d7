/*
 * Builds the label for a diagram edge: the element's first applied stereotype name, or else its
 * metaclass name, then its own name if it has one, then a bracketed source-to-target segment. The
 * two end names come from name providers and the text between them from a navigability provider.
 * All three providers can be injected through the primary constructor.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml

import cn.com.norromex.artstudio.charon.uml.notation.label.append
import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.name.NameLabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.name.NameLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.navigable.NavigableLabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.navigable.NavigableLabelProvider
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.NamedElement

open class EdgeLabelProvider(
    val element: Element,
    open val se: NamedElement,
    open val te: NamedElement,
    val seNameLabelProvide: NameLabelProvide = NameLabelProvider(se),
    val navigableLabelProvide: NavigableLabelProvide = NavigableLabelProvider(element),
    val teNameLabelProvide: NameLabelProvide = NameLabelProvider(te)
) : LabelProvide, NavigableLabelProvide {

    /**
     * This method is open, so a subclass can override it and thereby change the middle of the
     * bracketed segment that provideLabel builds.
     */
    override fun navigability(): String? {
        return navigableLabelProvide.navigability()
    }

    /**
     * Builds the same default providers as the primary constructor's defaults, for callers that
     * pass only the three model elements.
     */
    constructor(element: Element, se: NamedElement, te: NamedElement) : this(
        element,
        se,
        te,
        NameLabelProvider(se),
        NavigableLabelProvider(element),
        NameLabelProvider(te)
    )

    // Label format: <stereotype or metaclass>[:name] [<source><navigability><target>]
    override fun provideLabel(): String? {
        // Missing end names become empty strings, so the brackets always appear: with source A and
        // no target, the segment is " [A", then the navigability text, then "]".
        val seName = seNameLabelProvide.name() ?: ""
        val teName = teNameLabelProvide.name() ?: ""

        val buffer = StringBuffer()
        buffer.append(
            element.appliedStereotypes.firstOrNull()?.name
                ?: element.eClass().name
        )

        // Only named elements get a name part, and that name comes from a fresh provider rather
        // than from the injected ones.
        if (element is NamedElement) {
            val name = NameLabelProvider(element).name()
            if (!name.isNullOrEmpty()) {
                buffer.append(":", name)
            }
        }

        buffer.append(
            " [$seName",
            navigability(),
            "$teName]"
        )
        return buffer.toString()
    }
}

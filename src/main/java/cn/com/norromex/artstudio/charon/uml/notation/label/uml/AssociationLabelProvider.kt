/*
 * Produces the text label of an association-style edge between two typed ends. It starts with the
 * element's EMF metaclass name and, when the element has a non-empty name, adds a colon and that
 * name. A bracketed group follows with the source end's name and type, the navigability text and
 * the target end's name and type. The name providers, the navigability provider and the element go
 * to EdgeLabelProvider, and provideLabel reads them back from there. The two type providers are
 * kept in this class.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml

import cn.com.norromex.artstudio.charon.uml.notation.label.append
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.name.NameLabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.name.NameLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.navigable.NavigableLabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.navigable.NavigableLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.type.TypeLabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.type.TypeLabelProvider
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.NamedElement
import org.eclipse.uml2.uml.TypedElement

/**
 * Every provider parameter defaults to one built from the same element or end, so callers can pass
 * only the edge and its two ends, or supply their own providers.
 */
class AssociationLabelProvider(
    element: Element,
    override val se: TypedElement,
    override val te: TypedElement,
    seNameLabelProvide: NameLabelProvide = NameLabelProvider(se as NamedElement),
    val seTypeLabelProvide: TypeLabelProvide = TypeLabelProvider(se),
    navigableLabelProvide: NavigableLabelProvide = NavigableLabelProvider(element),
    teNameLabelProvide: NameLabelProvide = NameLabelProvider(te as NamedElement),
    val teTypeLabelProvide: TypeLabelProvide = TypeLabelProvider(te)
): EdgeLabelProvider(element, se as NamedElement, te as NamedElement, seNameLabelProvide, navigableLabelProvide, teNameLabelProvide) {

    /**
     * A call with just these three arguments resolves here rather than to the primary constructor;
     * it builds the same default providers explicitly.
     */
    constructor(
        element: Element,
        se: TypedElement,
        te: TypedElement
    ) : this(
        element,
        se,
        te,
        NameLabelProvider(se as NamedElement),
        TypeLabelProvider(se),
        NavigableLabelProvider(element),
        NameLabelProvider(te as NamedElement),
        TypeLabelProvider(te)
    )

    override fun provideLabel(): String? {
        // Missing names and types are turned into empty strings so that an unnamed end can be
        // detected by comparing with "".
        val sourceName: String = seNameLabelProvide.name() ?: ""
        val targetName: String = teNameLabelProvide.name() ?: ""
        var sourceTypeName: String = seTypeLabelProvide.type() ?: ""
        var targetTypeName: String = teTypeLabelProvide.type() ?: ""
        // An unnamed end shows the plain name of its type instead
        if (sourceName == "") {
            // Replaces whatever the type provider returned. For an unnamed source end typed by
            // Car, sourceTypeName becomes Car, and an untyped end gets "".
            sourceTypeName = se.type?.name ?: ""
        }
        if (targetName == "") {
            targetTypeName = te.type?.name ?: ""
        }
        val buffer = StringBuffer()
        // The label always begins with the metaclass name, for example Association for a UML
        // association.
        buffer.append(element.eClass().name)
        if (element is NamedElement){
            val name = NameLabelProvider(element).name()
            // A null or empty name adds nothing, leaving only the metaclass name before the
            // bracket.
            if (name.isNullOrEmpty().not()){
                append(buffer,*arrayOf(":",name))
            }
        }

        // All seven pieces are always passed in this order, including empty names and types.
        append(buffer, *arrayOf("[", sourceName, sourceTypeName, navigability(), targetName, targetTypeName, "]"))
        return buffer.toString()
    }
}

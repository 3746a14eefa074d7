/*
 * Renders a TextualRepresentation as its type name and its name, followed by a bracketed part with
 * the language and the body.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2

import cn.com.norromex.artstudio.charon.uml.notation.label.singleSpace
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.NameLabelProvider
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.TextualRepresentation

/**
 * Label: `<type> <name> [language <language> <body>]`
 */
class TextualRepresentationLabelVisitor : ElementLabelVisitor() {
    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.textualRepresentation
    }

    override fun getLabel(element: Element): String? {
        val textualRepresentation: TextualRepresentation = element as TextualRepresentation
        // Missing name, body or language become empty strings, so the separators and brackets
        // always appear; for example, no name, language "alf" and body "x" give the type, two
        // separators, then "[language alf x]".
        val name = NameLabelProvider(textualRepresentation).name() ?: ""
        val body = textualRepresentation.body ?: ""
        val language = textualRepresentation.language ?: ""

        // Falls back to the metaclass name when keywordTypeName yields null.
        val typeName = keywordTypeName(textualRepresentation) ?: textualRepresentation.eClass().name

        // The body is inserted verbatim, so any line breaks in it stay in the label.
        return typeName+ singleSpace() +name+ singleSpace() +"[language" + singleSpace() +language+ singleSpace() +body+"]"
    }
}

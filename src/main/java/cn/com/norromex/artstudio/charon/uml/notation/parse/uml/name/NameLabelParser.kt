/*
 * Default name parsing wraps the entered text, unchanged, as a change that sets a UML named
 * element's name and marks it as set.
 */
package cn.com.norromex.artstudio.charon.uml.notation.parse.uml.name

import org.eclipse.emf.ecore.change.ChangeFactory
import org.eclipse.emf.ecore.change.FeatureChange
import org.eclipse.uml2.uml.UMLPackage

/**
 * 默认的名称解析，主要是通过 ChangeFactory.eINSTANCE.createFeatureChange
 */
class NameLabelParser : NameLabelParse {
    override fun parseName(text: String): FeatureChange {
        // There is no trimming or checking, so spaces typed around a name stay in it.
        return ChangeFactory.eINSTANCE.createFeatureChange(
            UMLPackage.Literals.NAMED_ELEMENT__NAME,
            text,
            true
        )
    }

}

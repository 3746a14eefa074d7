/*
 * The SysML counterpart of the UML name parser wraps the text unchanged as a change to an
 * element's declared name and marks it as set.
 */
package cn.com.norromex.artstudio.charon.uml.notation.parse.uml.name

import org.eclipse.emf.ecore.change.ChangeFactory
import org.eclipse.emf.ecore.change.FeatureChange
import org.eclipse.syson.sysml.SysmlPackage

class SysML2NameLabelParser : NameLabelParse {
    override fun parseName(text: String): FeatureChange {
        return ChangeFactory.eINSTANCE.createFeatureChange(
            SysmlPackage.eINSTANCE.element_DeclaredName,
            text,
            true
        )
    }
}

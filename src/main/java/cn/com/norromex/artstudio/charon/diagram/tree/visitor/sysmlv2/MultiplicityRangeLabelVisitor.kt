/*
 * Builds the tree-view label for a MultiplicityRange by joining three provider outputs in a fixed
 * order: the type label, the subsetting label, then a singleSpace() separator and the range text.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2

import cn.com.norromex.artstudio.charon.uml.notation.label.singleSpace
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.MultiplicityRangeLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.SubsettingLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.TypeLabelProvider
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.MultiplicityRange
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Label: `<type label><subsetting label> <multiplicity range>`
 */
class MultiplicityRangeLabelVisitor : ElementLabelVisitor() {
    /**
     * Ties this visitor to the MultiplicityRange metaclass, which getLabel relies on when it
     * casts.
     */
    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.multiplicityRange
    }

    override fun getLabel(element: Element): String {
        // Unchecked cast: any element that is not a MultiplicityRange throws ClassCastException
        // here.
        val multiplicityRange = element as MultiplicityRange
        // No separator is added between the type and subsetting labels, so any spacing there must
        // come from the providers themselves.
        return TypeLabelProvider(multiplicityRange, keywordTypeName(multiplicityRange)).provideLabel() +
                SubsettingLabelProvider(multiplicityRange, false).provideLabel() + singleSpace() +
                MultiplicityRangeLabelProvider(multiplicityRange).provideLabel()
    }
}

/*
 * Builds the editable label text for SysML v2 model objects, choosing a strategy by element kind.
 * Features get their name plus either modifiers, keyword and suffix (compartment text) or only the
 * suffix, and then the leading "/" is added or removed by end and derived flags. Classifiers get
 * their name followed by a subsets clause listing explicit superclassifiers. Every Element path
 * starts from refreshNamedLabelText, which chooses between the supplied text and the model name
 * and applies the inherited-member prefix.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command.update.rule

import cn.com.norromex.artstudio.charon.diagram.notation.display.DisplayInheritedMemberHelper
import cn.com.norromex.artstudio.charon.uml.notation.label.singleSpace
import cn.com.norromex.artstudio.charon.uml.notation.label.subsets
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.NameLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.displayNodeName.DisplayNodeNameService

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.Subclassification
import org.eclipse.syson.sysml.Type

/**
 * SysMLv2 标签构建默认实现。
 */
class DefaultEditTextRuleService : EditTextRuleService {

    override fun build(semantic: EObject, text: String?, inheritedMember: Boolean, isCompartmentText: Boolean): String? {
        // Branch order matters: Feature and Classifier are both Elements, so the Element branch
        // must stay last. A non-Element falls back to non-blank text or else its EClass name.
        return when (semantic) {
            is Feature -> buildFeatureType(semantic, text, inheritedMember, isCompartmentText)
            is Classifier -> buildDefinitionType(semantic, text, inheritedMember)
            is Element -> refreshNamedLabelText(semantic, text, inheritedMember)
            else -> text?.takeIf { it.isNotBlank() } ?: semantic.eClass().name
        }
    }

    private fun buildFeatureType(f: Feature, text: String? = null, inheritedMember: Boolean = false, isCompartmentText: Boolean = false): String {
        val declaredName = refreshNamedLabelText(f, text, inheritedMember)
        // In compartment text, empty pieces add no spaces: modifiers "m", name "n" and an empty
        // suffix give "m n".
        val fullText = if (isCompartmentText) {
            val attrs = DisplayNodeNameService.extractAttributes(f)
            val modifiers = DisplayNodeNameService.buildModifiersText(f, attrs, false).let { if (it.isNotEmpty()) "$it " else "" }
            val suffix = DisplayNodeNameService.buildSuffixNoImplied(f).let { if (it.isNotEmpty()) " $it" else "" }
            // The keyword is added only when it is non-blank and the name does not already start
            // with it, so it never appears twice.
            val typePrefix = DisplayNodeNameService.stateSubactionKeyword(f)?.takeIf { it.isNotBlank() && !declaredName.startsWith(it) }?.let { "$it " } ?: ""
            "$modifiers$typePrefix$declaredName$suffix"
        } else {
            declaredName + DisplayNodeNameService.build(f).suffixNoImplied
        }
        // The "/" rule runs last, so it sees the whole assembled string, modifiers included.
        return updateDerivedPrefix(fullText, f)
    }

    /** 根据 feature.direction 前置 in/out/inout。 */
    private fun applyDirectionPrefix(feature: Feature, label: String): String {
        val prefix = when (feature.direction) {
            FeatureDirectionKind.IN -> "in"
            FeatureDirectionKind.OUT -> "out"
            FeatureDirectionKind.INOUT -> "inout"
            else -> return label
        }
        return "$prefix $label"
    }

    private fun buildDefinitionType(f: Classifier, text: String? = null, inheritedMember: Boolean = false): String {
        val declaredName = refreshNamedLabelText(f, text, inheritedMember)
        // Only explicit Subclassifications count. Each superclassifier gives its non-blank
        // declaredName, else its non-blank name, else nothing, and duplicates are dropped. Supers
        // A, A and B give "n", a space, subsets(), a space, then "A, B".
        val superNames = (f as Type).ownedSpecialization
            .filterIsInstance<Subclassification>()
            .filter { !it.isIsImplied }
            .mapNotNull { rel -> rel.superclassifier?.let { sup -> sup.declaredName?.ifBlank { null } ?: sup.name?.ifBlank { null } } }
            .distinct()
        if (superNames.isEmpty()) return declaredName
        val supers = superNames.joinToString(", ")
        return "$declaredName${singleSpace()}${subsets()}${singleSpace()}$supers"
    }

    private fun refreshNamedLabelText(semanticElement: Element, text: String?, inheritedMember: Boolean = false): String {
        // A non-null text wins even when it is empty. When text and both names are null, the
        // result is "".
        val baseName = (text ?: semanticElement.declaredName ?: semanticElement.name).orEmpty()
        val displayName = if (text == null) {
            // Short-name formatting is applied only to names taken from the model, never to caller
            // text.
            NameLabelProvider.formatWithShortName(semanticElement, baseName)
        } else {
            baseName
        }
        return DisplayInheritedMemberHelper.applyInheritedPrefixToText(displayName, inheritedMember)
    }

    // end 特征去掉派生前缀 "/"，派生特征补上 "/"，其余去掉
    private fun updateDerivedPrefix(currentText: String, semantic: EObject): String {
        // End takes precedence over derived: a feature flagged both ways loses its "/". For
        // example, "/a" becomes "a" and a derived "a" becomes "/a".
        val isEnd = checkIsEnd(semantic)
        val isDerived = checkIsDerived(semantic)
        return when {
            isEnd -> if (currentText.startsWith("/")) currentText.removePrefix("/") else currentText
            isDerived -> if (currentText.startsWith("/")) currentText else "/$currentText"
            else -> if (currentText.startsWith("/")) currentText.removePrefix("/") else currentText
        }
    }

    private fun checkIsEnd(eObject: EObject): Boolean {
        // Reflective lookup lets any EObject pass; a missing attribute or a non-true value counts
        // as false.
        val feature = eObject.eClass().getEStructuralFeature("isEnd") ?: return false
        return eObject.eGet(feature) == true
    }

    private fun checkIsDerived(eObject: EObject): Boolean {
        val feature = eObject.eClass().getEStructuralFeature("isDerived") ?: return false
        return eObject.eGet(feature) == true
    }
}

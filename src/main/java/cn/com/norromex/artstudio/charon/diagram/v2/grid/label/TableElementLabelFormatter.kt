/*
 * Builds the plain-text labels shown in table cells for SysML elements: the row-context cell, the
 * Owner column and the Owned Elements column. formatElement is the single entry point for one
 * element's label. It picks a formatter by runtime type, and each formatter combines a keyword,
 * the name from NameLabelProvider and a suffix from the sysml2 label providers. The Owned Elements
 * path walks the row's owned relationships, unwraps memberships and relationships to the elements
 * they carry, and renders each one through formatElement. One SysMLKeywordSwitch instance is
 * shared by every keyword lookup.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.grid.label

import cn.com.norromex.artstudio.charon.uml.notation.label.singleSpace
import cn.com.norromex.artstudio.charon.uml.notation.label.subsets
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.ClassifierLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.CommentLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.EdgeLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.FeatureLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.MultiplicityRangeLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.NameLabelProvider

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AssertConstraintUsage
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.Comment
import org.eclipse.syson.sysml.Definition
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.MultiplicityRange
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.PartDefinition
import org.eclipse.syson.sysml.Redefinition
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.Subclassification
import org.eclipse.syson.sysml.Subsetting
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.textual.utils.SysMLKeywordSwitch

object TableElementLabelFormatter {

    /**
     * Shared by formatNamespace and elementKeyword; a non-String or blank result from doSwitch
     * makes both fall back to a name derived from the EClass.
     */
    private val keywordSwitch = SysMLKeywordSwitch()

    /**
     * 库内置 `Parts::Part` 的限定名；以它为行时，行上下文单元格只展示该元素自身的标签。
     */
    private const val LIBRARY_PART_DEFINITION_QN = "Parts::Part"

    /**
     * Gives true only for a PartDefinition whose qualified name equals the constant exactly; a
     * null qualified name gives false.
     */
    fun isLibraryPartDefinitionTableRow(row: EObject): Boolean {
        val pd = row as? PartDefinition ?: return false
        val qn = pd.qualifiedName ?: return false
        return qn == LIBRARY_PART_DEFINITION_QN
    }

    /**
     * 行上下文单元格：库 `Parts::Part` 行只画自身标签，不调用 [formatOwner]。
     */
    fun formatTableOwnerCell(row: EObject): String {
        // Rows that are not Elements give an empty cell.
        val element = row as? Element ?: return ""
        if (isLibraryPartDefinitionTableRow(element)) {
            return formatElement(element)
        }
        // Every other row shows the label of its owner.
        return formatOwner(row)
    }

    /**
     * 表格 Owner 列：展示该行元素的 [Element.getOwner] 的标签；无拥有者时为空串。
     */
    fun formatOwner(row: EObject): String {
        val element = row as? Element ?: return ""
        val owner = element.getOwner() ?: return ""
        return formatElement(owner)
    }

    /**
     * Owned Elements 列：展示「本行元素在模型中已明确拥有的子元素」（关系类指向的 `owned*` 端），
     * 每行用语义化标签；与 [formatOwner]（行上挂载的上级命名空间/成员容器）互补。
     */
    fun formatOwnedElements(row: EObject): String {
        val element = row as? Element ?: return ""
        // Puts each target's label on its own line, so a row with no targets gives an empty
        // string.
        return collectOwnedDisplayTargets(element).joinToString("\n") { formatElement(it) }
    }

    private fun collectOwnedDisplayTargets(element: Element): List<Element> {
        // LinkedHashSet keeps the first-seen order and drops an element reached through more than
        // one relationship.
        val ordered = LinkedHashSet<Element>()
        for (node in collectOwnedRelationshipChildren(element)) {
            addOwnedDisplayTarget(node, ordered)
        }
        // Nothing is collected when the relationships are only Subclassification, Subsetting or
        // FeatureTyping, or when every membership target is a relationship; the raw owned elements
        // are used then, and they may include relationships.
        if (ordered.isEmpty()) {
            element.getOwnedElement().forEach { ordered.add(it) }
        }
        return ordered.toList()
    }

    /**
     * 元素拥有的关系链上的直接子节点：对 [Relationship] 取 [Relationship.getOwnedRelatedElement] 与其
     * [Element.getOwnedRelationship]；对其他元素取 [Element.getOwnedRelationship]，[Type] 再补上尚未包含的
     * ownedSpecialization，[Feature] 补上尚未包含的 ownedTypeFeaturing。
     */
    private fun collectOwnedRelationshipChildren(element: Element): List<EObject> {
        if (element is Relationship) {
            // The owned related elements come first, then the owned relationships; any duplicates
            // are removed later by the set.
            return element.ownedRelatedElement + element.ownedRelationship
        }
        val base = element.ownedRelationship
        if (element is Type) {
            // The set check stops a specialization that is already in ownedRelationship from being
            // listed twice; new ones are appended after the base list.
            val specSet = base.toSet()
            return base + element.ownedSpecialization.filter { it !in specSet }
        }
        if (element is Feature) {
            val baseSet = base.toSet()
            return base + element.ownedTypeFeaturing.filter { it !in baseSet }
        }
        return base
    }

    private fun addOwnedDisplayTarget(node: EObject, acc: MutableSet<Element>) {
        // Branch order matters because FeatureMembership is also an OwningMembership and a
        // Membership, so the first branch catches it and adds only its owned member feature.
        // Subclassification, Subsetting and FeatureTyping add nothing. OwningMembership and other
        // relationships recurse into their owned related elements. A recursed element lands in the
        // Element branch, or in the Relationship branch again if it is a relationship.
        when (node) {
            is Subclassification,
            is Subsetting,
            is FeatureTyping,
            is FeatureMembership,
            -> {
                (node as? FeatureMembership)?.getOwnedMemberFeature()?.let { acc.add(it) }
            }
            is OwningMembership -> {
                // 展示成员与关系目标等真实拥有物，不展示 Owning 壳本身
                node.getOwnedRelatedElement().filterIsInstance<Element>().forEach { e ->
                    addOwnedDisplayTarget(e, acc)
                }
            }
            is Membership -> {
                // A membership that does not own its member still shows the member element, unless
                // that element is itself a relationship.
                node.getMemberElement()?.let { m ->
                    if (isOwnedColumnMember(m)) {
                        acc.add(m)
                    }
                }
            }
            is Relationship -> {
                node.getOwnedRelatedElement().filterIsInstance<Element>().forEach { e ->
                    addOwnedDisplayTarget(e, acc)
                }
            }
            is Element -> {
                if (isOwnedColumnMember(node)) {
                    acc.add(node)
                }
            }
        }
    }

    /**
     * Relationships are never listed directly in the owned column; only the elements they carry
     * are.
     */
    private fun isOwnedColumnMember(element: Element): Boolean = element !is Relationship

    fun formatElement(element: Element): String {
        // The first matching branch wins. In SysML a MultiplicityRange is also a Feature, and a
        // Classifier is also a Namespace, so the more specific checks must stay above the general
        // ones.
        return when (element) {
            is Comment -> formatComment(element)
            is MultiplicityRange -> formatMultiplicityRange(element)
            is Relationship -> formatRelationship(element)
            is Feature -> formatFeature(element)
            is Classifier -> formatClassifier(element)
            is Namespace -> formatNamespace(element)
            else -> fallbackLabel(element)
        }
    }

    private fun formatNamespace(ns: Namespace): String {
        // A Package always gets "package". Otherwise the switch keyword is used, else the
        // lowercased EClass name, so a Namespace gives "namespace". Blank parts are dropped before
        // joining with a single space.
        val keyword = if (ns is org.eclipse.syson.sysml.Package) {
            "package"
        } else {
            (keywordSwitch.doSwitch(ns) as? String)?.trim().orEmpty().ifBlank {
                ns.eClass().name.lowercase()
            }
        }
        val name = NameLabelProvider(ns).name()
        return listOf(keyword, name).filter { it.isNotBlank() }.joinToString(singleSpace().toString())
    }

    private fun formatClassifier(classifier: Classifier): String {
        val head = formatTypeHead(classifier)
        val suffix = formatTableClassifierSuffix(classifier)
        return head + suffix
    }

    private fun formatFeature(feature: Feature): String {
        val head = formatTypeHead(feature)
        val detail = FeatureLabelProvider(feature).provideLabel()
        val implicitSubset = formatImplicitSubsettingSuffix(feature)
        return head + detail + implicitSubset
    }

    private fun formatTypeHead(type: Type): String {
        val abstractPrefix = if (type.isIsAbstract) "abstract " else ""
        val keyword = elementKeyword(type)
        val defSuffix = if (type is Definition) " def" else ""
        val name = NameLabelProvider(type).name()
        // For an abstract PartDefinition named Engine whose keyword is "part", this gives
        // "abstract part def Engine". An unnamed type stops after the keyword with no trailing
        // space.
        return abstractPrefix + keyword + defSuffix + name.takeIf { it.isNotBlank() }?.let { "${singleSpace()}$it" }.orEmpty()
    }

    private fun formatTableClassifierSuffix(classifier: Classifier): String {
        if (classifier !is Type) {
            return ClassifierLabelProvider(classifier).provideLabel()
        }
        // Each Subclassification with a superclassifier contributes subsets() followed by that
        // classifier's declaredName, else its name, else its qualifiedName. If all three are null,
        // it is dropped. The pieces are concatenated with no separator.
        val specializations = classifier.ownedSpecialization
            .filterIsInstance<Subclassification>()
            .mapNotNull { spec ->
                val general = spec.superclassifier ?: return@mapNotNull null
                val gName = general.declaredName?.takeIf { it.isNotBlank() }
                    ?: general.name?.takeIf { it.isNotBlank() }
                    ?: general.qualifiedName
                gName?.let { subsets() + it }
            }
        // With no usable specializations, the suffix comes from ClassifierLabelProvider instead.
        return if (specializations.isNotEmpty()) {
            specializations.joinToString("")
        } else {
            ClassifierLabelProvider(classifier).provideLabel()
        }
    }

    /**
     * 行内隐式子集后缀：只取隐式（implied）且不是 [Redefinition] 的 [Subsetting]，
     * 读取其 [Subsetting.getSubsettedFeature] 的 declaredName 或 name（均须非空白）。
     */
    private fun formatImplicitSubsettingSuffix(feature: Feature): String {
        // Redefinition is itself a Subsetting, so it is filtered out explicitly. Two implied
        // subsettings of features named parts and items give subsets() + "parts,items".
        val implied = feature.ownedSubsetting
            .filter { it.isIsImplied && it !is Redefinition }
            .mapNotNull { it.subsettedFeature }
            .mapNotNull { f ->
                f.declaredName?.takeIf { it.isNotBlank() }
                    ?: f.name?.takeIf { it.isNotBlank() }
            }
        if (implied.isEmpty()) {
            return ""
        }
        return subsets() + implied.joinToString(",")
    }

    private fun formatComment(comment: Comment): String {
        // A null or whitespace-only body falls through to CommentLabelProvider; otherwise the
        // trimmed body gets the "doc " prefix.
        val body = comment.body?.trim().orEmpty()
        if (body.isNotBlank()) {
            return "doc $body"
        }
        return CommentLabelProvider(comment).provideLabel()
    }

    private fun formatMultiplicityRange(range: MultiplicityRange): String {
        val mult = MultiplicityRangeLabelProvider(range).provideLabel()
        // The provider's text is appended directly, with no space added between it and "range".
        return "ref multiplicity range$mult"
    }

    private fun formatRelationship(relationship: Relationship): String {
        // Only the first source and the first target are used.
        val source = relationship.source.getOrNull(0)
        val target = relationship.target.getOrNull(0)
        if (source == null || target == null) {
            val name = NameLabelProvider(relationship).name()
            // If either end is missing, the label is the EClass name plus the name. Trimming
            // leaves just the class name when the relationship is unnamed.
            return (relationship.eClass().name + singleSpace() + name).trim()
        }
        return EdgeLabelProvider(relationship, source, target).provideLabel().orEmpty()
    }

    private fun elementKeyword(element: Element): String {
        // ReferenceUsage and AssertConstraintUsage get fixed keywords before the switch is
        // consulted.
        if (element is ReferenceUsage) {
            return "ref"
        }
        if (element is AssertConstraintUsage) {
            return "assert constraint"
        }
        val fromSwitch = (keywordSwitch.doSwitch(element) as? String)?.trim().orEmpty()
        if (fromSwitch.isNotBlank()) {
            return fromSwitch
        }
        // The regex puts a space at each lowercase-to-uppercase boundary, so an EClass name
        // "PartUsage" becomes "part usage".
        return element.eClass().name
            .replace(Regex("([a-z])([A-Z])"), "$1 $2")
            .lowercase()
            .trim()
    }

    private fun fallbackLabel(element: Element): String {
        val keyword = elementKeyword(element)
        val name = NameLabelProvider(element).name()
        // Trimming removes the separator when the name is empty, leaving just the keyword.
        return (keyword + singleSpace() + name).trim()
    }
}

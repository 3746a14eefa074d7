/*
 * Builds the text label for a SysML model element from separate pieces and joins them into one
 * display string. build reads flag and enum values reflectively by EMF structural feature name,
 * then fills a DisplayNodeName with trimmed, possibly empty, pieces: direction, modifiers, type
 * keyword, short name, declared name and two suffix variants. compose chooses the textual-keyword
 * form or the full-type-name form, and the implied or non-implied suffix. It drops blank pieces so
 * separators never double. Suffix text comes from FeatureLabelProvider or ClassifierLabelProvider,
 * and keyword text comes from SysMLTextualKeywordProvider.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.displayNodeName

import cn.com.norromex.artstudio.charon.uml.notation.label.singleSpace
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.ClassifierLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.FeatureLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.SysMLTextualKeywordProvider
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.ActorMembership
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.PerformActionUsage
import org.eclipse.syson.sysml.PortionKind
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.ReturnParameterMembership
import org.eclipse.syson.sysml.StakeholderMembership
import org.eclipse.syson.sysml.StateSubactionKind
import org.eclipse.syson.sysml.StateSubactionMembership
import org.eclipse.syson.sysml.SubjectMembership
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.Usage

/** 节点展示名称构建服务 */
object DisplayNodeNameService {

    /** 构建展示名称片段 */
    fun build(element: Element): DisplayNodeName {
        // The attributes are read once here and shared by the three prefix builders below, so each
        // prefix reflects the same snapshot of the element's flags.
        val attrs = extractAttributes(element)
        return DisplayNodeName(
            prefixDirection = buildPrefixDirection(attrs, element),
            prefixModifiers = buildPrefixModifiers(element, attrs),
            prefixModifiersFull = buildModifiersTextFull(element, attrs),
            prefixFull = buildPrefixFull(element),
            prefixTextual = buildPrefixTextual(element),
            shortNameToken = buildShortNameToken(element),
            declaredName = buildDeclaredName(element),
            suffixNoImplied = buildSuffixNoImplied(element),
            suffixImplied = buildSuffixImplied(element)
        )
    }

    /** 提取属性 */
    fun extractAttributes(element: EObject): DisplayNodeAttributes {
        // 按特征名从 EObject 反射读取属性，缺失的特征视为未设置
        val direction = readDirection(element)
        // readPortionKind returns null when the element's class has no portionKind feature or the
        // value is not a PortionKind, so the portion text later becomes empty.
        val portionKind = readPortionKind(element)
        // readBoolean returns false when the class lacks the named feature. For example, a
        // Classifier with no isEnd feature gives false instead of failing.
        val isAbstract = readBoolean(element, "isAbstract")
        val isVariation = readBoolean(element, "isVariation")
        val isConstant = readBoolean(element, "isConstant")
        val isEnd = readBoolean(element, "isEnd")
        val isDerived = readBoolean(element, "isDerived")
        // Two feature names are tried, and the result is true if either one exists on the class
        // and holds true.
        val isIndividual = readBoolean(element, "isIndividual", "isIsIndividual")
        val isNegated = readBoolean(element, "isNegated")
        val isComposite = readBoolean(element, "isComposite")
        return DisplayNodeAttributes(
            direction = direction,
            portionKind = portionKind,
            isAbstract = isAbstract,
            isDerived = isDerived,
            isVariation = isVariation,
            isConstant = isConstant,
            isEnd = isEnd,
            isIndividual = isIndividual,
            isNegated = isNegated,
            isComposite = isComposite
        )
    }

    /** 前缀方向 */
    fun buildPrefixDirection(attrs: DisplayNodeAttributes, element: Element): String =
        buildDirectionText(attrs, element as? Usage, suppressDefaultDirection = true)

    /** 前缀修饰 */
    fun buildPrefixModifiers(element: Element, attrs: DisplayNodeAttributes): String =
        buildNodePrefixModifiersText(element, attrs)

    /** 前缀修饰（compartment 场景） */
    fun buildPrefixModifiersForCompartment(element: Element, attrs: DisplayNodeAttributes): String =
        buildModifiersText(element, attrs, includeDerived = false)

    /** 方向文本 */
    fun buildDirectionText(
        attrs: DisplayNodeAttributes,
        usage: Usage? = null,
        suppressDefaultDirection: Boolean = false
    ): String {
        // 方向修饰符，如 `in`。
        val direction = attrs.direction ?: return ""
        // Suppression needs both the flag and a Usage. For example, IN on a usage owned by a plain
        // ParameterMembership gives "", while INOUT on the same usage still gives "inout".
        if (suppressDefaultDirection && usage != null && isDefaultDirection(usage, direction)) {
            // 隐式默认方向 in/out
            return ""
        }
        // A null literal yields "" rather than "null".
        return direction.literal?.trim().orEmpty()
    }

    /** 派生文本 */
    fun buildDerivedText(attrs: DisplayNodeAttributes): String = if (attrs.isDerived) "derived" else ""

    /** 变种文本 */
    fun buildVariationText(attrs: DisplayNodeAttributes): String = if (attrs.isVariation) "variation" else ""

    /** 抽象文本 */
    fun buildAbstractText(attrs: DisplayNodeAttributes): String =
        if (attrs.isAbstract && !attrs.isVariation) "abstract" else ""

    /** 个体文本 */
    fun buildIndividualText(attrs: DisplayNodeAttributes): String = if (attrs.isIndividual) "individual" else ""

    /** portionKind 文本 */
    fun buildPortionKindText(attrs: DisplayNodeAttributes): String = attrs.portionKind?.literal?.trim().orEmpty()

    /** 否定文本 */
    fun buildNegateText(attrs: DisplayNodeAttributes): String = if (attrs.isNegated) "not" else ""

    /** 组成文本 */
    fun buildCompositeText(element: Element, attrs: DisplayNodeAttributes): String {
        // 仅对类型内的 Feature 显示 ref：
        // 有方向、属于 ParameterMembership、是 AttributeUsage/ReferenceUsage 或为 end 时，本身已是引用，跳过 ref；
        // isComposite 为 true 时也跳过 ref。
        if (element is Feature && element.owner is Type) {
            // Any one of these conditions means the feature already reads as a reference, so
            // adding "ref" would be redundant.
            val alreadyDisplayedAsReference = (attrs.direction != null)
                    || (element.owningMembership is ParameterMembership)
                    || (element is AttributeUsage)
                    || (element is ReferenceUsage)
                    || element.isIsEnd
            // Example: a feature owned by a Type, with no direction, not composite, not an end and
            // owned by an ordinary membership, gets "ref". Setting isComposite gives "".
            return if (!attrs.isComposite && !alreadyDisplayedAsReference) "ref" else ""
        }
        return ""
    }

    /** 节点 prefixModifiers 文本 */
    fun buildNodePrefixModifiersText(element: Element, attrs: DisplayNodeAttributes): String =
        buildModifiersText(element, attrs.copy(direction = null))

    /** 修饰符优先级文本 */
    fun buildPriorityModifierText(attrs: DisplayNodeAttributes): String =
        if (attrs.isEnd) "end" else if (attrs.isConstant) "constant" else ""

    /** 修饰文本 */
    fun buildModifiersText(element: Element, attrs: DisplayNodeAttributes, includeDerived: Boolean = true): String {
        // subject/actor/stakeholder 成员不显示方向
        val addDirection = (element.owningMembership is SubjectMembership)
                || (element.owningMembership is ActorMembership)
                || (element.owningMembership is StakeholderMembership)
        // Despite its name, addDirection is true for subject, actor and stakeholder members, and
        // for them the direction is dropped. No Usage is passed here, so default directions are
        // not suppressed in this path.
        val direction = if (!addDirection) buildDirectionText(attrs).takeIf { it.isNotBlank() } else null

        val variationText = buildVariationText(attrs).takeIf { it.isNotBlank() }
        // Abstract is omitted whenever variation is set, so a variation element never shows both
        // words.
        val abstractText = buildAbstractText(attrs).takeIf { it.isNotBlank() }
        // Compartment labels pass includeDerived = false and therefore never show "derived".
        val derivedText = if (includeDerived) buildDerivedText(attrs).takeIf { it.isNotBlank() } else null

        // end takes precedence over constant, so at most one of the two appears.
        val priorityModifierText = buildPriorityModifierText(attrs).takeIf { it.isNotBlank() }
        val individual = buildIndividualText(attrs).takeIf { it.isNotBlank() }
        val kind = buildPortionKindText(attrs).takeIf { it.isNotBlank() }

        // The output order is fixed: direction, variation, abstract, end/constant, derived,
        // individual, portion kind. For example, abstract + derived + individual gives "abstract
        // derived individual". Null entries are skipped, so no empty separators appear.
        return listOfNotNull(
            direction,
            variationText,
            abstractText,
            priorityModifierText,
            derivedText,
            individual,
            kind
        )
            .joinToString(separator = singleSpace().toString())
            .trim()
    }

    /** 修饰符完整文本 */
    fun buildModifiersTextFull(
        element: Element,
        attrs: DisplayNodeAttributes,
        includeDerived: Boolean = true
    ): String {
        // The full-type-name form shows only individual and portion kind. For example, an
        // individual element with a portion literal of snapshot gives "individual snapshot".
        val individual = buildIndividualText(attrs).takeIf { it.isNotBlank() }
        val kind = buildPortionKindText(attrs).takeIf { it.isNotBlank() }

        return listOfNotNull(
            individual,
            kind
        )
            .joinToString(separator = singleSpace().toString())
            .trim()
    }

    /** 前缀完整 */
    fun buildPrefixFull(element: Element): String = SysMLTextualKeywordProvider.fullTypeName(element).trim()

    /** 前缀文本 */
    fun buildPrefixTextual(element: Element): String = SysMLTextualKeywordProvider.textualKeyword(element).trim()

    /** 状态子行动 关键字 */
    fun stateSubactionKeyword(element: Element): String? {
        // Both checks must pass: the element must be owned by a StateSubactionMembership and must
        // itself be a PerformActionUsage. Otherwise the result is null.
        val membership = element.owningMembership as? StateSubactionMembership ?: return null
        if (element !is PerformActionUsage) return null
        // Any kind other than the three listed maps to null.
        return when (membership.kind) {
            StateSubactionKind.ENTRY -> "entry action"
            StateSubactionKind.DO -> "do action"
            StateSubactionKind.EXIT -> "exit action"
            else -> null
        }
    }

    /** 短名称 token */
    fun buildShortNameToken(element: Element): String {
        // The short name is trimmed and then wrapped in angle brackets, so " A1 " becomes "<A1>".
        // A null or blank short name gives "".
        val shortName = element.declaredShortName?.trim().orEmpty()
        return if (shortName.isBlank()) "" else "<$shortName>"
    }

    /** 声明名称 */
    fun buildDeclaredName(element: Element): String {
        val declared = element.declaredName?.trim().orEmpty()
        if (declared.isNotBlank()) return declared
        // The exact eClass comparison means only plain Feature instances fall back to the chaining
        // name, not subclasses such as usages. The same comparison guarantees that the cast on the
        // next line holds.
        return if (element.eClass() == SysmlPackage.eINSTANCE.feature) {
            featureChainingName(element as Feature)
        } else {
            ""
        }
    }

    /**
     * Chain links whose names cannot be resolved are dropped. If none resolve, the result is "".
     */
    private fun featureChainingName(feature: Feature): String =
        feature.ownedFeatureChaining
            .mapNotNull { resolveChainingTargetName(it.chainingFeature) }
            .joinToString(".")

    /**
     * 解析 [Feature] 的可读名称：依次取 declaredName、name，否则递归解析其 ownedFeatureChaining 并以 "." 连接。
     *
     * @param feature 链接的 [Feature]。
     * @return 可读名称（若可用），否则为 `null`。
     */
    private fun resolveChainingTargetName(feature: Feature?): String? {
        // A null chaining feature is skipped by the caller's mapNotNull.
        if (feature == null) return null
        // Unlike buildDeclaredName, the name here is returned untrimmed. Only blank names fall
        // through to the next step.
        feature.declaredName?.takeIf { it.isNotBlank() }?.let { return it }
        feature.name?.takeIf { it.isNotBlank() }?.let { return it }
        // Recursion example: a chain a, x, where x has no names but chains c then d, yields
        // "a.c.d". If nothing resolves, the empty list becomes null.
        return feature.ownedFeatureChaining
            .mapNotNull { resolveChainingTargetName(it.chainingFeature) }
            .takeIf { it.isNotEmpty() }
            ?.joinToString(".")
    }

    /** 无隐含后缀 */
    fun buildSuffixNoImplied(element: Element): String = buildSuffix(element, includeImplied = false)

    /** 隐含后缀 */
    fun buildSuffixImplied(element: Element): String = buildSuffix(element, includeImplied = true)

    /**
     * Only features and classifiers get a suffix; every other element kind gets "".
     */
    private fun buildSuffix(element: Element, includeImplied: Boolean): String {
        return when (element) {
            is Feature -> FeatureLabelProvider(element, includeImplied).provideLabel().trim()
            is Classifier -> ClassifierLabelProvider(element, includeImplied).provideLabel().trim()
            else -> ""
        }
    }

    /** 组合 */
    fun compose(
        displayNodeName: DisplayNodeName,
        useTextualType: Boolean,
        includeImplied: Boolean,
        includeDirection: Boolean
    ): String {
        // useTextualType picks both the keyword source and the prefix layout below.
        val typePrefix = if (useTextualType) displayNodeName.prefixTextual else displayNodeName.prefixFull
        val suffix = if (includeImplied) displayNodeName.suffixImplied else displayNodeName.suffixNoImplied

        // In the textual form, the order is direction (only when includeDirection is set), then
        // modifiers, then the keyword. The modifiers never contain direction because
        // buildNodePrefixModifiersText clears it.
        val prefixPart = if (useTextualType) {
            listOfNotNull(
                displayNodeName.prefixDirection.takeIf { includeDirection && it.isNotBlank() },
                displayNodeName.prefixModifiers.takeIf { it.isNotBlank() },
                typePrefix.takeIf { it.isNotBlank() }
            ).joinToString(separator = singleSpace().toString())
        } else {
            // In the full form, the type name comes first, followed by the individual and portion
            // modifiers.
            listOfNotNull(
                typePrefix.takeIf { it.isNotBlank() },
                displayNodeName.prefixModifiersFull.takeIf { it.isNotBlank() }
            ).joinToString(separator = singleSpace().toString())
        }

        // The short-name token precedes the declared name, for example "<e> engine".
        val namePart = listOfNotNull(
            displayNodeName.shortNameToken.takeIf { it.isNotBlank() },
            displayNodeName.declaredName.takeIf { it.isNotBlank() }
        ).joinToString(separator = singleSpace().toString())

        // Blank parts are filtered out before joining. Example: prefixTextual "part",
        // prefixModifiers "abstract", short name "<e>", name "engine" and an empty suffix give
        // "abstract part <e> engine".
        return listOf(prefixPart, namePart, suffix)
            .filter { it.isNotBlank() }
            .joinToString(separator = singleSpace().toString())
    }

    /**
     * This returns null when the class has no direction feature or the value is not a
     * FeatureDirectionKind.
     */
    private fun readDirection(element: EObject): FeatureDirectionKind? {
        val feature = element.eClass().getEStructuralFeature("direction") ?: return null
        return element.eGet(feature) as? FeatureDirectionKind
    }

    private fun readPortionKind(element: EObject): PortionKind? {
        val feature = element.eClass().getEStructuralFeature("portionKind") ?: return null
        return element.eGet(feature) as? PortionKind
    }

    /**
     * The first listed name that exists on the class and holds true wins. Names missing from the
     * class are skipped.
     */
    private fun readBoolean(element: EObject, vararg featureNames: String): Boolean {
        for (name in featureNames) {
            val feature = element.eClass().getEStructuralFeature(name) ?: continue
            if (element.eGet(feature) == true) return true
        }
        return false
    }

    private fun isDefaultDirection(usage: Usage, direction: FeatureDirectionKind): Boolean {
        // Only parameter memberships have a default direction; any other owning membership gives
        // false.
        val membership = usage.owningFeatureMembership
        return when (membership) {
            is ReturnParameterMembership -> {
                // 返回参数默认方向为 out
                direction == FeatureDirectionKind.OUT
            }
            is ParameterMembership -> {
                // ReturnParameterMembership is tested first, so a return parameter defaults to OUT
                // and is not treated as IN by this general parameter branch.
                direction == FeatureDirectionKind.IN
            }
            else -> false
        }
    }
}

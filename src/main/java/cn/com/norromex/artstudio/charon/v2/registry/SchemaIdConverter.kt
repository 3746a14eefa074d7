/*
 * Converts between schemaId strings of the form prefix-category-element, element names such as
 * "PartUsage", define names such as "PartDefine", and semantic type ids that carry a "sysml2_"
 * prefix. The forward path runs schemaIdToDefineName through extractElementName, then through
 * elementNameToDefineName. The reverse path runs defineNameToSchemaId through
 * defineNameToElementName, then inferCategoryFromElementName, and rebuilds the id under the
 * "Systems-" prefix only. The object holds no state beyond its constant prefixes, so its methods
 * can be called in any order and from any thread.
 */
package cn.com.norromex.artstudio.charon.v2.registry

/**
 * 语义类型ID转换器：提供 schemaId 与 Compound 定义名称之间的转换
 *
 * 用于处理元素名称（如 "PartUsage"）与 schemaId（如 "Systems-Parts-PartUsage"）之间的转换，
 * 以及与代码中的 Compound 描述名称（如 "PartDefine"）之间的转换。
 */
object SchemaIdConverter {
    // schemaId 前缀
    private const val SCHEMA_ID_PREFIX = "Systems-"
    /**
     * This prefix, "Core-" and "Kernel-" are recognised only by the two extract methods;
     * findSchemaIdByElementName never emits them.
     */
    private const val ROOT_SCHEMA_ID_PREFIX = "Root-"
    /**
     * Each prefix ends with its own dash, so after removePrefix the remainder starts directly with
     * the category.
     */
    private const val CORE_SCHEMA_ID_PREFIX = "Core-"
    private const val KERNEL_SCHEMA_ID_PREFIX = "Kernel-"

    /**
     * 将 schemaId 转换为 Compound 定义名称
     *
     * 转换规则:
     * 1. 提取 schemaId 中的元素名称
     * 2. 将元素名称转换为定义名称
     *
     * 示例:
     * - "Systems-Parts-PartUsage" -> "PartDefine"
     * - "Systems-Parts-PartDefinition" -> "PartDefDefine"
     *
     * @param schemaId schemaId 字符串
     * @return 定义名称，转换失败返回 null
     */
    fun schemaIdToDefineName(schemaId: String): String? {
        // A null from extraction ends the call; otherwise the suffix rules always produce a name,
        // e.g. "Root-Namespaces-Namespace" gives "Namespace" and then "NamespaceDefine".
        val elementName = extractElementName(schemaId) ?: return null
        return elementNameToDefineName(elementName)
    }

    /**
     * 提取 schemaId 中的元素名称部分
     * 示例: "Systems-Parts-PartUsage" -> "PartUsage"
     *       "Root-Namespaces-Namespace" -> "Namespace"
     *       "Core-Occurrences-Occurrence" -> "Occurrence"
     *       "Kernel-DataTypes-Boolean" -> "Boolean"
     *
     * @param schemaId schemaId 字符串
     * @return 元素名称，提取失败返回 null
     */
    fun extractElementName(schemaId: String): String? {
        // The four prefixes cannot both match one string, so at most one branch applies; an id
        // with any other prefix yields null.
        return when {
            // Only the first dash after the prefix splits category from element, so later dashes
            // stay in the element name, e.g. "Systems-Parts-A-B" gives "A-B".
            schemaId.startsWith(SCHEMA_ID_PREFIX) -> {
                // 移除前缀
                val withoutPrefix = schemaId.removePrefix(SCHEMA_ID_PREFIX)
                // 找到第一个破折号（分类之后）
                val firstDashIndex = withoutPrefix.indexOf('-')
                // This return leaves extractElementName itself, not just the when branch; for
                // example "Systems-Parts" has no dash after its prefix and gives null.
                if (firstDashIndex < 0) return null
                // 提取元素名称（分类之后的部分）
                withoutPrefix.substring(firstDashIndex + 1)
            }

            // The same split as the Systems branch: "Root-Namespaces-Namespace" drops "Root-",
            // finds the dash at index 10 and keeps "Namespace".
            schemaId.startsWith(ROOT_SCHEMA_ID_PREFIX) -> {
                // 移除前缀
                val withoutPrefix = schemaId.removePrefix(ROOT_SCHEMA_ID_PREFIX)
                // 找到第一个破折号（分类之后）
                val firstDashIndex = withoutPrefix.indexOf('-')
                if (firstDashIndex < 0) return null
                // 提取元素名称（分类之后的部分）
                withoutPrefix.substring(firstDashIndex + 1)
            }

            // "Core-Occurrences-Occurrence" loses "Core-", and the text after the dash at index 11
            // is "Occurrence".
            schemaId.startsWith(CORE_SCHEMA_ID_PREFIX) -> {
                // 移除前缀
                val withoutPrefix = schemaId.removePrefix(CORE_SCHEMA_ID_PREFIX)
                // 找到第一个破折号（分类之后）
                val firstDashIndex = withoutPrefix.indexOf('-')
                if (firstDashIndex < 0) return null
                // 提取元素名称（分类之后的部分）
                withoutPrefix.substring(firstDashIndex + 1)
            }

            // "Kernel-DataTypes-Boolean" loses "Kernel-", and the text after the dash at index 9
            // is "Boolean".
            schemaId.startsWith(KERNEL_SCHEMA_ID_PREFIX) -> {
                // 移除前缀
                val withoutPrefix = schemaId.removePrefix(KERNEL_SCHEMA_ID_PREFIX)
                // 找到第一个破折号（分类之后）
                val firstDashIndex = withoutPrefix.indexOf('-')
                if (firstDashIndex < 0) return null
                // 提取元素名称（分类之后的部分）
                withoutPrefix.substring(firstDashIndex + 1)
            }

            else -> null
        }
    }

    /**
     * 将 Compound 定义名称转换为 schemaId
     *
     * 示例:
     * - "PartDefine" -> "Systems-Parts-PartUsage"
     * - "PartDefDefine" -> "Systems-Parts-PartDefinition"
     *
     * @param defineName 定义名称
     * @return schemaId，转换失败返回 null
     */
    fun defineNameToSchemaId(defineName: String): String? {
        // The result is null if the define name matches no suffix rule or the element name maps to
        // no category. For example "PartDefDefine" gives "PartDefinition", which starts with
        // "Part", so the result is "Systems-Parts-PartDefinition".
        val elementName = defineNameToElementName(defineName) ?: return null
        // 根据元素名称推断分类并组合成 schemaId
        return findSchemaIdByElementName(elementName)
    }

    /**
     * 提取 schemaId 中的分类部分
     * 示例: "Systems-Parts-PartUsage" -> "Parts"
     *       "Root-Namespaces-Namespace" -> "Namespaces"
     *       "Core-Occurrences-Occurrence" -> "Occurrences"
     *       "Kernel-DataTypes-Boolean" -> "DataTypes"
     *
     * @param schemaId schemaId 字符串
     * @return 分类名称，提取失败返回 null
     */
    fun extractCategoryName(schemaId: String): String? {
        // This mirrors extractElementName but keeps the text before the first dash instead of
        // after it.
        return when {
            // "Systems-Parts-PartUsage" becomes "Parts-PartUsage"; the dash is at index 5, so the
            // category is "Parts".
            schemaId.startsWith(SCHEMA_ID_PREFIX) -> {
                // 移除前缀
                val withoutPrefix = schemaId.removePrefix(SCHEMA_ID_PREFIX)
                // 找到第一个破折号
                val firstDashIndex = withoutPrefix.indexOf('-')
                // As in extractElementName, this return exits the whole method with null when no
                // dash follows the prefix.
                if (firstDashIndex < 0) return null
                // 提取分类（第一个破折号之前的部分）
                withoutPrefix.substring(0, firstDashIndex)
            }

            schemaId.startsWith(ROOT_SCHEMA_ID_PREFIX) -> {
                // 移除前缀
                val withoutPrefix = schemaId.removePrefix(ROOT_SCHEMA_ID_PREFIX)
                // 找到第一个破折号
                val firstDashIndex = withoutPrefix.indexOf('-')
                if (firstDashIndex < 0) return null
                // 提取分类（第一个破折号之前的部分）
                withoutPrefix.substring(0, firstDashIndex)
            }

            // "Core-Occurrences-Occurrence" gives "Occurrences-Occurrence", and the category is
            // the first 11 characters, "Occurrences".
            schemaId.startsWith(CORE_SCHEMA_ID_PREFIX) -> {
                // 移除前缀
                val withoutPrefix = schemaId.removePrefix(CORE_SCHEMA_ID_PREFIX)
                // 找到第一个破折号
                val firstDashIndex = withoutPrefix.indexOf('-')
                if (firstDashIndex < 0) return null
                // 提取分类（第一个破折号之前的部分）
                withoutPrefix.substring(0, firstDashIndex)
            }

            // "Kernel-DataTypes-Boolean" gives "DataTypes-Boolean"; the dash at index 9 yields
            // "DataTypes".
            schemaId.startsWith(KERNEL_SCHEMA_ID_PREFIX) -> {
                // 移除前缀
                val withoutPrefix = schemaId.removePrefix(KERNEL_SCHEMA_ID_PREFIX)
                // 找到第一个破折号
                val firstDashIndex = withoutPrefix.indexOf('-')
                if (firstDashIndex < 0) return null
                // 提取分类（第一个破折号之前的部分）
                withoutPrefix.substring(0, firstDashIndex)
            }

            else -> null
        }
    }

    /**
     * 将 schema id 转换为语义类型的id
     */
    fun SchemaIdToSemanticTypeId(schemaId: String): String {
        // This adds the prefix with no check, so an id that already carries "sysml2_" gets a
        // second one.
        return "sysml2_$schemaId"
    }

    /**
     * 将语义类型id转换为schema id
     */
    fun SemanticTypeIdToSchemaId(semanticTypeId: String): String {
        // removePrefix returns the input unchanged when it lacks "sysml2_", so this inverts
        // SchemaIdToSemanticTypeId and passes other strings through as they are.
        return semanticTypeId.removePrefix("sysml2_")
    }

    // ==================== 私有辅助方法 ====================

    /**
     * 将元素名称转换为 Compound 定义名称
     *
     * 规则:
     * - Package -> Syml2PackageDefine
     * - PartUsage -> PartDefine
     * - PartDefinition -> PartDefDefine
     * - 其他 -> 元素名称 + Define
     *
     * @param elementName 元素名称
     * @return 定义名称
     */
    private fun elementNameToDefineName(elementName: String): String {
        // Every input gets a name from this method, never null; the suffix tests only pick the
        // ending.
        return when {
            // This is tested first, so "Package" does not fall through to the generic rule and
            // become "PackageDefine".
            elementName == "Package" -> "Syml2PackageDefine"
            // 处理 Usage 结尾
            elementName.endsWith("Usage") -> {
                // "PartUsage" loses "Usage" and gains "Define", giving "PartDefine".
                elementName.removeSuffix("Usage") + "Define"
            }
            // 处理 Definition 结尾
            elementName.endsWith("Definition") -> {
                // "PartDefinition" loses "Definition" and gains "DefDefine", giving
                // "PartDefDefine".
                elementName.removeSuffix("Definition") + "DefDefine"
            }
            // 其他情况：直接加 Define
            else -> "${elementName}Define"
        }
    }

    /**
     * 将 Compound 定义名称转换为元素名称
     *
     * 规则:
     * - Syml2PackageDefine -> Package
     * - PartDefine -> PartUsage
     * - PartDefDefine -> PartDefinition
     */
    private fun defineNameToElementName(defineName: String): String? {
        // Every name ending in "DefDefine" also ends in "Define", so the second branch must
        // exclude it; otherwise "PartDefDefine" would become "PartDefUsage".
        return when {
            // The exact match must come before the suffix rule, which would otherwise turn this
            // name into "Syml2PackageUsage".
            defineName == "Syml2PackageDefine" -> {
                "Package"
            }

            // 移除 "Define" 后缀
            defineName.endsWith("Define") && !defineName.endsWith("DefDefine") -> {
                // Any other "XDefine" maps to "XUsage", e.g. "PartDefine" gives "Part" and then
                // "PartUsage".
                var baseName = defineName.removeSuffix("Define")
                // 处理 Usage 后缀
                if (baseName.isEmpty()) {
                    // The input is exactly "Define", with nothing left to name an element.
                    null
                } else {
                    "${baseName}Usage"
                }
            }
            // 处理 DefDefine 后缀
            defineName.endsWith("DefDefine") -> {
                // "PartDefDefine" loses "DefDefine" and gives "PartDefinition".
                var baseName = defineName.removeSuffix("DefDefine")
                if (baseName.isEmpty()) {
                    // The input is exactly "DefDefine", which leaves an empty base name.
                    null
                } else {
                    "${baseName}Definition"
                }
            }
            else -> null
        }
    }

    /**
     * 根据元素名称查找 schemaId
     *
     * @param elementName 元素名称
     * @return schemaId，未找到返回 null
     */
    private fun findSchemaIdByElementName(elementName: String): String? {
        // 根据元素名称推断分类
        val category = inferCategoryFromElementName(elementName)
        // Only the "Systems-" prefix is used here, so "Namespace" comes back as
        // "Systems-Namespaces-Namespace", and "PartUsage" as "Systems-Parts-PartUsage".
        return if (category != null) {
            "$SCHEMA_ID_PREFIX$category-$elementName"
        } else {
            // No category branch matches, e.g. "Package" from "Syml2PackageDefine" starts with
            // none of the listed prefixes, so defineNameToSchemaId returns null for it.
            null
        }
    }

    /**
     * 根据元素名称前缀推断分类目录，按顺序取第一个匹配的分类
     *
     * @param elementName 元素名称
     * @return 分类名称，无法推断返回 null
     */
    private fun inferCategoryFromElementName(elementName: String): String? {
        // Branches are tried top to bottom, the first match wins, and matching is by prefix. So
        // "PortUsage" lands in "Ports" and "ReferenceSubsetting" in "Features", while "Namespace"
        // has to match exactly.
        return when {
            // Namespaces
            elementName == "Namespace" -> "Namespaces"

            // Parts
            elementName.startsWith("Part") ||
                    (elementName.startsWith("Reference") &&
                            !elementName.startsWith("ReferenceSubsetting")) -> "Parts"

            // Ports
            elementName.startsWith("Port") -> "Ports"

            // Items
            elementName.startsWith("Item") -> "Items"

            // Attributes
            elementName.startsWith("Attribute") -> "Attributes"

            // Actions
            elementName.startsWith("Action") ||
                    elementName.startsWith("PerformAction") ||
                    elementName.startsWith("AcceptAction") ||
                    elementName.startsWith("SendAction") ||
                    elementName.startsWith("AssignmentAction") ||
                    elementName.startsWith("IfAction") ||
                    elementName.startsWith("WhileLoopAction") ||
                    elementName.startsWith("ForLoopAction") ||
                    elementName.startsWith("TerminateAction") ||
                    elementName.startsWith("DecisionNode") ||
                    elementName.startsWith("MergeNode") ||
                    elementName.startsWith("ForkNode") ||
                    elementName.startsWith("JoinNode") -> "Actions"

            // States
            elementName.startsWith("State") ||
                    elementName.startsWith("ExhibitState") -> "States"

            // UseCases
            elementName.startsWith("UseCase") ||
                    elementName.startsWith("IncludeUseCase") -> "UseCases"

            // Requirements
            elementName.startsWith("Requirement") ||
                    elementName.startsWith("Concern") ||
                    elementName.startsWith("SatisfyRequirement") -> "Requirements"

            // Constraints
            elementName.startsWith("Constraint") ||
                    elementName.startsWith("AssertConstraint") -> "Constraints"

            // Connections
            elementName.startsWith("Connection") ||
                    elementName.startsWith("Succession") ||
                    elementName.startsWith("BindingConnector") ||
                    elementName.startsWith("NAryConnection") ||
                    elementName.startsWith("Flow") ||
                    elementName.startsWith("SuccessionFlow") -> "Connections"

            // Interfaces
            elementName.startsWith("Interface") ||
                    elementName.startsWith("NAryInterface") -> "Interfaces"

            // Allocations
            elementName.startsWith("Allocation") -> "Allocations"

            // Enumerations
            elementName.startsWith("Enumeration") -> "Enumerations"

            // Metadata
            elementName.startsWith("Metadata") -> "Metadata"

            // Occurrences
            elementName.startsWith("Occurrence") ||
                    elementName.startsWith("EventOccurrence") ||
                    elementName.startsWith("Timeslice") ||
                    elementName.startsWith("Snapshot") -> "Occurrences"

            // AnalysisCases
            elementName.startsWith("AnalysisCase") -> "AnalysisCases"

            // Calculations
            elementName.startsWith("Calculation") -> "Calculations"

            // Cases
            elementName.startsWith("Case") -> "Cases"

            // Views
            elementName.startsWith("View") ||
                    elementName.startsWith("Viewpoint") ||
                    elementName.startsWith("Rendering") -> "Views"

            // Verifications
            elementName.startsWith("Verification") -> "Verifications"

            // Annotations
            elementName.startsWith("Comment") ||
                    elementName.startsWith("Documentation") ||
                    elementName.startsWith("TextualRepresentation") ||
                    elementName.startsWith("Annotation") -> "Annotations"

            // Dependencies
            elementName.startsWith("Dependency") -> "Dependencies"

            // Classifiers
            elementName.startsWith("Subclassification") -> "Classifiers"

            // Features
            elementName.startsWith("Subsetting") ||
                    elementName.startsWith("Redefinition") ||
                    elementName.startsWith("FeatureTyping") ||
                    elementName.startsWith("ReferenceSubsetting") -> "Features"

            // Types
            elementName.startsWith("FeatureMembership") ||
                    elementName.startsWith("OwningMembership") -> "Types"

            else -> null
        }
    }
}

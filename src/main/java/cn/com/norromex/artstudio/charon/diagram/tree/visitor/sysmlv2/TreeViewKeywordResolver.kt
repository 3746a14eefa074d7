/*
 * Chooses the type name that the tree view shows for an element. With textual keywords off, the
 * result is always the metaclass name. Otherwise a keyword derived from the owning membership
 * wins. Next comes a non-blank abbreviation that the customization cache finds by metaclass name,
 * and last the metaclass name itself.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2

import cn.com.norromex.artstudio.charon.diagram.base.config.ArtStudioCustomizationCache
import org.eclipse.syson.sysml.ActorMembership
import org.eclipse.syson.sysml.ConcernUsage
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.FramedConcernMembership
import org.eclipse.syson.sysml.ObjectiveMembership
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.PerformActionUsage
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.RequirementConstraintKind
import org.eclipse.syson.sysml.RequirementConstraintMembership
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.StakeholderMembership
import org.eclipse.syson.sysml.StateSubactionKind
import org.eclipse.syson.sysml.StateSubactionMembership
import org.eclipse.syson.sysml.SubjectMembership

/**
 * 树视图类型名解析：优先原文关键字，其次定制化缩写，最后回落到 EClass 名称。
 */
internal object TreeViewKeywordResolver {

    /**
     * @param useTextualKeyword 为 `true` 时使用原文关键字/缩写，否则使用 EClass 名称。
     */
    fun resolveTypeName(element: Element, useTextualKeyword: Boolean): String {
        val eClassName = element.eClass().name
        // Returns before any keyword or cache lookup, so the customization cache is consulted only
        // when textual keywords are on.
        if (!useTextualKeyword) {
            return eClassName
        }

        resolveSpecialKeyword(element)?.let { return it }

        // The lookup runs in two steps, from metaclass name to schema id and then from id to
        // entry; a missing id, a missing entry or a blank abbreviation all give null and fall
        // through.
        val abbreviation = ArtStudioCustomizationCache.INSTANCE.getSchemaIdByMetaName(eClassName)
            ?.let { ArtStudioCustomizationCache.INSTANCE.getEntry(it)?.abbreviation }
            ?.takeIf { it.isNotBlank() }

        return abbreviation ?: eClassName
    }

    /** 根据所有权成员关系和元素类型，返回特殊的关键字文本。 */
    fun resolveSpecialKeyword(element: Element): String? {
        // An element with no owning membership never gets a special keyword.
        val owningMembership = element.owningMembership ?: return null
        // Each branch needs both the membership type and the element type to match; for example, a
        // PartUsage under an ActorMembership gives "actor", while a ReferenceUsage under the same
        // membership matches no branch and gives null.
        return when {
            owningMembership is ActorMembership && element is PartUsage -> "actor"
            owningMembership is StakeholderMembership && element is PartUsage -> "stakeholder"
            owningMembership is SubjectMembership && element is ReferenceUsage -> "subject"
            owningMembership is ObjectiveMembership && element is RequirementUsage -> "objective"
            owningMembership is FramedConcernMembership && element is ConcernUsage -> "frame concern"
            // Only the REQUIREMENT and ASSUMPTION kinds produce a keyword; any other kind returns
            // null, because the later branches are not tried.
            owningMembership is RequirementConstraintMembership && element is ConstraintUsage -> {
                when (owningMembership.kind) {
                    RequirementConstraintKind.REQUIREMENT -> "require constraint"
                    RequirementConstraintKind.ASSUMPTION -> "assume constraint"
                    else -> null
                }
            }
            // DO, ENTRY and EXIT map to their action keywords, and any other kind returns null.
            owningMembership is StateSubactionMembership && element is PerformActionUsage -> {
                when (owningMembership.kind) {
                    StateSubactionKind.DO -> "do action"
                    StateSubactionKind.ENTRY -> "entry action"
                    StateSubactionKind.EXIT -> "exit action"
                    else -> null
                }
            }
            else -> null
        }
    }
}

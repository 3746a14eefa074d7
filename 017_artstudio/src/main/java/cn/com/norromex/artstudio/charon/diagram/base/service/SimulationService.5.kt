package cn.com.norromex.artstudio.charon.diagram.base.service

import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.FeatureReferenceExpression
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.SatisfyRequirementUsage
import org.eclipse.syson.sysml.SubjectMembership
import org.eclipse.syson.sysml.Subsetting
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Holds no state besides the logger.
 */
class SimulationService {

    private val logger: Logger = LoggerFactory.getLogger(this.javaClass)

    // Resolves the subject element of a satisfy-requirement usage by trying the
    // subsetting, feature value and membership paths in turn.
    private fun resolveSubjectElement(
        satisfyReq: SatisfyRequirementUsage,
        modelState: ModelState,
    ): EObject? {
        logger.debug("[resolveSubject] ===== 开始解析 Subject =====")
        // 调试：列出 ownedRelationship 的所有类型
        val ownedRels = satisfyReq.getOwnedRelationship()
        logger.debug("[resolveSubject] ownedRelationship 共 {} 个", ownedRels?.size ?: 0)
        ownedRels?.forEachIndexed { i, rel ->
            logger.debug(
                "[resolveSubject]   rel[{}]: eClass={}, isSubjectMembership={}",
                i,
                rel.eClass().name,
                rel is SubjectMembership,
            )
        }

        // Only the first SubjectMembership is used. With none, or with a null relationship list,
        // nothing further is tried and the result is null.
        val subjectMembership =
            satisfyReq
                .getOwnedRelationship()
                ?.filterIsInstance<SubjectMembership>()
                ?.firstOrNull()
                ?: run {
                    logger.warn("[resolveSubject] ✗ 未找到 SubjectMembership")
                    return null
                }

        logger.debug(
            "[resolveSubject] ✓ 找到 SubjectMembership, ownedRelatedElement 数量: {}",
            subjectMembership.getOwnedRelatedElement()?.size ?: 0,
        )

        // 调试：列出所有 ownedRelatedElement 的类型
        subjectMembership.getOwnedRelatedElement()?.forEachIndexed { i, oe ->
            logger.debug(
                "[resolveSubject]   oe[{}]: eClass={}, name={}",
                i,
                oe.eClass().name,
                oe.eGet(oe.eClass().getEStructuralFeature(("name"))) ?: "N/A",
            )
        }

        // Only the first owned related element is checked. If it is not a ReferenceUsage,
        // resolution stops with null even when a later element would qualify.
        val subjectParam =
            subjectMembership.getOwnedRelatedElement()?.firstOrNull() as? ReferenceUsage
                ?: run {
                    logger.warn("[resolveSubject] ✗ ownedRelatedElement[0] 不是 ReferenceUsage")
                    return null
                }

        logger.debug(
            "[resolveSubject] ✓ Subject 参数: name={}, eClass={}, id={}",
            subjectParam.name,
            subjectParam.eClass().name,
            subjectParam.elementId,
        )

        logger.debug(
            "[resolveSubject] subjectParam.ownedRelationship 数量: {}",
            subjectParam.getOwnedRelationship()?.size ?: 0,
        )
        // These loops only log. They have no effect on which path succeeds.
        subjectParam.getOwnedRelationship()?.forEachIndexed { i, rel ->
            logger.debug("[resolveSubject]   参数 rel[{}]: eClass={}", i, rel.eClass().name)
            rel
                .eClass()
                .eAllStructuralFeatures
                .forEach { f ->
                    val value = rel.eGet(f)
                    if (value != null) {
                        logger.debug("[resolveSubject]     特征: {} = {}", f.name, value)
                    }
                }
        }

        // 路径 A: 查找 Subsetting 关系，从 ModelIndex 通过 ID 解析
        val subsetting =
            subjectParam.getOwnedRelationship()
                ?.filterIsInstance<Subsetting>()
                ?.firstOrNull()
        // Path A has priority, and only the first Subsetting among the parameter's relationships
        // is considered.
        if (subsetting != null) {
            val subsettedFeature = subsetting.subsettedFeature
            logger.debug(
                "[resolveSubject] ✓ 找到 Subsetting: subsettedFeature.id={}, name={}",
                subsettedFeature?.getElementId(),
                subsettedFeature?.let { getElementName(it) },
            )
            // A Subsetting whose subsettedFeature is null does not end resolution; control falls
            // through to path B.
            if (subsettedFeature != null) {
                // 通过 ModelIndex 获取完整语义元素
                logger.debug(
                    "[resolveSubject] 通过 ModelIndex.getModel({}) 查找元素",
                    subsettedFeature.getElementId(),
                )
                val modelIndex = modelState.modelIndex
                val found = modelIndex.getModel(subsettedFeature.getElementId())
                // Once subsettedFeature is non-null, path A always returns. The fuller element
                // comes from the ModelIndex by element id, and the subsetted feature itself is
                // returned when the index has no entry, so paths B and C are skipped.
                if (found.isPresent) {
                    val result = found.get() as EObject
                    logger.info(
                        "[resolveSubject] ✓ Subsetting → ModelIndex: name={}, eClass={}",
                        getElementName(result),
                        result.eClass().name,
                    )
                    logger.debug("[resolveSubject] ===== Subject 解析完成 (Subsetting) =====")
                    return result
                } else {
                    logger.debug("[resolveSubject] ModelIndex 未找到，直接返回 subsettedFeature 自身")
                    logger.debug("[resolveSubject] ===== Subject 解析完成 (Subsetting 回退) =====")
                    return subsettedFeature
                }
            }
        }

        logger.debug("[resolveSubject] 路径A (Subsetting) 失败，尝试路径B (FeatureValue)")
        // 调试：列出 subjectParam.ownedRelationship 各关系的 eClass
        logger.debug("[resolveSubject]   subjectParam.ownedRelationship 各关系 eClass:")
        subjectParam.getOwnedRelationship()?.forEachIndexed { i, rel ->
            logger.debug(
                "[resolveSubject]   rel[{}]: {}",
                i,
                rel.eClass().name,
            )
        }

        // 方式B: FeatureValue 包裹的 FeatureReferenceExpression
        // 结构: ReferenceUsage -> FeatureValue -> value: FeatureReferenceExpression -> referent
        val featureValue =
            subjectParam.getOwnedRelationship()
                ?.filterIsInstance<FeatureValue>()
                ?.firstOrNull()
        // Path B follows the chain ReferenceUsage, FeatureValue, FeatureReferenceExpression,
        // referent. Only the first FeatureValue is considered.
        if (featureValue != null) {
            val valueExpr = featureValue.getValue()
            logger.debug(
                "[resolveSubject] ✓ FeatureValue.value: javaClass={}, eClass={}",
                valueExpr?.javaClass?.simpleName,
                valueExpr?.eClass()?.name,
            )
            if (valueExpr is FeatureReferenceExpression) {
                logger.debug(
                    "[resolveSubject]   FeatureReferenceExpression: name={}, id={}",
                    valueExpr.getName(),
                    valueExpr.getElementId(),
                )
                // 优先尝试 referent
                val referent = valueExpr.getReferent()
                logger.debug(
                    "[resolveSubject]   referent: name={}, eClass={}",
                    referent?.let { getElementName(it) },
                    referent?.eClass()?.name,
                )
                if (referent != null) {
                    logger.info(
                        "[resolveSubject] ✓ FeatureReferenceExpression → referent: name={}, eClass={}",
                        getElementName(referent),
                        referent.eClass().name,
                    )
                    logger.debug("[resolveSubject] ===== Subject 解析完成 (referent) =====")
                    return referent
                }
                // referent 为 null 时，通过非参数的 Membership 追溯语义元素
                logger.debug("[resolveSubject]   referent 为 null，查找 Membership...")
                // Parameter memberships are excluded here, so the first non-parameter Membership
                // of the expression supplies the element.
                val membership =
                    valueExpr.getOwnedRelationship()
                        ?.filterIsInstance<Membership>()
                        ?.filter { it !is ParameterMembership }
                        ?.firstOrNull()
                // When the expression has neither a referent nor a non-parameter Membership, path
                // B gives up silently and path C runs next.
                if (membership != null) {
                    val me = membership.getMemberElement()
                    logger.info(
                        "[resolveSubject] ✓ FeatureReferenceExpression → Membership: name={}, eClass={}",
                        me?.let { getElementName(it) },
                        me?.eClass()?.name,
                    )
                    logger.debug("[resolveSubject] ===== Subject 解析完成 (Membership) =====")
                    // This may return null when the membership has no member element; path C is
                    // not tried in that case.
                    return me
                }
            } else {
                logger.debug(
                    "[resolveSubject]   FeatureValue.value 类型不是 FeatureReferenceExpression，是 {}",
                    valueExpr?.javaClass?.simpleName,
                )
            }
        } else {
            logger.debug("[resolveSubject]   无 FeatureValue")
        }

        logger.debug("[resolveSubject] 路径B 失败，尝试路径C (Membership)")
        // 路径 C: 查找 Membership 关系，获取其 memberElement
        val membership =
            subjectParam.getOwnedRelationship()
                ?.filterIsInstance<Membership>()
                ?.firstOrNull()
        if (membership != null) {
            val me = membership.getMemberElement()
            logger.info(
                "[resolveSubject] 路径C Membership: memberElement.name={}, eClass={}",
                me?.let { getElementName(it) },
                me?.eClass()?.name,
            )
            // 如果 memberElement 是 FeatureReferenceExpression，需要进一步解引用
            if (me is FeatureReferenceExpression) {
                logger.debug("[resolveSubject]   memberElement 是 FeatureReferenceExpression，尝试解引用")
                // 优先：通过 referent 获取引用的对象
                val referent = (me as FeatureReferenceExpression).getReferent()
                val resolved: Element? =
                    if (referent != null) {
                        // referent 不为 null，直接使用
                        referent
                    } else {
                        // referent 为 null，通过 ownedRelationship 中非参数的 Membership 追溯
                        me
                            .getOwnedRelationship()
                            ?.filterIsInstance<Membership>()
                            ?.filter { it !is ParameterMembership }
                            ?.firstOrNull()
                            ?.getMemberElement()
                    }
                // If neither source yields an element, the expression itself is returned.
                if (resolved != null) {
                    logger.info(
                        "[resolveSubject] ✓ 解引用后: name={}, eClass={}",
                        getElementName(resolved),
                        resolved.eClass().name,
                    )
                    logger.debug("[resolveSubject] ===== Subject 解析完成 (路径C+解引用) =====")
                    return resolved
                }
            }
            logger.debug("[resolveSubject] ===== Subject 解析完成 (路径C) =====")
            // For members that are not expressions, or expressions that could not be dereferenced,
            // the member element is returned as is, which may be null.
            return me
        }

        // Null means no SubjectMembership or ReferenceUsage was found, or none of paths A, B or C
        // matched.
        logger.warn("[resolveSubject] ✗ 所有解析路径失败 (A, B, C)")
        logger.debug("[resolveSubject] ===== Subject 解析失败 =====")
        return null
    }

}

/*
 * Turns parsed AST data into SysML model structure. It attaches a Scope to elements through an EMF
 * adapter and maps AST enums to SysML enums. It also creates Specialization-family relationships,
 * memberships and parameter memberships. Most relationship adders first call
 * removeLessSpecificSpecializations, then skip an implied addition an existing specialization
 * already covers, then create the relationship with SysmlFactory. A target with no container
 * becomes an owned related element, and the relationship is appended to ownedRelationship.
 * addRedefinition also walks the redefinition chain breadth-first to reject reachable targets and
 * drop older redundant redefinitions.
 */
package cn.com.norromex.artstudio.parrot.fir

import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstPortionKind
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstTriggerKind
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstVisibilityKind
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeAdapter
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.CrossSubsetting
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.PortionKind
import org.eclipse.syson.sysml.Redefinition
import org.eclipse.syson.sysml.ReferenceSubsetting
import org.eclipse.syson.sysml.Specialization
import org.eclipse.syson.sysml.Subclassification
import org.eclipse.syson.sysml.Subsetting
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.TriggerKind
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.TypeFeaturing
import org.eclipse.syson.sysml.VisibilityKind

/**
 * Reads only the first ScopeAdapter among the element's adapters; null when none is attached.
 */
fun Element.getScope(): Scope? {
  val adapter = eAdapters().filterIsInstance<ScopeAdapter>().firstOrNull()
  return adapter?.scope
}

/**
 * A null scope leaves any existing adapter in place. Otherwise every old ScopeAdapter is removed
 * first, so getScope, which reads the first one, sees the new scope.
 */
fun Element.setScope(scope: Scope?) {
  if (scope == null) return
  eAdapters().removeAll(eAdapters().filterIsInstance<ScopeAdapter>())
  eAdapters().add(ScopeAdapter(scope))
}

fun AstVisibilityKind.toVisibilityKind(): VisibilityKind {
  return when (this) {
    AstVisibilityKind.PRIVATE -> VisibilityKind.PRIVATE
    AstVisibilityKind.PROTECTED -> VisibilityKind.PROTECTED
    AstVisibilityKind.PUBLIC -> VisibilityKind.PUBLIC
  }
}

/**
 * NONE maps to null so callers can leave the portion kind unset.
 */
fun AstPortionKind.toPortionKind(): PortionKind? {
  return when (this) {
    AstPortionKind.SNAPSHOT -> PortionKind.SNAPSHOT
    AstPortionKind.TIMESLICE -> PortionKind.TIMESLICE
    AstPortionKind.NONE -> null
  }
}

fun AstTriggerKind.toTriggerKind(): TriggerKind? {
  return when (this) {
    AstTriggerKind.AFTER -> TriggerKind.AFTER
    AstTriggerKind.AT -> TriggerKind.AT
    AstTriggerKind.WHEN -> TriggerKind.WHEN
  }
}

/**
 * Keeps only owned specializations whose specific end is this type.
 */
fun Type.getOwnedSpec(): List<Specialization> =
  ownedRelationship.filterIsInstance<Specialization>().filter { this == it.specific }

/**
 * Featuring types come from owned TypeFeaturings where this is featureOfType. For a chained
 * feature, the featuring types of the first chaining feature are appended.
 */
fun Feature.getOwnedFeaturingType(): List<Type> {
  val typeList: MutableList<Type> = mutableListOf()
  ownedRelationship
    .filterIsInstance<TypeFeaturing>()
    .filter { this == it.featureOfType }
    .forEach { typeList.add(it.featuringType) }
  if (chainingFeature.isNotEmpty()) {
    typeList.addAll(chainingFeature.first().featuringType)
  }
  return typeList
}

/**
 * 判断 this 与 target 之间是否已经存在特化关系
 */
fun Type.hasSpecializationTo(target: Type?): Boolean {
  if (target == null) return false
  // A Feature target is compared through its featureTarget when present, so a chained feature is
  // matched by its end feature.
  val actualTarget = if (target is Feature) target.featureTarget ?: target else target
  // True when some owned specialization's general, also resolved through featureTarget,
  // specializes the target. An existing more specific relation therefore counts as already
  // covering the target.
  return getOwnedSpec().any { spec ->
    val general = spec.general ?: return@any false
    val actualGeneral = if (general is Feature) general.featureTarget ?: general else general
    actualGeneral.specializes(actualTarget)
  }
}

/**
 * 判断this.featureTarget与target之间是否存在Specializations（泛化）关系
 */
fun Feature.hasFeatureSpecialization(target: Type?): Boolean {
  if (target == null) return false
  // Uses this feature itself when it has no featureTarget.
  val thisTarget = if (this.featureTarget != null) featureTarget else this
  return thisTarget.hasSpecializationTo(target)
}

/**
 * 移除 this 上 isImplied==true、非 Redefinition 且其 general 被 targetType 特化（更不具体）的 Specialization。
 * 仅作用于当前对象直接持有的关系。
 */
fun Type.removeLessSpecificSpecializations(targetType: Type?) {
  if (targetType == null) return
  val actualTarget = if (targetType is Feature) targetType.featureTarget ?: targetType else targetType
  // Example: this has an implied typing to A, and the new target B specializes A, so the implied
  // relation to A is dropped as less specific. Explicit relations and Redefinitions are always
  // kept.
  val lessSpecific =
    getOwnedSpec().filter { spec ->
      val actualGeneral = if (spec.general is Feature) (spec.general as Feature).featureTarget ?: spec.general else spec.general
      spec !is Redefinition && spec.isIsImplied && actualTarget.specializes(actualGeneral)
    }
  ownedRelationship.removeAll(lessSpecific)
}

/**
 * 建立sysml中subsetting关系
 */
fun Feature.addSubsetting(
  subsettedFeature: Feature?,
  isImplied: Boolean = false,
): Subsetting? {
  if (subsettedFeature == null) return null
  // Self-subsetting is accepted only when explicit, and it skips cleanup. Cleanup against this
  // feature would otherwise drop every implied specialization whose general this feature already
  // specializes.
  val isSelfSubsetting = subsettedFeature == this
  if (isImplied && isSelfSubsetting) return null
  if (!isSelfSubsetting) {
    removeLessSpecificSpecializations(subsettedFeature)
  }
  // An implied subsetting is not added when an owned specialization already reaches the target.
  if (isImplied && hasFeatureSpecialization(subsettedFeature)) return null
  val subsetting =
    SysmlFactory.eINSTANCE
      .createSubsetting()
      .apply {
        this.isIsImplied = isImplied
        this.subsettedFeature = subsettedFeature
        this.subsettingFeature = this@addSubsetting
      }
  // A target with no container is adopted as an owned related element of the new relationship; a
  // contained target is only referenced.
  if (subsettedFeature.eContainer() == null) {
    subsetting.ownedRelatedElement.add(subsettedFeature)
  }
  ownedRelationship.add(subsetting)
  return subsetting
}

/**
 * 建立sysml中subclassification关系
 */
fun Classifier.addSubclassification(
  superClassifier: Classifier?,
  isImplied: Boolean = false,
): Subclassification? {
  // Null or self superclassifiers are rejected before any existing relationship is touched.
  if (superClassifier == null || superClassifier == this) return null
  removeLessSpecificSpecializations(superClassifier)
  if (isImplied && hasSpecializationTo(superClassifier)) return null
  val sub =
    SysmlFactory.eINSTANCE
      .createSubclassification()
      .apply {
        this.isIsImplied = isImplied
        this.superclassifier = superClassifier
        this.subclassifier = this@addSubclassification
      }
  if (superClassifier.eContainer() == null) {
    sub.ownedRelatedElement.add(superClassifier)
  }
  ownedRelationship.add(sub)
  return sub
}

/**
 * 建立sysml中redefinition关系
 */
fun Feature.addRedefinition(
  redefinedFeature: Feature?,
  isImplied: Boolean = false,
): Redefinition? {
  // Steps run in this order: cleanup of less specific implied relations, exact-duplicate check,
  // transitive check for implied relations, then removal of redundant older redefinitions.
  if (redefinedFeature == null) return null
  removeLessSpecificSpecializations(redefinedFeature)
  // 已存在精确重复，避免重复建立
  if (ownedRedefinition.any { it.redefinedFeature == redefinedFeature }) return null
  // 传递性检查：隐含关系的目标若已可通过 redefinition 链到达（无论链上关系由谁建立），直接跳过。
  // 非隐含的新关系不受此检查影响。
  if (isImplied && isAlreadyRedefinedTo(this, redefinedFeature)) return null

  // 删除本对象上现有 redefinition 中「目标可由新目标经 redefinition 链传递到达」的关系。
  // 例如：已存在 this :>> A，现建立 this :>> B，
  // 若 B 可通过 redefinition 链传递到达 A，则删除已有的 this :>> A。
  val redundantRedefinitions =
    ownedRedefinition.filter { existingRedef ->
      val existing = existingRedef.redefinedFeature ?: return@filter false
      // 新目标 redefinedFeature 经由 redefinition 链可以传递到达旧目标 existing，
      // 即新关系已隐含旧关系的语义，删除冗余旧关系
      canReachViaRedefineChain(redefinedFeature, existing)
    }
  // 新关系为隐含时，若任一冗余关系为用户建立，则跳过，不删除也不新建
  if (isImplied && redundantRedefinitions.any { !it.isIsImplied }) return null
  // Redundant redefinitions are removed only after the implied-relation guard above, so an
  // explicit redefinition is never deleted by an implied one.
  ownedRelationship.removeAll(redundantRedefinitions)

  val redef =
    SysmlFactory.eINSTANCE
      .createRedefinition()
      .apply {
        this.isIsImplied = isImplied
        this.redefinedFeature = redefinedFeature
        this.redefiningFeature = this@addRedefinition
      }
  if (redefinedFeature.eContainer() == null) {
    redef.ownedRelatedElement.add(redefinedFeature)
  }
  ownedRelationship.add(redef)
  return redef
}

/**
 * 判断从 feature 出发，沿 ownedRedefinition -> redefinedFeature 的有向边进行传递闭包查询，
 * 是否能到达 target。
 */
private fun isAlreadyRedefinedTo(
  feature: Feature,
  target: Feature,
): Boolean = canReachViaRedefineChain(feature, target)

/**
 * Breadth-first search along ownedRedefinition to redefinedFeature edges, seeded with the start's
 * direct targets. The start is marked visited so cycles end. Example: this :>> A and A :>> B; the
 * queue starts as [A], A is not B so B is enqueued, then B matches and the result is true.
 */
private fun canReachViaRedefineChain(
  feature: Feature,
  target: Feature,
): Boolean {
  val visited = mutableSetOf<Feature>()
  val queue = ArrayDeque<Feature>()
  visited.add(feature)
  queue.addAll(feature.ownedRedefinition.mapNotNull { it.redefinedFeature })
  while (queue.isNotEmpty()) {
    val current = queue.removeFirst()
    // The target is tested before the visited check, so a chain that cycles back to a visited
    // target still counts as reaching it.
    if (current == target) return true
    if (current in visited) continue
    visited.add(current)
    queue.addAll(current.ownedRedefinition.mapNotNull { it.redefinedFeature }.filter { it !in visited })
  }
  return false
}

/**
 * 建立sysml中referencesubsetting关系
 */
fun Feature.addReferenceSubsetting(
  referencedFeature: Feature?,
  isImplied: Boolean = false,
): ReferenceSubsetting? {
  // Self-reference is rejected outright, unlike addSubsetting. Only referencedFeature is set on
  // the new relationship.
  if (referencedFeature == null || referencedFeature == this) return null
  removeLessSpecificSpecializations(referencedFeature)
  if (isImplied && hasFeatureSpecialization(referencedFeature)) return null
  val referenceSubsetting =
    SysmlFactory.eINSTANCE
      .createReferenceSubsetting()
      .apply {
        this.isIsImplied = isImplied
        this.referencedFeature = referencedFeature
      }
  if (referencedFeature.eContainer() == null) {
    referenceSubsetting.ownedRelatedElement.add(referencedFeature)
  }
  ownedRelationship.add(referenceSubsetting)
  return referenceSubsetting
}

/**
 * 建立sysml中featuretyping关系
 */
fun Feature.addFeatureTyping(
  featureType: Type?,
  isImplied: Boolean = false,
): FeatureTyping? {
  // A type equal to this feature is rejected. Cleanup and the implied check run against the given
  // type.
  if (featureType == null || featureType == this) return null
  removeLessSpecificSpecializations(featureType)
  if (isImplied && hasFeatureSpecialization(featureType)) return null
  val featureTyping =
    SysmlFactory.eINSTANCE
      .createFeatureTyping()
      .apply {
        this.isIsImplied = isImplied
        this.type = featureType
        this.typedFeature = this@addFeatureTyping
      }
  if (featureType.eContainer() == null) {
    featureTyping.ownedRelatedElement.add(featureType)
  }
  ownedRelationship.add(featureTyping)
  return featureTyping
}

/**
 * 建立sysml中typefeaturing关系
 */
fun Feature.addTypeFeaturing(
  featureType: Type?,
  isImplied: Boolean = false,
): TypeFeaturing? {
  // Follows the same sequence as addFeatureTyping. The new relationship records the type as
  // featuringType and this as featureOfType.
  if (featureType == null || featureType == this) return null
  removeLessSpecificSpecializations(featureType)
  if (isImplied && hasFeatureSpecialization(featureType)) return null
  val typeFeaturing =
    SysmlFactory.eINSTANCE
      .createTypeFeaturing()
      .apply {
        this.isIsImplied = isImplied
        this.featuringType = featureType
        this.featureOfType = this@addTypeFeaturing
      }
  if (featureType.eContainer() == null) {
    typeFeaturing.ownedRelatedElement.add(featureType)
  }
  ownedRelationship.add(typeFeaturing)
  return typeFeaturing
}

/**
 * 建立sysml中crosssubsetting关系
 */
fun Feature.addCrossSubsetting(
  feature: Feature?,
  isImplied: Boolean = false,
): CrossSubsetting? {
  // Returns null when this already owns a cross subsetting, so at most one is ever added through
  // this path.
  if (feature == null || feature == this || ownedCrossSubsetting != null) return null
  removeLessSpecificSpecializations(feature)
  if (isImplied && hasFeatureSpecialization(feature)) return null
  val crossSubsetting =
    SysmlFactory.eINSTANCE
      .createCrossSubsetting()
      .apply {
        this.isIsImplied = isImplied
        this.crossedFeature = feature
      }
  if (feature.eContainer() == null) {
    crossSubsetting.ownedRelatedElement.add(feature)
  }
  ownedRelationship.add(crossSubsetting)
  return crossSubsetting
}

/**
 * 建立sysml中membership关系
 */
fun Feature.addMembership(
  memberElement: Element,
  isImplied: Boolean = false,
  index: Int? = null,
): Membership {
  // A membership is always created, even a duplicate. The implied flag is recorded with no
  // specialization checks.
  val membership =
    SysmlFactory.eINSTANCE
      .createMembership()
      .apply {
        this.memberElement = memberElement
        this.isIsImplied = isImplied
      }
  if (memberElement.eContainer() == null) {
    membership.ownedRelatedElement.add(memberElement)
  }
  // A non-null index inserts at that position and shifts later relationships. An index outside
  // 0..size makes the list add throw.
  when (index) {
    null -> ownedRelationship.add(membership)
    else -> ownedRelationship.add(index, membership)
  }
  return membership
}

/**
 * 添加parametermembership
 */
fun Element.addParameterFeature(
  feature: Feature,
  direction: FeatureDirectionKind? = FeatureDirectionKind.IN,
  index: Int? = null,
) {
  // A null direction leaves the feature's current direction unchanged; the default sets IN. The
  // feature always becomes the membership's owned related element, which under EMF containment
  // moves it out of any previous container.
  val parameterMembership =
    SysmlFactory.eINSTANCE
      .createParameterMembership()
      .apply {
        direction?.let { feature.direction = it }
        this.ownedRelatedElement.add(feature)
      }
  when (index) {
    null -> ownedRelationship.add(parameterMembership)
    else -> ownedRelationship.add(index, parameterMembership)
  }
}

/**
 * 按类型建立对应的特化关系；没有更具体的关系可用时，使用一般的Specialization
 */
fun Type.addSpecialization(
  type: Type,
  isImplied: Boolean = false,
) {
  // Checks run in order: Classifier to Classifier, Feature to Feature, then Feature to Classifier.
  // Any other pair, such as a Classifier specializing a Feature, gets a plain Specialization with
  // no cleanup or implied-duplicate check. Results of the specific adders are discarded.
  when {
    this is Classifier && type is Classifier -> addSubclassification(type, isImplied)
    this is Feature && type is Feature -> addSubsetting(type, isImplied)
    this is Feature && type is Classifier -> addFeatureTyping(type, isImplied)
    else -> {
      val specialization =
        SysmlFactory.eINSTANCE
          .createSpecialization()
          .apply {
            this.isIsImplied = isImplied
            this.general = type
            this.specific = this@addSpecialization
          }
      // A type with no container is adopted by the plain Specialization in the same way as in the
      // specific adders.
      if (type.eContainer() == null) {
        specialization.ownedRelatedElement.add(type)
      }
      ownedRelationship.add(specialization)
    }
  }
}

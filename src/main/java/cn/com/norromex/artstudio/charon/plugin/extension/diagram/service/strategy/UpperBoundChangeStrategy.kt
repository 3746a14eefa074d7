/*
 * Turns a requested upper-bound value for a MultiplicityRange into one SimpleCommand whose lambda
 * edits the range's owned memberships. Bounds are the OwningMemberships that own an Expression,
 * taken in ownedRelationship order, so position decides their role: the second one counts as the
 * upper bound. Only the first entry of newValueList is used, and selectedId, reference and service
 * play no part here.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.DefaultPropertyChangeService
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EReference
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.MultiplicityRange
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlFactory

/**
 * UpperBound 引用变更策略
 * 处理 MultiplicityRange 的 upperBound 属性变更
 */
class UpperBoundChangeStrategy : ReferenceChangeStrategy {
  override fun isSupported(semantic: EObject, reference: EReference): Boolean {
    // Matches by reference name, so any reference named upperBound on a MultiplicityRange
    // qualifies.
    return semantic is MultiplicityRange && reference.name == "upperBound"
  }

  override fun buildCommands(
    selectedId: String,
    semantic: EObject,
    reference: EReference,
    newValueList: List<String>,
    service: DefaultPropertyChangeService
  ): List<Command> = buildList {
    val multiplicityRange = semantic as MultiplicityRange
    // An empty list gives null, which goes on unchanged to createBoundExpression or
    // updateBoundExpression; no <UNSPECIFIED> value is filtered out here.
    val newValue = newValueList.firstOrNull()
    add(SimpleCommand(multiplicityRange) { range ->
      val mr = range as MultiplicityRange
      // Memberships without an Expression are skipped, so unrelated owned relationships don't
      // shift the index used below.
      val existingBounds = mr.ownedRelationship
        .filterIsInstance<OwningMembership>()
        .filter { om -> om.ownedRelatedElement.any { it is Expression } }

      // 第二个边界为上界；只有一个边界时追加上界；没有边界时同时创建下界和上界
      if (existingBounds.size >= 2) {
        // With three bounds, as in [lower, upper, extra], only index 1 is edited and the third is
        // left as it is.
        val secondBound = existingBounds[1]
        val expression = secondBound.ownedRelatedElement.filterIsInstance<Expression>().firstOrNull()
        if (expression != null) {
          updateBoundExpression(
            expression,
            newValue
          )
        }
      } else if (existingBounds.size == 1) {
        // A single existing bound is kept as the lower one; appending after it puts the new bound
        // at index 1, matching the rule above.
        val bound = createBoundExpression(
          newValue
        )
        val membership = SysmlFactory.eINSTANCE.createOwningMembership()
        membership.ownedRelatedElement.add(bound)
        mr.ownedRelationship.add(membership)
      } else {
        // The lower bound is added first, with a null value, so that the upper bound lands at
        // index 1 and later edits find it there.
        val lowerBound = createBoundExpression(
          null
        )
        val lowerMembership = SysmlFactory.eINSTANCE.createOwningMembership()
        lowerMembership.ownedRelatedElement.add(lowerBound)
        mr.ownedRelationship.add(lowerMembership)

        val upperBound = createBoundExpression(
          newValue
        )
        val upperMembership = SysmlFactory.eINSTANCE.createOwningMembership()
        upperMembership.ownedRelatedElement.add(upperBound)
        mr.ownedRelationship.add(upperMembership)
      }
    })
  }
}

/*
 * Overrides node creation for concern usages. The owner check runs as soon as the command is
 * built. All model edits are deferred into the command's lambda and run in this order: membership,
 * attachment to the owner, composite flag, then name.
 */
package cn.com.norromex.artstudio.charon.v2.requirements

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.MembershipHelper
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.ConcernUsage
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlPackage

/**
 * 关注点使用节点：只能创建在 Namespace 中，创建时通过成员关系挂到所有者下，
 * 设为非组合，并按序号生成默认名称。
 */
object ConcernUsageDefine : AbstractV2NodeDefine<ConcernUsage>() {
  override fun schemaId(): String {
    return "Systems-Requirements-ConcernUsage"
  }

  override val eClass: EClass get() {
    return SysmlPackage.eINSTANCE.concernUsage
  }

  override fun getDefaultName(element: ConcernUsage): String {
    return "concern"
  }

  override fun doCreate(
    owner: EObject,
    element: ConcernUsage,
  ): DeferredResultCommand<ConcernUsage> {
    // A non-namespace owner fails with IllegalContainerException when the command is built, before
    // any model change.
    if (owner is Namespace) {
      return SemanticNodeCreateCommand(owner, element) { o, cla ->
        val relationship: OwningMembership = MembershipHelper.determineMembershipType(o, cla)
        // The usage is first owned by the membership, and only then is the membership added to the
        // namespace, so the element joins the model through that relationship.
        relationship.ownedRelatedElement.add(cla)
        // Uses the captured owner, already smart-cast to Namespace, rather than the lambda's o
        // parameter.
        owner.ownedRelationship.add(relationship)
        cla.isComposite = false
        val defaultName: String = getDefaultName(cla)
        // getDefaultName always returns "concern" here, so this branch always runs; a getIndex
        // result of 2 gives the name concern2.
        if (defaultName.isNotEmpty()) {
          val index = getIndex(owner, cla)
          cla.setDeclaredName(defaultName + index)
        }
      }
    } else {
      throw IllegalContainerException()
    }
  }
}

/*
 * Moves a SysML element under a new namespace as an undoable EMF command. execute detaches the
 * element from its current owning membership and drops that membership from its owner. If the
 * element has no membership, execute takes it out of the resource root contents instead. It then
 * attaches the element to the parent through a membership from MembershipHelper. The old* fields
 * record that origin so undo can remove the new membership and restore the element, and redo
 * reruns execute, which records the origin again.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation

import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.uml.base.MembershipHelper
import org.eclipse.emf.common.command.AbstractCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.OwningMembership

/**
 * 移动元素到新的父容器
 */
class MoveToParentCommand(
  private val element: Element,
  private val modelState: ModelState,
  private val parent: Namespace,
) : AbstractCommand() {

  /**
   * Set by execute and read by undo. oldMembershipIndex stays -1 when the old membership had no
   * Namespace owner or was not in its relationship list.
   */
  private var oldMembership: OwningMembership? = null
  private var oldMembershipOwner: Namespace? = null
  private var oldMembershipIndex: Int = -1
  private var oldRootContents: MutableList<EObject>? = null
  private var newMembership: OwningMembership? = null

  override fun execute() {
    oldMembership = element.owningMembership
    if (oldMembership != null) {
      val membership = oldMembership!!
      oldMembershipOwner = membership.eContainer() as? Namespace
      membership.ownedRelatedElement.remove(element)
      oldMembershipOwner?.let { owner ->
        oldMembershipIndex = owner.ownedRelationship?.indexOf(membership) ?: -1
        owner.ownedRelationship?.remove(membership)
      }
    } else {
      val rootContents = modelState.semanticResource.contents
      oldRootContents = if (rootContents.contains(element)) rootContents else null
      oldRootContents?.remove(element)
    }

    newMembership = MembershipHelper.determineMembershipType(parent, element)
    // The not-null assertion throws if MembershipHelper returns null. The element goes into the
    // membership before the membership joins the parent.
    val memberShip=newMembership!!
    memberShip.ownedRelatedElement.add(element)
    parent.ownedRelationship.add(memberShip)
  }

  override fun undo() {
    newMembership?.let { membership ->
      membership.ownedRelatedElement.remove(element)
      parent.ownedRelationship.remove(membership)
    }

    if (oldMembership != null) {
      val membership = oldMembership!!
      membership.ownedRelatedElement.add(element)
      oldMembershipOwner?.let { owner ->
        val relationships = owner.ownedRelationship
        // The inclusive range accepts size, which appends. For example, index 2 captured from four
        // relationships is still valid when undo sees three, so the original slot is restored,
        // while -1 falls through to a plain append.
        if (relationships != null && oldMembershipIndex in 0..relationships.size) {
          relationships.add(oldMembershipIndex, membership)
        } else {
          relationships?.add(membership)
        }
      }
    } else {
      oldRootContents?.add(element)
    }
  }

  override fun redo() {
    execute()
  }

  override fun prepare(): Boolean = true

  override fun getResult(): MutableList<Any> = mutableListOf(element)
}

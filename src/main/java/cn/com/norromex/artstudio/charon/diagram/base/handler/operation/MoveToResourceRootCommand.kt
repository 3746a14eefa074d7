/*
 * Moves a SysML element to the top level of the semantic resource as an undoable EMF command.
 * execute detaches the element from its owning membership and removes that membership from its
 * namespace, or removes the element from the root contents if it had no membership. It then
 * appends the element to the root contents. undo removes the element from the root and reattaches
 * it to the recorded origin, and redo reruns execute.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation

import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import org.eclipse.emf.common.command.AbstractCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.OwningMembership

/**
 * 移动元素到资源根目录
 */
class MoveToResourceRootCommand(
  private val element: Element,
  private val modelState: ModelState,
) : AbstractCommand() {

  /**
   * Origin captured by execute for undo. oldRootContents stays null when the element was neither
   * owned by a membership nor in the root list, and undo then leaves the element detached.
   */
  private var oldMembership: OwningMembership? = null
  private var oldMembershipOwner: Namespace? = null
  private var oldMembershipIndex: Int = -1
  private var oldRootContents: MutableList<EObject>? = null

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

    modelState.semanticResource.contents.add(element)
  }

  override fun undo() {
    modelState.semanticResource.contents.remove(element)

    if (oldMembership != null) {
      val membership = oldMembership!!
      membership.ownedRelatedElement.add(element)
      oldMembershipOwner?.let { owner ->
        val relationships = owner.ownedRelationship
        // Inserting at the recorded index restores the membership's original position, while -1 or
        // an out-of-range index appends.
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

/*
 * Attaches an element under a parent Namespace as an undoable command. A Membership element goes
 * straight into the namespace's ownedRelationship. Any other element is wrapped in an
 * OwningMembership chosen by MembershipHelper, and that wrapper is added instead. The fields
 * record which branch ran, so undo can remove exactly what execute added.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation

import cn.com.norromex.artstudio.charon.uml.base.MembershipHelper
import org.eclipse.emf.common.command.AbstractCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.OwningMembership

internal class AddToParentCommand(private val parent: EObject, private val element: Element) : AbstractCommand() {

    /**
     * 非 Membership 元素挂载时创建的 OwningMembership
     */
    private var membership: OwningMembership? = null
    /**
     * Set only when the parent is a Namespace; otherwise it stays null and the safe calls in undo
     * make it a no-op.
     */
    private var namespaceOwner: Namespace? = null

    /**
     * 若元素本身是 Membership 并直接加入 ownedRelationship，则为 true
     */
    private var directRelationshipAdd: Boolean = false

    override fun execute() {
        if (this.parent is Namespace) {
            this.namespaceOwner = this.parent
            if (this.element is Membership) {
                this.directRelationshipAdd = true
                this.namespaceOwner!!.ownedRelationship.add(this.element)
            } else {
                this.membership = MembershipHelper.determineMembershipType(this.parent, this.element)
                // The element goes into the membership before the membership joins the namespace,
                // and undo removes them in that same order.
                this.membership!!.ownedRelatedElement.add(this.element)
                this.namespaceOwner!!.ownedRelationship.add(this.membership!!)
            }
        } else {
            // A non-Namespace parent is only logged and no field is set, so a later undo removes
            // nothing.
            TreeNodePasteHelper.log.warn("createAddToParentCommand: 目标 {} 非 Namespace，跳过挂载 {}", this.parent.eClass().name, this.element.elementId)
        }
    }

    override fun undo() {
        if (this.directRelationshipAdd) {
            this.namespaceOwner?.ownedRelationship?.remove(this.element)
            return
        }

        if (this.membership != null) {
            this.membership!!.ownedRelatedElement.remove(this.element)
            this.namespaceOwner?.ownedRelationship?.remove(this.membership)
        }
    }

    override fun redo() {
        this.execute()
    }

    override fun prepare(): Boolean = true

    override fun getResult(): List<*> = mutableListOf(this.element)
}

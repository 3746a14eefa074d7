/*
 * Defines how a SysML assignment action usage node is created and what it owns. doCreate accepts
 * only a Namespace owner and hands SemanticNodeCreateCommand a lambda that does the work. The
 * lambda links the assignment into the owner through a feature membership and names it. It then
 * adds an IN parameter "target" carrying a startingAt/accessedFeature chain, then an IN parameter
 * "replacementValues" defaulting to a null expression. Last, it references Actions::Action::self
 * when that can be found, trying the library provider, then resolution from the owner, then from
 * the assignment.
 */
package cn.com.norromex.artstudio.charon.v2.other_actions

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AssignmentActionUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.util.LibraryNamespaceProvider

object AssignmentActionUsageDefine : AbstractV2NodeDefine<AssignmentActionUsage>() {
    override fun schemaId(): String {
        return "Systems-Actions-AssignmentActionUsage"
    }

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.assignmentActionUsage
    }

    override fun getDefaultName(element: AssignmentActionUsage): String {
        return "assign"
    }

    /**
     * Only a Namespace owner yields a command; the whole subtree is built inside the lambda, which
     * receives the owner typed as Namespace.
     */
    override fun doCreate(owner: EObject, element: AssignmentActionUsage): DeferredResultCommand<AssignmentActionUsage> {
        if (owner is Namespace) {
            return SemanticNodeCreateCommand(owner, element) { o: Namespace, assign: AssignmentActionUsage ->
                val relationship = SysmlFactory.eINSTANCE.createFeatureMembership()
                relationship.ownedRelatedElement.add(assign)
                o.ownedRelationship.add(relationship)

                if (owner is Type) {
                    assign.isComposite = true
                }
                // The name is the default name plus getIndex's result; if getIndex returned 2 the
                // name would be assign2.
                assign.declaredName = getDefaultName(assign) + getIndex(owner, assign)
                assign.isComposite = true

                // 1) parameters (same pattern used for SendAction)
                val targetRef = this.createReferenceUsageInParameter(assign, "target")
                // These steps run in order, so assign's ownedRelationship lists target, then
                // replacementValues, then the optional self membership.
                this.attachTargetStartingAtSelfChain(targetRef)

                this.addReplacementValuesParameter(assign)

                // 2) optional membership injection for Actions::Action::self
                this.ensureMembershipForLibrarySelf(o, assign)
            }
        }
        // Reached for any owner that is not a Namespace.
        throw IllegalContainerException()
    }

    /**
     * Wraps a new IN reference usage named paramName in a parameter membership owned by assign,
     * and returns the usage so callers can nest more under it.
     */
    internal fun createReferenceUsageInParameter(assign: AssignmentActionUsage, paramName: String): ReferenceUsage {
        // create and attach reference usage with given name and direction IN
        val refUsage = SysmlFactory.eINSTANCE.createReferenceUsage()
        refUsage.declaredName = paramName
        refUsage.direction = FeatureDirectionKind.IN

        val membership = SysmlFactory.eINSTANCE.createParameterMembership()
        membership.ownedRelatedElement.add(refUsage)

        assign.ownedRelationship.add(membership)
        return refUsage
    }

    /**
     * Nests startingAt under targetRef and accessedFeature under startingAt, each through its own
     * feature membership; neither nested usage gets a direction or type.
     */
    internal fun attachTargetStartingAtSelfChain(targetRef: ReferenceUsage) {
        val startingAt = SysmlFactory.eINSTANCE.createReferenceUsage()
        startingAt.declaredName = "startingAt"

        val fmStarting = SysmlFactory.eINSTANCE.createFeatureMembership()
        fmStarting.ownedRelatedElement.add(startingAt)
        targetRef.ownedRelationship.add(fmStarting)

        val selfRef = SysmlFactory.eINSTANCE.createReferenceUsage()
        selfRef.declaredName = "accessedFeature"

        val fmSelf = SysmlFactory.eINSTANCE.createFeatureMembership()
        fmSelf.ownedRelatedElement.add(selfRef)

        startingAt.ownedRelationship.add(fmSelf)
    }

    /**
     * Builds the replacementValues parameter like createReferenceUsageInParameter, but the usage
     * also owns a FeatureValue holding a NullExpression as its value.
     */
    internal fun addReplacementValuesParameter(assign: AssignmentActionUsage) {
        val refUsage = SysmlFactory.eINSTANCE.createReferenceUsage()
        refUsage.declaredName = "replacementValues"
        refUsage.direction = FeatureDirectionKind.IN

        // attach ownedFeatureValue -> NullExpression
        val featureValue = SysmlFactory.eINSTANCE.createFeatureValue()
        val nullExpr = SysmlFactory.eINSTANCE.createNullExpression()
        featureValue.ownedRelatedElement.add(nullExpr)
        refUsage.ownedRelationship.add(featureValue)

        val membership = SysmlFactory.eINSTANCE.createParameterMembership()
        membership.ownedRelatedElement.add(refUsage)

        assign.ownedRelationship.add(membership)
    }

    /**
     * Try to find Actions::Action::self in library (via LibraryNamespaceProvider) or
     * via model resolution; if found create a Membership(memberElement = selfElement)
     * and attach to assign.ownedRelationship.
     */
    internal fun ensureMembershipForLibrarySelf(owner: Namespace, assign: AssignmentActionUsage) {
        val qualifiedName = "Actions::Action::self"
        val selfElement: Element = resolveLibraryMemberElement(owner, assign, qualifiedName) ?: return // 找不到则不注入
        val m = SysmlFactory.eINSTANCE.createMembership()
        // The membership only references selfElement through memberElement and does not own it.
        m.memberElement = selfElement
        assign.ownedRelationship.add(m)
    }

    /**
     * Returns the first non-null hit; a resolve result only counts when it is a Membership, and
     * then its memberElement is returned; null if all three lookups fail.
     */
    private fun resolveLibraryMemberElement(owner: Namespace, assign: AssignmentActionUsage, qualifiedName: String): Element? {
        val fromProvider = resolveViaLibraryProvider(owner, qualifiedName)
        if (fromProvider != null) {
            return fromProvider
        }
        val fromOwner = (owner.resolve(qualifiedName) as? Membership)?.memberElement
        if (fromOwner != null) {
            return fromOwner
        }
        // 最后尝试在 assign 上下文中解析
        return (assign.resolve(qualifiedName) as? Membership)?.memberElement
    }

    private fun resolveViaLibraryProvider(owner: Namespace, qualifiedName: String): Element? {
        // Reuses a provider already attached to owner, otherwise builds one for it.
        val provider = LibraryNamespaceProvider.getFrom(owner) ?: LibraryNamespaceProvider(owner)
        provider
            .getNamespaceFromLibrary(qualifiedName)
            ?.let { return it }

        // For Actions::Action::self, packageQN becomes Actions::Action and memberSimpleName
        // becomes self; lastSep <= 0 means no separator or one at the very start, so there is no
        // package part to search.
        val lastSep = qualifiedName.lastIndexOf("::")
        if (lastSep <= 0) {
            return null
        }
        val packageQN = qualifiedName.substring(0, lastSep)
        val memberSimpleName = qualifiedName.substring(lastSep + "::".length)
        // Takes the first owned membership of that namespace whose name or short name equals the
        // simple name.
        return provider
            .getNamespaceFromLibrary(packageQN)
            ?.ownedMembership
            ?.firstOrNull { it.memberName == memberSimpleName || it.memberShortName == memberSimpleName }
            ?.memberElement
    }
}

/*
 * Declares one visit method for each relationship and membership node kind, each taking that node
 * and returning the implementer's result type T. It extends no other visitor interface and gives
 * no default bodies, so an implementer must write all thirty-two methods. The general
 * visitAstRelationship, visitAstMembership and visitAstSpecialization are reached only when
 * calling code names them. Any grouping, such as treating every import alike, has to be coded in
 * the implementation by forwarding from the specific method to the general one.
 */
package cn.com.norromex.artstudio.parrot.ast.node.visitor

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstActorMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstAnnotation
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstConjugation
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstCrossSubsetting
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstDependency
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstDifferencing
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstDisjoining
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstElementFilterMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstExpose
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstFramedConcernMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstImport
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstIntersecting
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstMembershipExpose
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstMembershipImport
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstNamespaceExpose
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstNamespaceImport
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstOwningMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstPortConjugation
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstRedefinition
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstReferenceSubsetting
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstRelationship
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstRequirementVerificationMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstReturnParameterMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSpecialization
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstStakeholderMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubclassification
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubjectMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubsetting
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstTypeFeaturing
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstUnioning
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstVariantMembership

/**
 * T is fixed per implementation, so one visitor yields the same type from every method; a pass run
 * only for its side effects can use Unit.
 */
interface RelationshipAstVisitor<T> {

    fun visitAstActorMembership(node: AstActorMembership): T

    fun visitAstAnnotation(node: AstAnnotation): T

    fun visitAstConjugation(node: AstConjugation): T

    fun visitAstCrossSubsetting(node: AstCrossSubsetting): T

    fun visitAstDependency(node: AstDependency): T

    fun visitAstDifferencing(node: AstDifferencing): T

    fun visitAstDisjoining(node: AstDisjoining): T

    fun visitAstElementFilterMembership(node: AstElementFilterMembership): T

    /**
     * visitAstMembershipExpose and visitAstNamespaceExpose are separate entries from this one and
     * reach it only through forwarding written by the implementer.
     */
    fun visitAstExpose(node: AstExpose): T

    fun visitAstFramedConcernMembership(node: AstFramedConcernMembership): T

    /**
     * Stands beside visitAstMembershipImport and visitAstNamespaceImport rather than above them; a
     * visitor that handles imports in one place must forward from those two.
     */
    fun visitAstImport(node: AstImport): T

    fun visitAstIntersecting(node: AstIntersecting): T

    /**
     * Nothing here calls this for the many specialised membership kinds, such as owning, actor or
     * variant memberships, unless an implementation forwards to it.
     */
    fun visitAstMembership(node: AstMembership): T

    fun visitAstMembershipExpose(node: AstMembershipExpose): T

    fun visitAstMembershipImport(node: AstMembershipImport): T

    fun visitAstNamespaceExpose(node: AstNamespaceExpose): T

    fun visitAstNamespaceImport(node: AstNamespaceImport): T

    fun visitAstOwningMembership(node: AstOwningMembership): T

    fun visitAstPortConjugation(node: AstPortConjugation): T

    fun visitAstRedefinition(node: AstRedefinition): T

    fun visitAstReferenceSubsetting(node: AstReferenceSubsetting): T

    /**
     * General relationship entry; no method here calls it, so it receives only the nodes a caller
     * passes to it directly.
     */
    fun visitAstRelationship(node: AstRelationship): T

    fun visitAstRequirementVerificationMembership(node: AstRequirementVerificationMembership): T

    fun visitAstReturnParameterMembership(node: AstReturnParameterMembership): T

    fun visitAstSpecialization(node: AstSpecialization): T

    fun visitAstStakeholderMembership(node: AstStakeholderMembership): T

    fun visitAstSubclassification(node: AstSubclassification): T

    fun visitAstSubjectMembership(node: AstSubjectMembership): T

    /**
     * visitAstCrossSubsetting and visitAstReferenceSubsetting are separate entries from this one
     * and reach it only through forwarding written by the implementer.
     */
    fun visitAstSubsetting(node: AstSubsetting): T

    fun visitAstTypeFeaturing(node: AstTypeFeaturing): T

    fun visitAstUnioning(node: AstUnioning): T

    fun visitAstVariantMembership(node: AstVariantMembership): T

}

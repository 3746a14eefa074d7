/*
 * Declares one visit method per usage node kind, each taking that node and returning a value of
 * the visitor's own result type T. It extends FeatureAstVisitor, so one implementor handles both
 * feature nodes and these usage nodes and returns the same type from both. T is whatever the
 * caller needs, for example Unit for a pass run only for its side effects or String for a printer.
 * None of the fifty methods has a body, so every concrete implementor must supply all of them, and
 * any method added here must then be written in each implementor.
 */
package cn.com.norromex.artstudio.parrot.ast.node.visitor

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAcceptActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAllocationUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAnalysisCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAssertConstraintUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAssignmentActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAttributeUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstBindingConnectorAsUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstCalculationUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstConcernUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstConnectionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstConnectorAsUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstConstraintUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstControlNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstDecisionNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstEnumerationUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstEventOccurrenceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstExhibitStateUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstFlowUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstForLoopActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstForkNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstIfActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstIncludeUseCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstInterfaceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstItemUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstJoinNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstLoopActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstMergeNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstMetadataUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstOccurrenceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPartUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPerformActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPortUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstReferenceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstRenderingUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstRequirementUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSatisfyRequirementUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSendActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstStateUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSuccessionAsUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSuccessionFlowUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstTerminateActionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstTransitionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstUseCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstVerificationCaseUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstViewUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstViewpointUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstWhileLoopActionUsage

/**
 * The out modifier makes T covariant, so a UsageAstVisitor<String> can be passed where a
 * UsageAstVisitor<Any> is expected. This works because, in these declarations, T appears only as a
 * return type.
 */
interface UsageAstVisitor<out T> : FeatureAstVisitor<T> {
    /**
     * This method takes the general AstUsage node. Each more specific kind below has its own
     * method with a distinct name, and nothing here forwards a specific node to this one. An
     * implementor that wants shared handling for all usages must call shared code from each method
     * itself.
     */
    fun visitAstUsage(node: AstUsage): T
    fun visitAstVerificationCaseUsage(node: AstVerificationCaseUsage): T
    fun visitAstReferenceUsage(node: AstReferenceUsage): T
    fun visitAstItemUsage(node: AstItemUsage): T
    fun visitAstConnectorAsUsage(node: AstConnectorAsUsage): T
    fun visitAstMetadataUsage(node: AstMetadataUsage): T
    fun visitAstConcernUsage(node: AstConcernUsage): T
    fun visitAstViewpointUsage(node: AstViewpointUsage): T
    fun visitAstEnumerationUsage(node: AstEnumerationUsage): T
    fun visitAstRenderingUsage(node: AstRenderingUsage): T
    /**
     * Flow usages and succession flow usages each have their own method. A visitor that walks
     * connections should also cover the connector, binding connector, succession, interface,
     * allocation and connection usages, which are declared elsewhere in this list.
     */
    fun visitAstFlowUsage(node: AstFlowUsage): T
    fun visitAstSuccessionFlowUsage(node: AstSuccessionFlowUsage): T
    fun visitAstAttributeUsage(node: AstAttributeUsage): T
    fun visitAstSuccessionAsUsage(node: AstSuccessionAsUsage): T
    fun visitAstBindingConnectorAsUsage(node: AstBindingConnectorAsUsage): T
    fun visitAstPartUsage(node: AstPartUsage): T
    fun visitAstPortUsage(node: AstPortUsage): T
    fun visitAstActionUsage(node: AstActionUsage): T
    fun visitAstPerformActionUsage(node: AstPerformActionUsage): T
    fun visitAstAcceptActionUsage(node: AstAcceptActionUsage): T
    fun visitAstSendActionUsage(node: AstSendActionUsage): T
    /**
     * For loops and while loops each have a method, and visitAstLoopActionUsage further down is a
     * third. A visitor that must treat every loop the same way has to implement all three.
     */
    fun visitAstForLoopActionUsage(node: AstForLoopActionUsage): T
    fun visitAstWhileLoopActionUsage(node: AstWhileLoopActionUsage): T
    fun visitAstIfActionUsage(node: AstIfActionUsage): T
    fun visitAstTerminateActionUsage(node: AstTerminateActionUsage): T
    fun visitAstAssignmentActionUsage(node: AstAssignmentActionUsage): T
    fun visitAstStateUsage(node: AstStateUsage): T
    fun visitAstTransitionUsage(node: AstTransitionUsage): T
    /**
     * Requirement and case kinds are spread through the list: requirement, case, analysis case,
     * verification case, use case, include use case, satisfy requirement, concern, constraint and
     * assert constraint. The order of the declarations carries no meaning, because each call picks
     * its method by name.
     */
    fun visitAstRequirementUsage(node: AstRequirementUsage): T
    fun visitAstCaseUsage(node: AstCaseUsage): T
    fun visitAstOccurrenceUsage(node: AstOccurrenceUsage): T
    fun visitAstEventOccurrenceUsage(node: AstEventOccurrenceUsage): T
    fun visitAstAnalysisCaseUsage(node: AstAnalysisCaseUsage): T
    /**
     * Control nodes are split in the same way. visitAstControlNode and visitAstDecisionNode here,
     * and visitAstForkNode, visitAstJoinNode and visitAstMergeNode further down, are separate
     * entries with no shared fallback.
     */
    fun visitAstControlNode(node: AstControlNode): T
    fun visitAstDecisionNode(node: AstDecisionNode): T
    fun visitAstSatisfyRequirementUsage(node: AstSatisfyRequirementUsage): T
    fun visitAstCalculationUsage(node: AstCalculationUsage): T
    fun visitAstExhibitStateUsage(node: AstExhibitStateUsage): T
    fun visitAstForkNode(node: AstForkNode): T
    fun visitAstIncludeUseCaseUsage(node: AstIncludeUseCaseUsage): T
    fun visitAstInterfaceUsage(node: AstInterfaceUsage): T
    fun visitAstJoinNode(node: AstJoinNode): T
    fun visitAstMergeNode(node: AstMergeNode): T
    fun visitAstLoopActionUsage(node: AstLoopActionUsage): T
    fun visitAstAssertConstraintUsage(node: AstAssertConstraintUsage): T
    fun visitAstViewUsage(node: AstViewUsage): T
    fun visitAstAllocationUsage(node: AstAllocationUsage): T
    fun visitAstUseCaseUsage(node: AstUseCaseUsage): T
    fun visitAstConstraintUsage(node: AstConstraintUsage): T
    fun visitAstConnectionUsage(node: AstConnectionUsage): T
}

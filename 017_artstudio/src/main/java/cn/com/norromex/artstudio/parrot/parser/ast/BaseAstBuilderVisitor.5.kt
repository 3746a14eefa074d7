package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor

/**
 * Both generated visitor interfaces declare one method per grammar rule, so the member count
 * follows the grammar rather than the class design.
 */
@Suppress("TooManyFunctions")
abstract class BaseAstBuilderVisitor<T> : AbstractBaseAstBuilderVisitor<T>(), KerMLVisitor<T>, SysMLVisitor<T> {
    override fun visitCaseBody(ctx: SysMLParser.CaseBodyContext): T {
        // The exception has no message, so the method name in the stack trace is the only record
        // of which rule was reached.
        throw UnsupportedOperationException()
    }

    override fun visitCaseBodyItem(ctx: SysMLParser.CaseBodyItemContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitObjectiveMember(ctx: SysMLParser.ObjectiveMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitObjectiveRequirementUsage(ctx: SysMLParser.ObjectiveRequirementUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitCaseUsage(ctx: SysMLParser.CaseUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAnalysisCaseDefinition(ctx: SysMLParser.AnalysisCaseDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAnalysisCaseUsage(ctx: SysMLParser.AnalysisCaseUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitVerificationCaseDefinition(ctx: SysMLParser.VerificationCaseDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitVerificationCaseUsage(ctx: SysMLParser.VerificationCaseUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRequirementVerificationMember(ctx: SysMLParser.RequirementVerificationMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRequirementVerificationKind(ctx: SysMLParser.RequirementVerificationKindContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitReferenceVerification(ctx: SysMLParser.ReferenceVerificationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDeclarationVerification(ctx: SysMLParser.DeclarationVerificationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitUseCaseDefinition(ctx: SysMLParser.UseCaseDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitUseCaseUsage(ctx: SysMLParser.UseCaseUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIncludeUseCaseUsage(ctx: SysMLParser.IncludeUseCaseUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitViewDefinition(ctx: SysMLParser.ViewDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitViewDefinitionBody(ctx: SysMLParser.ViewDefinitionBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitViewDefinitionBodyItem(ctx: SysMLParser.ViewDefinitionBodyItemContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitViewRenderingMember(ctx: SysMLParser.ViewRenderingMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedSubUsage(ctx: SysMLParser.OwnedSubUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPrefixUsage(ctx: SysMLParser.PrefixUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitViewUsage(ctx: SysMLParser.ViewUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitViewBody(ctx: SysMLParser.ViewBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitViewBodyItem(ctx: SysMLParser.ViewBodyItemContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExposePrefix(ctx: SysMLParser.ExposePrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExposeVisibilityKind(ctx: SysMLParser.ExposeVisibilityKindContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExpose(ctx: SysMLParser.ExposeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMembershipExpose(ctx: SysMLParser.MembershipExposeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamespaceExpose(ctx: SysMLParser.NamespaceExposeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitViewpointDefinition(ctx: SysMLParser.ViewpointDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitViewpointUsage(ctx: SysMLParser.ViewpointUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRenderingDefinition(ctx: SysMLParser.RenderingDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRenderingUsage(ctx: SysMLParser.RenderingUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * From here on, most methods take KerMLParser contexts, while the ones above take SysMLParser
     * contexts. Overriding a method for one parser does not cover trees built by the other.
     */
    override fun visitExpression(ctx: KerMLParser.ExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExpressionDeclaration(ctx: KerMLParser.ExpressionDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPredicate(ctx: KerMLParser.PredicateContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBooleanExpression(ctx: KerMLParser.BooleanExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInvariant(ctx: KerMLParser.InvariantContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInteraction(ctx: KerMLParser.InteractionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlow(ctx: KerMLParser.FlowContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSuccessionFlow(ctx: KerMLParser.SuccessionFlowContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerMLParser and SysMLParser each generate their own FlowDeclarationContext, so this name is
     * overloaded by parameter type. Which overload runs depends on the context's class, and
     * overriding one leaves the other throwing. The same KerML/SysML pairing holds for every
     * method from here through visitFlowRedefinition.
     */
    override fun visitFlowDeclaration(ctx: KerMLParser.FlowDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * This is the SysML counterpart of the overload above. It must be overridden on its own, even
     * when a subclass builds the same result for both grammars.
     */
    override fun visitFlowDeclaration(ctx: SysMLParser.FlowDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPayloadFeatureMember(ctx: KerMLParser.PayloadFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPayloadFeatureMember(ctx: SysMLParser.PayloadFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPayloadFeature(ctx: KerMLParser.PayloadFeatureContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPayloadFeature(ctx: SysMLParser.PayloadFeatureContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIdentSpecPayload(ctx: KerMLParser.IdentSpecPayloadContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIdentSpecPayload(ctx: SysMLParser.IdentSpecPayloadContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIdentPayload(ctx: KerMLParser.IdentPayloadContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIdentPayload(ctx: SysMLParser.IdentPayloadContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureTypingFirstPayload(ctx: KerMLParser.FeatureTypingFirstPayloadContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureTypingFirstPayload(ctx: SysMLParser.FeatureTypingFirstPayloadContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMultiplicityFirstPayload(ctx: KerMLParser.MultiplicityFirstPayloadContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMultiplicityFirstPayload(ctx: SysMLParser.MultiplicityFirstPayloadContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPayloadFeatureSpecializationPart(ctx: KerMLParser.PayloadFeatureSpecializationPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPayloadFeatureSpecializationPart(ctx: SysMLParser.PayloadFeatureSpecializationPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowEndMember(ctx: KerMLParser.FlowEndMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowEndMember(ctx: SysMLParser.FlowEndMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowEnd(ctx: KerMLParser.FlowEndContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowEnd(ctx: SysMLParser.FlowEndContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowEndSubsetting(ctx: KerMLParser.FlowEndSubsettingContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowEndSubsetting(ctx: SysMLParser.FlowEndSubsettingContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureChainPrefix(ctx: KerMLParser.FeatureChainPrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureChainPrefix(ctx: SysMLParser.FeatureChainPrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowFeatureMember(ctx: KerMLParser.FlowFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowFeatureMember(ctx: SysMLParser.FlowFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowFeature(ctx: KerMLParser.FlowFeatureContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowFeature(ctx: SysMLParser.FlowFeatureContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowRedefinition(ctx: KerMLParser.FlowRedefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowRedefinition(ctx: SysMLParser.FlowRedefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitActionDefinition(ctx: SysMLParser.ActionDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitActionBody(ctx: SysMLParser.ActionBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitActionBodyItem(ctx: SysMLParser.ActionBodyItemContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Succession and node member rules are separate contexts, so each needs its own override.
     * Visiting an action body whose items fall into any of these rules throws until it is handled.
     */
    override fun visitEmptySuccessionStructureUsageMember(ctx: SysMLParser.EmptySuccessionStructureUsageMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInitialNodeMemberTargetSuccessionMember(ctx: SysMLParser.InitialNodeMemberTargetSuccessionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEmptySuccessionTargetSuccessionMember(ctx: SysMLParser.EmptySuccessionTargetSuccessionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInitialNodeMember(ctx: SysMLParser.InitialNodeMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitActionNodeMember(ctx: SysMLParser.ActionNodeMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetSuccessionMember(ctx: SysMLParser.TargetSuccessionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitGuardedSuccessionMember(ctx: SysMLParser.GuardedSuccessionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitActionUsage(ctx: SysMLParser.ActionUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPerformActionUsage(ctx: SysMLParser.PerformActionUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedReferenceActionUsage(ctx: SysMLParser.OwnedReferenceActionUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitKeywordActionUsage(ctx: SysMLParser.KeywordActionUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitActionUsageDeclaration(ctx: SysMLParser.ActionUsageDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitActionNode(ctx: SysMLParser.ActionNodeContext): T {
        throw UnsupportedOperationException()
    }
}

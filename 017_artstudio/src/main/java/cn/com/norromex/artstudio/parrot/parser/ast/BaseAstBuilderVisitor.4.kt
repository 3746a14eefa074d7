package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor

// Default visit methods for the KerML and SysML grammars. Each one throws
// UnsupportedOperationException until a subclass overrides it.
abstract class BaseAstBuilderVisitor<T> : AbstractBaseAstBuilderVisitor<T>(), KerMLVisitor<T>, SysMLVisitor<T> {

    /**
     * Throwing here, rather than delegating to visitChildren, makes a rule that no subclass
     * handles stop the walk at this method. Otherwise the default child aggregation would return a
     * value in its place. A throw has type Nothing in Kotlin, so every stub compiles for any T.
     * The exception carries no message, so only the stack trace names the rule.
     */
    override fun visitConnectorEndMember(ctx: SysMLParser.ConnectorEndMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML and SysML each declare visitConnectorEnd with their own context type, so this and the
     * next method are separate overloads. Overriding one leaves the other still throwing. Dispatch
     * depends on which parser built the tree.
     */
    override fun visitConnectorEnd(ctx: KerMLParser.ConnectorEndContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML overload of the KerML method above. A SysML parse tree reaches this one, never the
     * KerML version.
     */
    override fun visitConnectorEnd(ctx: SysMLParser.ConnectorEndContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML names this rule "Cross" while KerML names its counterpart "Crossing" further down. The
     * four methods are distinct, and each needs its own override.
     */
    override fun visitOwnedCrossMultiplicityMember(ctx: SysMLParser.OwnedCrossMultiplicityMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedCrossMultiplicity(ctx: SysMLParser.OwnedCrossMultiplicityContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The SysML form is named BindingConnectorAsUsage and the KerML form BindingConnector.
     * Supporting binding connectors in both languages needs both overridden.
     */
    override fun visitBindingConnectorAsUsage(ctx: SysMLParser.BindingConnectorAsUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Succession likewise has a SysML AsUsage method here and a separate KerML visitSuccession
     * below. Overriding one does not cover the other.
     */
    override fun visitSuccessionAsUsage(ctx: SysMLParser.SuccessionAsUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConnectionDefinition(ctx: SysMLParser.ConnectionDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDeclaredConnectionUsage(ctx: SysMLParser.DeclaredConnectionUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Declared and shorthand connection usages have separate stubs. Handling only one of them
     * still throws on the other form.
     */
    override fun visitShorthandConnectionUsage(ctx: SysMLParser.ShorthandConnectionUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConnectorPart(ctx: SysMLParser.ConnectorPartContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The binary and n-ary connector parts each have their own stub besides visitConnectorPart.
     * Any overridden parent that visits these children needs them overridden too.
     */
    override fun visitBinaryConnectorPart(ctx: SysMLParser.BinaryConnectorPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNaryConnectorPart(ctx: SysMLParser.NaryConnectorPartContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The member and the end it wraps throw independently. An override of the member that visits
     * its child still fails until visitEmptySourceEnd is overridden as well.
     */
    override fun visitEmptySourceEndMember(ctx: SysMLParser.EmptySourceEndMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEmptySourceEnd(ctx: SysMLParser.EmptySourceEndContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInterfaceDefinition(ctx: SysMLParser.InterfaceDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInterfaceBody(ctx: SysMLParser.InterfaceBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInterfaceBodyItem(ctx: SysMLParser.InterfaceBodyItemContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInterfaceNonOccurrenceUsageMember(ctx: SysMLParser.InterfaceNonOccurrenceUsageMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInterfaceNonOccurrenceUsageElement(ctx: SysMLParser.InterfaceNonOccurrenceUsageElementContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInterfaceOccurrenceUsageMember(ctx: SysMLParser.InterfaceOccurrenceUsageMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInterfaceOccurrenceUsageElement(ctx: SysMLParser.InterfaceOccurrenceUsageElementContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDefaultInterfaceEnd(ctx: SysMLParser.DefaultInterfaceEndContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInterfaceUsage(ctx: SysMLParser.InterfaceUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInterfaceUsageDeclaration(ctx: SysMLParser.InterfaceUsageDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInterfacePart(ctx: SysMLParser.InterfacePartContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Binary and n-ary interface parts mirror the connector parts above and also throw separately.
     */
    override fun visitBinaryInterfacePart(ctx: SysMLParser.BinaryInterfacePartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNaryInterfacePart(ctx: SysMLParser.NaryInterfacePartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInterfaceEndMember(ctx: SysMLParser.InterfaceEndMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInterfaceEnd(ctx: SysMLParser.InterfaceEndContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAllocationDefinition(ctx: SysMLParser.AllocationDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAllocationUsage(ctx: SysMLParser.AllocationUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAllocationUsageDeclaration(ctx: SysMLParser.AllocationUsageDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowDefinition(ctx: SysMLParser.FlowDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMessage(ctx: SysMLParser.MessageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMessageDeclaration(ctx: SysMLParser.MessageDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMessageEventMember(ctx: SysMLParser.MessageEventMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMessageEvent(ctx: SysMLParser.MessageEventContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowUsage(ctx: SysMLParser.FlowUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSuccessionFlowUsage(ctx: SysMLParser.SuccessionFlowUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML counterpart of the SysML OwnedCrossMultiplicity pair. The names differ, so neither set
     * of overrides satisfies the other interface.
     */
    override fun visitOwnedCrossingMultiplicityMember(ctx: KerMLParser.OwnedCrossingMultiplicityMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedCrossingMultiplicity(ctx: KerMLParser.OwnedCrossingMultiplicityContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBindingConnector(ctx: KerMLParser.BindingConnectorContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBindingConnectorDeclaration(ctx: KerMLParser.BindingConnectorDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSuccession(ctx: KerMLParser.SuccessionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSuccessionDeclaration(ctx: KerMLParser.SuccessionDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBehavior(ctx: KerMLParser.BehaviorContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitStep(ctx: KerMLParser.StepContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitStepDeclaration(ctx: KerMLParser.StepDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunction(ctx: KerMLParser.FunctionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionBody(ctx: KerMLParser.FunctionBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionBodyPart(ctx: KerMLParser.FunctionBodyPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionBodyItem(ctx: KerMLParser.FunctionBodyItemContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitReturnFeatureMember(ctx: KerMLParser.ReturnFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * visitResultExpressionMember exists for both grammars with different context types, like
     * visitConnectorEnd. An expression in a KerML tree and one in a SysML tree reach different
     * overloads.
     */
    override fun visitResultExpressionMember(ctx: KerMLParser.ResultExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML overload. It throws even when the KerML version above has been overridden.
     */
    override fun visitResultExpressionMember(ctx: SysMLParser.ResultExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitCalculationUsage(ctx: SysMLParser.CalculationUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConstraintDefinition(ctx: SysMLParser.ConstraintDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConstraintUsage(ctx: SysMLParser.ConstraintUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAssertConstraintUsage(ctx: SysMLParser.AssertConstraintUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConstraintUsageDeclaration(ctx: SysMLParser.ConstraintUsageDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRequirementDefinition(ctx: SysMLParser.RequirementDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRequirementBody(ctx: SysMLParser.RequirementBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRequirementBodyItem(ctx: SysMLParser.RequirementBodyItemContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSubjectMember(ctx: SysMLParser.SubjectMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSubjectUsage(ctx: SysMLParser.SubjectUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRequirementConstraintMember(ctx: SysMLParser.RequirementConstraintMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRequirementConstraintKind(ctx: SysMLParser.RequirementConstraintKindContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitReferenceConstraint(ctx: SysMLParser.ReferenceConstraintContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDeclarationConstraint(ctx: SysMLParser.DeclarationConstraintContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitReferenceConcern(ctx: SysMLParser.ReferenceConcernContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDeclarationConcern(ctx: SysMLParser.DeclarationConcernContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFramedConcernMember(ctx: SysMLParser.FramedConcernMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFramedConcernKind(ctx: SysMLParser.FramedConcernKindContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitActorMember(ctx: SysMLParser.ActorMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitActorUsage(ctx: SysMLParser.ActorUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitStakeholderMember(ctx: SysMLParser.StakeholderMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitStakeholderUsage(ctx: SysMLParser.StakeholderUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRequirementUsage(ctx: SysMLParser.RequirementUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Feature and declaration forms of a satisfy-requirement usage are distinct methods. Each
     * throws until overridden on its own.
     */
    override fun visitFeatureSatisfyRequirementUsage(ctx: SysMLParser.FeatureSatisfyRequirementUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDeclarationSatisfyRequirementUsage(ctx: SysMLParser.DeclarationSatisfyRequirementUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSatisfactionSubjectMember(ctx: SysMLParser.SatisfactionSubjectMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSatisfactionParameter(ctx: SysMLParser.SatisfactionParameterContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSatisfactionFeatureValue(ctx: SysMLParser.SatisfactionFeatureValueContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSatisfactionReferenceExpression(ctx: SysMLParser.SatisfactionReferenceExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConcernDefinition(ctx: SysMLParser.ConcernDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConcernUsage(ctx: SysMLParser.ConcernUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitCaseDefinition(ctx: SysMLParser.CaseDefinitionContext): T {
        throw UnsupportedOperationException()
    }

}

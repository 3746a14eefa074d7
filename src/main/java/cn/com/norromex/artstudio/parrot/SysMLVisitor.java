/*
 * Declares the callback contract for walking a SysML parse tree: one method per parser context
 * type, each taking that context and returning a value of the type parameter T. Control reaches
 * these methods through ANTLR's visit entry point, which calls accept on the tree node, and in
 * ANTLR's scheme each context's accept hands itself to its matching method here. Whether a method
 * descends further is up to the implementation, which calls visit on chosen children or
 * visitChildren on the whole node. The interface holds no state, so any scope, stack or result
 * built during a walk lives in the implementing class.
 */
package cn.com.norromex.artstudio.parrot;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * Extending ParseTreeVisitor means an implementing class must also supply visit, visitChildren,
 * visitTerminal and visitErrorNode; extending ANTLR's AbstractParseTreeVisitor provides those. T
 * is shared by every method, so a walk that evaluates expressions and one that builds model
 * elements need either a common result type or separate visitor classes. With T set to Void,
 * methods return null and the visitor works only through side effects.
 */
public interface SysMLVisitor<T> extends ParseTreeVisitor<T> {
	/**
	 * Passing a context to visit(...) dispatches on its runtime type, while calling a method here
	 * directly fixes the type at compile time. Both reach the same code when the types match, but
	 * only visit works for a child that is typed as a general ParseTree.
	 */
	T visitRootNamespace(SysMLParser.RootNamespaceContext ctx);

	/**
	 * Each of these methods has its own name and context type, and none overloads another, so a
	 * handler for one context never catches another. Code that treats annotating members and
	 * annotating elements alike has to sit in both methods or in a shared helper.
	 */
	T visitAnnotatingMember(SysMLParser.AnnotatingMemberContext ctx);

	T visitAnnotatingElement(SysMLParser.AnnotatingElementContext ctx);

	T visitMetadataDefinition(SysMLParser.MetadataDefinitionContext ctx);

	T visitPrefixMetadataAnnotation(SysMLParser.PrefixMetadataAnnotationContext ctx);

	T visitPrefixMetadataMember(SysMLParser.PrefixMetadataMemberContext ctx);

	T visitPrefixMetadataUsage(SysMLParser.PrefixMetadataUsageContext ctx);

	/**
	 * When an implementation returns without calling visitChildren or visit on a child, the whole
	 * subtree under that context is skipped. For a metadata usage, nested contexts are then never
	 * seen unless the method descends into them itself.
	 */
	T visitMetadataUsage(SysMLParser.MetadataUsageContext ctx);

	T visitMetadataUsageDeclaration(SysMLParser.MetadataUsageDeclarationContext ctx);

	T visitMetadataBodyItem(SysMLParser.MetadataBodyItemContext ctx);

	T visitMetadataBodyUsageMember(SysMLParser.MetadataBodyUsageMemberContext ctx);

	T visitMetadataBodyUsage(SysMLParser.MetadataBodyUsageContext ctx);

	/**
	 * With AbstractParseTreeVisitor's defaults, visitChildren starts from defaultResult (null) and
	 * replaces the running result with each child's result. For a node whose three children return
	 * 1, 2 and 3, the node returns 3, not 6, so summing needs an aggregateResult override.
	 */
	T visitPackage(SysMLParser.PackageContext ctx);

	T visitLibraryPackage(SysMLParser.LibraryPackageContext ctx);

	T visitPackageDeclaration(SysMLParser.PackageDeclarationContext ctx);

	T visitPackageBodyElement(SysMLParser.PackageBodyElementContext ctx);

	T visitPackageMember(SysMLParser.PackageMemberContext ctx);

	/**
	 * Before each child, visitChildren calls shouldVisitNextChild and stops at the first false.
	 * Overriding it to return false once a result is found cuts the walk of long member lists
	 * short, and that check applies to every method here that delegates to visitChildren.
	 */
	T visitDefinitionElement(SysMLParser.DefinitionElementContext ctx);

	T visitUsageElement(SysMLParser.UsageElementContext ctx);

	T visitSubclassificationPart(SysMLParser.SubclassificationPartContext ctx);

	T visitFeatureDeclaration(SysMLParser.FeatureDeclarationContext ctx);

	T visitTypings(SysMLParser.TypingsContext ctx);

	T visitTypedBy(SysMLParser.TypedByContext ctx);

	T visitFeatureTyping(SysMLParser.FeatureTypingContext ctx);

	T visitOwnedFeatureTyping(SysMLParser.OwnedFeatureTypingContext ctx);

	T visitBasicDefinitionPrefix(SysMLParser.BasicDefinitionPrefixContext ctx);

	T visitDefinitionExtensionKeyword(SysMLParser.DefinitionExtensionKeywordContext ctx);

	T visitDefinitionPrefix(SysMLParser.DefinitionPrefixContext ctx);

	/**
	 * visitChildren walks children left to right in source order, so an implementation that
	 * records names while descending meets earlier text before later text. A name used before its
	 * declaration in the source is therefore met first, and resolving such forward references
	 * needs a collecting pass followed by a second walk.
	 */
	T visitDefinition(SysMLParser.DefinitionContext ctx);

	T visitDefinitionDeclaration(SysMLParser.DefinitionDeclarationContext ctx);

	T visitDefinitionBody(SysMLParser.DefinitionBodyContext ctx);

	T visitDefinitionBodyItem(SysMLParser.DefinitionBodyItemContext ctx);

	T visitDefinitionMember(SysMLParser.DefinitionMemberContext ctx);

	T visitVariantUsageMember(SysMLParser.VariantUsageMemberContext ctx);

	T visitNonOccurrenceUsageMember(SysMLParser.NonOccurrenceUsageMemberContext ctx);

	T visitOccurrenceUsageMember(SysMLParser.OccurrenceUsageMemberContext ctx);

	T visitStructureUsageMember(SysMLParser.StructureUsageMemberContext ctx);

	T visitBehaviorUsageMember(SysMLParser.BehaviorUsageMemberContext ctx);

	T visitRefPrefix(SysMLParser.RefPrefixContext ctx);

	T visitBasicUsagePrefix(SysMLParser.BasicUsagePrefixContext ctx);

	T visitEndUsagePrefix(SysMLParser.EndUsagePrefixContext ctx);

	T visitUnextendedUsagePrefix(SysMLParser.UnextendedUsagePrefixContext ctx);

	T visitUsageExtensionKeyword(SysMLParser.UsageExtensionKeywordContext ctx);

	T visitUsagePrefix(SysMLParser.UsagePrefixContext ctx);

	T visitOwnedCrossFeatureMember(SysMLParser.OwnedCrossFeatureMemberContext ctx);

	T visitOwnedCrossFeature(SysMLParser.OwnedCrossFeatureContext ctx);

	/**
	 * ctx.getText() on any context joins the text of its tokens with nothing in between. Tokens
	 * that are not in the tree, such as ones the lexer skips or sends to a hidden channel, are
	 * left out. A usage written across several lines therefore comes back as one run-together
	 * string, which suits keys and messages but not reprinting source.
	 */
	T visitUsage(SysMLParser.UsageContext ctx);

	T visitUsageDeclaration(SysMLParser.UsageDeclarationContext ctx);

	T visitUsageCompletion(SysMLParser.UsageCompletionContext ctx);

	T visitUsageBody(SysMLParser.UsageBodyContext ctx);

	T visitDefaultReferenceUsage(SysMLParser.DefaultReferenceUsageContext ctx);

	T visitReferenceUsage(SysMLParser.ReferenceUsageContext ctx);

	T visitVariantReference(SysMLParser.VariantReferenceContext ctx);

	T visitNonOccurrenceUsageElement(SysMLParser.NonOccurrenceUsageElementContext ctx);

	T visitOccurrenceUsageElement(SysMLParser.OccurrenceUsageElementContext ctx);

	T visitStructureUsageElement(SysMLParser.StructureUsageElementContext ctx);

	T visitBehaviorUsageElement(SysMLParser.BehaviorUsageElementContext ctx);

	T visitVariantUsageElement(SysMLParser.VariantUsageElementContext ctx);

	T visitExtendedDefinition(SysMLParser.ExtendedDefinitionContext ctx);

	T visitExtendedUsage(SysMLParser.ExtendedUsageContext ctx);

	/**
	 * Because T is the same for every method, returning a specific model object from one method
	 * means callers of visit must cast the result. A ClassCastException at that cast shows that a
	 * method returned something other than what its caller assumed.
	 */
	T visitAttributeDefinition(SysMLParser.AttributeDefinitionContext ctx);

	T visitAttributeUsage(SysMLParser.AttributeUsageContext ctx);

	T visitEnumerationDefinition(SysMLParser.EnumerationDefinitionContext ctx);

	T visitEnumerationBody(SysMLParser.EnumerationBodyContext ctx);

	T visitEnumerationBodyItem(SysMLParser.EnumerationBodyItemContext ctx);

	T visitEnumerationUsageMember(SysMLParser.EnumerationUsageMemberContext ctx);

	T visitEnumeratedValue(SysMLParser.EnumeratedValueContext ctx);

	T visitEnumerationUsage(SysMLParser.EnumerationUsageContext ctx);

	T visitOccurrenceDefinitionPrefix(SysMLParser.OccurrenceDefinitionPrefixContext ctx);

	T visitOccurrenceDefinition(SysMLParser.OccurrenceDefinitionContext ctx);

	T visitIndividualDefinition(SysMLParser.IndividualDefinitionContext ctx);

	T visitEmptyMultiplicityMember(SysMLParser.EmptyMultiplicityMemberContext ctx);

	T visitEmptyMultiplicity(SysMLParser.EmptyMultiplicityContext ctx);

	T visitOccurrenceUsagePrefix(SysMLParser.OccurrenceUsagePrefixContext ctx);

	T visitOccurrenceUsage(SysMLParser.OccurrenceUsageContext ctx);

	T visitIndividualUsage(SysMLParser.IndividualUsageContext ctx);

	T visitPortionUsage(SysMLParser.PortionUsageContext ctx);

	T visitEventOccurrenceUsage(SysMLParser.EventOccurrenceUsageContext ctx);

	T visitEmptySuccessionMember(SysMLParser.EmptySuccessionMemberContext ctx);

	T visitEmptySuccession(SysMLParser.EmptySuccessionContext ctx);

	T visitMultiplicitySourceEndMember(SysMLParser.MultiplicitySourceEndMemberContext ctx);

	T visitMultiplicitySourceEnd(SysMLParser.MultiplicitySourceEndContext ctx);

	T visitEmptyTargetEndMember(SysMLParser.EmptyTargetEndMemberContext ctx);

	T visitEmptyTargetEnd(SysMLParser.EmptyTargetEndContext ctx);

	/**
	 * The tree is walked by plain Java recursion, with at least one stack frame per level, so very
	 * deeply nested input can end in StackOverflowError. This holds for every method here that
	 * descends, not only for nested parts and items.
	 */
	T visitItemDefinition(SysMLParser.ItemDefinitionContext ctx);

	T visitItemUsage(SysMLParser.ItemUsageContext ctx);

	T visitPartDefinition(SysMLParser.PartDefinitionContext ctx);

	T visitPartUsage(SysMLParser.PartUsageContext ctx);

	T visitPortDefinition(SysMLParser.PortDefinitionContext ctx);

	T visitConjugatedPortDefinitionMember(SysMLParser.ConjugatedPortDefinitionMemberContext ctx);

	T visitConjugatedPortDefinition(SysMLParser.ConjugatedPortDefinitionContext ctx);

	T visitPortConjugation(SysMLParser.PortConjugationContext ctx);

	T visitConjugatedPortTyping(SysMLParser.ConjugatedPortTypingContext ctx);

	T visitConjugatedQualifiedName(SysMLParser.ConjugatedQualifiedNameContext ctx);

	T visitPortUsage(SysMLParser.PortUsageContext ctx);

	/**
	 * After the parser recovers from a syntax error, a context can lack children that a correct
	 * parse would have, and the tree can hold error nodes, which reach visitErrorNode rather than
	 * any method here. Implementations should check a child accessor for null before using it, or
	 * a construct cut short by an error throws NullPointerException.
	 */
	T visitConnectorEnd(SysMLParser.ConnectorEndContext ctx);

	T visitOwnedCrossMultiplicityMember(SysMLParser.OwnedCrossMultiplicityMemberContext ctx);

	T visitOwnedCrossMultiplicity(SysMLParser.OwnedCrossMultiplicityContext ctx);

	T visitBindingConnectorAsUsage(SysMLParser.BindingConnectorAsUsageContext ctx);

	T visitSuccessionAsUsage(SysMLParser.SuccessionAsUsageContext ctx);

	T visitConnectionDefinition(SysMLParser.ConnectionDefinitionContext ctx);

	T visitDeclaredConnectionUsage(SysMLParser.DeclaredConnectionUsageContext ctx);

	T visitShorthandConnectionUsage(SysMLParser.ShorthandConnectionUsageContext ctx);

	T visitConnectorPart(SysMLParser.ConnectorPartContext ctx);

	T visitBinaryConnectorPart(SysMLParser.BinaryConnectorPartContext ctx);

	T visitNaryConnectorPart(SysMLParser.NaryConnectorPartContext ctx);

	T visitEmptySourceEndMember(SysMLParser.EmptySourceEndMemberContext ctx);

	T visitEmptySourceEnd(SysMLParser.EmptySourceEndContext ctx);

	T visitInterfaceDefinition(SysMLParser.InterfaceDefinitionContext ctx);

	T visitInterfaceBody(SysMLParser.InterfaceBodyContext ctx);

	T visitInterfaceBodyItem(SysMLParser.InterfaceBodyItemContext ctx);

	T visitInterfaceNonOccurrenceUsageMember(SysMLParser.InterfaceNonOccurrenceUsageMemberContext ctx);

	T visitInterfaceNonOccurrenceUsageElement(SysMLParser.InterfaceNonOccurrenceUsageElementContext ctx);

	T visitInterfaceOccurrenceUsageMember(SysMLParser.InterfaceOccurrenceUsageMemberContext ctx);

	T visitInterfaceOccurrenceUsageElement(SysMLParser.InterfaceOccurrenceUsageElementContext ctx);

	T visitDefaultInterfaceEnd(SysMLParser.DefaultInterfaceEndContext ctx);

	T visitInterfaceUsage(SysMLParser.InterfaceUsageContext ctx);

	T visitInterfaceUsageDeclaration(SysMLParser.InterfaceUsageDeclarationContext ctx);

	T visitInterfacePart(SysMLParser.InterfacePartContext ctx);

	T visitBinaryInterfacePart(SysMLParser.BinaryInterfacePartContext ctx);

	T visitNaryInterfacePart(SysMLParser.NaryInterfacePartContext ctx);

	T visitInterfaceEndMember(SysMLParser.InterfaceEndMemberContext ctx);

	T visitInterfaceEnd(SysMLParser.InterfaceEndContext ctx);

	T visitAllocationDefinition(SysMLParser.AllocationDefinitionContext ctx);

	T visitAllocationUsage(SysMLParser.AllocationUsageContext ctx);

	T visitAllocationUsageDeclaration(SysMLParser.AllocationUsageDeclarationContext ctx);

	T visitFlowDefinition(SysMLParser.FlowDefinitionContext ctx);

	T visitMessage(SysMLParser.MessageContext ctx);

	T visitMessageDeclaration(SysMLParser.MessageDeclarationContext ctx);

	T visitMessageEventMember(SysMLParser.MessageEventMemberContext ctx);

	T visitMessageEvent(SysMLParser.MessageEventContext ctx);

	/**
	 * An implementation that keeps state between calls, such as a stack of enclosing elements,
	 * must push on entry and pop in a finally block if a method can throw. Without that, one
	 * failing node leaves the stack a level too deep for every later sibling.
	 */
	T visitFlowUsage(SysMLParser.FlowUsageContext ctx);

	T visitSuccessionFlowUsage(SysMLParser.SuccessionFlowUsageContext ctx);

	T visitFlowDeclaration(SysMLParser.FlowDeclarationContext ctx);

	T visitPayloadFeatureMember(SysMLParser.PayloadFeatureMemberContext ctx);

	T visitPayloadFeature(SysMLParser.PayloadFeatureContext ctx);

	/**
	 * Four payload context types each get their own method, so logic that treats every payload
	 * alike must be repeated or shared across all four. Handling added to only one of them leaves
	 * the other three on whatever the implementation does by default.
	 */
	T visitIdentSpecPayload(SysMLParser.IdentSpecPayloadContext ctx);

	T visitIdentPayload(SysMLParser.IdentPayloadContext ctx);

	T visitFeatureTypingFirstPayload(SysMLParser.FeatureTypingFirstPayloadContext ctx);

	T visitMultiplicityFirstPayload(SysMLParser.MultiplicityFirstPayloadContext ctx);

	T visitPayloadFeatureSpecializationPart(SysMLParser.PayloadFeatureSpecializationPartContext ctx);

	T visitFlowEndMember(SysMLParser.FlowEndMemberContext ctx);

	T visitFlowEnd(SysMLParser.FlowEndContext ctx);

	T visitFlowEndSubsetting(SysMLParser.FlowEndSubsettingContext ctx);

	T visitFeatureChainPrefix(SysMLParser.FeatureChainPrefixContext ctx);

	T visitFlowFeatureMember(SysMLParser.FlowFeatureMemberContext ctx);

	T visitFlowFeature(SysMLParser.FlowFeatureContext ctx);

	T visitFlowRedefinition(SysMLParser.FlowRedefinitionContext ctx);

	/**
	 * In ANTLR's model each context is a ParserRuleContext, so getStart() and getStop() give its
	 * first and last tokens, whose line and char position can point a diagnostic at the source.
	 * For a context that matched no tokens, getStop() may be null or lie before the start token.
	 */
	T visitActionDefinition(SysMLParser.ActionDefinitionContext ctx);

	T visitActionBody(SysMLParser.ActionBodyContext ctx);

	T visitActionBodyItem(SysMLParser.ActionBodyItemContext ctx);

	T visitEmptySuccessionStructureUsageMember(SysMLParser.EmptySuccessionStructureUsageMemberContext ctx);

	T visitInitialNodeMemberTargetSuccessionMember(SysMLParser.InitialNodeMemberTargetSuccessionMemberContext ctx);

	T visitEmptySuccessionTargetSuccessionMember(SysMLParser.EmptySuccessionTargetSuccessionMemberContext ctx);

	T visitInitialNodeMember(SysMLParser.InitialNodeMemberContext ctx);

	T visitActionNodeMember(SysMLParser.ActionNodeMemberContext ctx);

	T visitTargetSuccessionMember(SysMLParser.TargetSuccessionMemberContext ctx);

	T visitGuardedSuccessionMember(SysMLParser.GuardedSuccessionMemberContext ctx);

	T visitActionUsage(SysMLParser.ActionUsageContext ctx);

	T visitPerformActionUsage(SysMLParser.PerformActionUsageContext ctx);

	T visitOwnedReferenceActionUsage(SysMLParser.OwnedReferenceActionUsageContext ctx);

	T visitKeywordActionUsage(SysMLParser.KeywordActionUsageContext ctx);

	T visitActionUsageDeclaration(SysMLParser.ActionUsageDeclarationContext ctx);

	T visitActionNode(SysMLParser.ActionNodeContext ctx);

	T visitActionNodeUsageDeclaration(SysMLParser.ActionNodeUsageDeclarationContext ctx);

	T visitActionNodePrefix(SysMLParser.ActionNodePrefixContext ctx);

	T visitAcceptNode(SysMLParser.AcceptNodeContext ctx);

	T visitAcceptNodeDeclaration(SysMLParser.AcceptNodeDeclarationContext ctx);

	T visitAcceptParameterPart(SysMLParser.AcceptParameterPartContext ctx);

	T visitPayloadParameterMember(SysMLParser.PayloadParameterMemberContext ctx);

	T visitPayloadParameter(SysMLParser.PayloadParameterContext ctx);

	T visitTriggerValuePart(SysMLParser.TriggerValuePartContext ctx);

	T visitTriggerFeatureValue(SysMLParser.TriggerFeatureValueContext ctx);

	T visitTriggerExpression(SysMLParser.TriggerExpressionContext ctx);

	T visitTimeTriggerKind(SysMLParser.TimeTriggerKindContext ctx);

	T visitArgumentExpressionMember(SysMLParser.ArgumentExpressionMemberContext ctx);

	T visitArgumentExpression(SysMLParser.ArgumentExpressionContext ctx);

	T visitArgumentExpressionValue(SysMLParser.ArgumentExpressionValueContext ctx);

	/**
	 * ctx.getParent() gives the enclosing context, so a method can learn where it sits without the
	 * walker passing that information down. The top context's parent is null, so code that climbs
	 * parents must stop there.
	 */
	T visitNullParameterSendNode(SysMLParser.NullParameterSendNodeContext ctx);

	T visitNodeParameterSendNode(SysMLParser.NodeParameterSendNodeContext ctx);

	T visitEmptyParameterSendNode(SysMLParser.EmptyParameterSendNodeContext ctx);

	T visitSendNodeDeclaration(SysMLParser.SendNodeDeclarationContext ctx);

	T visitSenderReceiverViaPart(SysMLParser.SenderReceiverViaPartContext ctx);

	T visitSenderReceiverNotViaPart(SysMLParser.SenderReceiverNotViaPartContext ctx);

	T visitNodeParameterMember(SysMLParser.NodeParameterMemberContext ctx);

	T visitNodeParameter(SysMLParser.NodeParameterContext ctx);

	T visitFeatureBinding(SysMLParser.FeatureBindingContext ctx);

	T visitAssignmentNode(SysMLParser.AssignmentNodeContext ctx);

	T visitAssignmentNodeDeclaration(SysMLParser.AssignmentNodeDeclarationContext ctx);

	T visitAssignmentTargetMember(SysMLParser.AssignmentTargetMemberContext ctx);

	T visitTargetParameter(SysMLParser.TargetParameterContext ctx);

	T visitTargetFeatureMember(SysMLParser.TargetFeatureMemberContext ctx);

	T visitTargetFeature(SysMLParser.TargetFeatureContext ctx);

	T visitTargetAccessedFeatureMember(SysMLParser.TargetAccessedFeatureMemberContext ctx);

	T visitTargetBinding(SysMLParser.TargetBindingContext ctx);

	/**
	 * Results from sub-expressions come back as T from visit(child), so an evaluating
	 * implementation builds a value bottom-up by visiting operands first and then combining them.
	 * The order in which operands are visited only matters when the implementation has side
	 * effects.
	 */
	T visitTargetDotBodyExpression(SysMLParser.TargetDotBodyExpressionContext ctx);

	T visitTargetBaseExpression(SysMLParser.TargetBaseExpressionContext ctx);

	T visitTargetSafeNavBodyExpression(SysMLParser.TargetSafeNavBodyExpressionContext ctx);

	T visitTargetArrowBodyExpression(SysMLParser.TargetArrowBodyExpressionContext ctx);

	T visitTargetArrowFunctionExpression(SysMLParser.TargetArrowFunctionExpressionContext ctx);

	T visitTargetSequenceExpression(SysMLParser.TargetSequenceExpressionContext ctx);

	T visitTargetArrowArgumentListExpression(SysMLParser.TargetArrowArgumentListExpressionContext ctx);

	T visitExpressionParameterMember(SysMLParser.ExpressionParameterMemberContext ctx);

	/**
	 * visitChildren visits every child, including every branch a construct holds. An
	 * implementation that must follow only one branch, as an evaluator would, has to call visit on
	 * the chosen child itself instead of delegating.
	 */
	T visitIfElseNode(SysMLParser.IfElseNodeContext ctx);

	T visitIfElseIfNode(SysMLParser.IfElseIfNodeContext ctx);

	T visitActionBodyParameterMember(SysMLParser.ActionBodyParameterMemberContext ctx);

	T visitActionBodyParameter(SysMLParser.ActionBodyParameterContext ctx);

	T visitIfNodeParameterMember(SysMLParser.IfNodeParameterMemberContext ctx);

	T visitWhileUntilLoopNode(SysMLParser.WhileUntilLoopNodeContext ctx);

	T visitLoopUntilLoopNode(SysMLParser.LoopUntilLoopNodeContext ctx);

	T visitForLoopNode(SysMLParser.ForLoopNodeContext ctx);

	T visitForVariableDeclarationMember(SysMLParser.ForVariableDeclarationMemberContext ctx);

	T visitForVariableDeclaration(SysMLParser.ForVariableDeclarationContext ctx);

	T visitTerminateNode(SysMLParser.TerminateNodeContext ctx);

	T visitControlNode(SysMLParser.ControlNodeContext ctx);

	T visitControlNodePrefix(SysMLParser.ControlNodePrefixContext ctx);

	T visitMergeNode(SysMLParser.MergeNodeContext ctx);

	T visitDecisionNode(SysMLParser.DecisionNodeContext ctx);

	T visitJoinNode(SysMLParser.JoinNodeContext ctx);

	T visitForkNode(SysMLParser.ForkNodeContext ctx);

	T visitEmptyParameterMember(SysMLParser.EmptyParameterMemberContext ctx);

	T visitEmptyUsage(SysMLParser.EmptyUsageContext ctx);

	T visitActionTargetSuccession(SysMLParser.ActionTargetSuccessionContext ctx);

	T visitTargetSuccession(SysMLParser.TargetSuccessionContext ctx);

	T visitGuardedTargetSuccession(SysMLParser.GuardedTargetSuccessionContext ctx);

	T visitDefaultTargetSuccession(SysMLParser.DefaultTargetSuccessionContext ctx);

	T visitGuardedSuccession(SysMLParser.GuardedSuccessionContext ctx);

	/**
	 * ANTLR also offers a listener style with enter and exit callbacks driven by ParseTreeWalker.
	 * This interface is the visitor style: nothing runs for a node unless its parent's method or
	 * visitChildren reaches it, there is no separate exit hook, and post-order work goes after the
	 * call that descends.
	 */
	T visitStateDefinition(SysMLParser.StateDefinitionContext ctx);

	T visitStateDefBody(SysMLParser.StateDefBodyContext ctx);

	T visitStateBodyPart(SysMLParser.StateBodyPartContext ctx);

	T visitStateBodyItem(SysMLParser.StateBodyItemContext ctx);

	T visitEntryActionMember(SysMLParser.EntryActionMemberContext ctx);

	T visitDoActionMember(SysMLParser.DoActionMemberContext ctx);

	T visitExitActionMember(SysMLParser.ExitActionMemberContext ctx);

	T visitEntryTransitionMember(SysMLParser.EntryTransitionMemberContext ctx);

	T visitStateActionUsage(SysMLParser.StateActionUsageContext ctx);

	T visitEmptyActionUsage(SysMLParser.EmptyActionUsageContext ctx);

	T visitPerformedActionUsage(SysMLParser.PerformedActionUsageContext ctx);

	T visitTransitionUsageMember(SysMLParser.TransitionUsageMemberContext ctx);

	T visitTargetTransitionUsageMember(SysMLParser.TargetTransitionUsageMemberContext ctx);

	T visitStateUsage(SysMLParser.StateUsageContext ctx);

	T visitStateUsageBody(SysMLParser.StateUsageBodyContext ctx);

	T visitExhibitStateUsage(SysMLParser.ExhibitStateUsageContext ctx);

	/**
	 * A method may call visit on the same child more than once. ANTLR keeps no memo, so each call
	 * repeats the whole sub-walk and its side effects, which doubles counts or registrations if
	 * done by accident.
	 */
	T visitTransitionUsage(SysMLParser.TransitionUsageContext ctx);

	T visitTransTriggerGuardUsage(SysMLParser.TransTriggerGuardUsageContext ctx);

	T visitTriggerGuardUsage(SysMLParser.TriggerGuardUsageContext ctx);

	T visitEmptyTriggerGuardUsage(SysMLParser.EmptyTriggerGuardUsageContext ctx);

	T visitTransitionSourceMember(SysMLParser.TransitionSourceMemberContext ctx);

	T visitTriggerActionMember(SysMLParser.TriggerActionMemberContext ctx);

	T visitTriggerFeatureKind(SysMLParser.TriggerFeatureKindContext ctx);

	T visitTriggerAction(SysMLParser.TriggerActionContext ctx);

	T visitGuardExpressionMember(SysMLParser.GuardExpressionMemberContext ctx);

	T visitGuardFeatureKind(SysMLParser.GuardFeatureKindContext ctx);

	T visitEffectBehaviorMember(SysMLParser.EffectBehaviorMemberContext ctx);

	T visitEffectFeatureKind(SysMLParser.EffectFeatureKindContext ctx);

	T visitEffectBehaviorUsage(SysMLParser.EffectBehaviorUsageContext ctx);

	T visitTransitionSuccessionMember(SysMLParser.TransitionSuccessionMemberContext ctx);

	T visitTransitionSuccession(SysMLParser.TransitionSuccessionContext ctx);

	/**
	 * Returning null is the default result in AbstractParseTreeVisitor, so a caller cannot tell a
	 * method that was never overridden from one that chose to return null. Making defaultResult
	 * return a sentinel value separates the two cases.
	 */
	T visitCalculationDefinition(SysMLParser.CalculationDefinitionContext ctx);

	T visitCalculationBody(SysMLParser.CalculationBodyContext ctx);

	T visitCalculationBodyPart(SysMLParser.CalculationBodyPartContext ctx);

	T visitCalculationBodyItem(SysMLParser.CalculationBodyItemContext ctx);

	T visitReturnParameterMember(SysMLParser.ReturnParameterMemberContext ctx);

	T visitResultExpressionMember(SysMLParser.ResultExpressionMemberContext ctx);

	T visitCalculationUsage(SysMLParser.CalculationUsageContext ctx);

	T visitConstraintDefinition(SysMLParser.ConstraintDefinitionContext ctx);

	T visitConstraintUsage(SysMLParser.ConstraintUsageContext ctx);

	T visitAssertConstraintUsage(SysMLParser.AssertConstraintUsageContext ctx);

	T visitConstraintUsageDeclaration(SysMLParser.ConstraintUsageDeclarationContext ctx);

	/**
	 * Contexts are the parser's own tree. An implementation that stores them in its results keeps
	 * the whole tree reachable, and any change to a context's children during a walk changes what
	 * visitChildren reaches afterwards, because it reads the child count on each step.
	 */
	T visitRequirementDefinition(SysMLParser.RequirementDefinitionContext ctx);

	T visitRequirementBody(SysMLParser.RequirementBodyContext ctx);

	T visitRequirementBodyItem(SysMLParser.RequirementBodyItemContext ctx);

	T visitSubjectMember(SysMLParser.SubjectMemberContext ctx);

	T visitSubjectUsage(SysMLParser.SubjectUsageContext ctx);

	T visitRequirementConstraintMember(SysMLParser.RequirementConstraintMemberContext ctx);

	T visitRequirementConstraintKind(SysMLParser.RequirementConstraintKindContext ctx);

	T visitReferenceConstraint(SysMLParser.ReferenceConstraintContext ctx);

	T visitDeclarationConstraint(SysMLParser.DeclarationConstraintContext ctx);

	T visitFramedConcernMember(SysMLParser.FramedConcernMemberContext ctx);

	T visitFramedConcernKind(SysMLParser.FramedConcernKindContext ctx);

	T visitReferenceConcern(SysMLParser.ReferenceConcernContext ctx);

	T visitDeclarationConcern(SysMLParser.DeclarationConcernContext ctx);

	T visitActorMember(SysMLParser.ActorMemberContext ctx);

	T visitActorUsage(SysMLParser.ActorUsageContext ctx);

	T visitStakeholderMember(SysMLParser.StakeholderMemberContext ctx);

	T visitStakeholderUsage(SysMLParser.StakeholderUsageContext ctx);

	T visitRequirementUsage(SysMLParser.RequirementUsageContext ctx);

	T visitFeatureSatisfyRequirementUsage(SysMLParser.FeatureSatisfyRequirementUsageContext ctx);

	T visitDeclarationSatisfyRequirementUsage(SysMLParser.DeclarationSatisfyRequirementUsageContext ctx);

	T visitSatisfactionSubjectMember(SysMLParser.SatisfactionSubjectMemberContext ctx);

	T visitSatisfactionParameter(SysMLParser.SatisfactionParameterContext ctx);

	T visitSatisfactionFeatureValue(SysMLParser.SatisfactionFeatureValueContext ctx);

	T visitSatisfactionReferenceExpression(SysMLParser.SatisfactionReferenceExpressionContext ctx);

	T visitConcernDefinition(SysMLParser.ConcernDefinitionContext ctx);

	T visitConcernUsage(SysMLParser.ConcernUsageContext ctx);

	/**
	 * The tree records nothing about visits, so one visitor can run over the same tree more than
	 * once and over many trees. State left in fields from one run carries into the next unless the
	 * implementation resets it.
	 */
	T visitCaseDefinition(SysMLParser.CaseDefinitionContext ctx);

	T visitCaseBody(SysMLParser.CaseBodyContext ctx);

	T visitCaseBodyItem(SysMLParser.CaseBodyItemContext ctx);

	T visitObjectiveMember(SysMLParser.ObjectiveMemberContext ctx);

	T visitObjectiveRequirementUsage(SysMLParser.ObjectiveRequirementUsageContext ctx);

	T visitCaseUsage(SysMLParser.CaseUsageContext ctx);

	T visitAnalysisCaseDefinition(SysMLParser.AnalysisCaseDefinitionContext ctx);

	T visitAnalysisCaseUsage(SysMLParser.AnalysisCaseUsageContext ctx);

	T visitVerificationCaseDefinition(SysMLParser.VerificationCaseDefinitionContext ctx);

	T visitVerificationCaseUsage(SysMLParser.VerificationCaseUsageContext ctx);

	T visitRequirementVerificationMember(SysMLParser.RequirementVerificationMemberContext ctx);

	T visitRequirementVerificationKind(SysMLParser.RequirementVerificationKindContext ctx);

	T visitReferenceVerification(SysMLParser.ReferenceVerificationContext ctx);

	T visitDeclarationVerification(SysMLParser.DeclarationVerificationContext ctx);

	T visitUseCaseDefinition(SysMLParser.UseCaseDefinitionContext ctx);

	T visitUseCaseUsage(SysMLParser.UseCaseUsageContext ctx);

	T visitIncludeUseCaseUsage(SysMLParser.IncludeUseCaseUsageContext ctx);

	/**
	 * A lambda can implement an interface only when it has a single abstract method, which this
	 * one does not. Even small one-off walks therefore need a class, commonly a subclass of
	 * AbstractParseTreeVisitor that implements this interface.
	 */
	T visitViewDefinition(SysMLParser.ViewDefinitionContext ctx);

	T visitViewDefinitionBody(SysMLParser.ViewDefinitionBodyContext ctx);

	T visitViewDefinitionBodyItem(SysMLParser.ViewDefinitionBodyItemContext ctx);

	T visitViewRenderingMember(SysMLParser.ViewRenderingMemberContext ctx);

	T visitOwnedSubUsage(SysMLParser.OwnedSubUsageContext ctx);

	T visitPrefixUsage(SysMLParser.PrefixUsageContext ctx);

	T visitViewUsage(SysMLParser.ViewUsageContext ctx);

	T visitViewBody(SysMLParser.ViewBodyContext ctx);

	T visitViewBodyItem(SysMLParser.ViewBodyItemContext ctx);

	T visitExposePrefix(SysMLParser.ExposePrefixContext ctx);

	T visitExposeVisibilityKind(SysMLParser.ExposeVisibilityKindContext ctx);

	T visitExpose(SysMLParser.ExposeContext ctx);

	T visitMembershipExpose(SysMLParser.MembershipExposeContext ctx);

	T visitNamespaceExpose(SysMLParser.NamespaceExposeContext ctx);

	T visitViewpointDefinition(SysMLParser.ViewpointDefinitionContext ctx);

	T visitViewpointUsage(SysMLParser.ViewpointUsageContext ctx);

	T visitRenderingDefinition(SysMLParser.RenderingDefinitionContext ctx);

	T visitRenderingUsage(SysMLParser.RenderingUsageContext ctx);

	T visitExpressionBody(SysMLParser.ExpressionBodyContext ctx);

	/**
	 * The contexts from here on, such as annotations, imports and multiplicities, recur inside
	 * many larger constructs. Each of them reaches the same method wherever it appears, so
	 * changing how one is handled affects every construct that contains it.
	 */
	T visitAliasMember(SysMLParser.AliasMemberContext ctx);

	T visitAnnotation(SysMLParser.AnnotationContext ctx);

	T visitComment(SysMLParser.CommentContext ctx);

	T visitConnectorEndMember(SysMLParser.ConnectorEndMemberContext ctx);

	T visitDependency(SysMLParser.DependencyContext ctx);

	T visitDocumentation(SysMLParser.DocumentationContext ctx);

	T visitElementFilterMember(SysMLParser.ElementFilterMemberContext ctx);

	T visitFeatureDirection(SysMLParser.FeatureDirectionContext ctx);

	T visitFeatureSpecialization(SysMLParser.FeatureSpecializationContext ctx);

	T visitPartWithFirst(SysMLParser.PartWithFirstContext ctx);

	T visitPartWithSecond(SysMLParser.PartWithSecondContext ctx);

	T visitFeatureValue(SysMLParser.FeatureValueContext ctx);

	T visitFilterPackage(SysMLParser.FilterPackageContext ctx);

	T visitFilterPackageImport(SysMLParser.FilterPackageImportContext ctx);

	T visitFilterPackageMember(SysMLParser.FilterPackageMemberContext ctx);

	T visitFilterPackageMembershipImport(SysMLParser.FilterPackageMembershipImportContext ctx);

	T visitFilterPackageNamespaceImport(SysMLParser.FilterPackageNamespaceImportContext ctx);

	/**
	 * AbstractParseTreeVisitor.visit calls accept on its argument, so passing null throws
	 * NullPointerException. Optional children, which may be absent in a given import, must be
	 * checked before they are visited.
	 */
	T visitImportedMembership(SysMLParser.ImportedMembershipContext ctx);

	T visitImportedNamespace(SysMLParser.ImportedNamespaceContext ctx);

	T visitImportPrefix(SysMLParser.ImportPrefixContext ctx);

	T visitMemberPrefix(SysMLParser.MemberPrefixContext ctx);

	T visitMembershipImport(SysMLParser.MembershipImportContext ctx);

	T visitMetadataBody(SysMLParser.MetadataBodyContext ctx);

	T visitMetadataTyping(SysMLParser.MetadataTypingContext ctx);

	T visitMultiplicityExpressionMember(SysMLParser.MultiplicityExpressionMemberContext ctx);

	T visitMultiplicityPart(SysMLParser.MultiplicityPartContext ctx);

	T visitMultiplicityRange(SysMLParser.MultiplicityRangeContext ctx);

	T visitNamespaceImport(SysMLParser.NamespaceImportContext ctx);

	T visitOwnedAnnotation(SysMLParser.OwnedAnnotationContext ctx);

	T visitOwnedCrossSubsetting(SysMLParser.OwnedCrossSubsettingContext ctx);

	T visitOwnedMultiplicity(SysMLParser.OwnedMultiplicityContext ctx);

	T visitOwnedRedefinition(SysMLParser.OwnedRedefinitionContext ctx);

	T visitOwnedReferenceSubsetting(SysMLParser.OwnedReferenceSubsettingContext ctx);

	T visitOwnedSubsetting(SysMLParser.OwnedSubsettingContext ctx);

	T visitPackageBody(SysMLParser.PackageBodyContext ctx);

	T visitRedefines(SysMLParser.RedefinesContext ctx);

	T visitRedefinitions(SysMLParser.RedefinitionsContext ctx);

	T visitReferences(SysMLParser.ReferencesContext ctx);

	T visitRelationshipBody(SysMLParser.RelationshipBodyContext ctx);

	T visitSubsets(SysMLParser.SubsetsContext ctx);

	T visitSubsettings(SysMLParser.SubsettingsContext ctx);

	T visitTextualRepresentation(SysMLParser.TextualRepresentationContext ctx);

	T visitValuePart(SysMLParser.ValuePartContext ctx);

	T visitVisibilityIndicator(SysMLParser.VisibilityIndicatorContext ctx);

	T visitImportRule(SysMLParser.ImportRuleContext ctx);

	T visitQualifiedNameList(SysMLParser.QualifiedNameListContext ctx);

	T visitCrossings(SysMLParser.CrossingsContext ctx);

	T visitChainQualifiedName(SysMLParser.ChainQualifiedNameContext ctx);

	T visitIdentification(SysMLParser.IdentificationContext ctx);

	/**
	 * Nested expression contexts each pass their result up as T. For a node whose children are an
	 * operand yielding 2, an operator token and an operand yielding 3, the node returns 5 only if
	 * its method visits both operands and adds them; leaving it to visitChildren returns 3, the
	 * last child's result.
	 */
	T visitOwnedExpressionMember(SysMLParser.OwnedExpressionMemberContext ctx);

	T visitOwnedExpression(SysMLParser.OwnedExpressionContext ctx);

	T visitOwnedExpressionReference(SysMLParser.OwnedExpressionReferenceContext ctx);

	/**
	 * visitTerminal receives each token child that visitChildren reaches. With the library default
	 * it returns defaultResult, so token children add nothing to a result unless visitTerminal is
	 * overridden, and that override is where operator or keyword text can be read.
	 */
	T visitConditionalExpression(SysMLParser.ConditionalExpressionContext ctx);

	T visitImpliesExpr(SysMLParser.ImpliesExprContext ctx);

	T visitNullCoalescingOpExpr(SysMLParser.NullCoalescingOpExprContext ctx);

	T visitImpliesExpressionReference(SysMLParser.ImpliesExpressionReferenceContext ctx);

	T visitImpliesExpressionMember(SysMLParser.ImpliesExpressionMemberContext ctx);

	T visitImpliesOrExpr(SysMLParser.ImpliesOrExprContext ctx);

	T visitOrExpr(SysMLParser.OrExprContext ctx);

	T visitOrExpressionReference(SysMLParser.OrExpressionReferenceContext ctx);

	T visitOrExpressionMember(SysMLParser.OrExpressionMemberContext ctx);

	T visitOrOpXorExpr(SysMLParser.OrOpXorExprContext ctx);

	T visitXorExpr(SysMLParser.XorExprContext ctx);

	T visitOrCondopXorExpr(SysMLParser.OrCondopXorExprContext ctx);

	T visitXorExpressionReference(SysMLParser.XorExpressionReferenceContext ctx);

	T visitXorExpressionMember(SysMLParser.XorExpressionMemberContext ctx);

	T visitAndExpr(SysMLParser.AndExprContext ctx);

	T visitXorOpXorExpr(SysMLParser.XorOpXorExprContext ctx);

	T visitAndCondopEqualExpr(SysMLParser.AndCondopEqualExprContext ctx);

	T visitEqualExpr(SysMLParser.EqualExprContext ctx);

	T visitAndOpEqualExpr(SysMLParser.AndOpEqualExprContext ctx);

	T visitEqualityExpressionReference(SysMLParser.EqualityExpressionReferenceContext ctx);

	T visitEqualityExpressionMember(SysMLParser.EqualityExpressionMemberContext ctx);

	/**
	 * A method can choose a case by testing which children are present, by type with instanceof or
	 * by number with getChildCount. That test must rely on the context's actual children, because
	 * differently written source may reach the same method.
	 */
	T visitEqualOpClassExpr(SysMLParser.EqualOpClassExprContext ctx);

	T visitClassExpr(SysMLParser.ClassExprContext ctx);

	T visitEqualityOperator(SysMLParser.EqualityOperatorContext ctx);

	T visitRelationalTestOp(SysMLParser.RelationalTestOpContext ctx);

	T visitSelfTestOp(SysMLParser.SelfTestOpContext ctx);

	T visitMetadataTestOp(SysMLParser.MetadataTestOpContext ctx);

	T visitRelationalCastOp(SysMLParser.RelationalCastOpContext ctx);

	T visitSelfCastOp(SysMLParser.SelfCastOpContext ctx);

	T visitMetadataCastOp(SysMLParser.MetadataCastOpContext ctx);

	T visitRelationalSingle(SysMLParser.RelationalSingleContext ctx);

	T visitClassificationTestOperator(SysMLParser.ClassificationTestOperatorContext ctx);

	T visitMetadataReference(SysMLParser.MetadataReferenceContext ctx);

	T visitTypeReferenceMember(SysMLParser.TypeReferenceMemberContext ctx);

	T visitTypeResultMember(SysMLParser.TypeResultMemberContext ctx);

	T visitTypeReference(SysMLParser.TypeReferenceContext ctx);

	T visitReferenceTyping(SysMLParser.ReferenceTypingContext ctx);

	T visitSelfReferenceExpression(SysMLParser.SelfReferenceExpressionContext ctx);

	T visitSelfReferenceMember(SysMLParser.SelfReferenceMemberContext ctx);

	T visitEmptyFeature(SysMLParser.EmptyFeatureContext ctx);

	/**
	 * Exceptions thrown by a method propagate out through every enclosing visit call to the
	 * original caller, and the library's visitChildren does not catch them. One bad node therefore
	 * aborts the whole traversal unless a method catches around its own child visits.
	 */
	T visitRangeExpr(SysMLParser.RangeExprContext ctx);

	T visitRelationalOpRangeExpr(SysMLParser.RelationalOpRangeExprContext ctx);

	T visitRelationalOperator(SysMLParser.RelationalOperatorContext ctx);

	T visitRangeExpression(SysMLParser.RangeExpressionContext ctx);

	T visitMultiExpr(SysMLParser.MultiExprContext ctx);

	T visitAdditiveOpMultiExpr(SysMLParser.AdditiveOpMultiExprContext ctx);

	T visitAdditiveOperator(SysMLParser.AdditiveOperatorContext ctx);

	T visitExponentExpr(SysMLParser.ExponentExprContext ctx);

	T visitMultiOpExponentExpr(SysMLParser.MultiOpExponentExprContext ctx);

	T visitMultiplicativeOperator(SysMLParser.MultiplicativeOperatorContext ctx);

	T visitExponentiationExpression(SysMLParser.ExponentiationExpressionContext ctx);

	T visitExponentiationOperator(SysMLParser.ExponentiationOperatorContext ctx);

	/**
	 * visitChildren reads getChildCount on each step of its loop, so a node with no children
	 * returns defaultResult at once. Under the library defaults, a context that matched no tokens
	 * therefore yields null.
	 */
	T visitUnaryExpression(SysMLParser.UnaryExpressionContext ctx);

	T visitUnaryOperator(SysMLParser.UnaryOperatorContext ctx);

	T visitExtentExpression(SysMLParser.ExtentExpressionContext ctx);

	T visitSelectExpr(SysMLParser.SelectExprContext ctx);

	T visitCollectExpr(SysMLParser.CollectExprContext ctx);

	T visitFeatureChainPartExpr(SysMLParser.FeatureChainPartExprContext ctx);

	T visitBracketExpr(SysMLParser.BracketExprContext ctx);

	T visitPrimaryBaseExpr(SysMLParser.PrimaryBaseExprContext ctx);

	T visitIndexExpr(SysMLParser.IndexExprContext ctx);

	T visitSequenceExpr(SysMLParser.SequenceExprContext ctx);

	T visitFunctionOperationExpr(SysMLParser.FunctionOperationExprContext ctx);

	T visitFeatureChainPart(SysMLParser.FeatureChainPartContext ctx);

	T visitBracketExpression(SysMLParser.BracketExpressionContext ctx);

	T visitIndexExpression(SysMLParser.IndexExpressionContext ctx);

	T visitSequenceExpression(SysMLParser.SequenceExpressionContext ctx);

	T visitSelectExpression(SysMLParser.SelectExpressionContext ctx);

	T visitCollectExpression(SysMLParser.CollectExpressionContext ctx);

	T visitFunctionOperationExpression(SysMLParser.FunctionOperationExpressionContext ctx);

	T visitFunctionOperationBody(SysMLParser.FunctionOperationBodyContext ctx);

	T visitFunctionReferenceExpression(SysMLParser.FunctionReferenceExpressionContext ctx);

	T visitFunctionReferenceMember(SysMLParser.FunctionReferenceMemberContext ctx);

	T visitFunctionReference(SysMLParser.FunctionReferenceContext ctx);

	T visitFeatureChainMember(SysMLParser.FeatureChainMemberContext ctx);

	T visitOwnedFeatureChain(SysMLParser.OwnedFeatureChainContext ctx);

	T visitBaseExpression(SysMLParser.BaseExpressionContext ctx);

	T visitBodyExpression(SysMLParser.BodyExpressionContext ctx);

	T visitExpressionBodyMember(SysMLParser.ExpressionBodyMemberContext ctx);

	T visitBodyParameterMember(SysMLParser.BodyParameterMemberContext ctx);

	T visitBodyParameter(SysMLParser.BodyParameterContext ctx);

	T visitSequenceExpressionMember(SysMLParser.SequenceExpressionMemberContext ctx);

	/**
	 * A reference context gives the tokens as written in the source. Turning them into the element
	 * they name is work for the implementation, which must look them up in scopes it built earlier
	 * in the walk or in a previous pass.
	 */
	T visitFeatureReferenceExpression(SysMLParser.FeatureReferenceExpressionContext ctx);

	T visitFeatureReferenceMember(SysMLParser.FeatureReferenceMemberContext ctx);

	T visitMetadataAccessExpression(SysMLParser.MetadataAccessExpressionContext ctx);

	T visitElementReferenceMember(SysMLParser.ElementReferenceMemberContext ctx);

	T visitInvocationExpression(SysMLParser.InvocationExpressionContext ctx);

	T visitConstructorExpression(SysMLParser.ConstructorExpressionContext ctx);

	T visitConstructorResultMember(SysMLParser.ConstructorResultMemberContext ctx);

	T visitConstructorResult(SysMLParser.ConstructorResultContext ctx);

	T visitInstantiatedTypeMember(SysMLParser.InstantiatedTypeMemberContext ctx);

	T visitFeatureChain(SysMLParser.FeatureChainContext ctx);

	T visitOwnedFeatureChaining(SysMLParser.OwnedFeatureChainingContext ctx);

	/**
	 * Argument lists of different kinds reach different methods. An implementation that collects
	 * arguments into a list keeps source order only if it visits them left to right, which
	 * visitChildren does.
	 */
	T visitArgumentList(SysMLParser.ArgumentListContext ctx);

	T visitPositionalOrNamedArgumentList(SysMLParser.PositionalOrNamedArgumentListContext ctx);

	T visitPositionalArgumentList(SysMLParser.PositionalArgumentListContext ctx);

	T visitArgumentMember(SysMLParser.ArgumentMemberContext ctx);

	T visitArgument(SysMLParser.ArgumentContext ctx);

	T visitNamedArgumentList(SysMLParser.NamedArgumentListContext ctx);

	T visitNamedArgumentMember(SysMLParser.NamedArgumentMemberContext ctx);

	T visitNamedArgument(SysMLParser.NamedArgumentContext ctx);

	T visitParameterRedefinition(SysMLParser.ParameterRedefinitionContext ctx);

	T visitArgumentValue(SysMLParser.ArgumentValueContext ctx);

	/**
	 * A literal's value comes from its token text through getText(). Converting that text, for
	 * instance with Integer.parseInt, throws NumberFormatException for malformed text or for a
	 * value above 2147483647, so the conversion belongs in a try block or should use BigInteger.
	 */
	T visitNullExpression(SysMLParser.NullExpressionContext ctx);

	T visitLiteralExpression(SysMLParser.LiteralExpressionContext ctx);

	T visitLiteralBoolean(SysMLParser.LiteralBooleanContext ctx);

	T visitLiteralString(SysMLParser.LiteralStringContext ctx);

	T visitLiteralInteger(SysMLParser.LiteralIntegerContext ctx);

	T visitLiteralReal(SysMLParser.LiteralRealContext ctx);

	T visitLiteralInfinity(SysMLParser.LiteralInfinityContext ctx);

	/**
	 * Returning the collected name text as T from each name-level method lets enclosing methods
	 * build a full path from their children's results. This keeps partial names out of shared
	 * fields, which would otherwise need resetting between names.
	 */
	T visitElementId(SysMLParser.ElementIdContext ctx);

	T visitName(SysMLParser.NameContext ctx);

	T visitQualification(SysMLParser.QualificationContext ctx);

	/**
	 * Every context type has its own method in this list. A new context type needs a method
	 * declared here, and every implementing class then fails to compile until it supplies that
	 * method, unless it inherits an implementation.
	 */
	T visitQualifiedName(SysMLParser.QualifiedNameContext ctx);
}

/*
 * Builds a MappingRegistry and fills it with a fixed list of mapping objects, making one register
 * call per mapping, each with a newly constructed instance. initialize creates an empty registry
 * and passes it to registerAll. registerAll registers small groups inline and hands four larger
 * groups to private helpers, whose calls run in the middle of its sequence. The last call
 * registers FallbackMapping. The object keeps no state between calls, so every run makes the same
 * calls in the same order. getStatistics asks the registry for only one value, its size, and every
 * other entry it returns is a constant.
 */
package cn.com.norromex.artstudio.charon.transform.initializer

import cn.com.norromex.artstudio.charon.transform.mapping.MappingRegistry
import cn.com.norromex.artstudio.charon.transform.mapping.impl.AbstractionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.AcceptCallActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.AcceptEventActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ActionInputPinMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ActivityFinalNodeMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ActivityMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.AddStructuralFeatureValueActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.AddVariableValueActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.BehaviorMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.BehavioralFeatureMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.BindingConnectorMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.BroadcastSignalActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.CallBehaviorActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.CallOperationActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.CentralBufferNodeMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ChangeEventMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ChoicePseudostateMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ClearAssociationActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ClearStructuralFeatureActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ClearVariableActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.CombinedFragmentMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.CommentMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ConcernMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ConditionalNodeMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ConjugatedPortDefinitionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ConnectionPointReferenceMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ConstraintMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ContinuousMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ControlFlowMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.CreateLinkActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.CreateLinkObjectActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.CreateObjectActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.DataTypeMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.DecisionNodeMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.DependencyMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.DestroyLinkActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.DestroyObjectActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.DiscreteMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.DocumentationMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ElementGroupMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.EncapsulatedBlockMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.EncapsulatedClassifierMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.EntryPointPseudostateMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.EnumerationLiteralMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.EnumerationMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.FallbackMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.FinalNodeMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.FinalStateMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ForkNodeMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.InitialNodeMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.InstanceSpecificationMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.InteractionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.InteractionOperandMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.InteractionUseMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.InterfaceBlockMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.InterfaceMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.InterfaceRealizationMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.JoinNodeMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.JunctionPseudostateMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.LifelineMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.LiteralBooleanMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.LiteralIntegerMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.LiteralNullMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.LiteralRealMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.LiteralStringMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.LiteralUnlimitedNaturalMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.LoopNodeMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.MergeNodeMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.MessageMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.OpaqueActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.OpaqueExpressionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.OperationMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.PackageImportMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ParameterMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ParameterSetMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.PinMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.PortConjugationMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ProbabilityMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ProblemMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.PseudostateMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.RaiseExceptionActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.RateMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.RationaleMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ReadExtentActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ReadLinkActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ReadSelfActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ReadStructuralFeatureActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ReadVariableActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ReceptionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ReclassifyObjectActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.RedefinableTemplateSignatureMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.RedefinitionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ReduceActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.RefineDependencyMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.RefineMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.RegionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.RemoveStructuralFeatureValueActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.RemoveVariableValueActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ReplyActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.SendObjectActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.SendSignalActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.SequenceNodeMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.SignalClassifierMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.SignalMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.SnapshotMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.StakeholderMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.StartClassifierBehaviorActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.StartObjectBehaviorActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.StateInvariantMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.StateMachineMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.StateMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.StructuredActivityNodeMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.StructuredClassifierMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.SubstitutionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.TemplateBindingMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.TemplateParameterMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.TestCaseMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.TestIdentityActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.TimeEventMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.TraceDependencyMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.TraceMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.TransitionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.TriggerMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.UnmarshallActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ValuePinMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ValueSpecificationActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ValueTypeMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.VariableMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.VerdictKindMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ViewpointMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.WriteLinkActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.WriteStructuralFeatureActionMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.WriteVariableActionMapping

/**
 * Transform 初始化器
 *
 * 提供单例方法一键初始化并注册所有转换规则
 */
object TransformInitializer {

    /**
     * 初始化并注册所有转换规则
     *
     * @return 已注册所有规则的 MappingRegistry
     */
    fun initialize(): MappingRegistry {
        // A new registry is created on every call, so two calls to initialize never share a
        // registry or a mapping instance. A caller that wants one shared registry has to hold on
        // to the returned value itself.
        val registry = MappingRegistry()
        // Filling the registry is left to registerAll, so a caller that already has a registry can
        // run exactly the same call sequence. Here the sequence runs against an empty registry, so
        // whatever it ends up holding comes only from registerAll.
        registerAll(registry)
        // The registry returned is the same object that registerAll just filled. No copy or
        // wrapper is made.
        return registry
    }

    /**
     * 将所有转换规则注册到已有 registry
     */
    fun registerAll(registry: MappingRegistry) {
        // =====================================================================
        // Literal 字面量 (4个)
        // =====================================================================
        registry.register(LiteralBooleanMapping())
        // The calls run strictly from top to bottom. registerAll makes 134 register calls in
        // total: 23 inline before the helpers (4+3+2+2+1+4+3+4), then 23 and 35 in the first two
        // helpers, 8 inline (5+3), then 35 and 9 in the last two helpers, and finally the
        // fallback. When a line is added or removed, this total and the banner counts must be
        // updated by hand.
        registry.register(LiteralIntegerMapping())
        registry.register(LiteralRealMapping())
        registry.register(LiteralStringMapping())

        // =====================================================================
        // Classification 分类 (3个)
        // =====================================================================
        registry.register(EnumerationMapping())
        // OperationMapping is counted in the Classification group. The banners are only labels:
        // they change the order of the calls, not which registry a mapping lands in.
        registry.register(InterfaceMapping())
        registry.register(OperationMapping())

        // =====================================================================
        // Relationship 关系 (2个)
        // =====================================================================
        registry.register(ParameterMapping())
        // ParameterMapping and RedefinitionMapping make up the relationship group's two calls.
        // Both are registered before any activity or action mapping.
        registry.register(RedefinitionMapping())

        // =====================================================================
        // Connector 连接器 (2个)
        // =====================================================================
        registry.register(SubstitutionMapping())
        // The connector group's two calls run before InstanceSpecificationMapping and the activity
        // groups. This keeps them early in the overall call order.
        registry.register(BindingConnectorMapping())

        // =====================================================================
        // InstanceSpecification 实例指定 (1个)
        // =====================================================================
        registry.register(InstanceSpecificationMapping())

        // =====================================================================
        // Activity 活动 (4个)
        // =====================================================================
        registry.register(ActivityMapping())
        // ActionMapping is registered here in the core activity group, before any of the specific
        // action mappings. The 23 basic action mappings come later, through
        // registerBasicActionMappings.
        registry.register(ActionMapping())
        // PinMapping is registered here. ValuePinMapping and ActionInputPinMapping are registered
        // later, inside the two helpers, so PinMapping comes first in the call order.
        registry.register(PinMapping())
        // ControlFlowMapping is the fourth and last call of the core activity group, matching that
        // group's count of 4.
        registry.register(ControlFlowMapping())

        // =====================================================================
        // Activity Additional 变量和结构化节点 (3个)
        // =====================================================================
        registry.register(VariableMapping())
        // BehavioralFeatureMapping is listed with the variable and structured-node mappings under
        // the Activity Additional banner, which counts 3 calls.
        registry.register(BehavioralFeatureMapping())
        // StructuredActivityNodeMapping is registered before the conditional, loop and sequence
        // node mappings that follow in the next group.
        registry.register(StructuredActivityNodeMapping())

        // =====================================================================
        // Activity Nodes 控制流节点 (4个)
        // =====================================================================
        registry.register(ConditionalNodeMapping())
        // LoopNodeMapping is the second call of the control-flow node group, which has 4 calls in
        // all.
        registry.register(LoopNodeMapping())
        registry.register(SequenceNodeMapping())
        // RaiseExceptionActionMapping is registered here, not inside registerBasicActionMappings.
        // It therefore comes before all 23 basic action mappings in the call sequence.
        registry.register(RaiseExceptionActionMapping())

        // =====================================================================
        // Action Mappings (23个)
        // =====================================================================
        registerBasicActionMappings(registry)

        // =====================================================================
        // Action/ControlNode 动作和控制节点 (35个)
        // =====================================================================
        registerActionControlNodeMappings(registry)

        // =====================================================================
        // State Machine 状态机 (5个)
        // =====================================================================
        registry.register(StateMachineMapping())
        // The state machine group registers its 5 mappings inline. It runs only after both action
        // helpers have finished, so it begins at the 82nd register call.
        registry.register(StateMapping())
        registry.register(TransitionMapping())
        // PseudostateMapping is registered here. JunctionPseudostateMapping,
        // ChoicePseudostateMapping and EntryPointPseudostateMapping are registered later, in
        // registerInteractionStereotypeMappings, so this mapping comes first.
        registry.register(PseudostateMapping())
        // FinalStateMapping closes the state machine group. RegionMapping, which is also used with
        // state machines, is registered only later inside the interaction helper.
        registry.register(FinalStateMapping())

        // =====================================================================
        // Interaction 交互 (3个)
        // =====================================================================
        registry.register(InteractionMapping())
        // MessageMapping is registered inline. LifelineMapping, InteractionOperandMapping and
        // InteractionUseMapping are registered afterwards, through
        // registerInteractionStereotypeMappings.
        registry.register(MessageMapping())
        // CombinedFragmentMapping is the 89th register call. The 35 calls of the interaction
        // helper follow directly after it.
        registry.register(CombinedFragmentMapping())

        // =====================================================================
        // Interaction Additional 交互补充 (35个)
        // =====================================================================
        registerInteractionStereotypeMappings(registry)

        // =====================================================================
        // Miscellaneous 其他 (9个)
        // =====================================================================
        registerMiscellaneousMappings(registry)

        // =====================================================================
        // Fallback (1个)
        // =====================================================================
        registry.register(FallbackMapping())
    }

    /**
     * 注册基本 Action Mapping (23个)
     */
    private fun registerBasicActionMappings(registry: MappingRegistry) {
        // This helper is private and is called only from registerAll. There it runs right after
        // the inline control-flow node group, so ReadSelfActionMapping is the 24th register call
        // overall.
        registry.register(ReadSelfActionMapping())
        registry.register(ReadVariableActionMapping())
        registry.register(WriteVariableActionMapping())
        registry.register(ClearVariableActionMapping())
        // The link actions (create, destroy, read and write) are registered one after another.
        // Since every mapping here is a fresh instance, their order is the only relationship
        // between them in this function.
        registry.register(CreateLinkActionMapping())
        registry.register(DestroyLinkActionMapping())
        registry.register(ReadLinkActionMapping())
        registry.register(WriteLinkActionMapping())
        registry.register(CreateObjectActionMapping())
        registry.register(DestroyObjectActionMapping())
        registry.register(TestIdentityActionMapping())
        // CallOperationActionMapping is registered here. CallBehaviorActionMapping is registered
        // in the next helper, so the two call actions sit in separate groups.
        registry.register(CallOperationActionMapping())
        registry.register(SendSignalActionMapping())
        registry.register(BroadcastSignalActionMapping())
        // The four structural-feature mappings that follow, plus the variable-value mappings after
        // them, make up calls 15 to 21 of this helper's 23.
        registry.register(AddStructuralFeatureValueActionMapping())
        registry.register(RemoveStructuralFeatureValueActionMapping())
        registry.register(ClearStructuralFeatureActionMapping())
        registry.register(ReadStructuralFeatureActionMapping())
        registry.register(WriteStructuralFeatureActionMapping())
        registry.register(AddVariableValueActionMapping())
        registry.register(RemoveVariableValueActionMapping())
        // ValueSpecificationActionMapping is the 22nd call here. Only OpaqueActionMapping follows
        // it before control returns to registerAll.
        registry.register(ValueSpecificationActionMapping())
        // OpaqueActionMapping is the 23rd and last call, which matches the count in this
        // function's doc comment and in the banner in registerAll.
        registry.register(OpaqueActionMapping())
    }

    /**
     * 注册 Action/ControlNode Mapping (35个)
     */
    private fun registerActionControlNodeMappings(registry: MappingRegistry) {
        // Actions (11)
        registry.register(AcceptCallActionMapping())
        // The Actions heading counts 11 calls, from AcceptCallActionMapping through
        // ValuePinMapping.
        registry.register(AcceptEventActionMapping())
        registry.register(CallBehaviorActionMapping())
        registry.register(ReadExtentActionMapping())
        registry.register(ReclassifyObjectActionMapping())
        registry.register(ReduceActionMapping())
        registry.register(ReplyActionMapping())
        registry.register(SendObjectActionMapping())
        registry.register(StartClassifierBehaviorActionMapping())
        registry.register(StartObjectBehaviorActionMapping())
        // ValuePinMapping is counted among the 11 Actions entries, even though PinMapping was
        // registered earlier in registerAll's activity group.
        registry.register(ValuePinMapping())
        // ControlNodes (5)
        registry.register(ActivityFinalNodeMapping())
        // The ControlNodes heading counts 5 calls: ActivityFinalNodeMapping, DecisionNodeMapping,
        // FinalNodeMapping, ForkNodeMapping and InitialNodeMapping.
        registry.register(DecisionNodeMapping())
        registry.register(FinalNodeMapping())
        registry.register(ForkNodeMapping())
        registry.register(InitialNodeMapping())
        // Activity (4)
        registry.register(JoinNodeMapping())
        // The Activity (4) heading covers JoinNodeMapping and MergeNodeMapping together with
        // ParameterSetMapping and InterfaceRealizationMapping. Like the banners, these headings
        // are labels and do not change how anything is registered.
        registry.register(MergeNodeMapping())
        registry.register(ParameterSetMapping())
        registry.register(InterfaceRealizationMapping())
        // Event (4)
        registry.register(ReceptionMapping())
        // BehaviorMapping is counted under the Event heading, with ReceptionMapping, SignalMapping
        // and TriggerMapping.
        registry.register(BehaviorMapping())
        registry.register(SignalMapping())
        registry.register(TriggerMapping())
        // Miscellaneous (11)
        registry.register(AbstractionMapping())
        // The Miscellaneous heading counts 11 calls, ending with TestCaseMapping. That brings this
        // helper to 11+5+4+4+11 = 35 calls.
        registry.register(CommentMapping())
        registry.register(ConstraintMapping())
        registry.register(DependencyMapping())
        registry.register(PackageImportMapping())
        registry.register(DataTypeMapping())
        registry.register(EnumerationLiteralMapping())
        registry.register(InterfaceBlockMapping())
        registry.register(RefineMapping())
        registry.register(TraceMapping())
        // TestCaseMapping is the 81st register call overall. After it, control returns to
        // registerAll for the state machine group.
        registry.register(TestCaseMapping())
    }

    /**
     * 注册 Interaction Stereotype Mapping (35个)
     */
    private fun registerInteractionStereotypeMappings(registry: MappingRegistry) {
        // This helper's 35 calls go well beyond interaction elements. Regions and pseudostates,
        // element groups, value kinds, port definitions, dependencies, literals, pins, actions and
        // events are all registered here in one flat sequence.
        registry.register(InteractionOperandMapping())
        registry.register(InteractionUseMapping())
        registry.register(LifelineMapping())
        registry.register(StateInvariantMapping())
        registry.register(RegionMapping())
        // The three specific pseudostate mappings are registered next to each other, after the
        // PseudostateMapping call in registerAll's state machine group.
        registry.register(JunctionPseudostateMapping())
        registry.register(ChoicePseudostateMapping())
        registry.register(EntryPointPseudostateMapping())
        registry.register(ElementGroupMapping())
        registry.register(ProblemMapping())
        registry.register(RationaleMapping())
        registry.register(StakeholderMapping())
        registry.register(ViewpointMapping())
        registry.register(ConcernMapping())
        // ContinuousMapping, DiscreteMapping, ProbabilityMapping, RateMapping and ValueTypeMapping
        // are registered one after another in this helper.
        registry.register(ContinuousMapping())
        registry.register(DiscreteMapping())
        registry.register(ProbabilityMapping())
        registry.register(RateMapping())
        registry.register(ValueTypeMapping())
        registry.register(EncapsulatedBlockMapping())
        registry.register(ConjugatedPortDefinitionMapping())
        registry.register(PortConjugationMapping())
        // RefineDependencyMapping and TraceDependencyMapping are registered here. RefineMapping
        // and TraceMapping were already registered in registerActionControlNodeMappings, so both
        // members of each pair end up in the registry, in that order.
        registry.register(RefineDependencyMapping())
        registry.register(TraceDependencyMapping())
        // LiteralUnlimitedNaturalMapping, and LiteralNullMapping further down, are registered here
        // rather than in the Literal group at the top of registerAll. This places them after the
        // four literal mappings there in the call order.
        registry.register(LiteralUnlimitedNaturalMapping())
        registry.register(OpaqueExpressionMapping())
        registry.register(SignalClassifierMapping())
        registry.register(ActionInputPinMapping())
        registry.register(CreateLinkObjectActionMapping())
        registry.register(UnmarshallActionMapping())
        // CentralBufferNodeMapping is registered here, separate from the other activity node
        // mappings in registerActionControlNodeMappings.
        registry.register(CentralBufferNodeMapping())
        registry.register(ChangeEventMapping())
        registry.register(TimeEventMapping())
        registry.register(LiteralNullMapping())
        // VerdictKindMapping is the 35th and last call, matching this helper's doc comment and its
        // banner.
        registry.register(VerdictKindMapping())
    }

    /**
     * 注册 Miscellaneous Mapping (9个)
     */
    private fun registerMiscellaneousMappings(registry: MappingRegistry) {
        // This helper runs just before FallbackMapping is registered, so its 9 calls are numbers
        // 125 to 133 of the sequence.
        registry.register(ClearAssociationActionMapping())
        registry.register(DocumentationMapping())
        registry.register(SnapshotMapping())
        registry.register(ConnectionPointReferenceMapping())
        // The template mappings (RedefinableTemplateSignatureMapping, TemplateParameterMapping and
        // TemplateBindingMapping) are registered one after another.
        registry.register(RedefinableTemplateSignatureMapping())
        registry.register(TemplateParameterMapping())
        registry.register(TemplateBindingMapping())
        registry.register(StructuredClassifierMapping())
        // EncapsulatedClassifierMapping is the ninth and last call. The fallback registration in
        // registerAll follows it directly.
        registry.register(EncapsulatedClassifierMapping())
    }

    /**
     * 获取当前初始化的 Mapping 数量统计
     */
    fun getStatistics(registry: MappingRegistry): Map<String, Int> {
        // Only totalMappings is read from the registry. Every other entry is a fixed integer
        // written here and is not calculated from registerAll's groups, so none of them changes
        // when register calls are added or removed. For example, after initialize the sequence has
        // made 134 register calls, and totalMappings reports whatever registry.size() returns for
        // that registry. mapOf builds a new read-only map on every call and keeps the listed key
        // order.
        return mapOf(
            "totalMappings" to registry.size(),
            "literalMappings" to 4,
            "typeMappings" to 1,
            "classificationMappings" to 3,
            "relationshipMappings" to 2,
            "connectorMappings" to 2,
            "activityMappings" to 6,
            "advancedActivityMappings" to 5,
            "actionMappings" to 23,
            "stateMachineMappings" to 8,
            "fallbackMappings" to 1
        )
    }
}

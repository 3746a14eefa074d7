/*
 * Builds the abstract syntax tree for one SysML source file by walking an ANTLR parse tree,
 * turning each rule context into an Ast node or into a result object that the parent rule unpacks.
 * Control starts at visitRootNamespace and descends through package bodies and member rules. A
 * member reads its visibility, visits the element it wraps, sets the visibility on the node and
 * reruns configureAst with the member context. Action and state rules go to fresh
 * ActionAstBuilderVisitor or StateAstBuilderVisitor instances built with this visitor, and
 * expression rules go to the shared expressionVisitor. Rules with labelled alternatives are
 * dispatched through the generic visit and the result is cast.
 */
package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.name.AstSimpleName
import cn.com.norromex.artstudio.parrot.ast.node.AstElement
import cn.com.norromex.artstudio.parrot.ast.node.AstLibraryPackage
import cn.com.norromex.artstudio.parrot.ast.node.AstNamespace
import cn.com.norromex.artstudio.parrot.ast.node.AstPackage
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstMetadataDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.impl.AstLibraryPackageImpl
import cn.com.norromex.artstudio.parrot.ast.node.impl.AstNamespaceImpl
import cn.com.norromex.artstudio.parrot.ast.node.impl.AstPackageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstMetadataUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstReferenceUsageImpl
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureTypingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import cn.com.norromex.artstudio.parrot.parser.FeatureSpecializationPartResult
import java.util.UUID
import cn.com.norromex.artstudio.parrot.SysMLParser.*
import cn.com.norromex.artstudio.parrot.ast.ref.AstSubclassificationEntry
import cn.com.norromex.artstudio.parrot.parser.plus
import cn.com.norromex.artstudio.parrot.ast.AstModifier
import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstVariantMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstReferenceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstUsage
import cn.com.norromex.artstudio.parrot.ast.ref.AstReferenceSubsettingEntry
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.parser.DefinitionResult
import cn.com.norromex.artstudio.parrot.parser.ModifierDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.UsagePrefixResult
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.parser.UsageCompletionResult
import cn.com.norromex.artstudio.parrot.parser.UsageResult
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstAttributeDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstAttributeUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstEnumerationDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstOccurrenceDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstPortionKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstMultiplicityImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstEnumerationUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstOccurrenceUsageImpl
import cn.com.norromex.artstudio.parrot.parser.DefinitionPrefixResult
import cn.com.norromex.artstudio.parrot.parser.OccurrenceUsagePrefixResult
import cn.com.norromex.artstudio.parrot.ast.AstEmptyNode
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstConjugatedPortDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstItemDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstPartDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstPortDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstPortConjugationImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSuccessionAsUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstEventOccurrenceUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstItemUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstPartUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstSuccessionAsUsageImpl
import cn.com.norromex.artstudio.parrot.ast.ref.AstConjugatedPortTypingReference
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConnectionDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstInterfaceDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstConnectionDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstInterfaceDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstConnectionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPortUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstBindingConnectorAsUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstConnectionUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstPortUsageImpl
import cn.com.norromex.artstudio.parrot.parser.ConnectorPartResult
import cn.com.norromex.artstudio.parrot.ast.node.def.AstAllocationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstAllocationDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAllocationUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstInterfaceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstAllocationUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstInterfaceUsageImpl
import cn.com.norromex.artstudio.parrot.parser.ConnectorDeclarationResult
import cn.com.norromex.artstudio.parrot.ast.node.def.AstFlowDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstFlowDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstFlowEndImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstFlowUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSuccessionFlowUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstFlowUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstSuccessionFlowUsageImpl
import cn.com.norromex.artstudio.parrot.parser.FlowDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstAcceptActionUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstPerformActionUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstTriggerKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstTriggerInvocationExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstFeatureValueImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstSendActionUsageImpl
import cn.com.norromex.artstudio.parrot.parser.ExpressionDeclarationResult
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstActionUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstAssignmentActionUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstIfActionUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstWhileLoopActionUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstFeatureImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstDecisionNodeImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstForLoopActionUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstForkNodeImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstJoinNodeImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstMergeNodeImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstTerminateActionUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstStateSubactionKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstStateSubactionMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstTransitionUsageImpl
import cn.com.norromex.artstudio.parrot.parser.StateBodyResult
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstExhibitStateUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstStateUsage
import cn.com.norromex.artstudio.parrot.ast.node.def.AstCalculationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstCalculationDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstConstraintDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstRequirementDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstFeatureDirectionKind
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstReturnParameterMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstCalculationUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstAssertConstraintUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstCalculationUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstConstraintUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstRequirementConstraintKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstRequirementConstraintMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstActorMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstFramedConcernMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstSubjectMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstConcernUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstCaseDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstConcernDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstStakeholderMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstRequirementUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstSatisfyRequirementUsageImpl
import cn.com.norromex.artstudio.parrot.parser.ast.override.OnlySysML
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstAnalysisCaseDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstUseCaseDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstVerificationCaseDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstObjectiveMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstRequirementVerificationMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstAnalysisCaseUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstCaseUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstVerificationCaseUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstViewDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstViewRenderingMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstIncludeUseCaseUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstRenderingUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstUseCaseUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstViewUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.AstAlias
import cn.com.norromex.artstudio.parrot.ast.node.annotating.impl.AstCommentImpl
import cn.com.norromex.artstudio.parrot.ast.node.annotating.impl.AstDocumentationImpl
import cn.com.norromex.artstudio.parrot.ast.node.annotating.impl.AstTextualRepresentationImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstRenderingDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstViewpointDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstVisibilityKind
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstDependencyImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstMembershipExposeImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstNamespaceExposeImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstViewpointUsageImpl
import org.antlr.v4.runtime.ParserRuleContext
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstElementFilterMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstMembershipImportImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstNamespaceImportImpl
import cn.com.norromex.artstudio.parrot.parser.ImportExpressResult
import cn.com.norromex.artstudio.parrot.parser.ImportPrefixResult
import cn.com.norromex.artstudio.parrot.parser.MultiplicityPartResult
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstResultExpressionMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstMultiplicityRangeImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstPayloadFeatureImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstResultExpressionMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.ref.AstCrossSubsettingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstRedefinitionEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstSubsettingEntry
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstBinaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.op.AstOperator
import cn.com.norromex.artstudio.parrot.ast.expr.op.UnaryOp
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.InProgress
import cn.com.norromex.artstudio.parrot.ast.name.AstName
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralBoolean
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInfinity
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInteger
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralRational
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralString
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstNullExpression
import cn.com.norromex.artstudio.parrot.parser.FunctionOperationExpressionResult

/**
 * Implements SysMLVisitor<Any>, so the interface types every visit as Any while these overrides
 * narrow their return types; anything reached through the generic visit(...) comes back as Any and
 * is cast by the caller. The sourceFile given here is passed on to every helper visitor this class
 * creates. The expressionVisitor property is built once, with this instance as its callback, so
 * expression rules and declaration rules can call into each other.
 */
class SysMLBaseAstBuilderVisitor(sourceFile: SourceFile) : AbstractBaseAstBuilderVisitor<Any>(sourceFile),
    SysMLVisitor<Any> {
    /**
     * 表达式访问器
     */
    val expressionVisitor = ExpressionAstBuilderVisitor(sourceFile, null, this)

    // region --------------------------- 箭头 ---------------------------

    override fun visitEffectFeatureKind(ctx: SysMLParser.EffectFeatureKindContext): Any {
        // Effect feature kinds produce no node. The visit returns Unit, so a caller that cast this
        // result to an Ast type would get a ClassCastException.
        return Unit
    }

    // endregion

    // region --------------------------- 模块 ---------------------------

    override fun visitRootNamespace(ctx: SysMLParser.RootNamespaceContext): AstNamespace {
        // The root is an ordinary AstNamespaceImpl. The isRootNamespace node metadata set here is
        // the only thing on the node that sets it apart from other namespaces this visitor builds.
        val ret = AstNamespaceImpl().apply {
            putNodeMetaData("isRootNamespace", true)
        }
        // Every package body element is visited in source order, and the resulting nodes become
        // the members of one statement, so member order in the tree matches order in the file.
        val body = AstMemberStatement(ctx.packageBodyElement().map { visitPackageBodyElement(it) })
        // When the source file has no namespace id, a fresh random UUID is used, so a file without
        // one gets a different root name on every build.
        val name = sourceFile.nameSpaceId ?: UUID.randomUUID().toString()
        // The name goes in the third identification argument, the slot visitIdentification fills
        // with the element id. The declared name and short name stay null, and the declaration is
        // built as not sufficient.
        val moduleDeclaration = AstDeclaration(false, identification = AstIdentification(null, null, AstSimpleName(name)))
        // RootNamespace 本身没有标识，这里用命名空间 id 或随机 UUID 作为名称
        ret.body = body
        ret.declaration = moduleDeclaration
        // The body and declaration are attached before configureAst, so the configured node
        // already holds its members.
        return configureAst(ret, ctx)
    }

    // endregion

    // region --------------------------- AnnotatingElement ---------------------------

    override fun visitAnnotatingMember(ctx: SysMLParser.AnnotatingMemberContext): AstDeclNode {
        // An annotating member adds nothing of its own. Its node comes entirely from the
        // annotating element it wraps.
        return visitAnnotatingElement(ctx.annotatingElement())
    }

    /**
     * Alternatives are tried in the order documentation, comment, textual representation. The
     * metadata usage is the remaining case and is visited without a null check on its context.
     */
    override fun visitAnnotatingElement(ctx: SysMLParser.AnnotatingElementContext): AstDeclNode {
        return ctx.documentation()?.let { visitDocumentation(it) }
            ?: ctx.comment()?.let { visitComment(it) }
            ?: ctx.textualRepresentation()?.let { visitTextualRepresentation(it) }
            ?: visitMetadataUsage(ctx.metadataUsage())
    }

    // endregion

    // region --------------------------- 定义 Definition ---------------------------

    override fun visitMetadataDefinition(ctx: SysMLParser.MetadataDefinitionContext): AstDeclNode {
        // The abstract flag comes straight from the optional isAbstract token. Name, supertypes
        // and body all come from the shared visitDefinition.
        val isAbstract = ctx.isAbstract.isBoolean()
        val definitionResult = visitDefinition(ctx.definition())

        val ret = AstMetadataDefinitionImpl().apply {
            modifier.isAbstract = isAbstract
            declaration = definitionResult.declaration
            body = definitionResult.body
        }
        return configureAst(ret, ctx)
    }

    // endregion

    // region --------------------------- 注解 Metadata  ---------------------------

    override fun visitPrefixMetadataAnnotation(ctx: SysMLParser.PrefixMetadataAnnotationContext): AstDeclNode {
        // 普通注解也可以生成元注解
        return visitPrefixMetadataUsage(ctx.prefixMetadataUsage())
    }

    /**
     * Prefix metadata members and prefix metadata annotations both end in
     * visitPrefixMetadataUsage, so the two produce the same kind of metadata usage node.
     */
    override fun visitPrefixMetadataMember(ctx: SysMLParser.PrefixMetadataMemberContext): AstDeclNode {
        return visitPrefixMetadataUsage(ctx.prefixMetadataUsage())
    }

    /**
     * A prefix metadata usage has only a type. Its declaration gets no identification argument and
     * holds a single feature typing reference to the metadata's qualified name.
     */
    override fun visitPrefixMetadataUsage(ctx: SysMLParser.PrefixMetadataUsageContext): AstDeclNode {
        val metadataTyping = visitMetadataTyping(ctx.metadataTyping())
        val typeReference = AstFeatureTypingReference(metadataTyping)
        val declaration = AstDeclaration(
            referenceTypes = listOf(typeReference)
        )

        val ret = AstMetadataUsageImpl()
        ret.declaration = declaration

        return configureAst(ret, ctx)
    }

    override fun visitMetadataUsage(ctx: SysMLParser.MetadataUsageContext): AstDeclNode {
        // Each usage extension keyword is visited into a metadata usage node of its own. These go
        // into metadata, while the annotations after the declaration go into about.
        val metadata = ctx.usageExtensionKeyword().map { visitUsageExtensionKeyword(it) }
        val declaration = visitMetadataUsageDeclaration(ctx.metadataUsageDeclaration())
        // An absent annotation list becomes an empty list, so about is extended only with real
        // targets.
        val about = ctx.annotation()?.map { visitAnnotation(it) } ?: emptyList()
        // The metadata body is always visited. An empty body yields a member statement with no
        // members rather than null.
        val body = visitMetadataBody(ctx.metadataBody())

        val ret = AstMetadataUsageImpl()
        ret.metadata.addAll(metadata)
        ret.about.addAll(about)
        ret.declaration = declaration
        ret.body = body
        return configureAst(ret, ctx)
    }

    /**
     * Unlike the prefix form, this declaration carries the identification as well as a single
     * feature typing reference built from the metadata typing.
     */
    override fun visitMetadataUsageDeclaration(ctx: SysMLParser.MetadataUsageDeclarationContext): AstDeclaration {
        val identification = visitIdentification(ctx.identification())
        val metadataTyping = visitMetadataTyping(ctx.metadataTyping())
        val typeReference = AstFeatureTypingReference(metadataTyping)
        return AstDeclaration(
            identification = identification,
            referenceTypes = listOf(typeReference),
        )
    }

    /**
     * Body items are tried as definition member, then metadata body usage member, then alias
     * member. Any other item is treated as an import rule.
     */
    override fun visitMetadataBodyItem(ctx: SysMLParser.MetadataBodyItemContext): AstDeclNode {
        return ctx.definitionMember()?.let { visitDefinitionMember(it) }
            ?: ctx.metadataBodyUsageMember()?.let { visitMetadataBodyUsageMember(it) }
            ?: ctx.aliasMember()?.let { visitAliasMember(it) }
            ?: visitImportRule(ctx.importRule())
    }

    override fun visitMetadataBodyUsageMember(ctx: SysMLParser.MetadataBodyUsageMemberContext): AstDeclNode {
        // visitMetadataBodyUsage returns an AstReferenceUsageImpl passed through configureAst, so
        // this cast to AstDeclNode is expected to hold.
        return visitMetadataBodyUsage(ctx.metadataBodyUsage()) as AstDeclNode
    }

    override fun visitMetadataBodyUsage(ctx: SysMLParser.MetadataBodyUsageContext): AstElement {
        // The owned redefinition is required in this rule and is always the first entry of the
        // declaration's type references.
        val ownedRedefinitionTypeReference = visitOwnedRedefinition(ctx.ownedRedefinition())
        // featureSpecializationPart has labelled alternatives, so it goes through the generic
        // visit. A missing part, or a result that is not a FeatureSpecializationPartResult, falls
        // back to an empty result with no references and no multiplicity.
        val featureSpecialization = (ctx.featureSpecializationPart()?.let { visit(it) } as? FeatureSpecializationPartResult) ?: FeatureSpecializationPartResult()
        val valuePart = ctx.valuePart()?.let { visitValuePart(it) }
        val body = visitMetadataBody(ctx.metadataBody())

        // Order matters here: with redefinition r and specialization references [t, s] the list is
        // [r, t, s], which keeps the redefined feature in front.
        val typeReferences = mutableListOf<AstTypeReference>(ownedRedefinitionTypeReference).apply {
            addAll(featureSpecialization.references)
        }
        // The identification starts empty. Multiplicity, ordered and nonunique come from the
        // specialization part's multiplicity and default to null, false and false when there is
        // none.
        val declaration = AstDeclaration(
            false,
            identification = AstIdentification(),
            multiplicity = featureSpecialization.multiplicityPartResult?.multiplicityRange,
            referenceTypes = typeReferences,
            isOrdered = featureSpecialization.multiplicityPartResult?.isOrdered ?: false,
            isNonunique = featureSpecialization.multiplicityPartResult?.isNonunique ?: false
        )
        // 补充 ElementId
        ctx.elementId()?.let {
            // The element id is added by rebuilding the identification. The declared name and
            // short name are kept, the id goes in the third slot, and the new identification is
            // configured against the element id context.
            val elementId = visitElementId(it)
            declaration.identification = configureAst(
                AstIdentification(
                    declaration.identification.getDeclarationName(),
                    declaration.identification.shortName,
                    elementId
                ),
                it
            )
        }
        // Metadata body usages are modelled as reference usages. isReference is set and
        // isComposite cleared explicitly, and the value part and body are attached as visited.
        val ret = AstReferenceUsageImpl().apply {
            modifier.isReference = true
            modifier.isComposite = false
            this.declaration = declaration
            this.valueExpression = valuePart
            this.body = body
        }
        return configureAst(ret, ctx)
    }

    // endregion

    // region --------------------------- 包 ---------------------------

    override fun visitPackage(ctx: SysMLParser.PackageContext): AstPackage {
        // Prefix metadata members are visited first and stored in metadata. The declaration and
        // body follow.
        val metadata = ctx.prefixMetadataMember().map { visitPrefixMetadataMember(it) }
        val declaration = visitPackageDeclaration(ctx.packageDeclaration())
        val elements = visitPackageBody(ctx.packageBody())

        val ret = AstPackageImpl()
        ret.declaration = declaration
        ret.metadata.addAll(metadata)
        ret.body = elements
        return configureAst(ret, ctx)
    }

    /**
     * Library packages carry no prefix metadata. Only the standard flag, read from the isStandard
     * token and passed to the constructor, sets them apart from plain packages.
     */
    override fun visitLibraryPackage(ctx: SysMLParser.LibraryPackageContext): AstLibraryPackage {
        val declaration = visitPackageDeclaration(ctx.packageDeclaration())
        val body = visitPackageBody(ctx.packageBody())
        val isStandard = ctx.isStandard.isBoolean()

        val ret = AstLibraryPackageImpl(isStandard)
        ret.declaration = declaration
        ret.body = body
        return configureAst(ret, ctx)
    }

    /**
     * Package body elements are tried as package member, element filter member and alias member.
     * Anything else is taken to be an import rule.
     */
    override fun visitPackageBodyElement(ctx: SysMLParser.PackageBodyElementContext): AstDeclNode {
        return ctx.packageMember()?.let { visitPackageMember(it) }
            ?: ctx.elementFilterMember()?.let { visitElementFilterMember(it) }
            ?: ctx.aliasMember()?.let { visitAliasMember(it) }
            ?: visitImportRule(ctx.importRule())
    }

    // endregion

	override fun visitPackageMember(ctx: PackageMemberContext): AstDeclNode {
		// The visibility is read before the element is visited and applied afterwards, so the node
		// built by the element visitor is the one that carries it; no membership node is created.
		val visibility = visitMemberPrefix(ctx.memberPrefix())
		// A definition element is tried first. Its node is configured again against the whole
		// package member context, which also covers the member prefix.
		ctx.definitionElement()?.let { definitionCtx ->
			visitDefinitionElement(definitionCtx)?.let { definition ->
				definition.visibilityKind = visibility
				return configureAst(definition, ctx)
			}
		}
		// A usage element gets the same treatment: the visibility is set before configureAst runs
		// with the package member context.
		ctx.usageElement()?.let { usageCtx ->
			return visitUsageElement(usageCtx)
				.also { usage -> usage.visibilityKind = visibility }
				.let { configureAst(it, ctx) }
		}
		// Reached only when the package member holds neither a definition element nor a usage
		// element. The message includes the member's source text.
		throw UnsupportedOperationException("Unsupported packageMember: ${ctx.text}")
	}

	// Tries each definition alternative in grammar order; the extended definition is the fallback.
	override fun visitDefinitionElement(ctx: DefinitionElementContext): AstDeclNode {
		// A package definition returns its own AstPackage node, which the caller then marks with
		// the member's visibility.
		ctx.package_()?.let { ctx1 -> visitPackage(ctx1)?.let { return it } }
		ctx.libraryPackage()?.let { return visitLibraryPackage(it) }
		ctx.annotatingElement()?.let { visitAnnotatingElement(it) }?.let { return it }
		ctx.dependency()?.let { visitDependency(it) }?.let { return it }
		ctx.attributeDefinition()?.let { visitAttributeDefinition(it) }?.let { return it }
		ctx.enumerationDefinition()?.let { visitEnumerationDefinition(it) }?.let { return it }
		ctx.occurrenceDefinition()?.let { visitOccurrenceDefinition(it) }?.let { return it }
		ctx.individualDefinition()?.let { visitIndividualDefinition(it) }?.let { return it }
		ctx.itemDefinition()?.let { visitItemDefinition(it) }?.let { return it }
		ctx.metadataDefinition()?.let { visitMetadataDefinition(it) }?.let { return it }
		ctx.partDefinition()?.let { visitPartDefinition(it) }?.let { return it }
		ctx.connectionDefinition()?.let { visitConnectionDefinition(it) }?.let { return it }
		ctx.flowDefinition()?.let { visitFlowDefinition(it) }?.let { return it }
		ctx.interfaceDefinition()?.let { visitInterfaceDefinition(it) }?.let { return it }
		ctx.allocationDefinition()?.let { visitAllocationDefinition(it) }?.let { return it }
		ctx.portDefinition()?.let { visitPortDefinition(it) }?.let { return it }
		ctx.actionDefinition()?.let { visitActionDefinition(it) }?.let { return it }
		ctx.calculationDefinition()?.let { visitCalculationDefinition(it) }?.let { return it }
		ctx.stateDefinition()?.let { visitStateDefinition(it) }?.let { return it }
		ctx.constraintDefinition()?.let { visitConstraintDefinition(it) }?.let { return it }
		ctx.requirementDefinition()?.let { visitRequirementDefinition(it) }?.let { return it }
		ctx.concernDefinition()?.let { visitConcernDefinition(it) }?.let { return it }
		ctx.caseDefinition()?.let { visitCaseDefinition(it) }?.let { return it }
		ctx.analysisCaseDefinition()?.let { visitAnalysisCaseDefinition(it) }?.let { return it }
		ctx.verificationCaseDefinition()?.let { visitVerificationCaseDefinition(it) }?.let { return it }
		ctx.useCaseDefinition()?.let { visitUseCaseDefinition(it) }?.let { return it }
		ctx.viewDefinition()?.let { visitViewDefinition(it) }?.let { return it }
		ctx.viewpointDefinition()?.let { visitViewpointDefinition(it) }?.let { return it }
		ctx.renderingDefinition()?.let { visitRenderingDefinition(it) }?.let { return it }
		return visitExtendedDefinition(ctx.extendedDefinition())
	}

	override fun visitUsageElement(ctx: UsageElementContext): AstDeclNode {
		// A usage element is either a non-occurrence or an occurrence usage element. The
		// occurrence branch is the fallback and is visited without a null check.
		ctx.nonOccurrenceUsageElement()?.let { visitNonOccurrenceUsageElement(it) }?.let { return it }
		return visitOccurrenceUsageElement(ctx.occurrenceUsageElement())
	}

	/**
	 * Each qualified name in the subclassification part becomes one AstSubclassificationEntry, in
	 * source order.
	 */
	override fun visitSubclassificationPart(ctx: SubclassificationPartContext): List<AstTypeReference> =
		ctx.qualifiedName().map { visitQualifiedName(it).let(::AstSubclassificationEntry) }

	/**
	 * The identification is visited first. visitIdentification returns a UUID-named identification
	 * when the context is absent.
	 */
	override fun visitFeatureDeclaration(ctx: FeatureDeclarationContext): AstDeclaration {
		val identification = visitIdentification(ctx.identification())
		// The specialization part is dispatched through the generic visit because of its labelled
		// alternatives. Any result that is not a FeatureSpecializationPartResult, including null
		// when the part is absent, is replaced with an empty result.
		return ctx.featureSpecializationPart()?.let { visit(it) }.let {
			if (it !is FeatureSpecializationPartResult) FeatureSpecializationPartResult()
			else it
		}.let { result ->
			AstDeclaration(
				false,
				identification = identification,
				multiplicity = result.multiplicityPartResult?.multiplicityRange,
				referenceTypes = result.references,
				isOrdered = result.multiplicityPartResult?.isOrdered ?: false,
				isNonunique = result.multiplicityPartResult?.isNonunique ?: false,
			)
		}
	}

	/**
	 * The typedBy typing comes first and the remaining feature typings follow in source order,
	 * joined by the plus helper imported from the parser package.
	 */
	override fun visitTypings(ctx: TypingsContext): List<AstTypeReference> =
		visitTypedBy(ctx.typedBy()) + ctx.featureTyping().map { visitFeatureTyping(it) }

	override fun visitTypedBy(ctx: TypedByContext): AstTypeReference = visitFeatureTyping(ctx.featureTyping())

	/**
	 * A feature typing is either an owned feature typing or a conjugated port typing; the
	 * conjugated form is the fallback.
	 */
	override fun visitFeatureTyping(ctx: FeatureTypingContext): AstTypeReference =
		ctx.ownedFeatureTyping()?.let { visitOwnedFeatureTyping(it) } ?: visitConjugatedPortTyping(ctx.conjugatedPortTyping())

	/**
	 * The typed element is a qualified name or, failing that, a feature chain. Either expression
	 * is wrapped in an AstFeatureTypingReference.
	 */
	override fun visitOwnedFeatureTyping(ctx: OwnedFeatureTypingContext): AstTypeReference =
		(ctx.qualifiedName()?.let { visitQualifiedName(it) }
			?: visitOwnedFeatureChain(ctx.ownedFeatureChain())).let { AstFeatureTypingReference(it) }

    /**
     * Accepts a null context because basic definition prefixes are optional in several rules. With
     * no prefix the default modifier is returned.
     */
    override fun visitBasicDefinitionPrefix(ctx: SysMLParser.BasicDefinitionPrefixContext?): AstModifier {
        if (ctx == null) return AstModifier.default()
        // Only the abstract and variation flags come from this prefix. Every other modifier field
        // keeps the constructor default.
        return AstModifier(ctx.isAbstract.isBoolean(), isVariation = ctx.isVariation.isBoolean())
    }

    /**
     * A definition extension keyword is a prefix metadata member and yields a metadata usage node.
     */
    override fun visitDefinitionExtensionKeyword(ctx: SysMLParser.DefinitionExtensionKeywordContext): AstDeclNode {
        return visitPrefixMetadataMember(ctx.prefixMetadataMember())
    }

    /**
     * Delegates to the basic prefix, whose context may be null; visitBasicDefinitionPrefix handles
     * that case with the default modifier.
     */
    override fun visitDefinitionPrefix(ctx: SysMLParser.DefinitionPrefixContext): AstModifier {
        return visitBasicDefinitionPrefix(ctx.basicDefinitionPrefix())
    }

    /**
     * Pairs the declaration with the body. visitDefinitionBody returns an AstMemberStatement, so
     * the cast to AstStatement holds.
     */
    override fun visitDefinition(ctx: SysMLParser.DefinitionContext): DefinitionResult {
        val declaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val bodyStatement = visitDefinitionBody(ctx.definitionBody())
        return DefinitionResult(declaration, bodyStatement as AstStatement)
    }

    override fun visitDefinitionDeclaration(ctx: SysMLParser.DefinitionDeclarationContext): AstDeclaration {
        val identification = visitIdentification(ctx.identification())
        // With no subclassification part the supertype list is empty rather than null.
        val superTypes = ctx.subclassificationPart()?.run(::visitSubclassificationPart) ?: emptyList()

        // The declaration is not sufficient and has no multiplicity. The supertypes are passed as
        // its type list.
        return AstDeclaration(false, identification, null, superTypes)
    }

    override fun visitDefinitionBody(ctx: SysMLParser.DefinitionBodyContext): AstMemberStatement {
        // Each body item becomes exactly one member node, in source order. An empty body gives a
        // statement with no members.
        val members = ctx.definitionBodyItem().map(::visitDefinitionBodyItem)
        return AstMemberStatement(members)
    }

    override fun visitDefinitionBodyItem(ctx: SysMLParser.DefinitionBodyItemContext): AstDeclNode {
        // Alternatives are tried in this order. The import rule at the end is the final case and
        // is visited without a null check.
        return ctx.definitionMember()?.run(::visitDefinitionMember)
            ?: ctx.variantUsageMember()?.run(::visitVariantUsageMember)
            ?: ctx.nonOccurrenceUsageMember()?.run(::visitNonOccurrenceUsageMember)
            ?: ctx.aliasMember()?.run(::visitAliasMember)
            ?: ctx.occurrenceUsageMember()?.let {
                // the empty succession is visited, but only the occurrence usage is returned
                ctx.emptySuccessionMember()?.run(::visitEmptySuccessionMember)
                // Returning from inside the let leaves visitDefinitionBodyItem directly, so the
                // occurrence usage member is the result and the import fallback is not reached.
                return visitOccurrenceUsageMember(ctx.occurrenceUsageMember())
            }
            ?: visitImportRule(ctx.importRule())
    }

    override fun visitDefinitionMember(ctx: SysMLParser.DefinitionMemberContext): AstDeclNode {
        // Standard member pattern: read the visibility, visit the element, set visibilityKind on
        // the element node itself, then configure it again with the member context.
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        val declarationNode = visitDefinitionElement(ctx.definitionElement())
        declarationNode.visibilityKind = visibilityKind

        return declarationNode.configureAst(ctx)
    }

    /**
     * Variant members are the only member kind in this group that wrap the element in a membership
     * node: an AstVariantMembershipImpl whose targets hold the variant usage.
     */
    override fun visitVariantUsageMember(ctx: SysMLParser.VariantUsageMemberContext): AstDeclNode {
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())

        val declarationNode = visitVariantUsageElement(ctx.variantUsageElement())

        val variantMember = AstVariantMembershipImpl()
        variantMember.visibilityKind = visibilityKind
        variantMember.targets.add(declarationNode)

        // the variant membership is named after the first subsetted name, if any
        (declarationNode as? AstUsage)?.declaration?.referenceTypes
            ?.filterIsInstance<AstReferenceSubsettingEntry>()
            ?.firstOrNull()
            ?.expression
            ?.let { expression ->
                return@let (expression as? AstNameExpression)?.name?.let { name -> AstIdentification(name, null) }
            }
            ?.let { AstDeclaration(false, it, null, emptyList()) }
            ?.let {
                // A declaration is set only when the first reference subsetting is a plain name
                // expression. A variant whose subsetting is the name v gets a membership named v;
                // a feature chain, or no subsetting at all, leaves the membership's declaration
                // untouched.
                variantMember.declaration = it
            }

        // The membership, not the variant usage inside it, is configured with the member context.
        return variantMember.configureAst(ctx)
    }

    override fun visitNonOccurrenceUsageMember(ctx: SysMLParser.NonOccurrenceUsageMemberContext): AstDeclNode {
        // Non-occurrence usage members follow the definition member pattern: the visibility lands
        // on the usage node, with no membership wrapper.
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        val declarationNode = visitNonOccurrenceUsageElement(ctx.nonOccurrenceUsageElement())
        declarationNode.visibilityKind = visibilityKind
        return declarationNode.configureAst(ctx)
    }

    override fun visitOccurrenceUsageMember(ctx: SysMLParser.OccurrenceUsageMemberContext): AstDeclNode {
        // Occurrence usage members follow the same pattern, so the occurrence usage node carries
        // the visibility directly.
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        val declarationNode = visitOccurrenceUsageElement(ctx.occurrenceUsageElement())
        declarationNode.visibilityKind = visibilityKind
        return declarationNode.configureAst(ctx)
    }

    override fun visitStructureUsageMember(ctx: SysMLParser.StructureUsageMemberContext): AstDeclNode {
        // Structure usage members follow the same pattern as other members.
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        val declarationNode = visitStructureUsageElement(ctx.structureUsageElement())
        declarationNode.visibilityKind = visibilityKind
        return declarationNode.configureAst(ctx)
    }

    override fun visitBehaviorUsageMember(ctx: SysMLParser.BehaviorUsageMemberContext): AstDeclNode {
        // Behaviour usage members follow the same pattern as other members.
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        val declarationNode = visitBehaviorUsageElement(ctx.behaviorUsageElement())
        declarationNode.visibilityKind = visibilityKind
        return declarationNode.configureAst(ctx)
    }

    override fun visitRefPrefix(ctx: SysMLParser.RefPrefixContext): AstModifier {
        // direction is a labelled sub-rule and may be absent. visitFeatureDirection accepts null
        // and passes the text, or null, to AstFeatureDirectionKind.fromString.
        val direction = visitFeatureDirection(ctx.direction)
        // The ref prefix sets abstract, direction, constant, derived and variation. Reference,
        // composite and end flags are left to the callers that know the context.
        return AstModifier(
            ctx.isAbstract.isBoolean(),
            direction = direction,
            isConstant = ctx.isConstant.isBoolean(),
            isDerived = ctx.isDerived.isBoolean(),
            isVariation = ctx.isVariation.isBoolean(),
        )
    }

    override fun visitBasicUsagePrefix(ctx: SysMLParser.BasicUsagePrefixContext): UsagePrefixResult {
        // Builds the modifier from the ref prefix and then derives both reference flags from the
        // single isReference token.
        return UsagePrefixResult(visitRefPrefix(ctx.refPrefix())
            .also {
                it.isReference = ctx.isReference.isBoolean()
                // A usage written without the reference token is composite, so the two flags
                // always disagree: with it, isReference is true and isComposite false; without it,
                // the opposite.
                it.isComposite = !ctx.isReference.isBoolean()
            },
            null
        )
    }

    override fun visitEndUsagePrefix(ctx: SysMLParser.EndUsagePrefixContext): UsagePrefixResult {
        // The end modifier starts from a fresh AstModifier, with only isEnd taken from the token.
        val modifier = AstModifier(isEnd = ctx.isEnd.isBoolean())
            .let {
                // The direction is overwritten only when a feature direction is present; otherwise
                // the constructor default stays.
                ctx.featureDirection()?.run(::visitFeatureDirection)?.let { direction -> it.direction = direction}
                return@let it
            }

        // An optional owned cross feature member yields a modifier and declaration pair, not a
        // node.
        val feature = ctx.ownedCrossFeatureMember()?.run(::visitOwnedCrossFeatureMember)
        // The cross feature becomes a reference usage that takes the pair's modifier and then
        // forces isReference true and isComposite false, replacing what the basic prefix derived.
        val crossFeature: AstReferenceUsage? = feature?.let { result ->
            val usage = AstReferenceUsageImpl()
            usage.modifier = result.modifier
            usage.modifier.isReference = true
            usage.modifier.isComposite = false
            usage.declaration = result.declaration

            // The cross feature usage is configured against the cross feature member context, not
            // the whole end prefix.
            usage.configureAst(ctx.ownedCrossFeatureMember())
            usage
        }

        // The cross feature's declaration is returned both as the prefix declaration and inside
        // the crossFeature node, so both refer to one declaration object and a change to one shows
        // in the other.
        return UsagePrefixResult(
            modifier = modifier,
            declaration = feature?.declaration,
            crossFeature = crossFeature,
        )
    }

    override fun visitUnextendedUsagePrefix(ctx: SysMLParser.UnextendedUsagePrefixContext): UsagePrefixResult {
        // End prefixes are tried first. Otherwise the basic usage prefix is visited without a null
        // check.
        return ctx.endUsagePrefix()?.run(::visitEndUsagePrefix)
            ?: visitBasicUsagePrefix(ctx.basicUsagePrefix())
    }

    override fun visitUsageExtensionKeyword(ctx: SysMLParser.UsageExtensionKeywordContext): AstDeclNode {
        return visitPrefixMetadataMember(ctx.prefixMetadataMember())
    }

    override fun visitUsagePrefix(ctx: SysMLParser.UsagePrefixContext): UsagePrefixResult {
        val result = visitUnextendedUsagePrefix(ctx.unextendedUsagePrefix())

        // Extension keywords become metadata usage nodes, kept in source order.
        val extensions = ctx.usageExtensionKeyword().map(::visitUsageExtensionKeyword)

        // Rebuilds the result so the modifier, declaration and crossFeature from the unextended
        // prefix are kept and the extension nodes are added.
        return UsagePrefixResult(result.modifier, result.declaration, extensions, result.crossFeature)
    }

    override fun visitOwnedCrossFeatureMember(ctx: SysMLParser.OwnedCrossFeatureMemberContext): ModifierDeclarationResult {
        return visitOwnedCrossFeature(ctx.ownedCrossFeature())
    }

    override fun visitOwnedCrossFeature(ctx: SysMLParser.OwnedCrossFeatureContext): ModifierDeclarationResult {
        // Only the modifier of the basic prefix is kept. That prefix's declaration is always null,
        // and the usage declaration takes its place.
        return ModifierDeclarationResult(visitBasicUsagePrefix(ctx.basicUsagePrefix()).modifier, visitUsageDeclaration(ctx.usageDeclaration()))
    }

    override fun visitUsageDeclaration(ctx: SysMLParser.UsageDeclarationContext?): AstDeclaration {
        // Callers pass optional usageDeclaration contexts straight in, so a missing declaration
        // yields an empty AstDeclaration instead of an exception.
        if (ctx == null) {
            return AstDeclaration()
        }
        return visitFeatureDeclaration(ctx.featureDeclaration())
    }

    override fun visitUsageCompletion(ctx: SysMLParser.UsageCompletionContext): UsageCompletionResult {
        // The value expression stays null when there is no value part.
        var valueExpression: AstNode? = null
        val valuePart = ctx.valuePart()
        if (valuePart != null) {
            valueExpression = visitValuePart(valuePart)
        }

        // The body defaults to an empty member statement, so usages built from a completion always
        // get a non-null body.
        var statement: AstStatement = AstMemberStatement()
        val usageBody = ctx.usageBody()
        if (usageBody != null) {
            statement = visitUsageBody(usageBody)
        }

        return UsageCompletionResult(valueExpression, statement)
    }

    override fun visitUsage(ctx: SysMLParser.UsageContext): UsageResult {
        // A usage is a declaration followed by a completion. The result carries the declaration,
        // the value expression and the body statement.
        val declaration = visitUsageDeclaration(ctx.usageDeclaration())
        val completionResult = visitUsageCompletion(ctx.usageCompletion())
        return UsageResult(declaration, completionResult.valueExpression, completionResult.statement)
    }

    override fun visitUsageBody(ctx: SysMLParser.UsageBodyContext): AstStatement {
        // A usage body has the same shape as a definition body and reuses its visitor.
        return visitDefinitionBody(ctx.definitionBody())
    }

    override fun visitDefaultReferenceUsage(ctx: SysMLParser.DefaultReferenceUsageContext): AstUsage {
        // A default reference usage is always a reference. isEnd comes from its own token, and the
        // reference flags are forced after the ref prefix is read.
        val isEnd = ctx.isEnd.isBoolean()
        val modifier = visitRefPrefix(ctx.refPrefix())
        modifier.isEnd = isEnd
        modifier.isReference = true
        modifier.isComposite = false

        val declaration = visitUsageDeclaration(ctx.usageDeclaration())

        var valueExpression: AstNode? = null
        val valuePartContext = ctx.valuePart()
        if (valuePartContext != null) {
            valueExpression = visitValuePart(valuePartContext)
        }

        // Unlike visitUsageCompletion, a missing usage body leaves the body null here.
        var statement: AstStatement? = null
        val definitionBodyContext = ctx.usageBody()
        if (definitionBodyContext != null) {
            statement = visitUsageBody(definitionBodyContext)
        }

        val ast = AstReferenceUsageImpl()
        ast.modifier = modifier
        ast.declaration = declaration
        ast.valueExpression = valueExpression
        ast.body = statement

        return configureAst(ast, ctx)
    }

    override fun visitReferenceUsage(ctx: SysMLParser.ReferenceUsageContext): AstReferenceUsage {
        val endUsagePrefix = ctx.endUsagePrefix()
        // usagePrefix is assigned on both branches before it is read, so the lateinit access below
        // always finds a value.
        lateinit var usagePrefix: UsagePrefixResult
        // With an end prefix, the end flag, direction and cross feature come from
        // visitEndUsagePrefix. Otherwise the ref prefix alone supplies the modifier and the
        // declaration is null.
        if (endUsagePrefix != null) {
            usagePrefix = visitEndUsagePrefix(endUsagePrefix)
        } else {
            val modifier = visitRefPrefix(ctx.refPrefix())
            usagePrefix = UsagePrefixResult(modifier, null)
        }
        val usage = visitUsage(ctx.usage())

        val ast = AstReferenceUsageImpl()

        // Whatever the prefix derived, the node is forced to be a reference and not composite.
        ast.modifier = usagePrefix.modifier
        ast.modifier.isReference = true
        ast.modifier.isComposite = false

        // Declaration, value and body come from the usage. From the prefix only the modifier is
        // used.
        ast.declaration = usage.declaration
        ast.valueExpression = usage.valueExpression
        ast.body = usage.statement

        return configureAst(ast, ctx)
    }

    override fun visitVariantReference(ctx: SysMLParser.VariantReferenceContext): AstDeclNode {
        // A variant reference starts from its reference subsetting. Each further feature
        // specialization contributes one or more type references.
        val ownedReferenceSubsetting = visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())

        val featureSpecialization =
            ctx.featureSpecialization().flatMap { visitFeatureSpecialization(it) }

        val body = visitUsageBody(ctx.usageBody())

        val reference = (ownedReferenceSubsetting as? AstReferenceSubsettingEntry)?.expression as? AstNameExpression

        // The declaration has an empty identification and no multiplicity. Its type list is the
        // subsetting followed by the specializations, so subsetting s with specializations [a, b]
        // gives [s, a, b].
        val declaration = AstDeclaration(
            false,
            AstIdentification(),
            null,
            ownedReferenceSubsetting + featureSpecialization
        )

        // The variant reference is a reference usage with the reference flags set and no value
        // expression.
        val ast = AstReferenceUsageImpl()
        ast.modifier.isReference = true
        ast.modifier.isComposite = false
        ast.declaration = declaration
        ast.body = body

        return configureAst(ast, ctx)
    }

    override fun visitOccurrenceUsageElement(ctx: SysMLParser.OccurrenceUsageElementContext): AstDeclNode {
        // A plain occurrence usage is checked before the chain of specific kinds.
        ctx.structureUsageElement()?.let {
            return visitStructureUsageElement(it)
        }

        return visitBehaviorUsageElement(ctx.behaviorUsageElement())
    }

    override fun visitStructureUsageElement(ctx: SysMLParser.StructureUsageElementContext): AstDeclNode {
        ctx.occurrenceUsage()?.let {
            return visitOccurrenceUsage(it)
        }

        // Each branch returns from the method as soon as its context is present, so the first kind
        // found in the listed order wins.
        return ctx.individualUsage()?.let {
            return visitIndividualUsage(it)
        } ?: ctx.portionUsage()?.let {
            return visitPortionUsage(it)
        } ?: ctx.eventOccurrenceUsage()?.let {
            return visitEventOccurrenceUsage(it)
        } ?: ctx.itemUsage()?.let {
            return visitItemUsage(it)
        } ?: ctx.partUsage()?.let {
            return visitPartUsage(it)
        } ?: ctx.viewUsage()?.let {
            return visitViewUsage(it)
        } ?: ctx.renderingUsage()?.let {
            return visitRenderingUsage(it)
        } ?: ctx.portUsage()?.let {
            return visitPortUsage(it)
        } ?: ctx.connectionUsage()?.let {
            // Connection usages go through the generic dispatch; a result that is not a declaration node falls through
            visit(it) as? AstDeclNode
        }?.let {
            return it
        } ?: ctx.interfaceUsage()?.let {
            return visitInterfaceUsage(it)
        } ?: ctx.allocationUsage()?.let {
            return visitAllocationUsage(it)
        } ?: ctx.message()?.let {
            return visitMessage(it)
        } ?: ctx.flowUsage()?.let {
            return visitFlowUsage(it)
        } ?: ctx.successionFlowUsage()?.let {
            // If the succession flow usage is also absent the whole chain is null, and the
            // trailing !! throws a NullPointerException.
            return visitSuccessionFlowUsage(it)
        }!!
    }

    override fun visitNonOccurrenceUsageElement(ctx: SysMLParser.NonOccurrenceUsageElementContext): AstDeclNode {
        // Non-occurrence usages are checked in this order and return on the first present context.
        // An extended usage is the fallback.
        ctx.defaultReferenceUsage()?.let {
            return visitDefaultReferenceUsage(it)
        }

        ctx.referenceUsage()?.let {
            return visitReferenceUsage(it)
        }

        ctx.attributeUsage()?.let {
            return visitAttributeUsage(it)
        }

        ctx.enumerationUsage()?.let {
            return visitEnumerationUsage(it)
        }

        ctx.bindingConnectorAsUsage()?.let {
            return visitBindingConnectorAsUsage(it)
        }

        ctx.successionAsUsage()?.let {
            return visitSuccessionAsUsage(it)
        }

        return visitExtendedUsage(ctx.extendedUsage())
    }

    /**
     * SysML base AST builder visitor. Turns behaviour, variant and definition or usage
     * elements of the parse tree into AST nodes.
     */
    /**
     * Visit a parse tree produced by [SysMLParser.behaviorUsageElement].
     * @param ctx the parse tree
     * @return the visitor result
     */
    override fun visitBehaviorUsageElement(ctx: SysMLParser.BehaviorUsageElementContext): AstDeclNode {
        // Behaviour usage kinds are checked in a fixed order and the method returns on the first
        // present context.
        ctx.actionUsage()?.let {
            visitActionUsage(it)?.let { result ->
                return result
            }
        }
        ctx.calculationUsage()?.let {
            // The calculation usage result is cast to AstDeclNode before returning.
            return visitCalculationUsage(it) as AstDeclNode
        }
        ctx.stateUsage()?.let {
            visitStateUsage(it)?.let { result ->
                return result
            }
        }
        ctx.constraintUsage()?.let {
            visitConstraintUsage(it)?.let { result ->
                return result
            }
        }
        ctx.requirementUsage()?.let {
            visitRequirementUsage(it)?.let { result ->
                return result
            }
        }
        ctx.concernUsage()?.let {
            visitConcernUsage(it)?.let { result ->
                return result
            }
        }
        ctx.caseUsage()?.let {
            visitCaseUsage(it)?.let { result ->
                return result
            }
        }
        ctx.analysisCaseUsage()?.let {
            visitAnalysisCaseUsage(it)?.let { result ->
                return result
            }
        }
        ctx.verificationCaseUsage()?.let {
            visitVerificationCaseUsage(it)?.let { result ->
                return result
            }
        }
        ctx.useCaseUsage()?.let {
            visitUseCaseUsage(it)?.let { result ->
                return result
            }
        }
        ctx.viewpointUsage()?.let {
            visitViewpointUsage(it)?.let { result ->
                return result
            }
        }
        ctx.performActionUsage()?.let {
            visitPerformActionUsage(it)?.let { result ->
                return result
            }
        }
        ctx.exhibitStateUsage()?.let {
            visitExhibitStateUsage(it)?.let { result ->
                return result
            }
        }
        ctx.includeUseCaseUsage()?.let {
            visitIncludeUseCaseUsage(it)?.let { result ->
                return result
            }
        }
        ctx.assertConstraintUsage()?.let {
            visitAssertConstraintUsage(it)?.let { result ->
                return result
            }
        }
        // The satisfy requirement usage has labelled alternatives and goes through the generic
        // visit. A result that is not an AstDeclNode fails here with a ClassCastException.
        return visit(ctx.satisfyRequirementUsage()) as AstDeclNode
    }

    /**
     * Visit a parse tree produced by [SysMLParser.variantUsageElement].
     * @param ctx the parse tree
     * @return the visitor result
     */
    override fun visitVariantUsageElement(ctx: SysMLParser.VariantUsageElementContext): AstDeclNode {
        // A variant reference is tried first, followed by the same kinds as the non-occurrence and
        // structure chains. A behaviour usage element is the fallback.
        ctx.variantReference()?.let {
            visitVariantReference(it)?.let { result ->
                return result
            }
        }
        ctx.referenceUsage()?.let {
            return visitReferenceUsage(it) as AstDeclNode
        }
        ctx.attributeUsage()?.let {
            visitAttributeUsage(it)?.let { result ->
                return result
            }
        }
        ctx.bindingConnectorAsUsage()?.let {
            visitBindingConnectorAsUsage(it)?.let { result ->
                return result
            }
        }
        ctx.successionAsUsage()?.let {
            visitSuccessionAsUsage(it)?.let { result ->
                return result
            }
        }
        ctx.occurrenceUsage()?.let {
            visitOccurrenceUsage(it)?.let { result ->
                return result
            }
        }
        ctx.individualUsage()?.let {
            visitIndividualUsage(it)?.let { result ->
                return result
            }
        }
        ctx.portionUsage()?.let {
            visitPortionUsage(it)?.let { result ->
                return result
            }
        }
        ctx.eventOccurrenceUsage()?.let {
            visitEventOccurrenceUsage(it)?.let { result ->
                return result
            }
        }
        ctx.itemUsage()?.let {
            visitItemUsage(it)?.let { result ->
                return result
            }
        }
        ctx.partUsage()?.let {
            visitPartUsage(it)?.let { result ->
                return result
            }
        }
        ctx.viewUsage()?.let {
            visitViewUsage(it)?.let { result ->
                return result
            }
        }
        ctx.renderingUsage()?.let {
            visitRenderingUsage(it)?.let { result ->
                return result
            }
        }
        ctx.portUsage()?.let {
            visitPortUsage(it)?.let { result ->
                return result
            }
        }
        ctx.connectionUsage()?.let {
            // Connection usages are dispatched generically here too. The nullable cast lets a
            // result of another type continue to the interface usage check instead of failing.
            visit(it) as? AstDeclNode?
        }?.let {
            return it
        }
        ctx.interfaceUsage()?.let {
            visitInterfaceUsage(it)?.let { result ->
                return result
            }
        }
        ctx.allocationUsage()?.let {
            visitAllocationUsage(it)?.let { result ->
                return result
            }
        }
        ctx.message()?.let {
            visitMessage(it)?.let { result ->
                return result
            }
        }
        ctx.flowUsage()?.let {
            visitFlowUsage(it)?.let { result ->
                return result
            }
        }
        ctx.successionFlowUsage()?.let {
            visitSuccessionFlowUsage(it)?.let { result ->
                return result
            }
        }
        // Reached only when none of the variant, structure or non-occurrence kinds above is
        // present.
        return visitBehaviorUsageElement(ctx.behaviorUsageElement())
    }

    /**
     * Visit a parse tree produced by [SysMLParser.extendedDefinition].
     * @param ctx the parse tree
     * @return the visitor result
     */
    override fun visitExtendedDefinition(ctx: SysMLParser.ExtendedDefinitionContext): AstDeclNode {
        // An absent basic prefix gives a plain AstModifier() here, not AstModifier.default() as
        // visitBasicDefinitionPrefix returns.
        val prefix = ctx.basicDefinitionPrefix()?.let { visitBasicDefinitionPrefix(it) } ?: AstModifier()
        // Each definition extension keyword yields a metadata usage node stored in the
        // definition's metadata.
        val extensions = ctx.definitionExtensionKeyword()
            .map { visitDefinitionExtensionKeyword(it) }
        val definitionResult = visitDefinition(ctx.definition())

        // Extended definitions become the generic AstDefinitionImpl, with the extension metadata
        // attached.
        return AstDefinitionImpl().apply {
            modifier = prefix
            metadata.addAll(extensions)
            declaration = definitionResult.declaration
            body = definitionResult.body
        }.configureAst(ctx)
    }

    /**
     * Visit a parse tree produced by [SysMLParser.extendedUsage].
     * @param ctx the parse tree
     * @return the visitor result
     */
    override fun visitExtendedUsage(ctx: SysMLParser.ExtendedUsageContext): AstUsage {
        // The unextended prefix supplies only the modifier. Its declaration and cross feature are
        // not used.
        val usagePrefix = visitUnextendedUsagePrefix(ctx.unextendedUsagePrefix())
        val extensions = ctx.usageExtensionKeyword()
            .map { visitUsageExtensionKeyword(it) }
        val usage = visitUsage(ctx.usage())

        // Extended usages become reference usages. The reference flags are forced after the
        // modifier is taken from the prefix, which replaces the composite flag the basic prefix
        // may have set.
        return AstReferenceUsageImpl().apply {
            metadata.addAll(extensions)
            modifier = usagePrefix.modifier
            modifier.isReference = true
            modifier.isComposite = false
            declaration = usage.declaration
            body = usage.statement
            valueExpression = usage.valueExpression
        }.configureAst(ctx)
    }

    /**
     * Visit a parse tree produced by [SysMLParser.attributeDefinition].
     * @param ctx the parse tree
     * @return the visitor result
     */
    override fun visitAttributeDefinition(ctx: SysMLParser.AttributeDefinitionContext): AstDeclNode {
        // Attribute definitions take the plain definition prefix, so they get abstract and
        // variation flags but no multiplicity or extension metadata.
        val prefix = visitDefinitionPrefix(ctx.definitionPrefix())
        val definitionResult = visitDefinition(ctx.definition())

        return AstAttributeDefinitionImpl().apply {
            modifier = prefix
            declaration = definitionResult.declaration
            body = definitionResult.body
        }.configureAst(ctx)
    }

    /**
     * Visit a parse tree produced by [SysMLParser.attributeUsage].
     * @param ctx the parse tree
     * @return the visitor result
     */
    override fun visitAttributeUsage(ctx: SysMLParser.AttributeUsageContext): AstDeclNode {
        // The usage prefix supplies metadata and modifier; its cross feature is not added to the
        // attribute's body.
        val usagePrefix = visitUsagePrefix(ctx.usagePrefix())
        val usage = visitUsage(ctx.usage())

        return AstAttributeUsageImpl().apply {
            metadata.addAll(usagePrefix.metadataExpressions)
            modifier = usagePrefix.modifier
            declaration = usage.declaration
            valueExpression = usage.valueExpression
            body = usage.statement
        }.configureAst(ctx)
    }

    override fun visitEnumerationDefinition(ctx: SysMLParser.EnumerationDefinitionContext): AstDeclNode {
        // Enumeration definitions have no definition prefix. The modifier is the default, and only
        // the extension keywords add metadata.
        val extensionKeywords = ctx.definitionExtensionKeyword().map { visitDefinitionExtensionKeyword(it) }
        val declaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        // The body is built by visitEnumerationBody, not visitDefinitionBody, so it holds only
        // annotations and enumerated values.
        val body = visitEnumerationBody(ctx.enumerationBody())
        val ast = AstEnumerationDefinitionImpl().apply {
            this.modifier = AstModifier.default()
            this.metadata += extensionKeywords
            this.declaration = declaration
            this.body = body
        }
        return configureAst(ast, ctx)
    }

    /**
     * Each enumeration body item yields one member, in source order.
     */
    override fun visitEnumerationBody(ctx: SysMLParser.EnumerationBodyContext): AstMemberStatement =
        AstMemberStatement(ctx.enumerationBodyItem().map { visitEnumerationBodyItem(it) })

    override fun visitEnumerationBodyItem(ctx: SysMLParser.EnumerationBodyItemContext): AstDeclNode {
        // An annotating member is returned first. Otherwise the item is an enumeration usage
        // member.
        ctx.annotatingMember()?.let { visitAnnotatingMember(it) }?.let { return it }
        return visitEnumerationUsageMember(ctx.enumerationUsageMember())
    }

    override fun visitEnumerationUsageMember(ctx: SysMLParser.EnumerationUsageMemberContext): AstDeclNode {
        // The visibility from the member prefix is set on the enumerated value node itself.
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        return visitEnumeratedValue(ctx.enumeratedValue()).apply {
            this.visibilityKind = visibilityKind
        }
    }

    override fun visitEnumeratedValue(ctx: SysMLParser.EnumeratedValueContext): AstDeclNode {
        // Enumerated values get no usage prefix, so their modifier keeps whatever
        // AstEnumerationUsageImpl starts with.
        val usageExtensionKeywords = ctx.usageExtensionKeyword().map { visitUsageExtensionKeyword(it) }
        val usage = visitUsage(ctx.usage())
        val ast = AstEnumerationUsageImpl().apply {
            this.metadata += usageExtensionKeywords
            this.declaration = usage.declaration
            this.valueExpression = usage.valueExpression
            this.body = usage.statement
        }
        return configureAst(ast, ctx)
    }

    override fun visitEnumerationUsage(ctx: SysMLParser.EnumerationUsageContext): AstDeclNode {
        // Unlike enumerated values, an enumeration usage takes a full usage prefix for metadata
        // and modifier.
        val usagePrefix = visitUsagePrefix(ctx.usagePrefix())
        val usage = visitUsage(ctx.usage())
        return AstEnumerationUsageImpl().apply {
            this.metadata += usagePrefix.metadataExpressions
            this.modifier = usagePrefix.modifier
            this.declaration = usage.declaration
            this.valueExpression = usage.valueExpression
            this.body = usage.statement
        }.let { configureAst(it, ctx) }
    }

    override fun visitOccurrenceDefinitionPrefix(ctx: SysMLParser.OccurrenceDefinitionPrefixContext): DefinitionPrefixResult {
        // A missing basic prefix yields the default modifier, and isIndividual is set on that
        // object.
        val basicDefinitionPrefix = visitBasicDefinitionPrefix(ctx.basicDefinitionPrefix())
        basicDefinitionPrefix.isIndividual = ctx.isIndividual.isBoolean()
        // An empty multiplicity member yields a bound-less AstMultiplicityImpl. Without it the
        // multiplicity is null.
        val emptyMultiplicity = ctx.emptyMultiplicityMember()?.let { visitEmptyMultiplicityMember(it) }
        // visitDefinitionExtensionKeyword returns a non-null node, so mapNotNull keeps every
        // keyword.
        val definitionExtensionKeywords = ctx.definitionExtensionKeyword().mapNotNull {
            visitDefinitionExtensionKeyword(it)
        }
        return DefinitionPrefixResult(
            basicDefinitionPrefix,
            emptyMultiplicity,
            definitionExtensionKeywords
        )
    }

    override fun visitOccurrenceDefinition(ctx: SysMLParser.OccurrenceDefinitionContext): AstDeclNode {
        val prefix = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val definition = visitDefinition(ctx.definition())
        // The multiplicity from the prefix is stored on the definition itself, next to the
        // modifier.
        val ast = AstOccurrenceDefinitionImpl().apply {
            this.modifier = prefix.modifier
            this.multiplicity = prefix.multiplicity
            this.metadata += prefix.extensionExpressions
            this.declaration = definition.declaration
            this.body = definition.body
        }
        return configureAst(ast, ctx)
    }

    override fun visitIndividualDefinition(ctx: SysMLParser.IndividualDefinitionContext): AstDeclNode {
        // Individual definitions are built as AstOccurrenceDefinitionImpl and are marked by the
        // isIndividual modifier flag set below.
        val basicDefinitionPrefix =
            ctx.basicDefinitionPrefix()?.let { visitBasicDefinitionPrefix(it) } ?: AstModifier.default()
        val definitionExtensionKeywords = ctx.definitionExtensionKeyword().map { visitDefinitionExtensionKeyword(it) }
        val definition = visitDefinition(ctx.definition())
        return AstOccurrenceDefinitionImpl().apply {
            this.modifier = basicDefinitionPrefix
            this.modifier.isIndividual = ctx.isIndividual.isBoolean()
            this.metadata += definitionExtensionKeywords
            this.declaration = definition.declaration
            this.body = definition.body
        }.let { configureAst(it, ctx) }
    }

    override fun visitEmptyMultiplicityMember(ctx: SysMLParser.EmptyMultiplicityMemberContext): AstDeclNode =
        visitEmptyMultiplicity(ctx.emptyMultiplicity())

    /**
     * An empty multiplicity carries no bounds. It is an AstMultiplicityImpl configured against its
     * context.
     */
    override fun visitEmptyMultiplicity(ctx: SysMLParser.EmptyMultiplicityContext): AstDeclNode =
        AstMultiplicityImpl().let { configureAst(it, ctx) }

    override fun visitOccurrenceUsagePrefix(ctx: SysMLParser.OccurrenceUsagePrefixContext): OccurrenceUsagePrefixResult {
        // End prefixes take priority. Otherwise the basic usage prefix supplies the modifier and
        // its reference flags.
        val prefixResult = ctx.endUsagePrefix()?.let { visitEndUsagePrefix(it) } ?: visitBasicUsagePrefix(
            ctx.basicUsagePrefix()
        )
        // The individual flag and the portion kind are set on the modifier object that the result
        // also returns.
        prefixResult.modifier.isIndividual = ctx.isIndividual.isBoolean()
        // portionKindArg is optional, so fromString receives null when no portion kind is written.
        val portionKind = AstPortionKind.fromString(ctx.portionKindArg?.text)
        prefixResult.modifier.portionKind = portionKind
        val metadata = ctx.usageExtensionKeyword().map { visitUsageExtensionKeyword(it) }
        // The portion kind appears twice, in the modifier and as its own field. The cross feature
        // is carried through so the usage visitors can put it in their bodies.
        return OccurrenceUsagePrefixResult(
            prefixResult.modifier,
            portionKind,
            metadata,
            prefixResult.crossFeature,
        )
    }

    override fun visitOccurrenceUsage(ctx: SysMLParser.OccurrenceUsageContext): AstDeclNode {
        val occurrenceUsagePrefix = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val usage = visitUsage(ctx.usage())
        val ast = AstOccurrenceUsageImpl().apply {
            this.metadata.addAll(occurrenceUsagePrefix.metadataExpressions)
            this.modifier = occurrenceUsagePrefix.modifier
            this.declaration = usage.declaration
            // The prefix's cross feature, if any, is placed before the body members: cross feature
            // c with members [a, b] gives [c, a, b]. A body that is not an AstMemberStatement
            // contributes no members.
            this.body = AstMemberStatement(
                listOfNotNull(occurrenceUsagePrefix.crossFeature) +
                        ((usage.statement as? AstMemberStatement)?.members ?: emptyList())
            )
            this.valueExpression = usage.valueExpression
        }
        return configureAst(ast, ctx)
    }

    override fun visitIndividualUsage(ctx: SysMLParser.IndividualUsageContext): AstDeclNode {
        // Individual usages take only a basic usage prefix, so there is no cross feature and the
        // body is used as visited.
        val usagePrefix = visitBasicUsagePrefix(ctx.basicUsagePrefix())
        val usageExtensionKeywords = ctx.usageExtensionKeyword().map { visitUsageExtensionKeyword(it) }
        val usage = visitUsage(ctx.usage())
        return AstOccurrenceUsageImpl().apply {
            this.modifier = usagePrefix.modifier
            this.modifier.isIndividual = ctx.isIndividual.isBoolean()
            this.metadata += usageExtensionKeywords
            this.declaration = usage.declaration
            this.body = usage.statement
            this.valueExpression = usage.valueExpression
        }.let { configureAst(it, ctx) }
    }

    override fun visitPortionUsage(ctx: SysMLParser.PortionUsageContext): AstDeclNode {

        val basicUsagePrefix = ctx.basicUsagePrefix();
        val usagePrefixResult = visitBasicUsagePrefix(basicUsagePrefix)

        // The portion kind argument is read with a plain .text, so this rule relies on the portion
        // kind being present.
        val portionKindOne = AstPortionKind.fromString(ctx.portionKindArg.text)
        val extensionKeywords = ctx.usageExtensionKeyword().map {
            visitUsageExtensionKeyword(it)
        }
        val usageResult = visitUsage(ctx.usage())

        val node = AstOccurrenceUsageImpl()
        node.modifier = usagePrefixResult.modifier
        node.modifier.isIndividual = ctx.isIndividual.isBoolean()
        node.modifier.portionKind = portionKindOne
        node.metadata.addAll(extensionKeywords)
        node.declaration = usageResult.declaration
        node.body = usageResult.statement
        node.valueExpression = usageResult.valueExpression
        return configureAst(node, ctx)
    }

    override fun visitEventOccurrenceUsage(ctx: SysMLParser.EventOccurrenceUsageContext): AstDeclNode {

        // Event occurrences take the occurrence usage prefix, but its cross feature is not placed
        // in the body.
        val occurrenceUsagePrefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())

        // A reference subsetting gets an unnamed declaration built from the feature specialization.
        val usageDeclaration = if (ctx.ownedReferenceSubsetting() != null) {
            val ownedReferenceSubsetting = visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
            val featureSpecializationPartResult =
                ctx.featureSpecializationPart()?.let { visit(it) } as? FeatureSpecializationPartResult
            // Multiplicity and the ordered and nonunique flags come from the optional
            // specialization part, defaulting to null and false.
            AstDeclaration(
                false,
                identification = AstIdentification(),
                multiplicity = featureSpecializationPartResult?.multiplicityPartResult?.multiplicityRange,
                referenceTypes = ownedReferenceSubsetting + (featureSpecializationPartResult?.references ?: emptyList()),
                isOrdered = featureSpecializationPartResult?.multiplicityPartResult?.isOrdered ?: false,
                isNonunique = featureSpecializationPartResult?.multiplicityPartResult?.isNonunique ?: false
            )
        }else{
            visitUsageDeclaration(ctx.usageDeclaration())
        }
        // The completion supplies value and body. With no usage body, the body is an empty member
        // statement.
        val usageCompletionResult = visitUsageCompletion(ctx.usageCompletion())

        val node = AstEventOccurrenceUsageImpl()
        node.metadata.addAll(occurrenceUsagePrefixResult.metadataExpressions)
        node.modifier = occurrenceUsagePrefixResult.modifier
        node.declaration = usageDeclaration
        node.body = usageCompletionResult.statement
        node.valueExpression = usageCompletionResult.valueExpression
        return configureAst(node, ctx)
    }

    override fun visitEmptySuccessionMember(ctx: SysMLParser.EmptySuccessionMemberContext): AstSuccessionAsUsage {
        return visitEmptySuccession(ctx.emptySuccession())
    }

    override fun visitEmptySuccession(ctx: SysMLParser.EmptySuccessionContext): AstSuccessionAsUsage {
        // The source end's optional owned multiplicity becomes the succession's multiplicity; with
        // none it is null.
        val refTo = visitMultiplicitySourceEndMember(ctx.multiplicitySourceEndMember())
        // visitElementId accepts a null element id. The identification is configured at the
        // element id when present, or else at the whole empty succession.
        val identification = configureAst(
            AstIdentification(null, null, visitElementId(ctx.elementId())),
            ctx.elementId() ?: ctx
        )
        val astDecl = AstDeclaration(identification = identification, multiplicity = refTo)
        val node = AstSuccessionAsUsageImpl()
        node.declaration = astDecl
        return configureAst(node, ctx)
    }

    override fun visitMultiplicitySourceEndMember(ctx: SysMLParser.MultiplicitySourceEndMemberContext): AstMultiplicityRange? {
        return visitMultiplicitySourceEnd(ctx.multiplicitySourceEnd())
    }

    override fun visitMultiplicitySourceEnd(ctx: SysMLParser.MultiplicitySourceEndContext): AstMultiplicityRange? {
        // Returns null when the source end has no owned multiplicity.
        return ctx.ownedMultiplicity()?.let {
            visitOwnedMultiplicity(it)
        }
    }

    override fun visitEmptyTargetEndMember(ctx: SysMLParser.EmptyTargetEndMemberContext): AstEmptyNode {
        return visitEmptyTargetEnd(ctx.emptyTargetEnd())
    }

    override fun visitEmptyTargetEnd(ctx: SysMLParser.EmptyTargetEndContext): AstEmptyNode {
        // An empty target end is an AstEmptyNode with no content, configured against its context.
        val node = AstEmptyNode()
        return configureAst(node, ctx)
    }

    override fun visitItemDefinition(ctx: SysMLParser.ItemDefinitionContext): AstDeclNode {

        // Items use the full occurrence definition prefix: modifier, optional empty multiplicity
        // and extension metadata.
        val occurrenceDefinitionPrefixResult = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val definitionResult = visitDefinition(ctx.definition())

        val node = AstItemDefinitionImpl()
        node.modifier = occurrenceDefinitionPrefixResult.modifier
        node.multiplicity = occurrenceDefinitionPrefixResult.multiplicity
        node.metadata.addAll(occurrenceDefinitionPrefixResult.extensionExpressions)
        node.declaration = definitionResult.declaration
        node.body = definitionResult.body
        return configureAst(node, ctx)
    }

    override fun visitItemUsage(ctx: SysMLParser.ItemUsageContext): AstDeclNode {
        val usagePrefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val usageResult = visitUsage(ctx.usage())

        val node = AstItemUsageImpl()
        node.metadata.addAll(usagePrefixResult.metadataExpressions)
        node.modifier = usagePrefixResult.modifier
        node.declaration = usageResult.declaration
        // As with occurrence usages, the prefix's cross feature comes before the usage's own
        // members, and a body that is not an AstMemberStatement adds nothing.
        node.body = AstMemberStatement(
            listOfNotNull(usagePrefixResult.crossFeature) +
                    (usageResult.statement as? AstMemberStatement)?.members.orEmpty()
        )
        node.valueExpression = usageResult.valueExpression
        return configureAst(node, ctx)
    }

    override fun visitPartDefinition(ctx: SysMLParser.PartDefinitionContext): AstDeclNode {
        val occurrenceDefinitionPrefixResult = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val definitionResult = visitDefinition(ctx.definition())

        // Part definitions are built exactly like item definitions apart from the node class.
        val node = AstPartDefinitionImpl()
        node.modifier = occurrenceDefinitionPrefixResult.modifier
        node.multiplicity = occurrenceDefinitionPrefixResult.multiplicity
        node.metadata.addAll(occurrenceDefinitionPrefixResult.extensionExpressions)
        node.declaration = definitionResult.declaration
        node.body = definitionResult.body
        return configureAst(node, ctx)
    }

    override fun visitPartUsage(ctx: SysMLParser.PartUsageContext): AstDeclNode {
        val usagePrefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val usageResult = visitUsage(ctx.usage())

        val node = AstPartUsageImpl()
        node.metadata.addAll(usagePrefixResult.metadataExpressions)
        node.modifier = usagePrefixResult.modifier

        node.declaration = usageResult.declaration

        // Part usages have the same body layout as item usages: cross feature first, then the
        // usage's members.
        node.body = AstMemberStatement(
            listOfNotNull(usagePrefixResult.crossFeature) +
                    (usageResult.statement as? AstMemberStatement)?.members.orEmpty()
        )

        node.valueExpression = usageResult.valueExpression
        return configureAst(node, ctx)
    }

    override fun visitPortDefinition(ctx: SysMLParser.PortDefinitionContext): AstDeclNode {
        // Port definitions use the plain definition prefix, so no multiplicity or extension
        // metadata is recorded.
        val prefix = visitDefinitionPrefix(ctx.definitionPrefix())
        val result = visitDefinition(ctx.definition())
        // The conjugated port definition member is visited without a null check and stored on the
        // port definition.
        val conjugatedPortDefinition = visitConjugatedPortDefinitionMember(ctx.conjugatedPortDefinitionMember())
        val node = AstPortDefinitionImpl()
        node.modifier = prefix
        node.declaration = result.declaration
        node.body = result.body
        node.conjugatedPortDefinition = conjugatedPortDefinition
        return configureAst(node, ctx)
    }

    override fun visitConjugatedPortDefinitionMember(ctx: SysMLParser.ConjugatedPortDefinitionMemberContext): AstNode {
        return visitConjugatedPortDefinition(ctx.conjugatedPortDefinition())
    }

    override fun visitConjugatedPortDefinition(ctx: SysMLParser.ConjugatedPortDefinitionContext): AstNode {
        val portConjugation = visitPortConjugation(ctx.portConjugation())
        // Only the port conjugation inside is passed through configureAst. The conjugated
        // definition wrapper is returned as constructed.
        return AstConjugatedPortDefinitionImpl(portConjugation = portConjugation)
    }

    override fun visitPortConjugation(ctx: SysMLParser.PortConjugationContext): AstNode {
        // The port conjugation node is built empty and only configured against its context.
        return configureAst(AstPortConjugationImpl(), ctx)
    }

    override fun visitConjugatedPortTyping(ctx: SysMLParser.ConjugatedPortTypingContext): AstTypeReference {
        // The conjugated typing wraps the plain qualified name. The conjugation is carried by the
        // reference class, not by the name expression.
        return AstConjugatedPortTypingReference(visitConjugatedQualifiedName(ctx.conjugatedQualifiedName()))
    }

    override fun visitConjugatedQualifiedName(ctx: SysMLParser.ConjugatedQualifiedNameContext): AstExpression {
        // Returns the inner qualified name only, so the conjugation marker is not part of the
        // expression.
        return visitQualifiedName(ctx.qualifiedName())
    }

    /**
     * Corresponds to [SysMLParser.PortUsageContext].
     */
    override fun visitPortUsage(ctx: SysMLParser.PortUsageContext): AstPortUsage {
        val usagePrefix = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val usageResult = visitUsage(ctx.usage())

        val node = AstPortUsageImpl()
        node.metadata.addAll(usagePrefix.metadataExpressions)
        node.modifier = usagePrefix.modifier
        node.declaration = usageResult.declaration
        // A body that is not an AstMemberStatement contributes no members.
        val usageResultMembers = (usageResult.statement as? AstMemberStatement)?.members ?: emptyList()
        // the cross feature of the prefix comes first, followed by the usage's own members
        node.body = AstMemberStatement(listOfNotNull(usagePrefix.crossFeature) + usageResultMembers)
        node.valueExpression = usageResult.valueExpression
        return configureAst(node, ctx)
    }

    /**
     * Corresponds to [SysMLParser.ConnectorEndMemberContext].
     */
    override fun visitConnectorEndMember(ctx: SysMLParser.ConnectorEndMemberContext): AstDeclNode {
        return visitConnectorEnd(ctx.connectorEnd())
    }

    /**
     * Corresponds to [SysMLParser.ConnectorEndContext].
     */
    override fun visitConnectorEnd(ctx: SysMLParser.ConnectorEndContext): AstDeclNode {
        // The cross multiplicity is optional and becomes the end's referenceMultiplicity.
        val multiplicity = ctx.ownedCrossMultiplicityMember()?.let { visitOwnedCrossMultiplicityMember(it) }
        // The optional name is taken from the raw token text and wrapped as a simple name
        // expression, not visited through visitName.
        val expr = ctx.name()?.text?.let { AstNameExpression(AstSimpleName(it)) }
        // The reference subsetting is required and becomes the end's subsetting.
        val ref = visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())

        val node = AstReferenceUsageImpl()
        // A connector end is an end feature that is a reference and not composite. No declaration
        // is set on it here.
        node.modifier.isEnd = true
        node.modifier.isReference = true
        node.modifier.isComposite = false
        node.valueExpression = expr
        node.referenceMultiplicity = multiplicity
        node.subsetting = ref
        return configureAst(node, ctx)
    }

    /**
     * Corresponds to [SysMLParser.OwnedCrossMultiplicityMemberContext].
     */
    override fun visitOwnedCrossMultiplicityMember(ctx: SysMLParser.OwnedCrossMultiplicityMemberContext): AstMultiplicityRange {
        return visitOwnedCrossMultiplicity(ctx.ownedCrossMultiplicity())
    }

    /**
     * Corresponds to [SysMLParser.OwnedCrossMultiplicityContext].
     */
    override fun visitOwnedCrossMultiplicity(ctx: SysMLParser.OwnedCrossMultiplicityContext): AstMultiplicityRange {
        return visitOwnedMultiplicity(ctx.ownedMultiplicity())
    }

    /**
     * Corresponds to [SysMLParser.BindingConnectorAsUsageContext].
     */
    override fun visitBindingConnectorAsUsage(ctx: SysMLParser.BindingConnectorAsUsageContext): AstDeclNode {
        // The element id is visited even when absent, since visitElementId accepts null.
        val id = visitElementId(ctx.elementId())
        val usagePrefix = visitUsagePrefix(ctx.usagePrefix())
        val decl = visitUsageDeclaration(ctx.usageDeclaration())
        // copyTo rebuilds the identification from the declaration's current one, with the element
        // id as the last argument and null for the two middle ones.
        decl.identification = AstIdentification.copyTo(decl.identification, null, null, id)
        // A binding connector has exactly two ends, read by index 0 and 1. The first becomes the
        // only source and the second the only target.
        val first = visitConnectorEndMember(ctx.connectorEndMember(0))
        val second = visitConnectorEndMember(ctx.connectorEndMember(1))
        val body = visitDefinitionBody(ctx.definitionBody())

        // The prefix's cross feature is not added to the binding connector's body.
        val node = AstBindingConnectorAsUsageImpl()
        node.metadata.addAll(usagePrefix.metadataExpressions)
        node.modifier = usagePrefix.modifier
        node.declaration = decl
        node.sources.add(first)
        node.targets.add(second)
        node.body = body
        return configureAst(node, ctx)
    }

    /**
     * Corresponds to [SysMLParser.SuccessionAsUsageContext].
     */
    override fun visitSuccessionAsUsage(ctx: SysMLParser.SuccessionAsUsageContext): AstDeclNode {
        val usagePrefix = visitUsagePrefix(ctx.usagePrefix())
        val decl = visitUsageDeclaration(ctx.usageDeclaration())
        val firstEnd = visitConnectorEndMember(ctx.connectorEndMember(0))

        // The element id is optional here. Only when it is present is the identification rebuilt
        // with copyTo.
        ctx.elementId()
            ?.let { visitElementId(it) }
            ?.let { decl.identification = AstIdentification.copyTo(decl.identification, null, null, it) }

        val secondEnd = visitConnectorEndMember(ctx.connectorEndMember(1))
        val body = visitDefinitionBody(ctx.definitionBody())

        val node = AstSuccessionAsUsageImpl()
        node.metadata.addAll(usagePrefix.metadataExpressions)
        node.modifier = usagePrefix.modifier
        node.declaration = decl
        node.first = firstEnd
        node.then = secondEnd
        // Unlike binding connectors, the prefix's cross feature is placed before the definition
        // body members.
        node.body = AstMemberStatement(listOfNotNull(usagePrefix.crossFeature) + body.members)
        return configureAst(node, ctx)
    }

    /**
     * Corresponds to [SysMLParser.ConnectionDefinitionContext].
     */
    override fun visitConnectionDefinition(ctx: SysMLParser.ConnectionDefinitionContext): AstConnectionDefinition {
        // Connection definitions use the full occurrence definition prefix, including multiplicity
        // and extension metadata.
        val prefix = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val def = visitDefinition(ctx.definition())

        val node = AstConnectionDefinitionImpl()
        node.modifier = prefix.modifier
        node.multiplicity = prefix.multiplicity
        node.metadata.addAll(prefix.extensionExpressions)
        node.declaration = def.declaration
        node.body = def.body
        return configureAst(node, ctx)
    }

    /**
     * Corresponds to [SysMLParser.DeclaredConnectionUsageContext].
     */
    override fun visitDeclaredConnectionUsage(ctx: SysMLParser.DeclaredConnectionUsageContext): AstConnectionUsage {
        val usagePrefix = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        // A declared connection may omit the connector part. An empty ConnectorPartResult then
        // adds no sources or targets.
        val part = ctx.connectorPart()?.let { visitConnectorPart(it) } ?: ConnectorPartResult()
        val decl = ctx.usageDeclaration()?.let { visitUsageDeclaration(it) } ?: AstDeclaration()
        val valueExpr = ctx.valuePart()?.let { visitValuePart(it) }
        val body = visitUsageBody(ctx.usageBody())

        val node = AstConnectionUsageImpl()
        node.metadata.addAll(usagePrefix.metadataExpressions)
        node.modifier = usagePrefix.modifier
        node.declaration = decl
        node.valueExpression = valueExpr
        // The connector part's from ends go to sources and its to ends to targets, in order.
        node.sources.addAll(part.fromEnds)
        node.targets.addAll(part.toEnds)
        node.body = body
        return configureAst(node, ctx)
    }

    /**
     * Corresponds to [SysMLParser.ShorthandConnectionUsageContext].
     */
    override fun visitShorthandConnectionUsage(ctx: SysMLParser.ShorthandConnectionUsageContext): AstConnectionUsage {
        val usagePrefix = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val part = visitConnectorPart(ctx.connectorPart())
        val body = visitUsageBody(ctx.usageBody())

        val node = AstConnectionUsageImpl()
        node.metadata.addAll(usagePrefix.metadataExpressions)
        node.modifier = usagePrefix.modifier
        // The shorthand form has no usage declaration, so the node gets a fresh empty declaration
        // and no value expression.
        node.declaration = AstDeclaration()
        node.sources.addAll(part.fromEnds)
        node.targets.addAll(part.toEnds)
        node.body = body
        return configureAst(node, ctx)
    }

    /**
     * Corresponds to [SysMLParser.ConnectorPartContext].
     */
    override fun visitConnectorPart(ctx: SysMLParser.ConnectorPartContext): ConnectorPartResult {
        // A binary connector part is tried first. Otherwise the part is n-ary.
        return ctx.binaryConnectorPart()?.let { visitBinaryConnectorPart(it) }
            ?: visitNaryConnectorPart(ctx.naryConnectorPart())
    }

    /**
     * Corresponds to [SysMLParser.BinaryConnectorPartContext].
     */
    override fun visitBinaryConnectorPart(ctx: SysMLParser.BinaryConnectorPartContext): ConnectorPartResult {
        // The binary form has exactly two ends, read by index. ConnectorPartResult.fromBinary
        // splits them into from and to ends.
        val source = visitConnectorEndMember(ctx.connectorEndMember(0))
        val target = visitConnectorEndMember(ctx.connectorEndMember(1))

        return ConnectorPartResult.fromBinary(source, target)
    }

    /**
     * Corresponds to [SysMLParser.NaryConnectorPartContext].
     */
    override fun visitNaryConnectorPart(ctx: SysMLParser.NaryConnectorPartContext): ConnectorPartResult {
        // All ends are visited in source order and passed to ConnectorPartResult.fromNary, which
        // decides how they divide between from and to.
        val ends = ctx.connectorEndMember().map { visitConnectorEndMember(it) }

        return ConnectorPartResult.fromNary(ends)
    }

    /**
     * Corresponds to [SysMLParser.EmptySourceEndMemberContext].
     */
    override fun visitEmptySourceEndMember(ctx: SysMLParser.EmptySourceEndMemberContext): AstEmptyNode {
        return visitEmptySourceEnd(ctx.emptySourceEnd())
    }

    /**
     * Corresponds to [SysMLParser.EmptySourceEndContext].
     */
    override fun visitEmptySourceEnd(ctx: SysMLParser.EmptySourceEndContext): AstEmptyNode {
        // Empty source ends are AstEmptyNode placeholders configured against their context.
        return configureAst(AstEmptyNode(), ctx)
    }

    /**
     * Corresponds to [SysMLParser.InterfaceDefinitionContext].
     */
    override fun visitInterfaceDefinition(ctx: SysMLParser.InterfaceDefinitionContext): AstInterfaceDefinition {
        // Interface definitions read the declaration and the interface body separately instead of
        // through visitDefinition, since their body rule differs from a definition body.
        val prefix = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val decl = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val body = visitInterfaceBody(ctx.interfaceBody())

        val node = AstInterfaceDefinitionImpl()
        node.modifier = prefix.modifier
        node.multiplicity = prefix.multiplicity
        node.metadata.addAll(prefix.extensionExpressions)
        node.declaration = decl
        node.body = body
        return configureAst(node, ctx)
    }

    override fun visitInterfaceBody(ctx: SysMLParser.InterfaceBodyContext): AstMemberStatement {
        return AstMemberStatement(ctx.interfaceBodyItem().map { visitInterfaceBodyItem(it) })
    }

    override fun visitInterfaceBodyItem(ctx: SysMLParser.InterfaceBodyItemContext): AstDeclNode {
        // A definition member returns straight away. The remaining alternatives are checked in the
        // order variant, non-occurrence, occurrence, then alias or import.
        val definitionMemberResult = ctx.definitionMember()?.let {
            visitDefinitionMember(it)
        }
        if (definitionMemberResult != null) {
            return definitionMemberResult
        }
        val interfaceUsageResult = if (ctx.variantUsageMember() != null) {
            visitVariantUsageMember(ctx.variantUsageMember())
        } else if (ctx.interfaceNonOccurrenceUsageMember() != null) {
            visitInterfaceNonOccurrenceUsageMember(ctx.interfaceNonOccurrenceUsageMember())
        } else if (ctx.interfaceOccurrenceUsageMember() != null) {
            // The empty succession is visited before the occurrence member, but its result is
            // discarded.
            ctx.emptySuccessionMember()?.let { visitEmptySuccessionMember(it) }
            visitInterfaceOccurrenceUsageMember(ctx.interfaceOccurrenceUsageMember())
        } else {
            ctx.aliasMember()?.let { visitAliasMember(it) } ?: visitImportRule(ctx.importRule())
        }
        return interfaceUsageResult
    }

    override fun visitInterfaceNonOccurrenceUsageMember(ctx: SysMLParser.InterfaceNonOccurrenceUsageMemberContext): AstDeclNode {
        // Same member pattern: the visibility is set on the usage node, which is then configured
        // with the member context.
        val visibility = visitMemberPrefix(ctx.memberPrefix())
        val usageMember = visitInterfaceNonOccurrenceUsageElement(ctx.interfaceNonOccurrenceUsageElement())
        usageMember.visibilityKind = visibility
        return configureAst(usageMember, ctx)
    }

    override fun visitInterfaceNonOccurrenceUsageElement(ctx: SysMLParser.InterfaceNonOccurrenceUsageElementContext): AstDeclNode {
        // Reference, attribute, enumeration and binding connector usages are tried in that order.
        // A succession usage is the fallback.
        val usageResult: AstDeclNode = ctx.referenceUsage()?.let { visitReferenceUsage(it) }
            ?: ctx.attributeUsage()?.let { visitAttributeUsage(it) }
            ?: ctx.enumerationUsage()?.let { visitEnumerationUsage(it) }
            ?: ctx.bindingConnectorAsUsage()?.let { visitBindingConnectorAsUsage(it) }
            ?: visitSuccessionAsUsage(ctx.successionAsUsage())
        return usageResult
    }

    override fun visitInterfaceOccurrenceUsageMember(ctx: SysMLParser.InterfaceOccurrenceUsageMemberContext): AstDeclNode {
        val visibility = visitMemberPrefix(ctx.memberPrefix())
        val occurrenceUsage = visitInterfaceOccurrenceUsageElement(ctx.interfaceOccurrenceUsageElement())
        occurrenceUsage.visibilityKind = visibility
        return configureAst(occurrenceUsage, ctx)
    }

    override fun visitInterfaceOccurrenceUsageElement(ctx: SysMLParser.InterfaceOccurrenceUsageElementContext): AstDeclNode {
        // Default interface ends take priority, then structure usage elements. Behaviour usage
        // elements are the fallback.
        val occurrenceUsageResult = if (ctx.defaultInterfaceEnd() != null) {
            visitDefaultInterfaceEnd(ctx.defaultInterfaceEnd())
        } else if (ctx.structureUsageElement() != null) {
            visitStructureUsageElement(ctx.structureUsageElement())
        } else {
            visitBehaviorUsageElement(ctx.behaviorUsageElement())
        }
        return occurrenceUsageResult
    }

    override fun visitDefaultInterfaceEnd(ctx: SysMLParser.DefaultInterfaceEndContext): AstDeclNode {
        val isEnd = ctx.isEnd.isBoolean()
        val interfaceUsage = visitUsage(ctx.usage())
        // A default interface end becomes a port usage whose modifier has only the end flag. The
        // usage's value expression is not set on it.
        val portDefinition = AstPortUsageImpl()
        portDefinition.modifier = AstModifier(
            isEnd = isEnd
        )
        portDefinition.declaration = interfaceUsage.declaration
        portDefinition.body = interfaceUsage.statement
        return configureAst(portDefinition, ctx)
    }

    override fun visitInterfaceUsage(ctx: SysMLParser.InterfaceUsageContext): AstInterfaceUsage {
        val usagePrefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val interfaceUsageDeclaration = visitInterfaceUsageDeclaration(ctx.interfaceUsageDeclaration())
        val interfaceBody = visitInterfaceBody(ctx.interfaceBody())
        val interfaceUsage = AstInterfaceUsageImpl()
        interfaceUsage.metadata += usagePrefixResult.metadataExpressions
        interfaceUsage.modifier = usagePrefixResult.modifier
        interfaceUsage.declaration = interfaceUsageDeclaration.declaration
        // Declaration and ends come from the interface usage declaration. A missing interface part
        // leaves sources and targets empty.
        interfaceUsage.sources += interfaceUsageDeclaration.fromEnds
        interfaceUsage.targets += interfaceUsageDeclaration.toEnds
        interfaceUsage.body = interfaceBody
        return configureAst(interfaceUsage, ctx)
    }

    override fun visitInterfaceUsageDeclaration(ctx: SysMLParser.InterfaceUsageDeclarationContext): ConnectorDeclarationResult {
        // Two shapes: a usage declaration with an optional interface part, or an interface part
        // alone, with the declaration left at the ConnectorDeclarationResult default.
        return if (ctx.usageDeclaration() != null) {
            val declaration = visitUsageDeclaration(ctx.usageDeclaration())
            val part = ctx.interfacePart()?.let { visitInterfacePart(it) }
                ?: ConnectorPartResult()
            ConnectorDeclarationResult(
                declaration = declaration,
                fromEnds = part.fromEnds,
                toEnds = part.toEnds
            )
        } else {
            val part = visitInterfacePart(ctx.interfacePart())
            ConnectorDeclarationResult(
                fromEnds = part.fromEnds,
                toEnds = part.toEnds
            )
        }
    }

    override fun visitInterfacePart(ctx: SysMLParser.InterfacePartContext): ConnectorPartResult {
        return ctx.binaryInterfacePart()?.let {
            visitBinaryInterfacePart(it)
        } ?: visitNaryInterfacePart(ctx.naryInterfacePart())
    }

    override fun visitBinaryInterfacePart(ctx: SysMLParser.BinaryInterfacePartContext): ConnectorPartResult {
        // Binary interface parts have exactly two ends, read by index.
        val fromMember = visitInterfaceEndMember(ctx.interfaceEndMember(0))
        val toMember = visitInterfaceEndMember(ctx.interfaceEndMember(1))
        return ConnectorPartResult.fromBinary(fromMember, toMember)
    }

    override fun visitNaryInterfacePart(ctx: SysMLParser.NaryInterfacePartContext): ConnectorPartResult {
        val ends = ctx.interfaceEndMember().map { visitInterfaceEndMember(it) }
        return ConnectorPartResult.fromNary(ends)
    }

    override fun visitInterfaceEndMember(ctx: SysMLParser.InterfaceEndMemberContext): AstDeclNode {
        return visitInterfaceEnd(ctx.interfaceEnd())
    }

    override fun visitInterfaceEnd(ctx: SysMLParser.InterfaceEndContext): AstDeclNode {
        val referenceMultiplicity = ctx.ownedCrossMultiplicityMember()?.let { visitOwnedCrossMultiplicityMember(it) }
        // Unlike connector ends, the name here goes through visitName before being wrapped in a
        // name expression.
        val name = ctx.name()?.let { visitName(it) }
        val typedValue = name?.let { AstNameExpression(it) }
        val ownedReferenceSubsetting = visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
        // Interface ends are end port usages. The reference flags are not touched.
        val portUsage = AstPortUsageImpl()
        portUsage.modifier.isEnd = true
        portUsage.valueExpression = typedValue
        portUsage.referenceMultiplicity = referenceMultiplicity
        portUsage.subsetting = ownedReferenceSubsetting
        return configureAst(portUsage, ctx)
    }

    override fun visitAllocationDefinition(ctx: SysMLParser.AllocationDefinitionContext): AstAllocationDefinition {
        val definitionPrefix = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val definition = visitDefinition(ctx.definition())
        val allocationDefinition = AstAllocationDefinitionImpl()
        allocationDefinition.modifier = definitionPrefix.modifier
        allocationDefinition.multiplicity = definitionPrefix.multiplicity
        allocationDefinition.metadata += definitionPrefix.extensionExpressions
        allocationDefinition.declaration = definition.declaration
        allocationDefinition.body = definition.body
        return configureAst(allocationDefinition, ctx)
    }

    override fun visitAllocationUsage(ctx: SysMLParser.AllocationUsageContext): AstAllocationUsage {
        val usagePrefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        // Allocation usages reuse the connector declaration shape: a declaration, then from ends
        // as sources and to ends as targets.
        val allocationUsageDeclaration = visitAllocationUsageDeclaration(ctx.allocationUsageDeclaration())
        val usageBody = visitUsageBody(ctx.usageBody())
        val allocationUsage = AstAllocationUsageImpl()
        allocationUsage.metadata += usagePrefixResult.metadataExpressions
        allocationUsage.modifier = usagePrefixResult.modifier
        allocationUsage.declaration = allocationUsageDeclaration.declaration
        allocationUsage.sources += allocationUsageDeclaration.fromEnds
        allocationUsage.targets += allocationUsageDeclaration.toEnds
        allocationUsage.body = usageBody
        return configureAst(allocationUsage, ctx)
    }

    override fun visitFlowDefinition(ctx: FlowDefinitionContext): AstFlowDefinition {
        // Flow definitions use the full occurrence definition prefix and a plain definition.
        val prefix = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val definition = visitDefinition(ctx.definition())
        val node = AstFlowDefinitionImpl()
        node.modifier = prefix.modifier
        node.multiplicity = prefix.multiplicity
        node.metadata.addAll(prefix.extensionExpressions)
        node.declaration = definition.declaration
        node.body = definition.body
        return node.configureAst(ctx)
    }

    override fun visitMessage(ctx: MessageContext): AstFlowUsage {
        val occurrenceUsagePrefix = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val messageDeclaration = visitMessageDeclaration(ctx.messageDeclaration())
        val definitionBody = visitDefinitionBody(ctx.definitionBody())
        val node = AstFlowUsageImpl()
        node.metadata.addAll(occurrenceUsagePrefix.metadataExpressions)
        node.modifier = occurrenceUsagePrefix.modifier
        node.declaration = messageDeclaration.declaration
        node.valueExpression = messageDeclaration.valueExpression
        // The payload feature member, if present, is stored as ofNode.
        node.ofNode = messageDeclaration.ofNode
        // Message events are expressions, so both go into the parameters
        node.parameters.addAll(messageDeclaration.sources)
        node.parameters.addAll(messageDeclaration.targets)
        node.body = definitionBody
        return node.configureAst(ctx)
    }

    override fun visitMessageDeclaration(ctx: MessageDeclarationContext): FlowDeclarationResult {
        // A message declaration has at most two message events. The first, at index 0, becomes the
        // source list and the second the target list; each list is empty when its event is
        // missing.
        return FlowDeclarationResult(
            ctx.usageDeclaration()?.let { visitUsageDeclaration(it) } ?: AstDeclaration(),
            ctx.valuePart()?.let { visitValuePart(it) },
            ctx.payloadFeatureMember()?.let { visitPayloadFeatureMember(it) },
            listOfNotNull(
                ctx.messageEventMember().getOrNull(0)?.let { visitMessageEventMember(it) }
            ),
            listOfNotNull(
                ctx.messageEventMember().getOrNull(1)?.let { visitMessageEventMember(it) }
            ),
        )
    }

    override fun visitMessageEventMember(ctx: MessageEventMemberContext): AstExpression {
        return visitMessageEvent(ctx.messageEvent())
    }

    override fun visitMessageEvent(ctx: MessageEventContext): AstExpression {
        // Only the expression inside the reference subsetting entry is kept, so a message event is
        // a plain expression and not a type reference.
        return visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting()).expression
    }

    override fun visitFlowUsage(ctx: FlowUsageContext): AstFlowUsage {
        val occurrenceUsagePrefix = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val flowDeclaration = visitFlowDeclaration(ctx.flowDeclaration())
        val definitionBody = visitDefinitionBody(ctx.definitionBody())
        val node = AstFlowUsageImpl()
        node.metadata.addAll(occurrenceUsagePrefix.metadataExpressions)
        node.modifier = occurrenceUsagePrefix.modifier
        node.declaration = flowDeclaration.declaration
        node.valueExpression = flowDeclaration.valueExpression
        node.ofNode = flowDeclaration.ofNode
        // Flow ends go to sources and targets, unlike message events, which are stored as
        // parameters.
        node.sources.addAll(flowDeclaration.sources)
        node.targets.addAll(flowDeclaration.targets)
        node.body = definitionBody
        return node.configureAst(ctx)
    }

    override fun visitSuccessionFlowUsage(ctx: SuccessionFlowUsageContext): AstSuccessionFlowUsage {
        val occurrenceUsagePrefix = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        // Succession flow usages are built exactly like flow usages apart from the node class.
        val flowDeclaration = visitFlowDeclaration(ctx.flowDeclaration())
        val definitionBody = visitDefinitionBody(ctx.definitionBody())
        val node = AstSuccessionFlowUsageImpl()
        node.metadata.addAll(occurrenceUsagePrefix.metadataExpressions)
        node.modifier = occurrenceUsagePrefix.modifier
        node.declaration = flowDeclaration.declaration
        node.ofNode = flowDeclaration.ofNode
        node.valueExpression = flowDeclaration.valueExpression
        node.sources.addAll(flowDeclaration.sources)
        node.targets.addAll(flowDeclaration.targets)
        node.body = definitionBody
        return node.configureAst(ctx)
    }

    override fun visitFlowDeclaration(ctx: FlowDeclarationContext): FlowDeclarationResult {
        // Flow ends are read by index like message events: index 0 is the source, index 1 the
        // target, and a missing end gives an empty list.
        return FlowDeclarationResult(
            ctx.usageDeclaration()?.let { visitUsageDeclaration(it) } ?: AstDeclaration(),
            ctx.valuePart()?.let { visitValuePart(it) },
            ctx.payloadFeatureMember()?.let { visitPayloadFeatureMember(it) },
            listOfNotNull(
                ctx.flowEndMember().getOrNull(0)?.let { visitFlowEndMember(it) }
            ),
            listOfNotNull(
                ctx.flowEndMember().getOrNull(1)?.let { visitFlowEndMember(it) }
            ),
        )
    }

    override fun visitFlowEndMember(ctx: FlowEndMemberContext): AstDeclNode {
        return visitFlowEnd(ctx.flowEnd())
    }

    override fun visitFlowEnd(ctx: FlowEndContext): AstDeclNode {
        // The subsetting is optional and yields an expression: a qualified name or a feature chain
        // prefix.
        val flowEndSubsetting = ctx.flowEndSubsetting()?.let { visitFlowEndSubsetting(it) }
        // The flow feature member is required and yields the redefined feature's qualified name.
        val flowFeatureMember = visitFlowFeatureMember(ctx.flowFeatureMember())
        val node = AstFlowEndImpl()
        node.modifier.isEnd = true
        node.subsetting = flowEndSubsetting
        node.featureMember = flowFeatureMember
        return node.configureAst(ctx)
    }

    /**
     * Action definitions are built by a new ActionAstBuilderVisitor given this visitor; each call
     * makes its own helper instance.
     */
    @Done
    override fun visitActionDefinition(ctx: ActionDefinitionContext): AstDeclNode {
        return ActionAstBuilderVisitor(sourceFile, this).visitActionDefinition(ctx)
    }

    @Done
    override fun visitActionBody(ctx: ActionBodyContext): AstMemberStatement {
        return ActionAstBuilderVisitor(sourceFile, this).visitActionBody(ctx)
    }

    override fun visitActionBodyItem(ctx: ActionBodyItemContext): List<AstDeclNode> {
        // The first present alternative wins. Single-node alternatives are wrapped in a
        // one-element list, while the three succession-member forms may return several nodes. A
        // guarded succession member is the fallback.
        return ctx.importRule()?.let { listOf(visitImportRule(it)) }
            ?: ctx.aliasMember()?.let { listOf(visitAliasMember(it)) }
            ?: ctx.definitionMember()?.let { listOf(visitDefinitionMember(it)) }
            ?: ctx.variantUsageMember()?.let { listOf(visitVariantUsageMember(it)) }
            ?: ctx.nonOccurrenceUsageMember()?.let { listOf(visitNonOccurrenceUsageMember(it)) }
            ?: ctx.emptySuccessionStructureUsageMember()
                ?.let { visitEmptySuccessionStructureUsageMember(it) }
            ?: ctx.initialNodeMemberTargetSuccessionMember()
                ?.let { visitInitialNodeMemberTargetSuccessionMember(it) }
            ?: ctx.emptySuccessionTargetSuccessionMember()
                ?.let { visitEmptySuccessionTargetSuccessionMember(it) }
            ?: listOf(visitGuardedSuccessionMember(ctx.guardedSuccessionMember()))
    }

    override fun visitEmptySuccessionStructureUsageMember(
        ctx: EmptySuccessionStructureUsageMemberContext,
    ): List<AstDeclNode> {
        // Delegated to a fresh ActionAstBuilderVisitor, which returns every node this member
        // expands into.
        return ActionAstBuilderVisitor(sourceFile, this)
            .visitEmptySuccessionStructureUsageMember(ctx)
    }

    override fun visitInitialNodeMemberTargetSuccessionMember(
        ctx: InitialNodeMemberTargetSuccessionMemberContext,
    ): List<AstDeclNode> {
        return ActionAstBuilderVisitor(sourceFile, this)
            .visitInitialNodeMemberTargetSuccessionMember(ctx)
    }

    override fun visitEmptySuccessionTargetSuccessionMember(
        ctx: EmptySuccessionTargetSuccessionMemberContext,
    ): List<AstDeclNode> {
        return ActionAstBuilderVisitor(sourceFile, this)
            .visitEmptySuccessionTargetSuccessionMember(ctx)
    }

    override fun visitAllocationUsageDeclaration(
        ctx: AllocationUsageDeclarationContext,
    ): ConnectorDeclarationResult {
        // Both parts are optional: a missing declaration is empty and a missing connector part
        // gives no ends.
        val usageDeclaration: AstDeclaration =
            ctx.usageDeclaration()?.let { visitUsageDeclaration(it) } ?: AstDeclaration()
        val connectorPart: ConnectorPartResult = ctx.connectorPart()
            ?.let { visitConnectorPart(it) } ?: ConnectorPartResult()
        return ConnectorDeclarationResult(
            usageDeclaration,
            connectorPart.fromEnds,
            connectorPart.toEnds,
        )
    }

    override fun visitInitialNodeMember(ctx: SysMLParser.InitialNodeMemberContext): AstDeclNode {
        // The initial node member becomes a plain membership whose only target is the named node's
        // qualified name expression.
        val visibility = this.visitMemberPrefix(ctx.memberPrefix())
        val member = this.visitQualifiedName(ctx.qualifiedName())
        // The relationship body holds the member's owned annotations.
        val body = this.visitRelationshipBody(ctx.relationshipBody())
        val membership = AstMembershipImpl().apply {
            this.visibilityKind = visibility
            this.targets += member
            this.body = body
        }
        return membership.configureAst(ctx)
    }

    /**
     * actionNodeMember
     *     : memberPrefix actionNode
     *     ;
     */
    override fun visitActionNodeMember(ctx: SysMLParser.ActionNodeMemberContext): AstDeclNode {
        // The visibility goes on the action node itself, with no membership wrapper.
        val visibilityKind = this.visitMemberPrefix(ctx.memberPrefix())
        val node = this.visitActionNode(ctx.actionNode())
        node.apply {
            this.visibilityKind = visibilityKind
        }
        return node.configureAst(ctx)
    }

    /**
     * targetSuccessionMember
     *     : memberPrefix actionTargetSuccession
     *     ;
     */
    override fun visitTargetSuccessionMember(ctx: SysMLParser.TargetSuccessionMemberContext): List<AstDeclNode> {
        val visibilityKind = this.visitMemberPrefix(ctx.memberPrefix())
        val successions = this.visitActionTargetSuccession(ctx.actionTargetSuccession())
        // Only the first node of the succession list receives the visibility. Later nodes, such as
        // the target end that visitTargetSuccession also returns, keep their own.
        successions.firstOrNull()?.let {
            it.apply {
                this.visibilityKind = visibilityKind
            }
        }
        return successions
    }

    /**
     * guardedSuccessionMember
     *     : guardedSuccession
     *     ;
     */
    override fun visitGuardedSuccessionMember(ctx: SysMLParser.GuardedSuccessionMemberContext): AstDeclNode {
        return this.visitGuardedSuccession(ctx.guardedSuccession())
    }

    @Done
    override fun visitActionUsage(ctx: SysMLParser.ActionUsageContext): AstDeclNode {
        return ActionAstBuilderVisitor(this.sourceFile, this).visitActionUsage(ctx)
    }

    override fun visitPerformActionUsage(ctx: SysMLParser.PerformActionUsageContext): AstDeclNode {
        // The occurrence prefix supplies metadata and modifier, and the perform declaration is
        // visited generically.
        val modifier = this.visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        // The generic visit must yield an AstPerformActionUsageImpl; any other node type throws
        // ClassCastException here.
        val declNode = this.visit(ctx.performActionUsageDeclaration()) as AstPerformActionUsageImpl
        val actionBody = this.visitActionBody(ctx.actionBody())

        val elementId = ctx.elementId()
        if (elementId != null) {
            // With an element id, copyTo rebuilds the identification from the current one. Both
            // the id name and the rebuilt identification are configured against the element id
            // context.
            declNode.declaration.identification = this.visitElementId(elementId).configureAst(elementId).let {
                AstIdentification.copyTo(declNode.declaration.identification, null, null, it)
            }.configureAst(elementId)
        }
        declNode.apply {
            this.metadata += modifier.metadataExpressions
            this.modifier = modifier.modifier
            this.body = actionBody
        }
        return declNode.configureAst(ctx)
    }

    /**
     * ownedReferenceActionUsage
     *     : ownedReferenceSubsetting featureSpecializationPart? valuePart?
     *     ;
     */
    override fun visitOwnedReferenceActionUsage(ctx: SysMLParser.OwnedReferenceActionUsageContext): AstDeclNode {
        val ownedReferenceSubsetting = this.visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
        // The specialization part goes through the generic visit; a missing or non-matching result
        // gives an empty one.
        val featureSpecializationPart =
            ctx.featureSpecializationPart()?.let { this.visit(it) as? FeatureSpecializationPartResult }
                ?: FeatureSpecializationPartResult()
        // No identification is passed, so the declaration uses AstDeclaration's default. The type
        // list starts with the reference subsetting.
        val decl = AstDeclaration(
            false,
            multiplicity = featureSpecializationPart.multiplicityPartResult?.multiplicityRange,
            referenceTypes = ownedReferenceSubsetting + featureSpecializationPart.references,
            isOrdered = featureSpecializationPart.multiplicityPartResult?.isOrdered ?: false,
            isNonunique = featureSpecializationPart.multiplicityPartResult?.isNonunique ?: false
        )
        val valuePartResult = ctx.valuePart()?.let { this.visitValuePart(it) }
        return AstPerformActionUsageImpl().apply {
            this.declaration = decl
            this.valueExpression = valuePartResult
        }.configureAst(ctx)
    }

    override fun visitKeywordActionUsage(ctx: SysMLParser.KeywordActionUsageContext): AstDeclNode {
        // A keyword action usage yields a perform action usage with only a declaration and an
        // optional value.
        val usageDeclaration = ctx.usageDeclaration()?.let { this.visitUsageDeclaration(it) } ?: AstDeclaration()
        val valuePart = ctx.valuePart()?.let { this.visitValuePart(it) }
        return AstPerformActionUsageImpl().apply {
            this.declaration = usageDeclaration
            this.valueExpression = valuePart
        }.configureAst(ctx)
    }

    /**
     * The statement slot is null: action usage declarations produce only a declaration and an
     * optional value.
     */
    override fun visitActionUsageDeclaration(ctx: SysMLParser.ActionUsageDeclarationContext): UsageResult {
        val usageDeclaration = this.visitUsageDeclaration(ctx.usageDeclaration())
        val valuePart = ctx.valuePart()?.let { this.visitValuePart(it) }
        return UsageResult(usageDeclaration, valuePart, null)
    }

    // Tries each kind of action node in turn; the control node is the fallback.
    override fun visitActionNode(ctx: SysMLParser.ActionNodeContext): AstDeclNode {
        // Send, if and while-loop nodes have labelled alternatives and go through the generic
        // visit. A result that is not an AstDeclNode falls through to the next kind.
        return ctx.sendNode()?.let { this.visit(it) as? AstDeclNode }
            ?: ctx.acceptNode()?.let { this.visitAcceptNode(it) }
            ?: ctx.assignmentNode()?.let { this.visitAssignmentNode(it) }
            ?: ctx.ifNode()?.let { this.visit(it) as? AstDeclNode }
            ?: ctx.whileLoopNode()?.let { this.visit(it) as? AstDeclNode }
            ?: ctx.forLoopNode()?.let { this.visitForLoopNode(it) }
            ?: ctx.terminateNode()?.let { this.visitTerminateNode(it) }
            ?: this.visitControlNode(ctx.controlNode())
    }

    override fun visitActionNodeUsageDeclaration(ctx: SysMLParser.ActionNodeUsageDeclarationContext): AstDeclaration {
        return ctx.usageDeclaration()?.let { this.visitUsageDeclaration(it) } ?: AstDeclaration()
    }

    override fun visitActionNodePrefix(ctx: SysMLParser.ActionNodePrefixContext): ModifierDeclarationResult {
        // Only the modifier of the occurrence prefix is kept. Its metadata and cross feature are
        // dropped.
        val occurrenceUsagePrefix = this.visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val declaration =
            ctx.actionNodeUsageDeclaration()?.let { this.visitActionNodeUsageDeclaration(it) } ?: AstDeclaration()
        return ModifierDeclarationResult(occurrenceUsagePrefix.modifier, declaration)
    }

    override fun visitAcceptNode(ctx: SysMLParser.AcceptNodeContext): AstDeclNode {
        val occurrenceUsagePrefix = this.visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val declNode = this.visitAcceptNodeDeclaration(ctx.acceptNodeDeclaration())
        val actionBody = this.visitActionBody(ctx.actionBody())
        declNode.apply {
            this.metadata += occurrenceUsagePrefix.metadataExpressions
            this.modifier = occurrenceUsagePrefix.modifier
            this.body = actionBody
        }
        return declNode.configureAst(ctx)
    }

    override fun visitAcceptNodeDeclaration(ctx: SysMLParser.AcceptNodeDeclarationContext): AstDeclNode {
        val declaration =
            ctx.actionNodeUsageDeclaration()?.let { this.visitActionNodeUsageDeclaration(it) } ?: AstDeclaration()
        // The accept parameter part returns the payload usage and an optional receiver expression,
        // destructured here.
        val (payload, nodeParameterMember) = this.visitAcceptParameterPart(ctx.acceptParameterPart())
        return AstAcceptActionUsageImpl().apply {
            this.declaration = declaration
            this.payload = payload
            this.receiver = nodeParameterMember
        }.configureAst(ctx)
    }

    override fun visitAcceptParameterPart(ctx: SysMLParser.AcceptParameterPartContext): Pair<AstDeclNode, AstExpression?> {
        val payloadParameterMember =
            this.visitPayloadParameterMember(ctx.payloadParameterMember())
        // The receiver is null when no node parameter member follows the payload.
        val nodeParameterMember = ctx.nodeParameterMember()?.let { this.visitNodeParameterMember(it) }
        return Pair(payloadParameterMember, nodeParameterMember)
    }

    override fun visitPayloadParameterMember(ctx: SysMLParser.PayloadParameterMemberContext): AstDeclNode {
        return this.visitPayloadParameter(ctx.payloadParameter())
    }

    // Turns SysML parser contexts into AST nodes.
    override fun visitPayloadParameter(ctx: PayloadParameterContext): AstDeclNode {
        // Two shapes. Without a payload context, the payload is built from the identification,
        // payload specialization part and trigger value. With one, the payload's labelled
        // alternative is visited and must yield an ExpressionDeclarationResult.
        val result = when (val payloadContext = ctx.payload()) {
            null -> {
                // payloadTarget = identification
                // payloadFeatureSpecialization
                // ( COLON | TILDE ) triggerValuePart // [ValueExpression]

                val declaration = ctx.identification()?.let { identificationSupplier ->
                    visitIdentification(identificationSupplier)
                } ?: AstIdentification()
                // A missing payload specialization part falls back to an empty result, so the
                // multiplicity is null and the flags false.
                val featureSpecializationPart = ctx.payloadFeatureSpecializationPart()?.let { databindingTokenSupplier ->
                    visitPayloadFeatureSpecializationPart(databindingTokenSupplier)
                } ?: FeatureSpecializationPartResult()
                // The trigger value part is required in this shape and becomes the payload's value
                // expression.
                val expression = visitTriggerValuePart(ctx.triggerValuePart())

                val astDeclaration = AstDeclaration(
                    false,
                    declaration,
                    featureSpecializationPart.multiplicityPartResult?.multiplicityRange,
                    featureSpecializationPart.references,
                    isOrdered = featureSpecializationPart.multiplicityPartResult?.isOrdered ?: false,
                    isNonunique = featureSpecializationPart.multiplicityPartResult?.isNonunique ?: false
                )

                ExpressionDeclarationResult(
                    astDeclaration,
                    expression
                )
            }

            else -> visit(payloadContext) as ExpressionDeclarationResult
        }
        // Both shapes end as a reference usage with isReference set and isComposite cleared.
        return AstReferenceUsageImpl().apply {
            modifier.run {
                isReference = true
                isComposite = false
            }
            declaration = result.declaration
            valueExpression = result.expression
        }.configureAst(ctx)
    }

    override fun visitTriggerValuePart(ctx: TriggerValuePartContext): AstNode {
        return visitTriggerFeatureValue(ctx.triggerFeatureValue())
    }

    override fun visitTriggerFeatureValue(ctx: TriggerFeatureValueContext): AstNode {
        // The trigger expression is wrapped in a feature value, the same place other usages keep
        // their value part.
        return AstFeatureValueImpl().apply {
            expression = visitTriggerExpression(ctx.triggerExpression())
        }.configureAst(ctx)
    }

    override fun visitTriggerExpression(ctx: TriggerExpressionContext): AstExpression {
        // A time trigger kind takes precedence; otherwise the change kind token names the trigger
        val astTriggerKind = ctx.timeKind?.let {
            visitTimeTriggerKind(it)
        } ?: AstTriggerKind.fromString(ctx.changeKind.text)
        // An argument member is tried first, then the argument expression member.
        val expression = (ctx.argumentMember()?.let {
            visitArgumentMember(it)
        } ?: visitArgumentExpressionMember(ctx.argumentExpressionMember()))
        // The same expression serves as callee and as the only argument, and the trigger kind is
        // recorded separately.
        return AstTriggerInvocationExpressionImpl(
            callee = expression,
            args = listOf(expression),
            kind = astTriggerKind
        ).configureAst(ctx)
    }

    override fun visitTimeTriggerKind(ctx: TimeTriggerKindContext): AstTriggerKind {
        return AstTriggerKind.fromString(ctx.text)
    }

    override fun visitArgumentExpressionMember(ctx: ArgumentExpressionMemberContext): AstExpression {
        return visitArgumentExpression(ctx.argumentExpression())
    }

    override fun visitArgumentExpression(ctx: ArgumentExpressionContext): AstExpression {
        return visitArgumentExpressionValue(ctx.argumentExpressionValue())
    }

    override fun visitArgumentExpressionValue(ctx: ArgumentExpressionValueContext): AstExpression {
        // The argument expression chain ends in an owned expression reference handled by the
        // expression visitor.
        return visitOwnedExpressionReference(ctx.ownedExpressionReference())
    }

    override fun visitNullParameterSendNode(ctx: NullParameterSendNodeContext): AstDeclNode {
        // A send node with no parameter has no payload, sender or receiver. Only prefix,
        // declaration and body are set.
        val result = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val astDeclaration = ctx.actionNodeUsageDeclaration()?.let { visitActionNodeUsageDeclaration(it) } ?: AstDeclaration()
        val actionBody = visitActionBody(ctx.actionBody())
        return AstSendActionUsageImpl().apply {
            metadata.addAll(result.metadataExpressions)
            modifier = result.modifier
            declaration = astDeclaration
            body = actionBody
        }.configureAst(ctx)
    }

    override fun visitNodeParameterSendNode(ctx: NodeParameterSendNodeContext): AstDeclNode {
        val result = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val astDeclaration = ctx.actionNodeUsageDeclaration()?.let { visitActionNodeUsageDeclaration(it) } ?: AstDeclaration()

        val payloadCtx = ctx.nodeParameterMember()
        // The node parameter is the payload expression. It is wrapped in a feature value inside a
        // reference usage configured against the node parameter context.
        val payload = visitNodeParameterMember(payloadCtx)

        val declarationPayload = AstReferenceUsageImpl().apply {
            modifier.run {
                isReference = true
                isComposite = false
            }
            valueExpression = AstFeatureValueImpl().apply { expression = payload }
        }.configureAst(payloadCtx)

        // The sender-receiver part has labelled alternatives and returns a Pair. The cast is
        // unchecked because of type erasure, and a missing part leaves sender and receiver null.
        val senderAndReceiver = ctx.senderReceiverPart()?.let { visit(it) as? Pair<AstDeclNode, AstDeclNode> }

        val actionBody = visitActionBody(ctx.actionBody())

        return AstSendActionUsageImpl().apply {
            metadata.addAll(result.metadataExpressions)
            modifier = result.modifier
            declaration = astDeclaration
            body = actionBody
            this.payload = declarationPayload
            sender = senderAndReceiver?.first
            receiver = senderAndReceiver?.second
        }.configureAst(ctx)
    }


    override fun visitEmptyParameterSendNode(ctx: EmptyParameterSendNodeContext): AstDeclNode {
        val result = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val astDeclaration = ctx.actionNodeUsageDeclaration()?.let { visitActionNodeUsageDeclaration(it) } ?: AstDeclaration()
        val senderAndReceiver = ctx.senderReceiverPart()?.let { visit(it) as? Pair<AstDeclNode, AstDeclNode> }
        val actionBody = visitActionBody(ctx.actionBody())
        return AstSendActionUsageImpl().apply {
            metadata.addAll(result.metadataExpressions)
            modifier = result.modifier
            declaration = astDeclaration
            body = actionBody
            sender = senderAndReceiver?.first
            receiver = senderAndReceiver?.second
        }.configureAst(ctx)
    }

    /**
     * Used by performed action usages: the payload is wrapped as for a node parameter send node,
     * but no prefix or body is set.
     */
    override fun visitSendNodeDeclaration(ctx: SendNodeDeclarationContext): AstDeclNode {
        val astDeclaration = ctx.actionNodeUsageDeclaration()?.let { visitActionNodeUsageDeclaration(it) } ?: AstDeclaration()
        val payloadCtx = ctx.nodeParameterMember()
        val payload = visitNodeParameterMember(payloadCtx)

        val declarationPayload = AstReferenceUsageImpl().apply {
            modifier.run {
                isReference = true
                isComposite = false
            }
            valueExpression = AstFeatureValueImpl().apply { expression = payload }
        }.configureAst(payloadCtx)

        val senderAndReceiver = ctx.senderReceiverPart()?.let { visit(it) as? Pair<AstDeclNode, AstDeclNode> }
        return AstSendActionUsageImpl().apply {
            declaration = astDeclaration
            this.payload = declarationPayload
            sender = senderAndReceiver?.first
            receiver = senderAndReceiver?.second
        }.configureAst(ctx)
    }

    override fun visitSenderReceiverViaPart(ctx: SenderReceiverViaPartContext): Pair<AstDeclNode, AstDeclNode> {
        // The first node parameter is the via part and becomes the first element of the pair.
        val viaCtx = ctx.nodeParameterMember(0)
        val via = visitNodeParameterMember(viaCtx)
        val viaNode = AstReferenceUsageImpl().apply {
            modifier.run {
                isReference = true
                isComposite = false
            }
            valueExpression = AstFeatureValueImpl().apply { expression = via }
        }.configureAst(viaCtx)
        // The second parameter is optional. A reference usage is still created for it, with a null
        // value expression when it is absent.
        val toCtx = ctx.nodeParameterMember().getOrNull(1)
        val to = toCtx?.let {
            visitNodeParameterMember(it)
        }
        val toNode = AstReferenceUsageImpl().apply {
            modifier.run {
                isReference = true
                isComposite = false
            }
            valueExpression = to?.let { AstFeatureValueImpl().apply { expression = it } }
        }.configureAst(viaCtx)
        return viaNode to toNode
    }

    override fun visitSenderReceiverNotViaPart(ctx: SenderReceiverNotViaPartContext): Pair<AstDeclNode?, AstDeclNode> {
        // Without a via part the first element of the pair is null and the single node parameter
        // becomes the second.
        val toCtx = ctx.nodeParameterMember()
        val to = visitNodeParameterMember(toCtx)
        val toNode = AstReferenceUsageImpl().apply {
            modifier.run {
                isReference = true
                isComposite = false
            }
            valueExpression = AstFeatureValueImpl().apply { expression = to }
        }.configureAst(ctx)
        return null to toNode
    }

    override fun visitNodeParameterMember(ctx: NodeParameterMemberContext): AstExpression {
        return visitNodeParameter(ctx.nodeParameter())
    }

    override fun visitActionBodyParameter(ctx: ActionBodyParameterContext): AstDeclNode {
        // Action body parameters build their body through
        // ActionAstBuilderVisitor.visitActionBodyItems and become an action usage with the
        // optional declaration.
        val decl = ctx.usageDeclaration()?.let { visitUsageDeclaration(it) } ?: AstDeclaration()
        val visitor = ActionAstBuilderVisitor(sourceFile, this)
        val actionBodyItem = visitor.visitActionBodyItems(ctx.actionBodyItem())
        val astNode = AstActionUsageImpl()
        astNode.declaration = decl
        astNode.body = actionBodyItem
        return configureAst(astNode, ctx)
    }

    override fun visitActionBodyParameterMember(ctx: ActionBodyParameterMemberContext): AstDeclNode {
        return visitActionBodyParameter(ctx.actionBodyParameter())
    }

    override fun visitIfNodeParameterMember(ctx: IfNodeParameterMemberContext): AstDeclNode {
        // The nested if node has labelled alternatives, so it is visited generically and then
        // configured with the member context.
        return configureAst(visit(ctx.ifNode()) as AstDeclNode, ctx)
    }

    override fun visitWhileUntilLoopNode(ctx: WhileUntilLoopNodeContext): AstDeclNode {
        // The prefix yields modifier and declaration; the occurrence prefix's metadata is not
        // kept.
        val modifierDecl = visitActionNodePrefix(ctx.actionNodePrefix())
        // Expression parameter 0 is the while condition and 1 the until condition; either is null
        // when missing.
        val whileExpr = ctx.expressionParameterMember().getOrNull(0)?.let { visitExpressionParameterMember(it) }
        val thenExpr = visitActionBodyParameterMember(ctx.actionBodyParameterMember())
        val untilExpr = ctx.expressionParameterMember().getOrNull(1)?.let { visitExpressionParameterMember(it) }
        val astNode = AstWhileLoopActionUsageImpl()
        astNode.modifier = modifierDecl.modifier
        astNode.declaration = modifierDecl.declaration
        astNode.whileExpression = whileExpr
        astNode.thenCluse = thenExpr
        astNode.untilExpression = untilExpr
        return configureAst(astNode, ctx)
    }

    override fun visitIfElseNode(ctx: IfElseNodeContext): AstDeclNode {
        val modifierDecl = visitActionNodePrefix(ctx.actionNodePrefix())
        val ifExpr = visitExpressionParameterMember(ctx.expressionParameterMember())
        // The first action body parameter is the then branch and the second, if any, the else
        // branch.
        val thenCluse = ctx.actionBodyParameterMember().getOrNull(0)?.let { visitActionBodyParameterMember(it) }
        val elseCluse = ctx.actionBodyParameterMember().getOrNull(1)?.let { visitActionBodyParameterMember(it) }
        val astNode = AstIfActionUsageImpl()
        astNode.modifier = modifierDecl.modifier
        astNode.declaration = modifierDecl.declaration
        astNode.ifExpression = ifExpr
        astNode.thenCluse = thenCluse
        astNode.elseCluse = elseCluse
        return configureAst(astNode, ctx)
    }

    override fun visitIfElseIfNode(ctx: IfElseIfNodeContext): AstDeclNode {
        val modifierDecl = visitActionNodePrefix(ctx.actionNodePrefix())
        val ifExpr = visitExpressionParameterMember(ctx.expressionParameterMember())
        val thenCluse = ctx.actionBodyParameterMember()?.let { visitActionBodyParameterMember(it) }
        // The else branch is a nested if node, which forms an else-if chain.
        val elseCluse = ctx.ifNodeParameterMember()?.let { visitIfNodeParameterMember(it) }
        val astNode = AstIfActionUsageImpl()
        astNode.modifier = modifierDecl.modifier
        astNode.declaration = modifierDecl.declaration
        astNode.ifExpression = ifExpr
        astNode.thenCluse = thenCluse
        astNode.elseCluse = elseCluse
        return configureAst(astNode, ctx)
    }

    override fun visitExpressionParameterMember(ctx: ExpressionParameterMemberContext): AstExpression {
        return visitOwnedExpression(ctx.ownedExpression())
    }

    override fun visitNodeParameter(ctx: NodeParameterContext): AstExpression {
        return visitFeatureBinding(ctx.featureBinding())
    }

    override fun visitFeatureBinding(ctx: FeatureBindingContext): AstExpression {
        return visitOwnedExpression(ctx.ownedExpression())
    }

    override fun visitAssignmentNode(ctx: AssignmentNodeContext): AstDeclNode {
        val occurrenceMetaInfo = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val changeActionUsage = visitAssignmentNodeDeclaration(ctx.assignmentNodeDeclaration())
        val actionBody = visitActionBody(ctx.actionBody())
        // The prefix's metadata and modifier are applied after the declaration node is built.
        changeActionUsage.metadata.addAll(occurrenceMetaInfo.metadataExpressions)
        changeActionUsage.modifier = occurrenceMetaInfo.modifier
        changeActionUsage.body = actionBody
        return configureAst(changeActionUsage, ctx)
    }

    override fun visitAssignmentNodeDeclaration(ctx: AssignmentNodeDeclarationContext): AstDeclNode {
        val decl = ctx.actionNodeUsageDeclaration()?.let { visitActionNodeUsageDeclaration(it) } ?: AstDeclaration()
        // An element id keeps the declared and short names and adds the id to them
        ctx.elementId()?.let { elementIdCtx ->
            val id = visitElementId(elementIdCtx)
            decl.identification = configureAst(
                AstIdentification(decl.identification.getDeclarationName(), decl.identification.shortName, id),
                elementIdCtx
            )
        }
        // The target may be null when the target parameter has no binding.
        val targetMember = visitAssignmentTargetMember(ctx.assignmentTargetMember())
        // The feature chain member is the assigned feature, stored as member; the node parameter
        // supplies the new value.
        val valueExpression = visitFeatureChainMember(ctx.featureChainMember())
        val replacementValues = visitNodeParameterMember(ctx.nodeParameterMember())

        val astNode = AstAssignmentActionUsageImpl()
        astNode.declaration = decl
        astNode.target = targetMember
        astNode.member = valueExpression
        astNode.replacementValues = replacementValues
        return configureAst(astNode, ctx)
    }

    override fun visitAssignmentTargetMember(ctx: AssignmentTargetMemberContext): AstExpression? {
        return visitTargetParameter(ctx.targetParameter())
    }

    override fun visitTargetParameter(ctx: TargetParameterContext): AstExpression? {
        // Returns null when no target binding is present.
        return ctx.targetBinding()?.let { visitTargetBinding(it) }
    }

    override fun visitTargetFeatureMember(ctx: TargetFeatureMemberContext): AstExpression {
        TODO("Not implemented: visitTargetFeatureMember")
    }

    override fun visitTargetFeature(ctx: TargetFeatureContext): AstExpression {
        TODO("Not implemented: visitTargetFeature")
    }

    override fun visitTargetAccessedFeatureMember(ctx: TargetAccessedFeatureMemberContext): AstEmptyNode {
        TODO("Not implemented: visitTargetAccessedFeatureMember")
    }

    override fun visitTargetBinding(ctx: TargetBindingContext): AstExpression {
        // The target expression has labelled alternatives; the generic visit result is cast to
        // AstExpression.
        return visit(ctx.targetExpression()) as AstExpression
    }

    override fun visitTargetBaseExpression(ctx: TargetBaseExpressionContext): AstExpression {
        return visitBaseExpression(ctx.baseExpression())
    }

    override fun visitTargetSequenceExpression(ctx: TargetSequenceExpressionContext): AstExpression {
        throw NotImplementedError("BaseASTBuilderVisitor.visitTargetSequenceExpression(SysML.TargetSequenceExpressionContext)")
    }

    override fun visitTargetArrowBodyExpression(ctx: TargetArrowBodyExpressionContext): AstExpression {
        throw NotImplementedError("BaseASTBuilderVisitor.visitTargetArrowBodyExpression(SysML.TargetArrowBodyExpressionContext)")
    }

    override fun visitTargetArrowFunctionExpression(ctx: TargetArrowFunctionExpressionContext): AstExpression {
        throw NotImplementedError("BaseASTBuilderVisitor.visitTargetArrowFunctionExpression(SysML.TargetArrowFunctionExpressionContext)")
    }

    override fun visitTargetArrowArgumentListExpression(ctx: TargetArrowArgumentListExpressionContext): AstExpression {
        throw NotImplementedError("BaseASTBuilderVisitor.visitTargetArrowArgumentListExpression(SysML.TargetArrowArgumentListExpressionContext)")
    }

    override fun visitTargetDotBodyExpression(ctx: TargetDotBodyExpressionContext): AstExpression {
        throw NotImplementedError("BaseASTBuilderVisitor.visitTargetDotBodyExpression(SysML.TargetDotBodyExpressionContext)")
    }

    override fun visitTargetSafeNavBodyExpression(ctx: TargetSafeNavBodyExpressionContext): AstExpression {
        throw NotImplementedError("BaseASTBuilderVisitor.visitTargetSafeNavBodyExpression(SysML.TargetSafeNavBodyExpressionContext)")
    }

    override fun visitLoopUntilLoopNode(ctx: SysMLParser.LoopUntilLoopNodeContext): AstDeclNode {
        // A loop-until node has no while expression. Only the body and an optional until condition
        // are set.
        val resultNodePrefix: ModifierDeclarationResult = this.visitActionNodePrefix(ctx.actionNodePrefix())
        val whileBody: AstNode = this.visitActionBodyParameterMember(ctx.actionBodyParameterMember())
        val expressionParameterMember: AstExpression? =
            ctx.expressionParameterMember()?.let { this.visitExpressionParameterMember(it) }
        val whileLoopActionUsageImpl = AstWhileLoopActionUsageImpl()
        whileLoopActionUsageImpl.modifier = resultNodePrefix.modifier
        whileLoopActionUsageImpl.declaration = resultNodePrefix.declaration
        whileLoopActionUsageImpl.thenCluse = whileBody
        whileLoopActionUsageImpl.untilExpression = expressionParameterMember
        return this.configureAst(whileLoopActionUsageImpl, ctx)
    }

    override fun visitForLoopNode(ctx: SysMLParser.ForLoopNodeContext): AstDeclNode {
        val resultNodePrefix: ModifierDeclarationResult = this.visitActionNodePrefix(ctx.actionNodePrefix())
        val actionBodyParameterMember: AstNode = this.visitActionBodyParameterMember(ctx.actionBodyParameterMember())
        // The loop variable is a feature built from its usage declaration, and the node parameter
        // is the expression iterated over.
        val forVariableDeclarationMember: AstNode =
            this.visitForVariableDeclarationMember(ctx.forVariableDeclarationMember())
        val expressionParameterMember: AstExpression = this.visitNodeParameterMember(ctx.nodeParameterMember())
        val forLoopActionUsageImpl = AstForLoopActionUsageImpl()
        forLoopActionUsageImpl.modifier = resultNodePrefix.modifier
        forLoopActionUsageImpl.declaration = resultNodePrefix.declaration
        forLoopActionUsageImpl.iterationVariable = forVariableDeclarationMember
        forLoopActionUsageImpl.iterationTarget = expressionParameterMember
        forLoopActionUsageImpl.forBody = actionBodyParameterMember
        return this.configureAst(forLoopActionUsageImpl, ctx)
    }

    override fun visitForVariableDeclarationMember(ctx: SysMLParser.ForVariableDeclarationMemberContext): AstDeclNode =
        this.visitForVariableDeclaration(ctx.forVariableDeclaration())

    override fun visitForVariableDeclaration(ctx: SysMLParser.ForVariableDeclarationContext): AstDeclNode {
        val usageDeclaration = this.visitUsageDeclaration(ctx.usageDeclaration())
        // The loop variable is an AstFeatureImpl holding only the usage declaration.
        val astFeatureImpl = AstFeatureImpl()
        astFeatureImpl.declaration = usageDeclaration
        return this.configureAst(astFeatureImpl, ctx)
    }

    override fun visitTerminateNode(ctx: SysMLParser.TerminateNodeContext): AstDeclNode {
        val usagePrefix: OccurrenceUsagePrefixResult = this.visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val astDeclaration: AstDeclaration =
            ctx.actionNodeUsageDeclaration()?.let { this.visitActionNodeUsageDeclaration(it) }
                ?: AstDeclaration()
        // An element id keeps the declared and short names and adds the id, configured against the
        // element id context.
        ctx.elementId()?.let { elementIdContext ->
            val elementId: AstSimpleName = this.visitElementId(elementIdContext)
            astDeclaration.identification = this.configureAst(
                AstIdentification(
                    astDeclaration.identification.getDeclarationName(),
                    astDeclaration.identification.shortName,
                    elementId
                ),
                elementIdContext
            )
        }
        val actionBody: AstMemberStatement = this.visitActionBody(ctx.actionBody())
        // The terminated occurrence is wrapped in a reference usage named "terminatedOccurrence"
        val nodeParameterMember: AstReferenceUsageImpl? = ctx.nodeParameterMember()?.let { nodeParameterMemberContext ->
            val expression: AstExpression = this.visitNodeParameterMember(nodeParameterMemberContext)
            val featureValue = AstFeatureValueImpl()
            featureValue.expression = expression
            val referenceUsageImpl = AstReferenceUsageImpl()
            referenceUsageImpl.modifier.isReference = true
            referenceUsageImpl.modifier.isComposite = false
            referenceUsageImpl.valueExpression = featureValue
            referenceUsageImpl.declaration.identification = this.configureAst(
                AstIdentification(AstSimpleName("terminatedOccurrence"), null),
                nodeParameterMemberContext
            )
            // The wrapper is configured against the node parameter context. target stays null when
            // no node parameter is written.
            this.configureAst(referenceUsageImpl, nodeParameterMemberContext)
        }
        return this.configureAst(AstTerminateActionUsageImpl().apply {
            this.metadata.addAll(usagePrefix.metadataExpressions)
            this.modifier = usagePrefix.modifier
            this.declaration = astDeclaration
            this.body = actionBody
            this.target = nodeParameterMember
        }, ctx)
    }

    override fun visitControlNode(ctx: SysMLParser.ControlNodeContext): AstDeclNode {
        // Control nodes are tried as merge, decision and join, with fork as the fallback.
        val mergeNodeContext: SysMLParser.MergeNodeContext? = ctx.mergeNode()
        var mergeNode: AstDeclNode? = null
        if (mergeNodeContext != null) {
            mergeNode = this.visitMergeNode(mergeNodeContext)
            if (mergeNode != null) {
                return mergeNode
            }
        }

        val decisionNodeContext: SysMLParser.DecisionNodeContext? = ctx.decisionNode()
        // mergeNode is reused to hold whichever kind was built. A null join result falls through
        // to the fork node.
        mergeNode = if (decisionNodeContext != null) {
            this.visitDecisionNode(decisionNodeContext)
        } else {
            val joinNodeContext: SysMLParser.JoinNodeContext? = ctx.joinNode()
            mergeNode = if (joinNodeContext != null) {
                this.visitJoinNode(joinNodeContext)
            } else {
                null
            }
            mergeNode ?: this.visitForkNode(ctx.forkNode())
        }
        return mergeNode
    }

    override fun visitControlNodePrefix(ctx: SysMLParser.ControlNodePrefixContext): OccurrenceUsagePrefixResult {
        // Control node prefixes use the ref prefix, not the occurrence usage prefix, so no
        // reference flags or cross feature are set.
        val resultRefPrefix: AstModifier = this.visitRefPrefix(ctx.refPrefix())
        resultRefPrefix.isIndividual = ctx.isIndividual.isBoolean()
        val kindString: String? = ctx.portionKindArg?.text
        val portionKind: AstPortionKind = AstPortionKind.fromString(kindString)
        resultRefPrefix.portionKind = portionKind
        val metadata = ctx.usageExtensionKeyword().map { this.visitUsageExtensionKeyword(it) }
        // The portion kind is stored on the modifier and in the result, as the occurrence usage
        // prefix also does.
        return OccurrenceUsagePrefixResult(resultRefPrefix, portionKind, metadata)
    }

    override fun visitMergeNode(ctx: SysMLParser.MergeNodeContext): AstDeclNode {
        // Merge, decision, join and fork nodes share one shape: prefix modifier and metadata, an
        // optional usage declaration and an action body; only the node class differs.
        val controlNodePrefix: OccurrenceUsagePrefixResult = this.visitControlNodePrefix(ctx.controlNodePrefix())
        val usageDeclaration: AstDeclaration = ctx.usageDeclaration()?.let { this.visitUsageDeclaration(it) }
            ?: AstDeclaration()
        val controlNodeBody: AstMemberStatement = this.visitActionBody(ctx.actionBody())
        return this.configureAst(
            AstMergeNodeImpl().apply {
                this.modifier = controlNodePrefix.modifier
                this.metadata.addAll(controlNodePrefix.metadataExpressions)
                this.declaration = usageDeclaration
                this.body = controlNodeBody
            },
            ctx
        )
    }

    override fun visitDecisionNode(ctx: SysMLParser.DecisionNodeContext): AstDeclNode {
        val controlNodePrefix: OccurrenceUsagePrefixResult = this.visitControlNodePrefix(ctx.controlNodePrefix())
        val usageDeclaration: AstDeclaration = ctx.usageDeclaration()?.let { this.visitUsageDeclaration(it) }
            ?: AstDeclaration()
        val controlNodeBody: AstMemberStatement = this.visitActionBody(ctx.actionBody())
        return this.configureAst(
            AstDecisionNodeImpl().apply {
                this.modifier = controlNodePrefix.modifier
                this.metadata.addAll(controlNodePrefix.metadataExpressions)
                this.declaration = usageDeclaration
                this.body = controlNodeBody
            },
            ctx
        )
    }

    override fun visitJoinNode(ctx: SysMLParser.JoinNodeContext): AstDeclNode {
        val controlNodePrefix: OccurrenceUsagePrefixResult = this.visitControlNodePrefix(ctx.controlNodePrefix())
        val usageDeclaration: AstDeclaration = ctx.usageDeclaration()?.let { this.visitUsageDeclaration(it) }
            ?: AstDeclaration()
        val controlNodeBody: AstMemberStatement = this.visitActionBody(ctx.actionBody())
        return this.configureAst(
            AstJoinNodeImpl().apply {
                this.modifier = controlNodePrefix.modifier
                this.metadata.addAll(controlNodePrefix.metadataExpressions)
                this.declaration = usageDeclaration
                this.body = controlNodeBody
            },
            ctx
        )
    }

    override fun visitForkNode(ctx: SysMLParser.ForkNodeContext): AstDeclNode {
        val controlNodePrefix: OccurrenceUsagePrefixResult = this.visitControlNodePrefix(ctx.controlNodePrefix())
        val usageDeclaration: AstDeclaration = ctx.usageDeclaration()?.let { this.visitUsageDeclaration(it) }
            ?: AstDeclaration()
        val controlNodeBody: AstMemberStatement = this.visitActionBody(ctx.actionBody())
        return this.configureAst(
            AstForkNodeImpl().apply {
                this.modifier = controlNodePrefix.modifier
                this.metadata.addAll(controlNodePrefix.metadataExpressions)
                this.declaration = usageDeclaration
                this.body = controlNodeBody
            },
            ctx
        )
    }

    override fun visitEmptyParameterMember(ctx: SysMLParser.EmptyParameterMemberContext): AstEmptyNode =
        this.visitEmptyUsage(ctx.emptyUsage())

    /**
     * Empty usages are AstEmptyNode placeholders configured against their context.
     */
    override fun visitEmptyUsage(ctx: SysMLParser.EmptyUsageContext): AstEmptyNode =
        this.configureAst(AstEmptyNode(), ctx)

    override fun visitActionTargetSuccession(ctx: SysMLParser.ActionTargetSuccessionContext): List<AstDeclNode> {
        // The usage body is visited first and attached to whichever node ends the succession.
        val usageBody = this.visitUsageBody(ctx.usageBody())
        // With a target succession, the body goes on the last node of the returned list, which is
        // the connector end from visitTargetSuccession. The list is returned without configureAst
        // for this context.
        val fromTargetSuccession = ctx.targetSuccession()?.let { this.visitTargetSuccession(it) }
        if (fromTargetSuccession != null) {
            fromTargetSuccession.lastOrNull()?.body = usageBody
            return fromTargetSuccession
        }
        // Otherwise a guarded or default target succession builds a transition, which takes the
        // body and is configured with this context.
        val target: AstDeclNode = (ctx.guardedTargetSuccession()?.let { this.visitGuardedTargetSuccession(it) })
            ?: this.visitDefaultTargetSuccession(ctx.defaultTargetSuccession())
        target.body = usageBody
        return listOf(this.configureAst(target, ctx))
    }

    /**
     * SysML base AST builder visitor. Turns succession, transition, state subaction
     * and action usage parse contexts into AST nodes.
     */
    override fun visitTargetSuccession(ctx: TargetSuccessionContext): List<AstDeclNode> {
        // targetSuccession
        //    : multiplicitySourceEndMember connectorEndMember elementId?

        val sourceEnd = visitMultiplicitySourceEndMember(ctx.multiplicitySourceEndMember())

        val targetEnd = visitConnectorEndMember(ctx.connectorEndMember())

        // The element id names the succession. It is configured at the element id, or at the whole
        // context when there is none.
        val targetId = visitElementId(ctx.elementId()).let { configureAst(AstIdentification(null, null, it), ctx.elementId() ?: ctx) }
        val targetDecl = AstDeclaration(identification = targetId)

        // The source end is an unnamed reference end carrying only the source multiplicity, which
        // may be null.
        val astSourceEnd = AstReferenceUsageImpl().apply {
            declaration = AstDeclaration(multiplicity = sourceEnd)
            modifier.isEnd = true
            modifier.isReference = true
            modifier.isComposite = false
        }

        val astTargetEnd = targetEnd

        val astSuccession = configureAst(AstSuccessionAsUsageImpl().apply {
            first = astSourceEnd
            then = astTargetEnd
            declaration = targetDecl
        }, ctx)

        // The target end appears twice: as the succession's then and as the second list element,
        // so callers receive both nodes.
        return listOf(astSuccession, targetEnd)
    }

    @Done
    override fun visitGuardedTargetSuccession(ctx: GuardedTargetSuccessionContext): AstDeclNode {
        // guardedTargetSuccession
        //    : emptyParameterMember transitionSuccessionMember guardExpressionMember

        visitEmptyParameterMember(ctx.emptyParameterMember())
        // The empty parameter member is visited first and its result discarded.
        val targetExpr = visitTransitionSuccessionMember(ctx.transitionSuccessionMember())
        val guardExpr = visitGuardExpressionMember(ctx.guardExpressionMember())

        // The guard is the only entry in the list. No source or succession is set here.
        val astTransition = AstTransitionUsageImpl().also {
            it.guards.add(guardExpr)
            it.target = targetExpr
        }

        return configureAst(astTransition, ctx)
    }

    @Done
    override fun visitDefaultTargetSuccession(ctx: DefaultTargetSuccessionContext): AstDeclNode {
        // defaultTargetSuccession
        //    : transitionSuccessionMember

        val targetExpr = visitTransitionSuccessionMember(ctx.transitionSuccessionMember())

        // The default form has a target only, with no guard.
        val astTransition = AstTransitionUsageImpl().also {
            it.target = targetExpr
        }

        return configureAst(astTransition, ctx)
    }

    @Done
    override fun visitGuardedSuccession(ctx: GuardedSuccessionContext): AstDeclNode {
        // guardedSuccession
        //    : usageDeclaration? transitionSourceMember guardExpressionMember transitionSuccessionMember usageBody

        val decl = ctx.usageDeclaration()?.let {
            visitUsageDeclaration(it)
        } ?: AstDeclaration()

        val sourceExpr = visitTransitionSourceMember(ctx.transitionSourceMember())
        val guardExpr = visitGuardExpressionMember(ctx.guardExpressionMember())
        val targetExpr = visitTransitionSuccessionMember(ctx.transitionSuccessionMember())
        val body = visitUsageBody(ctx.usageBody())

        // The source end is a reference usage that subsets the source expression.
        val astSourceSubsetting = configureAst(AstReferenceSubsettingEntry(sourceExpr).also {
            it.putNodeMetaData("isImplied", true)
        }, ctx.transitionSourceMember() ?: ctx)

        val astSourceEnd = configureAst(AstReferenceUsageImpl().also {
            it.subsetting = astSourceSubsetting
            it.modifier.isEnd = true
            it.modifier.isReference = true
            it.modifier.isComposite = false
        }, ctx.transitionSourceMember() ?: ctx)

        // The succession links the source end built above to the target end.
        val astSuccession = configureAst(AstSuccessionAsUsageImpl().also {
            it.first = astSourceEnd
            it.then = targetExpr
        }, ctx)

        // The transition keeps both the source expression and the succession built from it.
        val astTransition = configureAst(AstTransitionUsageImpl().also {
            it.declaration = decl
            it.source = sourceExpr
            it.guards.add(guardExpr)
            it.target = targetExpr
            it.succession = astSuccession
            it.body = body
        }, ctx)

        return astTransition
    }

    /**
     * State definitions and bodies are delegated to a fresh StateAstBuilderVisitor given this
     * visitor.
     */
    @Done
    override fun visitStateDefinition(ctx: StateDefinitionContext): AstDeclNode =
        StateAstBuilderVisitor(sourceFile, this).visitStateDefinition(ctx)

    @Done
    override fun visitStateDefBody(ctx: StateDefBodyContext): StateBodyResult =
        StateAstBuilderVisitor(sourceFile, this).visitStateDefBody(ctx)

    @Done
    override fun visitStateBodyPart(ctx: StateBodyPartContext): AstStatement =
        StateAstBuilderVisitor(sourceFile, this).visitStateBodyPart(ctx)

    @Done
    override fun visitStateBodyItem(ctx: StateBodyItemContext): List<AstDeclNode> =
        StateAstBuilderVisitor(sourceFile, this).visitStateBodyItem(ctx)

    @Done
    override fun visitEntryActionMember(ctx: EntryActionMemberContext): AstDeclNode? {
        // entryActionMember
        //    : memberPrefix kind=ENTRY elementId? stateActionUsage

        val visibility = visitMemberPrefix(ctx.memberPrefix())
        // The subaction kind comes from the kind token text.
        val subactionKind = AstStateSubactionKind.fromString(ctx.kind.text)
        // A null state action makes the whole member null.
        val stateAction = visitStateActionUsage(ctx.stateActionUsage()) ?: return null

        // The element id is visited even when absent and names the membership's declaration. The
        // identification is configured at the element id or at the member.
        val targetId = visitElementId(ctx.elementId()).let { configureAst(AstIdentification(null, null, it), ctx.elementId() ?: ctx) }
        val decl = AstDeclaration(identification = targetId)

        val astMembership = configureAst(AstStateSubactionMembershipImpl().also {
            it.visibilityKind = visibility
            it.kind = subactionKind
            it.targets.add(stateAction)
            it.declaration = decl
        }, ctx)

        return astMembership
    }

    @Done
    override fun visitDoActionMember(ctx: DoActionMemberContext): AstDeclNode? {
        // doActionMember
        //    : memberPrefix kind=DO stateActionUsage

        val visibility = visitMemberPrefix(ctx.memberPrefix())
        // Do members have no element id, so the membership keeps its default declaration.
        val subactionKind = AstStateSubactionKind.fromString(ctx.kind.text)
        val stateAction = visitStateActionUsage(ctx.stateActionUsage()) ?: return null

        val astMembership = configureAst(AstStateSubactionMembershipImpl().also {
            it.visibilityKind = visibility
            it.kind = subactionKind
            it.targets.add(stateAction)
        }, ctx)

        return astMembership
    }

    @Done
    override fun visitExitActionMember(ctx: ExitActionMemberContext): AstDeclNode? {
        // exitActionMember
        //    : memberPrefix kind=EXIT elementId? stateActionUsage

        val visibility = visitMemberPrefix(ctx.memberPrefix())
        val subactionKind = AstStateSubactionKind.fromString(ctx.kind.text)
        val stateAction = visitStateActionUsage(ctx.stateActionUsage()) ?: return null

        val targetId = visitElementId(ctx.elementId()).let { configureAst(AstIdentification(null, null, it), ctx.elementId() ?: ctx) }
        val decl = AstDeclaration(identification = targetId)

        val astMembership = configureAst(AstStateSubactionMembershipImpl().also {
            it.visibilityKind = visibility
            it.kind = subactionKind
            it.targets.add(stateAction)
            it.declaration = decl
        }, ctx)

        return astMembership
    }

    @Done
    override fun visitEntryTransitionMember(ctx: EntryTransitionMemberContext): AstDeclNode {
        // entryTransitionMember
        //    : memberPrefix ENTRY (guardedTargetSuccession | transitionSuccession) elementId?

        val visibility = visitMemberPrefix(ctx.memberPrefix())
        // The entry transition is either a guarded target succession or a plain transition
        // succession.
        val successionExpr = if (ctx.guardedTargetSuccession() != null) {
            visitGuardedTargetSuccession(ctx.guardedTargetSuccession())
        } else {
            visitTransitionSuccession(ctx.transitionSuccession())
        }

        // Identification of the succession declaration; the source end is an unnamed reference end
        val sourceEndId = visitElementId(ctx.elementId()).let { configureAst(AstIdentification(null, null, it), ctx.elementId() ?: ctx) }
        // The source end is an unnamed end reference. Unlike the one in visitTargetSuccession it
        // has no multiplicity.
        val sourceEnd = AstReferenceUsageImpl().also {
            it.modifier.isEnd = true
            it.modifier.isReference = true
            it.modifier.isComposite = false
        }

        return configureAst(AstSuccessionAsUsageImpl().also {
            it.visibilityKind = visibility
            it.declaration = AstDeclaration(identification = sourceEndId)
            it.first = sourceEnd
            it.then = successionExpr
        }, ctx)
    }

    @Done
    override fun visitStateActionUsage(ctx: StateActionUsageContext): AstDeclNode? {
        // stateActionUsage
        //    : emptyActionUsage | performedActionUsage actionBody

        if (ctx.emptyActionUsage() != null) {
            // An empty action usage becomes a bare AstActionUsageImpl, with no declaration or body
            // set here.
            return configureAst<AstActionUsageImpl>(AstActionUsageImpl(), ctx)
        }

        // Otherwise the performed usage is built and its body replaced with the action body from a
        // fresh ActionAstBuilderVisitor.
        val performedUsage = visitPerformedActionUsage(ctx.performedActionUsage())
        val actionBody = ActionAstBuilderVisitor(sourceFile, this).visitActionBody(ctx.actionBody())
        performedUsage.body = actionBody

        return performedUsage
    }

    /**
     * Returns Unit. visitStateActionUsage checks for the empty context directly instead of using
     * this result.
     */
    override fun visitEmptyActionUsage(ctx: EmptyActionUsageContext): Any {
        // emptyActionUsage
        //    :

        return Unit
    }

    /**
     * Tried as perform, accept, send and then assignment declaration. The perform form goes
     * through the generic visit, and a result that is not an AstDeclNode falls through.
     */
    @Done
    override fun visitPerformedActionUsage(ctx: PerformedActionUsageContext): AstDeclNode {
        // performedActionUsage
        //    : performActionUsageDeclaration
        //    | acceptNodeDeclaration
        //    | sendNodeDeclaration
        //    | assignmentNodeDeclaration

        return (ctx.performActionUsageDeclaration()?.let { visit(it) } as? AstDeclNode)
            ?: (ctx.acceptNodeDeclaration()?.let { visitAcceptNodeDeclaration(it) })
            ?: (ctx.sendNodeDeclaration()?.let { visitSendNodeDeclaration(it) })
            ?: (visitAssignmentNodeDeclaration(ctx.assignmentNodeDeclaration()))
    }

    @Done
    override fun visitTransitionUsageMember(ctx: SysMLParser.TransitionUsageMemberContext): AstDeclNode {
        val visibility = visitMemberPrefix(ctx.memberPrefix())
        val usage = visitTransitionUsage(ctx.transitionUsage())
        usage.visibilityKind = visibility
        return usage.configureAst(ctx)
    }

    @Done
    override fun visitTargetTransitionUsageMember(ctx: SysMLParser.TargetTransitionUsageMemberContext): AstDeclNode {
        // The target transition usage has labelled alternatives, so it is visited generically and
        // must yield an AstDeclNode.
        val visibility = visitMemberPrefix(ctx.memberPrefix())
        val node = visit(ctx.targetTransitionUsage()) as AstDeclNode
        node.visibilityKind = visibility
        return node.configureAst(ctx)
    }

    @Done
    override fun visitStateUsage(ctx: SysMLParser.StateUsageContext): AstStateUsage {
        return StateAstBuilderVisitor(sourceFile, this).visitStateUsage(ctx)
    }

    @Done
    override fun visitStateUsageBody(ctx: SysMLParser.StateUsageBodyContext): StateBodyResult {
        return StateAstBuilderVisitor(sourceFile, this).visitStateUsageBody(ctx)
    }

    @Done
    override fun visitExhibitStateUsage(ctx: SysMLParser.ExhibitStateUsageContext): AstExhibitStateUsage {
        return StateAstBuilderVisitor(sourceFile, this).visitExhibitStateUsage(ctx)
    }

    override fun visitTransitionUsage(ctx: SysMLParser.TransitionUsageContext): AstDeclNode {
        val declaration = ctx.usageDeclaration()?.let { visitUsageDeclaration(it) } ?: AstDeclaration()

        val source = ctx.transitionSourceMember().let { visitTransitionSourceMember(it) }
        // Trigger, guard, effect and target are each optional. Absent ones are skipped when the
        // node's lists are filled.
        val trigger = ctx.triggerActionMember()?.let { visitTriggerActionMember(it) }
        val guard = ctx.guardExpressionMember()?.let { visitGuardExpressionMember(it) }
        val effect = ctx.effectBehaviorMember()?.let { visitEffectBehaviorMember(it) }
        val target = ctx.transitionSuccessionMember()?.let { visitTransitionSuccessionMember(it) }
        val body = ctx.actionBody().let { visitActionBody(it) }

        // Implied source end: a reference end feature subsetting the transition source
        val sourceSubsetting = AstReferenceSubsettingEntry(source).apply {
            putNodeMetaData("isImplied", true)
        }.configureAst(ctx.transitionSourceMember() ?: ctx)

        val sourceEndReference = AstReferenceUsageImpl().apply {
            this.modifier.isEnd = true
            this.modifier.isReference = true
            this.modifier.isComposite = false
            this.subsetting = sourceSubsetting
        }.configureAst(ctx.transitionSourceMember() ?: ctx)

        // The succession runs from the source end to the target, which may be null.
        val succession = AstSuccessionAsUsageImpl().apply {
            this.first = sourceEndReference
            this.then = target
        }.configureAst(ctx)

        return AstTransitionUsageImpl().apply {
            this.declaration = declaration
            this.source = source
            this.target = target
            this.succession = succession
            trigger?.let { this.trigger.add(it) }
            guard?.let { this.guards.add(it) }
            effect?.let { this.effects.add(it) }
            this.body = body
        }.configureAst(ctx)
    }

    override fun visitTransTriggerGuardUsage(ctx: SysMLParser.TransTriggerGuardUsageContext): AstDeclNode {
        // These transition forms carry no source, declaration or succession. Only target, trigger,
        // guard, effect and body are set.
        val trigger = ctx.triggerActionMember()?.let { visitTriggerActionMember(it) }
        val guard = ctx.guardExpressionMember()?.let { visitGuardExpressionMember(it) }
        val effect = ctx.effectBehaviorMember()?.let { visitEffectBehaviorMember(it) }
        val target = ctx.transitionSuccessionMember().let { visitTransitionSuccessionMember(it) }
        val body = ctx.actionBody().let { visitActionBody(it) }
        return AstTransitionUsageImpl().apply {
            this.target = target
            guard?.let { this.guards.add(it) }
            effect?.let { this.effects.add(it) }
            trigger?.let { this.trigger.add(it) }
            this.body = body
        }.configureAst(ctx)
    }

    override fun visitTriggerGuardUsage(ctx: SysMLParser.TriggerGuardUsageContext): AstDeclNode {
        // Same shape as visitTransTriggerGuardUsage.
        val trigger = ctx.triggerActionMember()?.let { visitTriggerActionMember(it) }
        val guard = ctx.guardExpressionMember()?.let { visitGuardExpressionMember(it) }
        val effect = ctx.effectBehaviorMember()?.let { visitEffectBehaviorMember(it) }
        val target = ctx.transitionSuccessionMember().let { visitTransitionSuccessionMember(it) }
        val body = ctx.actionBody().let { visitActionBody(it) }
        return AstTransitionUsageImpl().apply {
            this.target = target
            guard?.let { this.guards.add(it) }
            effect?.let { this.effects.add(it) }
            trigger?.let { this.trigger.add(it) }
            this.body = body
        }.configureAst(ctx)
    }

    override fun visitEmptyTriggerGuardUsage(ctx: SysMLParser.EmptyTriggerGuardUsageContext): AstDeclNode {
        // As above, but without a trigger.
        val guard = ctx.guardExpressionMember()?.let { visitGuardExpressionMember(it) }
        val effect = ctx.effectBehaviorMember()?.let { visitEffectBehaviorMember(it) }
        val target = ctx.transitionSuccessionMember().let { visitTransitionSuccessionMember(it) }
        val body = ctx.actionBody().let { visitActionBody(it) }
        return AstTransitionUsageImpl().apply {
            this.target = target
            guard?.let { this.guards.add(it) }
            effect?.let { this.effects.add(it) }
            this.body = body
        }.configureAst(ctx)
    }

    override fun visitTransitionSourceMember(ctx: SysMLParser.TransitionSourceMemberContext): AstExpression {
        // A transition source is a qualified name or, failing that, a feature chain.
        return ctx.qualifiedName()?.let { visitQualifiedName(it) } ?: visitOwnedFeatureChain(ctx.ownedFeatureChain())
    }

    override fun visitTriggerFeatureKind(ctx: SysMLParser.TriggerFeatureKindContext): Any {
        return AstTriggerKind.fromString(ctx.text)
    }

    override fun visitTriggerAction(ctx: SysMLParser.TriggerActionContext): Pair<AstDeclNode, AstExpression?> {
        return visitAcceptParameterPart(ctx.acceptParameterPart())
    }

    override fun visitTriggerActionMember(ctx: SysMLParser.TriggerActionMemberContext): AstDeclNode {
        // A trigger action is an accept action usage with only payload and receiver set.
        val (payload, receiver) = visitTriggerAction(ctx.triggerAction())
        return AstAcceptActionUsageImpl().apply {
            this.payload = payload
            this.receiver = receiver
        }.configureAst(ctx)
    }

    override fun visitGuardExpressionMember(ctx: SysMLParser.GuardExpressionMemberContext): AstExpression {
        return ctx.ownedExpression().let { visitOwnedExpression(it) }
    }

    override fun visitGuardFeatureKind(ctx: SysMLParser.GuardFeatureKindContext): Any {
        TODO("Not implemented: visitGuardFeatureKind")
    }

    @Done
    override fun visitEffectBehaviorMember(ctx: SysMLParser.EffectBehaviorMemberContext): AstDeclNode {
        return ctx.effectBehaviorUsage().let { visitEffectBehaviorUsage(it) }
    }

    /**
     * ```
     * effectBehaviorUsage
     *      : DO performedActionUsage actionBodyItem* SEMI?
     *      ;
     * ```
     */
    @Done
    override fun visitEffectBehaviorUsage(ctx: SysMLParser.EffectBehaviorUsageContext): AstDeclNode {
        // The performed action usage is built first, then its body is replaced by the action body
        // items.
        val node = visitPerformedActionUsage(ctx.performedActionUsage())
        // One ActionAstBuilderVisitor serves all items. Each item may yield several nodes, which
        // are flattened in order.
        val visitor = ActionAstBuilderVisitor(sourceFile, this)
        val bodyCtx = ctx.actionBodyItem().flatMap {
            return@flatMap visitor.visitActionBodyItem(it)
        }
        node.body = AstMemberStatement(
            bodyCtx
        )
        return node
    }

    /**
     * ```
     * transitionSuccessionMember
     * : (MEMBER | ALIAS elementId IS SEMI?)? transitionSuccession
     * ;
     * ```
     */
    override fun visitTransitionSuccessionMember(ctx: SysMLParser.TransitionSuccessionMemberContext): AstDeclNode {
        val node: AstDeclNode = visitTransitionSuccession(ctx.transitionSuccession())
        // The element id is visited even when absent and is used only when present.
        val elementId = visitElementId(ctx.elementId())
        if (ctx.elementId() != null) {
            // 有别名
            val identification =
                AstIdentification(
                    name = elementId
                ).configureAst(ctx.elementId() ?: ctx)
            // With an element id, the end node's declaration is replaced by a new one carrying
            // only the id.
            node.declaration = AstDeclaration(
                identification = identification
            )
        }
        return node.configureAst(ctx)
    }

    /**
     * ```
     * transitionSuccession
     * :   FIRST? emptySourceEndMember
     *     THEN connectorEndMember
     * ;
     * ```
     */
    override fun visitTransitionSuccession(ctx: SysMLParser.TransitionSuccessionContext): AstDeclNode {
        // The empty source end is visited and discarded, so the result is just the connector end.
        visitEmptySourceEndMember(ctx.emptySourceEndMember())
        return visitConnectorEndMember(ctx.connectorEndMember())
    }

    /**
     * ```
     * calculationDefinition
     * : occurrenceDefinitionPrefix DEF CALC definitionDeclaration calculationBody
     * ;
     * ```
     */
    override fun visitCalculationDefinition(ctx: SysMLParser.CalculationDefinitionContext): AstCalculationDefinition {
        val prefixResult = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val declaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val body = visitCalculationBody(ctx.calculationBody())
        return AstCalculationDefinitionImpl().apply {
            modifier = prefixResult.modifier
            multiplicity = prefixResult.multiplicity
            metadata.addAll(prefixResult.extensionExpressions)
            this.declaration = declaration
            this.body = body
        }.configureAst(ctx)
    }

    /**
     * ```
     * calculationBody
     *  : SEMI
     *  | LEFTBRACE calculationBodyPart RIGHTBRACE
     *  ;
     * ```
     */
    override fun visitCalculationBody(ctx: SysMLParser.CalculationBodyContext): AstStatement {
        // A body with no calculation body part gives an empty member statement.
        return ctx.calculationBodyPart()?.let { visitCalculationBodyPart(it) } ?: AstMemberStatement()
    }

    /**
     * ```
     * calculationBodyPart
     *: calculationBodyItem* resultExpressionMember?
     *|
     *;
     * ```
     */
    override fun visitCalculationBodyPart(ctx: SysMLParser.CalculationBodyPartContext): AstStatement {
        // Body items come first, in source order, and the result expression member, when written,
        // is last.
        return AstMemberStatement(
            ctx.calculationBodyItem().map {
                visitCalculationBodyItem(it)
            } + ctx.resultExpressionMember()?.let {
                visitResultExpressionMember(it)
            }
        )
    }

    /**
     * Builds a calculation body item from either an action body item (its first node)
     * or a return parameter member.
     */
    override fun visitCalculationBodyItem(ctx: SysMLParser.CalculationBodyItemContext): AstDeclNode {
        ctx.actionBodyItem()?.let {
            // Only the first node of an action body item is kept. An empty list raises
            // IllegalStateException through error.
            return visitActionBodyItem(it).firstOrNull() ?: error("actionBodyItem returned empty list")
        }
        return visitReturnParameterMember(ctx.returnParameterMember())
    }

    /**
     * ```
     * returnParameterMember
     * : visibility = memberPrefix DEFAULT? usageElement
     * {
     * if ($usageElement.element.ast.direction == FeatureDirectionKind.NONE)
     * {
     * $usageElement.element.ast.direction = FeatureDirectionKind.OUT;
     * }
     * $featureMembership = new ReturnParameterMembershipImpl();
     * $featureTargets.add($usageElement.element.ast);
     * $featureMembership.setVisibility($visibility.ast);
     * }
     * ;
     * ```
     */
    override fun visitReturnParameterMember(ctx: SysMLParser.ReturnParameterMemberContext): AstDeclNode {
        val visibility = visitMemberPrefix(ctx.memberPrefix())
        val element = visitUsageElement(ctx.usageElement())
        // A return parameter with no explicit direction becomes an output: an undirected result
        // becomes OUT, while one written as in keeps IN.
        if (element.modifier.direction == AstFeatureDirectionKind.NONE) {
            element.modifier.direction = AstFeatureDirectionKind.OUT
        }
        return AstReturnParameterMembershipImpl().apply {
            targets.add(element)
            visibilityKind = visibility
        }.configureAst(ctx)
    }

    override fun visitCalculationUsage(ctx: SysMLParser.CalculationUsageContext): AstCalculationUsage {
        val prefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        // Only the declaration from the action usage declaration is used; its value part is not
        // set on the calculation usage.
        val calcUsageResult = visitActionUsageDeclaration(ctx.actionUsageDeclaration())
        val body = visitCalculationBody(ctx.calculationBody())
        return AstCalculationUsageImpl().apply {
            metadata.addAll(prefixResult.metadataExpressions)
            modifier = prefixResult.modifier
            declaration = calcUsageResult.declaration
            this.body = body
        }.configureAst(ctx)
    }

    /**
     * ```
     * constraintDefinition
     *: prefix = occurrenceDefinitionPrefix CONSTRAINT definitionDeclaration= definitionDeclaration
     * body = calculationBody
     * ;
     * ```
     */
    override fun visitConstraintDefinition(ctx: SysMLParser.ConstraintDefinitionContext): AstDeclNode {
        val prefixResult = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val declaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val body = visitCalculationBody(ctx.calculationBody())
        return AstConstraintDefinitionImpl().apply {
            modifier = prefixResult.modifier
            multiplicity = prefixResult.multiplicity
            metadata.addAll(prefixResult.extensionExpressions)
            this.declaration = declaration
            this.body = body
        }.configureAst(ctx)
    }


    /**
     * ```
     * constraintUsage:
     * prefix = occurrenceUsagePrefix
     * CONSTRAINT
     * constraintUsageDeclaration
     * body = calculationBody
     * ;
     * ```
     */
    override fun visitConstraintUsage(ctx: SysMLParser.ConstraintUsageContext): AstDeclNode {
        val prefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val usageResult = visitConstraintUsageDeclaration(ctx.constraintUsageDeclaration())
        val body = visitCalculationBody(ctx.calculationBody())
        return AstConstraintUsageImpl().apply {
            metadata.addAll(prefixResult.metadataExpressions)
            modifier = prefixResult.modifier
            declaration = usageResult.declaration
            valueExpression = usageResult.valueExpression
            this.body = body
        }.configureAst(ctx)
    }


    /**
     * ```
     * assertConstraintUsage
     * : prefix = occurrenceUsagePrefix
     * ASSERT? isNegated = NOT? CONSTRAINT
     * (
     * | ownedReferenceSubsetting featureSpecializationPart?
     * | constraintUsageDeclaration
     * )
     * body = calculationBody
     * ;
     * ```
     */
    override fun visitAssertConstraintUsage(ctx: SysMLParser.AssertConstraintUsageContext): AstDeclNode {
        val prefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        // isNegated is read from its own token.
        val isNegated = ctx.isNegated.isBoolean()
        var declaration: AstDeclaration? = null
        var valueExpression: AstNode? = null
        // Two declaration shapes: a reference subsetting with an optional specialization part and
        // element id, or a constraint usage declaration with its value.
        if (ctx.ownedReferenceSubsetting() != null) {
            val references = visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
            val specializationPartResult =
                ctx.featureSpecializationPart()?.let { visit(it) } as? FeatureSpecializationPartResult
            val featureIdentification = visitElementId(ctx.elementId())
            // The reference form names the declaration by element id only and lists the subsetting
            // before the specialization references.
            declaration = AstDeclaration(
                identification = AstIdentification(name = featureIdentification).configureAst(ctx.elementId() ?: ctx),
                multiplicity = specializationPartResult?.multiplicityPartResult?.multiplicityRange,
                referenceTypes = references + (specializationPartResult?.references ?: emptyList()),
                isOrdered = specializationPartResult?.multiplicityPartResult?.isOrdered ?: false,
                isNonunique = specializationPartResult?.multiplicityPartResult?.isNonunique ?: false
            )
        } else {
            val usageResult = visitConstraintUsageDeclaration(ctx.constraintUsageDeclaration())
            declaration = usageResult.declaration
            valueExpression = usageResult.valueExpression
        }
        val body = visitCalculationBody(ctx.calculationBody())
        return AstAssertConstraintUsageImpl().apply {
            metadata.addAll(prefixResult.metadataExpressions)
            modifier = prefixResult.modifier
            // The individual flag is read again from the occurrence prefix context and set on the
            // modifier.
            modifier.isIndividual = ctx.occurrenceUsagePrefix().isIndividual.isBoolean()
            this.isNegated = isNegated
            this.declaration = declaration
            this.valueExpression = valueExpression
            this.body = body
        }.configureAst(ctx)
    }

    /**
     * ```
     * constraintUsageDeclaration
     * : usageDeclaration valuePart?
     * ;
     * ```
     */
    override fun visitConstraintUsageDeclaration(ctx: SysMLParser.ConstraintUsageDeclarationContext): UsageResult {
        // Returns a UsageResult with a null statement. Callers that have a body either set it on
        // the result or set the node's body themselves.
        return UsageResult(
            visitUsageDeclaration(ctx.usageDeclaration()),
            ctx.valuePart()?.let {
                visitValuePart(it)
            },
            null
        )
    }

    override fun visitRequirementDefinition(ctx: SysMLParser.RequirementDefinitionContext): AstDeclNode {
        val prefixResult = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val declaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val body = visitRequirementBody(ctx.requirementBody())
        return AstRequirementDefinitionImpl().apply {
            modifier = prefixResult.modifier
            multiplicity = prefixResult.multiplicity
            metadata.addAll(prefixResult.extensionExpressions)
            this.declaration = declaration
            this.body = body
        }.configureAst(ctx)
    }

    // Builds AST nodes from the SysML parse tree.
    override fun visitRequirementBody(ctx: RequirementBodyContext): AstStatement {
        // Each requirement body item yields one member node, in order.
        val ast =
            AstMemberStatement(
                ctx.requirementBodyItem().map { visitRequirementBodyItem(it) },
            )

        return ast
    }

    override fun visitRequirementBodyItem(ctx: RequirementBodyItemContext): AstDeclNode {
        // Requirement body items try definition body item, subject, requirement constraint, framed
        // concern, requirement verification and actor, in that order. A stakeholder member is the
        // fallback.
        return ctx.definitionBodyItem()?.let { visitDefinitionBodyItem(it) } ?: ctx.subjectMember()?.let {
            visitSubjectMember(it)
        } ?: ctx.requirementConstraintMember()?.let {
            visitRequirementConstraintMember(it)
        } ?: ctx.framedConcernMember()?.let {
            visitFramedConcernMember(it)
        } ?: ctx.requirementVerificationMember()?.let {
            visitRequirementVerificationMember(it)
        } ?: ctx.actorMember()?.let {
            visitActorMember(it)
        } ?: visitStakeholderMember(ctx.stakeholderMember())
    }

    override fun visitSubjectMember(ctx: SubjectMemberContext): AstDeclNode {
        val visibleKind = visitMemberPrefix(ctx.memberPrefix())
        val usage = visitSubjectUsage(ctx.subjectUsage())

        // The subject usage is wrapped in a subject membership carrying the visibility.
        val node =
            AstSubjectMembershipImpl().apply {
                visibilityKind = visibleKind
                targets.add(usage)
            }

        return configureAst(node, ctx)
    }

    override fun visitSubjectUsage(ctx: SubjectUsageContext): AstDeclNode {
        val metadata =
            ctx.usageExtensionKeyword().map {
                visitUsageExtensionKeyword(it)
            }

        val usageResult = visitUsage(ctx.usage())

        // Subjects are reference usages with their own extension metadata.
        val node =
            AstReferenceUsageImpl().apply {
                this.modifier.isReference = true
                this.modifier.isComposite = false
                this.declaration = usageResult.declaration
                this.metadata.addAll(metadata)
                this.valueExpression = usageResult.valueExpression
                this.body = usageResult.statement
            }

        return configureAst(node, ctx)
    }

    override fun visitRequirementConstraintMember(ctx: RequirementConstraintMemberContext): AstDeclNode {
        val visibility = visitMemberPrefix(ctx.memberPrefix())
        val requirementConstraintKind = visitRequirementConstraintKind(ctx.requirementConstraintKind())
        // The requirement constraint usage has labelled alternatives and must yield an
        // AstDeclNode.
        val usage = visit(ctx.requirementConstraintUsage()) as AstDeclNode

        val ast =
            AstRequirementConstraintMembershipImpl().apply {
                this.visibilityKind = visibility
                this.requirementConstraintKind = requirementConstraintKind
                this.targets.add(usage)
            }

        return configureAst(ast, ctx)
    }

    override fun visitRequirementConstraintKind(ctx: RequirementConstraintKindContext): AstRequirementConstraintKind {
        return AstRequirementConstraintKind.fromString(ctx.text)
    }

    override fun visitReferenceConstraint(ctx: ReferenceConstraintContext): AstDeclNode {
        val owningExpression = visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
        val specializations = ctx.featureSpecialization().flatMap { visitFeatureSpecialization(it) }
        val statement = visitCalculationBody(ctx.calculationBody())

        // No identification is written, so the declaration gets an empty one. Its type list is the
        // subsetting followed by the specializations.
        val declaration =
            AstDeclaration(
                isSufficient = false,
                identification = AstIdentification(),
                relationTypes = emptyList(),
                referenceTypes = owningExpression + specializations,
            )

        val ast =
            AstConstraintUsageImpl().apply {
                this.declaration = declaration
                this.body = statement
            }

        return configureAst(ast, ctx)
    }

    override fun visitDeclarationConstraint(ctx: DeclarationConstraintContext): AstDeclNode {
        val metadata = ctx.usageExtensionKeyword().map { visitUsageExtensionKeyword(it) }
        val usageResult = visitConstraintUsageDeclaration(ctx.constraintUsageDeclaration())
        val statement = visitCalculationBody(ctx.calculationBody())

        // The calculation body is written into the usage result before it is copied onto the node.
        usageResult.statement = statement

        val ast =
            AstConstraintUsageImpl().apply {
                this.metadata.addAll(metadata)
                this.declaration = usageResult.declaration
                this.valueExpression = usageResult.valueExpression
                this.body = usageResult.statement
            }

        return configureAst(ast, ctx)
    }

    override fun visitFramedConcernMember(ctx: FramedConcernMemberContext): AstDeclNode {
        val visibility = visitMemberPrefix(ctx.memberPrefix())
        // Framed concern usages are visited generically and must yield an AstDeclNode.
        val framedConcernUsage = visit(ctx.framedConcernUsage()) as AstDeclNode

        val ast =
            AstFramedConcernMembershipImpl().apply {
                this.visibilityKind = visibility
                this.targets.add(framedConcernUsage)
            }

        return configureAst(ast, ctx)
    }

    override fun visitFramedConcernKind(ctx: FramedConcernKindContext): Any {
        return TODO("Not implemented: visitFramedConcernKind")
    }

    override fun visitReferenceConcern(ctx: ReferenceConcernContext): AstDeclNode {
        val owningExpression = visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
        val specializations = ctx.featureSpecialization().flatMap { visitFeatureSpecialization(it) }
        val body = visitRequirementBody(ctx.requirementBody())
        val elementId = visitElementId(ctx.elementId())

        // The element id is the source position when present, otherwise the whole concern
        val identification =
            configureAst(AstIdentification(null, null, elementId), ctx.elementId() ?: ctx)

        // The declaration is named by the element id only, with the subsetting first in its type
        // list.
        val declaration =
            AstDeclaration(
                isSufficient = false,
                identification = identification,
                relationTypes = emptyList(),
                referenceTypes = owningExpression + specializations,
            )

        val ast =
            AstConcernUsageImpl().apply {
                this.declaration = declaration
                this.body = body
            }

        return configureAst(ast, ctx)
    }

    override fun visitDeclarationConcern(ctx: DeclarationConcernContext): AstDeclNode {
        val metadata = ctx.usageExtensionKeyword().map { visitUsageExtensionKeyword(it) }
        val usageResult = visitConstraintUsageDeclaration(ctx.constraintUsageDeclaration())
        val statement = visitCalculationBody(ctx.calculationBody())

        usageResult.statement = statement

        val ast =
            AstConcernUsageImpl().apply {
                this.metadata.addAll(metadata)
                this.declaration = usageResult.declaration
                this.valueExpression = usageResult.valueExpression
                this.body = usageResult.statement
            }

        return configureAst(ast, ctx)
    }

    override fun visitActorMember(ctx: ActorMemberContext): AstDeclNode {
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        // The actor usage comes back as a node whose modifier is checked and adjusted below.
        val usage = visitActorUsage(ctx.actorUsage())

        // Actors without an explicit direction are inputs
        if (usage.modifier.direction == AstFeatureDirectionKind.NONE) {
            usage.modifier.direction = AstFeatureDirectionKind.IN
        }

        val node =
            AstActorMembershipImpl().apply {
                this.visibilityKind = visibilityKind
                this.targets.add(usage)
            }

        return configureAst(node, ctx)
    }

    override fun visitActorUsage(ctx: SysMLParser.ActorUsageContext): AstDeclNode {
        val metadata = ctx.usageExtensionKeyword()
            .map { visitUsageExtensionKeyword(it) }
        val visit = visitUsage(ctx.usage())
        // Actors are built as part usages marked with the isActor node metadata, with no prefix
        // modifier.
        val astActorUsage = AstPartUsageImpl()
        astActorUsage.putNodeMetaData("isActor", true)
        astActorUsage.metadata.addAll(metadata)
        astActorUsage.declaration = visit.declaration
        astActorUsage.valueExpression = visit.valueExpression
        astActorUsage.body = visit.statement
        return astActorUsage.configureAst(ctx)
    }

    override fun visitStakeholderMember(ctx: SysMLParser.StakeholderMemberContext): AstDeclNode {
        val visibility = visitMemberPrefix(ctx.memberPrefix())
        val stakeholderUsage = visitStakeholderUsage(ctx.stakeholderUsage())
        return AstStakeholderMembershipImpl().apply {
            this.visibilityKind = visibility
            this.targets.add(stakeholderUsage)
        }.configureAst(ctx)
    }

    override fun visitStakeholderUsage(ctx: SysMLParser.StakeholderUsageContext): AstDeclNode {
        val metadata = ctx.usageExtensionKeyword()
            .map { visitUsageExtensionKeyword(it) }
        val visit = visitUsage(ctx.usage())
        // Stakeholders are part usages too, marked with the isStakeholder node metadata.
        val astActorUsage = AstPartUsageImpl()
        astActorUsage.putNodeMetaData("isStakeholder", true)
        astActorUsage.metadata.addAll(metadata)
        astActorUsage.declaration = visit.declaration
        astActorUsage.valueExpression = visit.valueExpression
        astActorUsage.body = visit.statement
        return astActorUsage.configureAst(ctx)
    }

    override fun visitRequirementUsage(ctx: SysMLParser.RequirementUsageContext): AstDeclNode {
        val prefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val visit = visitConstraintUsageDeclaration(ctx.constraintUsageDeclaration())
        val requirementBody = visitRequirementBody(ctx.requirementBody())
        return AstRequirementUsageImpl().apply {
            this.metadata.addAll(prefixResult.metadataExpressions)
            this.modifier = prefixResult.modifier
            this.declaration = visit.declaration
            this.valueExpression = visit.valueExpression
            this.body = requirementBody
        }.configureAst(ctx)
    }

    // TODO consider multiple references, what will it produce? now first is reference type, rest are references
    @OnlySysML
    @Done
    override fun visitFeatureSatisfyRequirementUsage(ctx: SysMLParser.FeatureSatisfyRequirementUsageContext): AstDeclNode {
        val prefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val isNegated = ctx.isNegated.isBoolean()
        val reference = visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
        // A missing or non-matching specialization part gives an empty result.
        val featureSpecialization = ctx.featureSpecializationPart()
            ?.let { visit(it) } as? FeatureSpecializationPartResult
            ?: FeatureSpecializationPartResult()
        val declaration = run {
            // The reference subsetting comes first in the type list, followed by the
            // specialization references.
            val references = listOf(reference, *featureSpecialization.references.toTypedArray())
            // Only the multiplicity is taken from the specialization part. The ordered and
            // nonunique flags are not passed here.
            AstDeclaration(
                isSufficient = false,
                identification = ctx.elementId()
                    .let { visitElementId(it) }
                    .let { astName ->
                        AstIdentification(null, null, astName).configureAst(
                            ctx.elementId() ?: ctx) as AstIdentification
                    },
                multiplicity = featureSpecialization.multiplicityPartResult?.multiplicityRange,
                referenceTypes = references,
            )
        }
        val valuePart = ctx.valuePart()?.let { visitValuePart(it) }
        // The satisfaction subject member, if any, becomes the by node.
        val satisfactionSubjectMember = ctx.satisfactionSubjectMember()
            ?.let { visitSatisfactionSubjectMember(it) }
        val body: AstStatement = visitRequirementBody(ctx.requirementBody())
        return AstSatisfyRequirementUsageImpl().apply {
            this.metadata.addAll(prefixResult.metadataExpressions)
            this.isNegated = isNegated
            this.modifier = prefixResult.modifier
            this.declaration = declaration
            this.valueExpression = valuePart
            this.by = satisfactionSubjectMember
            this.body = body
        }.configureAst(ctx)
    }

    @OnlySysML
    @Done
    override fun visitDeclarationSatisfyRequirementUsage(ctx: SysMLParser.DeclarationSatisfyRequirementUsageContext): AstDeclNode {
        val prefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val isNegated = ctx.isNegated.isBoolean()
        val declaration = ctx.usageDeclaration()
            ?.let { visitUsageDeclaration(it) }
            ?: AstDeclaration()
        val valuePart = ctx.valuePart()?.let { visitValuePart(it) }
        val satisfactionSubjectMember = ctx.satisfactionSubjectMember()
            ?.let { visitSatisfactionSubjectMember(it) }
        val requirementBody = visitRequirementBody(ctx.requirementBody())
        return AstSatisfyRequirementUsageImpl().apply {
            this.metadata.addAll(prefixResult.metadataExpressions)
            this.isNegated = isNegated
            this.modifier = prefixResult.modifier
            this.declaration = declaration
            this.valueExpression = valuePart
            this.by = satisfactionSubjectMember
            this.body = requirementBody
        }.configureAst(ctx)
    }

    override fun visitSatisfactionSubjectMember(ctx: SysMLParser.SatisfactionSubjectMemberContext): AstDeclNode {
        // The satisfying feature chain is wrapped in a feature value flagged as a satisfaction
        // reference.
        val satisfactionParameter = visitSatisfactionParameter(ctx.satisfactionParameter())
        val featureValue = AstFeatureValueImpl().apply {
            this.expression = satisfactionParameter
            this.isSatisfactionReference = true
        }
        // The feature value sits in a reference usage with an empty declaration, configured at the
        // satisfaction parameter, and that usage is wrapped in a subject membership configured
        // with this member.
        val referenceUsage = AstReferenceUsageImpl().apply {
            this.modifier.isReference = true
            this.modifier.isComposite = false
            this.valueExpression = featureValue
            this.declaration = AstDeclaration()
        }
        referenceUsage.configureAst(ctx.satisfactionParameter())
        return AstSubjectMembershipImpl().apply {
            this.targets.add(referenceUsage)
        }.configureAst(ctx)
    }

    override fun visitSatisfactionParameter(ctx: SysMLParser.SatisfactionParameterContext): AstExpression {
        return visitSatisfactionFeatureValue(ctx.satisfactionFeatureValue())
    }

    override fun visitSatisfactionFeatureValue(ctx: SysMLParser.SatisfactionFeatureValueContext): AstExpression {
        return visitSatisfactionReferenceExpression(ctx.satisfactionReferenceExpression())
    }

    override fun visitSatisfactionReferenceExpression(ctx: SysMLParser.SatisfactionReferenceExpressionContext): AstExpression {
        // The chain ends in the feature chain member handled by the expression visitor.
        return visitFeatureChainMember(ctx.featureChainMember())
    }

    // Concern *************************************************************************************************
    override fun visitConcernDefinition(ctx: SysMLParser.ConcernDefinitionContext): AstDeclNode {
        val prefixResult = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val declaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val body = visitRequirementBody(ctx.requirementBody())
        return AstConcernDefinitionImpl().apply {
            this.modifier = prefixResult.modifier
            this.multiplicity = prefixResult.multiplicity
            this.metadata.addAll(prefixResult.extensionExpressions)
            this.declaration = declaration
            this.body = body
        }.configureAst(ctx)
    }

    override fun visitConcernUsage(ctx: SysMLParser.ConcernUsageContext): AstDeclNode {
        val prefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val visit = visitConstraintUsageDeclaration(ctx.constraintUsageDeclaration())
        val requirementBody = visitRequirementBody(ctx.requirementBody())
        return AstConcernUsageImpl().apply {
            this.metadata.addAll(prefixResult.metadataExpressions)
            this.modifier = prefixResult.modifier
            this.declaration = visit.declaration
            this.valueExpression = visit.valueExpression
            this.body = requirementBody
        }.configureAst(ctx)
    }

    // Case *************************************************************************************************
    override fun visitCaseDefinition(ctx: SysMLParser.CaseDefinitionContext): AstDeclNode {
        val prefixResult = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val declaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val body = visitCaseBody(ctx.caseBody())
        return AstCaseDefinitionImpl().apply {
            this.modifier = prefixResult.modifier
            this.multiplicity = prefixResult.multiplicity
            this.metadata.addAll(prefixResult.extensionExpressions)
            this.declaration = declaration
            this.body = body
        }.configureAst(ctx)
    }

    /**
     * Visit a parse tree produced by [SysMLParser.caseBody].
     * ```antlr
     * // 案例
     * caseBody
     *     : ';'                                    # emptyBody
     *     | CLOSE_BRACE caseBodyItem* resultExpressionMember? CLOSE_BRACE        # caseBodyBody
     *     ;
     * ```
     */
    override fun visitCaseBody(ctx: SysMLParser.CaseBodyContext): AstStatement {
        // The empty body is detected by comparing the context text with a single semicolon. A body
        // written as ';' gives no members, and any braced body is built item by item.
        return if (ctx.text == ";") {
            // ';'   # emptyBody
            AstMemberStatement()
        } else {
            /*
            CLOSE_BRACE caseBodyItem* resultExpressionMember? CLOSE_BRACE   # caseBodyBody
             */
            val additionalMembers = ctx.caseBodyItem().map { visitCaseBodyItem(it) }
            // The result expression member, if written, is appended after the case body items.
            val last = ctx.resultExpressionMember()?.let { visitResultExpressionMember(it) }
            AstMemberStatement(additionalMembers + last)
        }
    }

    /**
     * Visit a parse tree produced by [SysMLParser.caseBodyItem].
     * ```antlr
     * caseBodyItem
     *     : calculationBodyItem
     *     | actorMember
     *     | subjectMember
     *     | objectiveMember
     *     ;
     * ```
     */
    override fun visitCaseBodyItem(ctx: SysMLParser.CaseBodyItemContext): AstDeclNode {
        // A calculation body item is tried first, then subject and actor members. An objective
        // member is the fallback.
        ctx.calculationBodyItem()?.let {
            visitCalculationBodyItem(it)?.let { return it }
        }
        return if (ctx.subjectMember() != null) {
            visitSubjectMember(ctx.subjectMember())
        } else {
            ctx.actorMember()?.let { return visitActorMember(it) } ?: visitObjectiveMember(ctx.objectiveMember())
        }
    }

    /**
     * Visit a parse tree produced by [SysMLParser.objectiveMember].
     * ```antlr
     * // 目标
     * objectiveMember
     *     : memberPrefix
     *         OBJECTIVE
     *          objectiveRequirementUsage
     *     ;
     * ```
     */
    override fun visitObjectiveMember(ctx: SysMLParser.ObjectiveMemberContext): AstDeclNode {
        val visibility = visitMemberPrefix(ctx.memberPrefix())
        // OBJECTIVE objectiveRequirementUsage
        val node = visitObjectiveRequirementUsage(ctx.objectiveRequirementUsage())
        // The objective requirement usage is wrapped in an objective membership carrying the
        // visibility.
        return AstObjectiveMembershipImpl().also {
            it.visibilityKind = visibility
            it.targets += node
        }.configureAst(ctx)
    }

    /**
     * Visit a parse tree produced by [SysMLParser.objectiveRequirementUsage].
     * ```antlr
     * // 目标要求表达
     * objectiveRequirementUsage
     *     : REQUIREMENT constraintUsageDeclaration requirementBody
     *     | constraintUsageDeclaration requirementBody
     *     ;
     * ```
     */
    override fun visitObjectiveRequirementUsage(ctx: SysMLParser.ObjectiveRequirementUsageContext): AstDeclNode {
        // Both grammar shapes give the same requirement usage; the optional keyword does not
        // change the node.
        val usageResult = visitConstraintUsageDeclaration(ctx.constraintUsageDeclaration())
        val body = visitRequirementBody(ctx.requirementBody())
        return AstRequirementUsageImpl().also {
            it.declaration = usageResult.declaration
            it.valueExpression = usageResult.valueExpression
            it.body = body
        }.configureAst(ctx)
    }

    /**
     * Visit a parse tree produced by [SysMLParser.caseUsage].
     * ```antlr
     * // 子案例
     * caseUsage
     *     : occurrenceUsagePrefix
     *         CASE actionUsageDeclaration
     *         caseBody
     *     ;
     * ```
     */
    override fun visitCaseUsage(ctx: SysMLParser.CaseUsageContext): AstDeclNode {
        // Case usages take only the declaration from the action usage declaration; its value part
        // is not set.
        val prefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val usageResult = visitActionUsageDeclaration(ctx.actionUsageDeclaration())
        val body = visitCaseBody(ctx.caseBody())
        return AstCaseUsageImpl().also {
            it.metadata += prefixResult.metadataExpressions
            it.modifier = prefixResult.modifier
            it.declaration = usageResult.declaration
            it.body = body
        }.configureAst(ctx)
    }

    /**
     * Visit a parse tree produced by [SysMLParser.analysisCaseDefinition].
     * ```antlr
     * // 分析案例定义
     * analysisCaseDefinition
     *     : occurrenceDefinitionPrefix
     *         CASE DEFINITION definitionDeclaration
     *         caseBody
     *     ;
     * ```
     */
    override fun visitAnalysisCaseDefinition(ctx: SysMLParser.AnalysisCaseDefinitionContext): AstDeclNode {
        val prefixResult = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val definitionDeclaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val body = visitCaseBody(ctx.caseBody())
        return AstAnalysisCaseDefinitionImpl().also {
            it.modifier = prefixResult.modifier
            it.multiplicity = prefixResult.multiplicity
            it.metadata += prefixResult.extensionExpressions
            it.declaration = definitionDeclaration
            it.body = body
        }.configureAst(ctx)
    }

    /**
     * Visit a parse tree produced by [SysMLParser.analysisCaseUsage].
     * ```antlr
     * // 分析案例表达
     * analysisCaseUsage
     *     : occurrenceUsagePrefix
     *         CASE actionUsageDeclaration
     *         caseBody
     *     ;
     * ```
     */
    override fun visitAnalysisCaseUsage(ctx: SysMLParser.AnalysisCaseUsageContext): AstDeclNode {
        val prefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val usageResult = visitActionUsageDeclaration(ctx.actionUsageDeclaration())
        val body = visitCaseBody(ctx.caseBody())
        return AstAnalysisCaseUsageImpl().also {
            it.metadata += prefixResult.metadataExpressions
            it.modifier = prefixResult.modifier
            it.declaration = usageResult.declaration
            it.body = body
        }.configureAst(ctx)
    }

    /**
     * Visit a parse tree produced by [SysMLParser.verificationCaseDefinition].
     * ```antlr
     * // 验证案例定义
     * verificationCaseDefinition
     *     : occurrenceDefinitionPrefix
     *         CASE DEFINITION definitionDeclaration
     *         caseBody
     *     ;
     * ```
     */
    override fun visitVerificationCaseDefinition(ctx: SysMLParser.VerificationCaseDefinitionContext): AstDeclNode {
        val prefixResult = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val definitionDeclaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val body = visitCaseBody(ctx.caseBody())
        return AstVerificationCaseDefinitionImpl().also {
            it.modifier = prefixResult.modifier
            it.multiplicity = prefixResult.multiplicity
            it.metadata += prefixResult.extensionExpressions
            it.declaration = definitionDeclaration
            it.body = body
        }.configureAst(ctx)
    }

    /**
     * Visit a parse tree produced by [SysMLParser.verificationCaseUsage].
     * ```antlr
     * // 验证案例表达
     * verificationCaseUsage
     *     : occurrenceUsagePrefix
     *         CASE actionUsageDeclaration
     *         caseBody
     *     ;
     * ```
     */
    override fun visitVerificationCaseUsage(ctx: SysMLParser.VerificationCaseUsageContext): AstDeclNode {
        val prefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val usageResult = visitActionUsageDeclaration(ctx.actionUsageDeclaration())
        val body = visitCaseBody(ctx.caseBody())
        return AstVerificationCaseUsageImpl().also {
            it.metadata += prefixResult.metadataExpressions
            it.modifier = prefixResult.modifier
            it.declaration = usageResult.declaration
            it.body = body
        }.configureAst(ctx)
    }

    /**
     * Visit a parse tree produced by [SysMLParser.requirementVerificationMember].
     * ```antlr
     * // 需求验证成员
     * requirementVerificationMember
     *     : memberPrefix
     *         requirementVerificationKind
     *         requirementVerificationUsage
     *     ;
     * ```
     */
    override fun visitRequirementVerificationMember(ctx: SysMLParser.RequirementVerificationMemberContext): AstDeclNode {
        val visibility = visitMemberPrefix(ctx.memberPrefix())
        // requirementVerificationUsage
        val node = visit(ctx.requirementVerificationUsage()) as AstDeclNode
        // The membership's constraint kind is always REQUIREMENT here; the requirement
        // verification kind is not read.
        return AstRequirementVerificationMembershipImpl().also {
            it.visibilityKind = visibility
            it.requirementConstraintKind = AstRequirementConstraintKind.REQUIREMENT
            it.targets += node
        }.configureAst(ctx)
    }

    override fun visitRequirementVerificationKind(ctx: SysMLParser.RequirementVerificationKindContext): Any {
        TODO("Not implemented: visitRequirementVerificationKind")
    }

    /**
     * Visit a parse tree produced by [SysMLParser.referenceVerification]
     * ```antlr
     * referenceVerification
     *     : ownedReferenceSubsetting
     *         featureSpecialization*
     *         requirementBody
     *     ;
     * ```
     */
    override fun visitReferenceVerification(ctx: SysMLParser.ReferenceVerificationContext): AstDeclNode {
        // ownedReferenceSubsetting
        val expression = visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
        // featureSpecialization*
        val expressions = ctx.featureSpecialization().flatMap { visitFeatureSpecialization(it) }
        // requirementBody
        val statement = visitRequirementBody(ctx.requirementBody())

        return AstRequirementUsageImpl().also {
            // The declaration is named by the element id alone, with the subsetting followed by
            // the specializations as its type entries.
            it.declaration = AstDeclaration(
                false,
                AstIdentification(null, null, visitElementId(ctx.elementId())).configureAst(ctx.elementId() ?: ctx),
                null,
                emptyList(),
                expression + expressions
            )
            it.body = statement
        }.configureAst(ctx)
    }

    /**
     * Visit a parse tree produced by [SysMLParser.declarationVerification]
     * ```antlr
     * declarationVerification
     *     : usageExtensionKeyword* VERIFICATION
     *         constraintUsageDeclaration requirementBody
     *     ;
     * ```
     */
    override fun visitDeclarationVerification(ctx: SysMLParser.DeclarationVerificationContext): AstDeclNode {
        val metadataExpressions = ctx.usageExtensionKeyword().map { visitUsageExtensionKeyword(it) }
        val usageResult = visitConstraintUsageDeclaration(ctx.constraintUsageDeclaration())
        val body = visitRequirementBody(ctx.requirementBody())
        // The requirement body is stored in the usage result before it becomes the node body.
        usageResult.statement = body

        return AstRequirementUsageImpl().also {
            it.metadata += metadataExpressions
            it.declaration = usageResult.declaration
            it.valueExpression = usageResult.valueExpression
            it.body = usageResult.statement
        }.configureAst(ctx)
    }

    /**
     * Visit a parse tree produced by [SysMLParser.useCaseDefinition].
     * ```antlr
     * // 用例定义
     * useCaseDefinition
     *     : occurrenceDefinitionPrefix
     *         USE CASE DEFINITION definitionDeclaration
     *         caseBody
     *     ;
     * ```
     */
    override fun visitUseCaseDefinition(ctx: SysMLParser.UseCaseDefinitionContext): AstDeclNode {
        val prefixResult = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val definitionDeclaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val body = visitCaseBody(ctx.caseBody())
        return AstUseCaseDefinitionImpl().also {
            it.modifier = prefixResult.modifier
            it.multiplicity = prefixResult.multiplicity
            it.metadata += prefixResult.extensionExpressions
            it.declaration = definitionDeclaration
            it.body = body
        }.configureAst(ctx)
    }

    /**
     * Builds AST nodes for the use case and view rules; each visitor ends with configureAst(ctx) and a
     * cast, so a node that does not match the declared return type fails with ClassCastException.
     */
    // region view definition

    override fun visitUseCaseUsage(ctx: SysMLParser.UseCaseUsageContext): AstDeclNode {
        // Use case usages take only the declaration from the action usage declaration; its value
        // part is not used.
        val usagePrefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val actionUsageDeclarationResult = visitActionUsageDeclaration(ctx.actionUsageDeclaration())
        val caseBody = visitCaseBody(ctx.caseBody())

        return AstUseCaseUsageImpl().apply {
            // UsagePrefix
            metadata.addAll(usagePrefixResult.metadataExpressions)
            modifier = usagePrefixResult.modifier

            // UsageDeclaration
            declaration = actionUsageDeclarationResult.declaration

            // body
            body = caseBody
        }.configureAst(ctx)
    }

    override fun visitIncludeUseCaseUsage(ctx: SysMLParser.IncludeUseCaseUsageContext): AstDeclNode {
        val usagePrefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        // Two declaration shapes, as in assert constraint usages: a reference subsetting with an
        // optional specialization part and element id, or a usage declaration.
        val usageDeclaration = when {
            ctx.ownedReferenceSubsetting() != null -> {
                val ownedReferenceSubsetting = visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
                val featureSpecializationPart = ctx.featureSpecializationPart()
                    ?.let { visit(it) as? FeatureSpecializationPartResult }
                val astElementId = visitElementId(ctx.elementId())
                val identification = AstIdentification(null, null, astElementId)
                    .configureAst(ctx.elementId() ?: ctx)
                val multiplicity = featureSpecializationPart?.multiplicityPartResult?.multiplicityRange
                // Type entries are the reference subsetting followed by any specialization
                // references.
                val typings = ownedReferenceSubsetting.plus(featureSpecializationPart?.references ?: emptyList())
                val isOrdered = featureSpecializationPart?.multiplicityPartResult?.isOrdered ?: false
                val isNonunique = featureSpecializationPart?.multiplicityPartResult?.isNonunique ?: false
                AstDeclaration(
                    isSufficient = false,
                    identification = identification,
                    multiplicity = multiplicity,
                    referenceTypes = typings,
                    isOrdered = isOrdered,
                    isNonunique = isNonunique,
                )
            }
            else -> visitUsageDeclaration(ctx.usageDeclaration())
        }
        val valueExpression = ctx.valuePart()?.let { visitValuePart(it) }
        val caseBody = visitCaseBody(ctx.caseBody())

        return AstIncludeUseCaseUsageImpl().apply {
            // UsagePrefix
            metadata.addAll(usagePrefixResult.metadataExpressions)
            modifier = usagePrefixResult.modifier
            // individual 是语义指定
            modifier.isIndividual = ctx.occurrenceUsagePrefix().isIndividual.isBoolean()
            // UsageDeclaration
            declaration = usageDeclaration
            // body
            this.valueExpression = valueExpression
            body = caseBody
        }.configureAst(ctx)
    }

    override fun visitViewDefinition(ctx: SysMLParser.ViewDefinitionContext): AstDeclNode {
        val occurrenceDefinitionPrefix = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val definitionDeclaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val statement = visitViewDefinitionBody(ctx.viewDefinitionBody())

        return AstViewDefinitionImpl().apply {
            // OccurrenceDefinitionPrefix
            modifier = occurrenceDefinitionPrefix.modifier
            multiplicity = occurrenceDefinitionPrefix.multiplicity
            metadata.addAll(occurrenceDefinitionPrefix.extensionExpressions)

            // Declaration
            declaration = definitionDeclaration

            // ViewBody
            body = statement
        }.configureAst(ctx)
    }

    override fun visitViewDefinitionBody(ctx: SysMLParser.ViewDefinitionBodyContext): AstStatement {
        // Each view definition body item yields one member, in order.
        val children = ctx.viewDefinitionBodyItem().map { visitViewDefinitionBodyItem(it) }
        return AstMemberStatement(children)
    }

    override fun visitViewDefinitionBodyItem(ctx: SysMLParser.ViewDefinitionBodyItemContext): AstDeclNode {
        // a definition body item that yields nothing falls through to the other alternatives
        return ctx.definitionBodyItem()?.let { visitDefinitionBodyItem(it) }
            ?: ctx.elementFilterMember()?.let { visitElementFilterMember(it) }
            ?: visitViewRenderingMember(ctx.viewRenderingMember())
    }

    override fun visitViewRenderingMember(ctx: SysMLParser.ViewRenderingMemberContext): AstDeclNode {
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        // The view rendering usage is visited generically, must yield an AstDeclNode, and becomes
        // the membership's only target.
        val viewRenderingUsage = visit(ctx.viewRenderingUsage()) as AstDeclNode

        return AstViewRenderingMembershipImpl().apply {
            this.visibilityKind = visibilityKind
            this.targets.add(viewRenderingUsage)
        }.configureAst(ctx)
    }

    // endregion

    // region view

    override fun visitOwnedSubUsage(ctx: SysMLParser.OwnedSubUsageContext): AstDeclNode {
        val ownedReferenceSubsetting = visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
        val specialization = ctx.featureSpecialization()
            .flatMap { visitFeatureSpecialization(it) }
        val statement = visitUsageBody(ctx.usageBody())
        // A rendering sub-usage has no identity, multiplicity or typings; the referenced feature
        // and any further specializations all go into referenceTypes.
        val declaration = AstDeclaration(
            isSufficient = false,
            identification = AstIdentification(),
            multiplicity = null,
            referenceTypes = ownedReferenceSubsetting.plus(specialization),
        )
        // The rendering sub-usage gets only declaration and body; no modifier or metadata is set.
        return AstRenderingUsageImpl().apply {
            this.declaration = declaration
            body = statement
        }.configureAst(ctx)
    }

    /**
     * Prefix usages become rendering usages with extension metadata and the usage's declaration,
     * value and body. No modifier is set.
     */
    override fun visitPrefixUsage(ctx: SysMLParser.PrefixUsageContext): AstDeclNode {
        val metadata = ctx.usageExtensionKeyword().map { visitUsageExtensionKeyword(it) }
        val result = visitUsage(ctx.usage())

        return AstRenderingUsageImpl().apply {
            this.metadata.addAll(metadata)
            this.declaration = result.declaration
            this.valueExpression = result.valueExpression
            body = result.statement
        }.configureAst(ctx)
    }

    override fun visitViewUsage(ctx: SysMLParser.ViewUsageContext): AstDeclNode {
        val occurrenceUsagePrefix = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val usageDeclaration = visitUsageDeclaration(ctx.usageDeclaration())
        val valuePart = ctx.valuePart()?.let { visitValuePart(it) }
        val viewBody = visitViewBody(ctx.viewBody())

        return AstViewUsageImpl().apply {
            // OccurrenceUsagePrefix
            metadata.addAll(occurrenceUsagePrefix.metadataExpressions)
            modifier = occurrenceUsagePrefix.modifier
            // UsageDeclaration
            declaration = usageDeclaration
            // valuePart
            valueExpression = valuePart
            // ViewBody
            body = viewBody
        }.configureAst(ctx)
    }

    override fun visitViewBody(ctx: SysMLParser.ViewBodyContext): AstMemberStatement {
        // Each view body item yields one member, in order.
        val children = ctx.viewBodyItem().map { visitViewBodyItem(it) }
        return AstMemberStatement(children)
    }

    override fun visitViewBodyItem(ctx: SysMLParser.ViewBodyItemContext): AstDeclNode {
        // a definition body item that yields nothing falls through to the other alternatives
        return ctx.definitionBodyItem()?.let { visitDefinitionBodyItem(it) }
            ?: ctx.elementFilterMember()?.let { visitElementFilterMember(it) }
            ?: ctx.expose()?.let { visitExpose(it) }
            ?: visitViewRenderingMember(ctx.viewRenderingMember())
    }

    override fun visitExposePrefix(ctx: SysMLParser.ExposePrefixContext): Any {
        TODO("Not implemented: visitExposePrefix")
    }

    override fun visitExposeVisibilityKind(ctx: SysMLParser.ExposeVisibilityKindContext): Any {
        TODO("Not implemented: visitExposeVisibilityKind")
    }

    override fun visitExpose(ctx: SysMLParser.ExposeContext): AstDeclNode {
        // A membership expose is tried first, then a namespace expose.
        val nameSpace = ctx.membershipExpose()?.let { visitMembershipExpose(ctx.membershipExpose()) }
            ?: visitNamespaceExpose(ctx.namespaceExpose())
        // The relationship body replaces whatever body the expose branch set.
        nameSpace.body = visitRelationshipBody(ctx.relationshipBody())
        return nameSpace.configureAst(ctx)
    }

    // endregion

    /**
     * ```
     * importedMembership
     * : importDeclaration relationshipBody
     * ;
     * ```
     */
    override fun visitMembershipExpose(ctx: SysMLParser.MembershipExposeContext): AstDeclNode {
        //从表达式上下文中解析出对应的全限定名
        val importExpressResult = visitImportedMembership(ctx.importedMembership())
        // Exposes are always marked import-all. Wildcard and recursive come from the imported
        // membership.
        val result = AstMembershipExposeImpl()
        result.isImportAll = true
        result.isWildcard = importExpressResult.isWildcard
        result.isRecursive = importExpressResult.isRecursive
        result.pathExpression = importExpressResult.expression
        result.body = importExpressResult.body
        return result.configureAst(ctx)
    }

    /**
     * ```
     * /**
     *  * namespaceExpose: importedNamespace? filterPackage ;
     *  *
     *  * importedNamespace
     *  * : importDeclaration relationshipBody
     *  * ;
     *  *
     *  * filterPackage
     *  * : (filterPackageImport | filterPackageMember)+
     *  * ;
     *  */
     * namespaceExpose
     * : importedNamespace? filterPackage
     * ;
     * ```
     */
    override fun visitNamespaceExpose(ctx: SysMLParser.NamespaceExposeContext): AstDeclNode {
        //从表达式上下文中解析出对应的全限定名
        val importExpressResult = ctx.importedNamespace()?.let { visitImportedNamespace(it) }
            ?: visitFilterPackage(ctx.filterPackage())
        // An imported namespace is tried first; otherwise the filter package supplies the
        // expression, the flags and a body of filter members.
        val result = AstNamespaceExposeImpl()
        result.isImportAll = true
        result.isWildcard = importExpressResult.isWildcard
        result.isRecursive = importExpressResult.isRecursive
        result.pathExpression = importExpressResult.expression
        result.body = importExpressResult.body
        return result.configureAst(ctx)
    }

    /**
     * ```
     * viewpointDefinition
     * : occurrenceDefinitionPrefix definitionDeclaration requirementBody
     * ;
     * ```
     *
     *
     */
    override fun visitViewpointDefinition(ctx: SysMLParser.ViewpointDefinitionContext): AstDeclNode {
        // Viewpoint definitions use the requirement body rule for their body.
        val definitionPrefix = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val declaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val body = visitRequirementBody(ctx.requirementBody())
        val result = AstViewpointDefinitionImpl()
        result.modifier = definitionPrefix.modifier
        result.multiplicity = definitionPrefix.multiplicity
        result.metadata.addAll(definitionPrefix.extensionExpressions)
        result.declaration = declaration
        result.body = body
        return result.configureAst(ctx)
    }

    /**
     * ```
     * viewpointUsage
     * : occurrenceUsagePrefix constraintUsageDeclaration requirementBody
     * ;
     * ```
     *
     */
    override fun visitViewpointUsage(ctx: SysMLParser.ViewpointUsageContext): AstDeclNode {
        // Viewpoint usages take declaration and value from a constraint usage declaration.
        val prefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val usageDeclaration = visitConstraintUsageDeclaration(ctx.constraintUsageDeclaration())
        val requirementBody = visitRequirementBody(ctx.requirementBody())
        val result = AstViewpointUsageImpl()
        result.metadata.addAll(prefixResult.metadataExpressions)
        result.modifier = prefixResult.modifier
        result.declaration = usageDeclaration.declaration
        result.valueExpression = usageDeclaration.valueExpression
        result.body = requirementBody
        return result.configureAst(ctx)
    }

    /**
     * ```
     * /**
     *  * renderingDefinition:
     *  * occurrenceDefinitionPrefix definition ;
     *  */
     * renderingDefinition
     * : occurrenceDefinitionPrefix definition
     * ;
     * ```
     *
     *
     */
    override fun visitRenderingDefinition(ctx: SysMLParser.RenderingDefinitionContext): AstDeclNode {
        val prefixResult = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val definitionResult = visitDefinition(ctx.definition())
        val result = AstRenderingDefinitionImpl()
        result.modifier = prefixResult.modifier
        result.multiplicity = prefixResult.multiplicity
        result.metadata.addAll(prefixResult.extensionExpressions)
        result.declaration = definitionResult.declaration
        result.body = definitionResult.body
        return result.configureAst(ctx)
    }

    /**
     * ```
     * /**
     *  *  renderingUsage:
     *  * occurrenceUsagePrefix usage ;
     *  */
     * renderingUsage
     * : occurrenceUsagePrefix usage
     * ;
     * ```
     *
     */
    override fun visitRenderingUsage(ctx: SysMLParser.RenderingUsageContext): AstDeclNode {
        //先处理前置信息
        val usagePrefix = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val usageResult = visitUsage(ctx.usage())
        val result = AstRenderingUsageImpl()
        result.metadata.addAll(usagePrefix.metadataExpressions)
        result.modifier = usagePrefix.modifier
        result.declaration = usageResult.declaration
        result.body = usageResult.statement
        result.valueExpression = usageResult.valueExpression
        return result.configureAst(ctx)
    }

    override fun visitExpressionBody(ctx: SysMLParser.ExpressionBodyContext): AstStatement {
        return visitCalculationBody(ctx.calculationBody())
    }

    @Done
    override fun visitIdentification(ctx: SysMLParser.IdentificationContext?): AstIdentification {
        // A missing identification gets a random UUID as its element id name, so every anonymous
        // element gets a distinct name that differs between builds.
        if (ctx == null) {
            val uid = UUID.randomUUID().toString()
            return AstIdentification(null, null, AstSimpleName(uid))
        }
        val shortName = ctx.shortName
        val name = ctx.id
        val declaredName = ctx.declaredName
        // The identification is configured at the declared name if written, else the short name,
        // else the element id, else the whole context.
        val nameContext: ParserRuleContext = declaredName ?: shortName ?: name ?: ctx
        return AstIdentification(
            declaredName?.let { visitName(it) },
            shortName?.let { visitName(it) },
            visitElementId(name)
        ).configureAst(nameContext)
    }

    @Done
    override fun visitRelationshipBody(ctx: SysMLParser.RelationshipBodyContext): AstStatement {
        // Relationship bodies hold only owned annotations, one member each.
        return AstMemberStatement(ctx.ownedAnnotation().map { visitOwnedAnnotation(it) })
    }

    /**
     * ```
     * /**
     *  * dependency
     *  * : prefixMetadataMember* DEPENDENCY
     *  * (identification FROM)? qualifiedName
     *  * (',' qualifiedName)* TO qualifiedName
     *  * (',' qualifiedName)* relationshipBody
     *  * ;
     *  */
     * dependency
     * : prefixMetadataAnnotation* DEPENDENCY
     * (identification FROM)? fromGroup=qualifiedNameList TO toGroup=qualifiedNameList
     * relationshipBody
     * ;
     * ```
     *
     */
    @Done
    override fun visitDependency(ctx: SysMLParser.DependencyContext): AstDeclNode {
        val metadataExpressions = ctx.prefixMetadataAnnotation().map { visitPrefixMetadataAnnotation(it) }
        // The identification before the source group is optional. When absent, visitIdentification
        // supplies a UUID-named one.
        val identification = visitIdentification(ctx.identification())
        // fromGroup names go to sources and toGroup names to targets, each in order.
        val froms = visitQualifiedNameList(ctx.fromGroup)
        val tos = visitQualifiedNameList(ctx.toGroup)
        val relationshipBody = visitRelationshipBody(ctx.relationshipBody())
        return AstDependencyImpl().apply {
            declaration = AstDeclaration(false, identification)
            metadata.addAll(metadataExpressions)
            sources.addAll(froms)
            targets.addAll(tos)
            body = relationshipBody
        }.configureAst(ctx)
    }

    @Done
    override fun visitQualifiedNameList(ctx: SysMLParser.QualifiedNameListContext): List<AstExpression> {
        return ctx.qualifiedName().map { visitQualifiedName(it) }
    }

    @Done
    override fun visitAnnotation(ctx: SysMLParser.AnnotationContext): AstExpression {
        return visitQualifiedName(ctx.qualifiedName())
    }

    @Done
    override fun visitOwnedAnnotation(ctx: SysMLParser.OwnedAnnotationContext): AstDeclNode {
        return visitAnnotatingElement(ctx.annotatingElement())
    }

    @Done
    override fun visitComment(ctx: SysMLParser.CommentContext): AstDeclNode {
        val identification = visitIdentification(ctx.identification())
        // locale and body are read through singleLineName and multiName on the tokens; the body
        // may add several entries.
        val locale = ctx.locale.singleLineName()
        val abouts = ctx.annotation().map { visitAnnotation(it) }
        val bodies = ctx.body.multiName()
        return AstCommentImpl().apply {
            this.locale = locale
            this.about.addAll(abouts)
            this.bodies.addAll(bodies)
            declaration = identification.toDeclaration()
        }.configureAst(ctx)
    }

    @Done
    override fun visitDocumentation(ctx: SysMLParser.DocumentationContext): AstDeclNode {
        val identification = visitIdentification(ctx.identification())
        val locale = ctx.locale.singleLineName()
        val bodies = ctx.body.multiName()
        return AstDocumentationImpl().apply {
            this.bodies.addAll(bodies)
            declaration = identification.toDeclaration()
            this.locale = locale
        }.configureAst(ctx)
    }

    @Done
    override fun visitTextualRepresentation(ctx: SysMLParser.TextualRepresentationContext): AstDeclNode {
        val identification = visitIdentification(ctx.identification())
        val language = ctx.language.singleLineName()
        val body = ctx.body.multiName()
        return AstTextualRepresentationImpl().apply {
            declaration = identification.toDeclaration()
            this.language = language
            bodies.addAll(body)
        }.configureAst(ctx)
    }

    @Done
    override fun visitMemberPrefix(ctx: SysMLParser.MemberPrefixContext): AstVisibilityKind {
        // A member with no visibility indicator is PUBLIC.
        return ctx.visibilityIndicator()?.let { visitVisibilityIndicator(it) } ?: AstVisibilityKind.PUBLIC
    }

    @Done
    override fun visitAliasMember(ctx: SysMLParser.AliasMemberContext): AstDeclNode {
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        val declaration = visitIdentification(ctx.identification()).toDeclaration()
        // The aliased element's qualified name is passed to the AstAlias constructor.
        val originQualifiedName = visitQualifiedName(ctx.originQualifiedName)
        val body = visitRelationshipBody(ctx.relationshipBody())
        return AstAlias(originQualifiedName).apply {
            this.visibilityKind = visibilityKind
            this.declaration = declaration
            this.body = body
        }.configureAst(ctx)

    }

    @Done
    override fun visitImportPrefix(ctx: ImportPrefixContext): ImportPrefixResult {
        return ImportPrefixResult(
            visibility = visitVisibilityIndicator(ctx.visibilityIndicator()),
            isImportAll = ctx.isImportAll.isBoolean()
        )
    }

    @Done
    override fun visitMembershipImport(ctx: MembershipImportContext): AstDeclNode {
        // The import prefix supplies visibility and the import-all flag; the imported membership
        // supplies the path and flags.
        return visitImportPrefix(ctx.importPrefix()).let { prefix ->
            visitImportedMembership(ctx.importedMembership()).let { member ->
                AstMembershipImportImpl(
                    isImportAll = prefix.isImportAll,
                    isWildcard = member.isWildcard,
                    isRecursive = member.isRecursive,
                    pathExpression = member.expression
                ).apply {
                    visibilityKind = prefix.visibility
                }.configureAst(ctx)
            }
        }
    }

    @Done
    override fun visitImportedMembership(ctx: ImportedMembershipContext): ImportExpressResult {
        // Membership imports are not wildcard here: isWildcard is false and only isRecursive comes
        // from the token.
        return ImportExpressResult(
            expression = visitQualifiedName(ctx.qualifiedName()),
            isWildcard = false,
            isRecursive = ctx.isRecursive.isBoolean(),
        )
    }

    @Done
    override fun visitNamespaceImport(ctx: NamespaceImportContext): AstDeclNode {
        // An imported namespace is preferred, and the filter package is used when it is absent.
        return visitImportPrefix(ctx.importPrefix()).let { prefix ->
            (ctx.importedNamespace()?.let { comb ->
                visitImportedNamespace(comb) ?: visitFilterPackage(ctx.filterPackage())
            } ?: visitFilterPackage(ctx.filterPackage())).let { member ->
                AstNamespaceImportImpl(
                    isImportAll = prefix.isImportAll,
                    isWildcard = member.isWildcard,
                    isRecursive = member.isRecursive,
                    pathExpression = member.expression
                ).apply {
                    visibilityKind = prefix.visibility
                    // The body comes from the import result, so only filter packages contribute
                    // members.
                    body = member.body
                }
            }
        }.configureAst(ctx)

    }

    @Done
    override fun visitImportedNamespace(ctx: ImportedNamespaceContext): ImportExpressResult {
        // Namespace imports are always wildcard. isRecursive is true exactly when the recursive
        // token is present.
        return ImportExpressResult(
            expression = visitQualifiedName(ctx.qualifiedName()),
            isWildcard = true,
            isRecursive = ctx.isRecursive != null,
        )
    }


    @Done
    override fun visitImportRule(ctx: ImportRuleContext): AstDeclNode {
        return ctx.membershipImport()?.let {
            visitMembershipImport(it)
        } ?: visitNamespaceImport(ctx.namespaceImport())
    }


    @Done
    override fun visitFilterPackage(ctx: FilterPackageContext): ImportExpressResult {
        // The filter package's import result gets a body holding its filter member expressions,
        // replacing any body the import set.
        return visitFilterPackageImport(ctx.filterPackageImport()).also { p ->
            val members = ctx.filterPackageMember()?.let { m ->
                m.map { visitFilterPackageMember(it) }
            } ?: emptyList()
            p.body = AstMemberStatement(members)
        }
    }

    @Done
    override fun visitFilterPackageImport(ctx: FilterPackageImportContext): ImportExpressResult {
        return ctx.filterPackageNamespaceImport()?.let {
            visitFilterPackageNamespaceImport(it)
        } ?: visitFilterPackageMembershipImport(ctx.filterPackageMembershipImport())
    }

    @Done
    override fun visitFilterPackageMembershipImport(ctx: FilterPackageMembershipImportContext): ImportExpressResult {
        return visitImportedMembership(ctx.importedMembership())
    }

    @Done
    override fun visitFilterPackageNamespaceImport(ctx: FilterPackageNamespaceImportContext): ImportExpressResult {
        return visitImportedNamespace(ctx.importedNamespace())
    }

    @Done
    override fun visitFilterPackageMember(ctx: FilterPackageMemberContext): AstExpression {
        return visitOwnedExpression(ctx.ownedExpression())
    }

    @Done
    override fun visitVisibilityIndicator(ctx: VisibilityIndicatorContext): AstVisibilityKind {
        // The visibility keyword text is mapped through AstVisibilityKind.fromString.
        return AstVisibilityKind.fromString(ctx.text)
    }

    @Done
    override fun visitPackageDeclaration(ctx: PackageDeclarationContext): AstDeclaration {
        // Package declarations carry only an identification and are not sufficient.
        return AstDeclaration(
            isSufficient = false,
            identification = visitIdentification(ctx.identification())
        )
    }

    @Done
    override fun visitPackageBody(ctx: PackageBodyContext): AstMemberStatement {
        return AstMemberStatement(
            members = ctx.packageBodyElement().map { visitPackageBodyElement(it) }
        )
    }

    @Done
    override fun visitElementFilterMember(ctx: ElementFilterMemberContext): AstDeclNode {
        // The element filter membership holds the filter expression, the visibility and a
        // declaration named by the element id.
        return visitMemberPrefix(ctx.memberPrefix()).let { memberPrefix ->
            visitElementId(ctx.elementId()).let {
                // Positions the identification at the element id when one is present, and at the
                // whole member otherwise.
                AstIdentification(null, null, it).configureAst((ctx.elementId() ?: ctx))
            }.let { id ->
                AstElementFilterMembershipImpl(
                    filterExpression = visitOwnedExpression(ctx.ownedExpression())
                ).apply {
                    visibilityKind = memberPrefix
                    declaration = AstDeclaration(
                        identification = id
                    )
                }
            }
        }.configureAst(ctx)
    }

    @Done
    override fun visitChainQualifiedName(ctx: ChainQualifiedNameContext): AstExpression {
        return ctx.qualifiedName()?.let { visitQualifiedName(it) } ?: visitOwnedFeatureChain(ctx.ownedFeatureChain())
    }

    @Done
    override fun visitFeatureDirection(ctx: FeatureDirectionContext?): AstFeatureDirectionKind {
        // A null context passes null to fromString.
        return AstFeatureDirectionKind.fromString(ctx?.text)
    }

    @Done
    override fun visitPartWithFirst(ctx: PartWithFirstContext): FeatureSpecializationPartResult {
        // Both labelled alternatives give the same result; they differ only in the written order
        // of multiplicity and specializations.
        return FeatureSpecializationPartResult(
            references = ctx.featureSpecialization().flatMap { visitFeatureSpecialization(it) },
            multiplicityPartResult = ctx.multiplicityPart()?.let { visitMultiplicityPart(it) }
        )
    }

    @Done
    override fun visitPartWithSecond(ctx: PartWithSecondContext): FeatureSpecializationPartResult {
        return FeatureSpecializationPartResult(
            multiplicityPartResult = ctx.multiplicityPart()?.let { visitMultiplicityPart(it) },
            references = ctx.featureSpecialization().flatMap { visitFeatureSpecialization(it) }
        )
    }

    @Done
    override fun visitMultiplicityPart(ctx: MultiplicityPartContext): MultiplicityPartResult {
        // The multiplicity range is optional. Ordered and nonunique come from their own tokens and
        // default to false.
        return MultiplicityPartResult(
            multiplicityRange = ctx.ownedMultiplicity()?.let { visitOwnedMultiplicity(it) },
            isNonunique = ctx.isNonunique.isBoolean(),
            isOrdered = ctx.isOrdered.isBoolean()
        )
    }

    @Done
    override fun visitFeatureSpecialization(ctx: FeatureSpecializationContext): List<AstTypeReference> {
        // Feature specializations are tried as typings, subsettings, references and redefinitions,
        // with crossings as the fallback. Single-entry forms are wrapped in a list.
        return ctx.typings()?.let { visitTypings(it) }
            ?: ctx.subsettings()?.let { visitSubsettings(it) }
            ?: ctx.references()?.let { listOf(visitReferences(it)) }
            ?: ctx.redefinitions()?.let { visitRedefinitions(it) }
            ?: listOf(visitCrossings(ctx.crossings()))
    }

    @Done
    override fun visitSubsettings(ctx: SubsettingsContext): List<AstTypeReference> {
        // The subsets entry comes first and any further owned subsettings follow in order.
        return visitSubsets(ctx.subsets()).plus(ctx.ownedSubsetting().map { visitOwnedSubsetting(it) })
    }

    @Done
    override fun visitSubsets(ctx: SubsetsContext): AstTypeReference {
        return visitOwnedSubsetting(ctx.ownedSubsetting())
    }

    // =========================================================================
    // References / Crossings / Redefinitions / Redefines
    // =========================================================================

    /**
     * ReferencesContext ::= references: OwnedReferenceSubsettingContext
     * 引用对象，只关心引用的对象即可
     */
    @Done
    override fun visitReferences(ctx: ReferencesContext): AstTypeReference {
        return visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
    }

    /**
     * CrossingsContext
     * 交叉对象，只关心交叉对象即可
     */
    @Done
    override fun visitCrossings(ctx: CrossingsContext): AstTypeReference {
        return visitOwnedCrossSubsetting(ctx.ownedCrossSubsetting())
    }

    /**
     * RedefinitionsContext ::= redefines: RedefinesContext(必填) ownedRedefinition参数
     * 覆写引用的目标
     */
    @Done
    override fun visitRedefinitions(ctx: RedefinitionsContext): List<AstTypeReference> {
        // The redefines entry comes first and any further owned redefinitions follow in order.
        return visitRedefines(ctx.redefines()) + ctx.ownedRedefinition()
            ?.map { visitOwnedRedefinition(it) }
    }

    /**
     * RedefinesContext
     */
    @Done
    override fun visitRedefines(ctx: RedefinesContext): AstTypeReference {
        return visitOwnedRedefinition(ctx.ownedRedefinition())
    }

    // =========================================================================
    //  Owned Subsetting / Reference / Cross / Redefinition
    // =========================================================================

    /**
     * OwnedSubsettingContext
     */
    @Done
    override fun visitOwnedSubsetting(ctx: OwnedSubsettingContext): AstTypeReference {
        // Each subsetting kind wraps the chained or qualified name in its own entry class, which
        // is the only difference between these visitors.
        return AstSubsettingEntry(visitChainQualifiedName(ctx.chainQualifiedName()))
    }

    /**
     * OwnedReferenceSubsettingContext
     */
    @Done
    override fun visitOwnedReferenceSubsetting(ctx: OwnedReferenceSubsettingContext): AstTypeReference {
        return AstReferenceSubsettingEntry(visitChainQualifiedName(ctx.chainQualifiedName()))
    }

    /**
     * OwnedCrossSubsettingContext
     */
    @Done
    override fun visitOwnedCrossSubsetting(ctx: OwnedCrossSubsettingContext): AstTypeReference {
        return AstCrossSubsettingReference(visitChainQualifiedName(ctx.chainQualifiedName()))
    }

    /**
     * OwnedRedefinitionContext
     */
    @Done
    override fun visitOwnedRedefinition(ctx: OwnedRedefinitionContext): AstTypeReference {
        val expression = visitChainQualifiedName(ctx.chainQualifiedName())
        return AstRedefinitionEntry(expression)
    }

    // =========================================================================
    // FeatureValue
    // =========================================================================

    /**
     * ValuePartContext
     */
    @Done
    override fun visitValuePart(ctx: ValuePartContext): AstNode {
        // A value part is its feature value.
        return visitFeatureValue(ctx.featureValue())
    }

    /**
     * FeatureValueContext
     */
    @Done
    override fun visitFeatureValue(ctx: FeatureValueContext): AstNode {
        // Either the initial or the default-initial token sets isInitial, while isDefault is read
        // from its own token.
        val isInitial = ctx.isInitial.isBoolean() || ctx.isDefaultInitial.isBoolean()
        val isDefault = ctx.isDefault.isBoolean()
        val expression = ctx.ownedExpression().let { visitOwnedExpression(it) }
        return AstFeatureValueImpl().apply {
            this.expression = expression
            this.isInitial = isInitial
            this.isDefault = isDefault
        }.configureAst(ctx)
    }

    /**
     * MultiplicityRangeContext
     */
    @Done
    override fun visitMultiplicityRange(ctx: MultiplicityRangeContext): AstMultiplicityRange {
        // The first expression member is the lower bound and an optional second the upper. With
        // one member, as in [5], the lower bound is 5 and the upper null; an empty list would
        // throw on parts[0].
        val (lowerCtx, upperCtx) = ctx.multiplicityExpressionMember().let { parts -> parts[0] to parts.getOrNull(1) }
        val lowerExpr = visitMultiplicityExpressionMember(lowerCtx)
        val upperExpr = upperCtx?.let { visitMultiplicityExpressionMember(it) }
        return AstMultiplicityRangeImpl(lowerExpr, upperExpr).configureAst(ctx)
    }

    /**
     * OwnedMultiplicityContext
     */
    @Done
    override fun visitOwnedMultiplicity(ctx: OwnedMultiplicityContext): AstMultiplicityRange {
        return visitMultiplicityRange(ctx.multiplicityRange())
    }

    /**
     * MultiplicityExpressionMemberContext
     */
    @Done
    override fun visitMultiplicityExpressionMember(ctx: MultiplicityExpressionMemberContext): AstExpression {
        // A literal is tried first; otherwise the bound is a feature reference expression.
        ctx.literalExpression()?.let { visitLiteralExpression(it) }?.let { return it }
        return ctx.featureReferenceExpression().let { visitFeatureReferenceExpression(it) }
    }

    /**
     * ResultExpressionMemberContext
     */
    @Done
    override fun visitResultExpressionMember(ctx: ResultExpressionMemberContext): AstResultExpressionMembership {
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        val expression = visitOwnedExpression(ctx.ownedExpression())
        // The result expression is wrapped in a result membership with rawSymbolFactory node
        // metadata set to true.
        return AstResultExpressionMembershipImpl(expression).apply {
            this.visibilityKind = visibilityKind
            this.putNodeMetaData("rawSymbolFactory", true)
        }.configureAst(ctx)
    }

    // =========================================================================
    // FeatureSpecialization / Feature
    // =========================================================================

    /**
     * PayloadFeatureMemberContext
     */
    @Done
    override fun visitPayloadFeatureMember(ctx: PayloadFeatureMemberContext): AstDeclNode {
        return visitPayloadFeature(ctx.payloadFeature())
    }

    /**
     * PayloadFeatureContext
     */
    @Done
    override fun visitPayloadFeature(ctx: PayloadFeatureContext): AstDeclNode {
        // The payload has labelled alternatives and must yield an ExpressionDeclarationResult.
        val payloadResult = visit(ctx.payload()) as ExpressionDeclarationResult
        return AstPayloadFeatureImpl().apply {
            this.declaration = payloadResult.declaration
            this.valueExpression = payloadResult.expression
        }.configureAst(ctx)
    }


    /**
     * IdentSpecPayloadContext
     */
    @Done
    override fun visitIdentSpecPayload(ctx: IdentSpecPayloadContext): ExpressionDeclarationResult {
        // A missing identification becomes an empty AstIdentification, not a UUID-named one.
        val identification = ctx.identification()?.let { visitIdentification(it) } ?: AstIdentification()
        val featureSpecializationPart = visitPayloadFeatureSpecializationPart(ctx.payloadFeatureSpecializationPart())
        val fixedExpression = ctx.valuePart()?.let { visitValuePart(it) }
        return ExpressionDeclarationResult(
            AstDeclaration(
                false,
                identification,
                featureSpecializationPart.multiplicityPartResult?.multiplicityRange,
                featureSpecializationPart.references,
                isOrdered = featureSpecializationPart.multiplicityPartResult?.isOrdered ?: false,
                isNonunique = featureSpecializationPart.multiplicityPartResult?.isNonunique ?: false
            ), fixedExpression
        )
    }

    /**
     * IdentPayloadContext
     */
    @Done
    override fun visitIdentPayload(ctx: IdentPayloadContext): ExpressionDeclarationResult {
        // The value part is required in this alternative. The declaration has no multiplicity or
        // types.
        val identification = ctx.identification()?.let { visitIdentification(it) } ?: AstIdentification()
        val expression = visitValuePart(ctx.valuePart())
        return ExpressionDeclarationResult(
            AstDeclaration(false, identification, null, listOf()), expression
        )
    }

    /**
     * FeatureTypingFirstPayloadContext
     */
    @Done
    override fun visitFeatureTypingFirstPayload(ctx: FeatureTypingFirstPayloadContext): ExpressionDeclarationResult {
        // Typing-first payloads have no identification or value. The typing is the only type entry
        // and the multiplicity is optional.
        val ownedFeatureTyping = visitOwnedFeatureTyping(ctx.ownedFeatureTyping())
        val multiplicityPart = ctx.ownedMultiplicity()?.let { visitOwnedMultiplicity(it) }
        return ExpressionDeclarationResult(
            AstDeclaration(
                false, multiplicity = multiplicityPart, referenceTypes = listOf(ownedFeatureTyping)
            ), null
        )
    }

    /**
     * MultiplicityFirstPayloadContext
     */
    @Done
    override fun visitMultiplicityFirstPayload(ctx: MultiplicityFirstPayloadContext): ExpressionDeclarationResult {
        // Multiplicity-first payloads require both the multiplicity and the typing.
        val ownedMultiplicity = visitOwnedMultiplicity(ctx.ownedMultiplicity())
        val ownedFeatureTyping = visitOwnedFeatureTyping(ctx.ownedFeatureTyping())
        return ExpressionDeclarationResult(
            AstDeclaration(
                false, multiplicity = ownedMultiplicity, referenceTypes = listOf(ownedFeatureTyping)
            ), null
        )
    }

    /**
     * 复用逻辑
     */
    @Done
    override fun visitPayloadFeatureSpecializationPart(ctx: PayloadFeatureSpecializationPartContext): FeatureSpecializationPartResult {
        // References and multiplicity are collected as in the feature specialization part, so
        // payloads and features share FeatureSpecializationPartResult.
        val references = ctx.featureSpecialization()
            .flatMap { visitFeatureSpecialization(it) }
        val multiplicityPart = ctx.multiplicityPart()?.let { visitMultiplicityPart(it) }
        return FeatureSpecializationPartResult(multiplicityPart, references)
    }

    // =========================================================================
    // Flow
    // =========================================================================

    /**
     * FlowEndSubsettingContext
     */
    @Done
    override fun visitFlowEndSubsetting(ctx: FlowEndSubsettingContext): AstExpression {
        // A qualified name is tried first, otherwise a feature chain prefix.
        return ctx.qualifiedName()?.let { visitQualifiedName(it) } ?: ctx.featureChainPrefix()
            .let { visitFeatureChainPrefix(it) }
    }

    /**
     * FeatureChainPrefixContext
     */
    @Done
    override fun visitFeatureChainPrefix(ctx: FeatureChainPrefixContext): AstExpression {
        // Each owned feature chaining is visited, and buildFeatureChain joins them into one chain
        // expression.
        val ownedFeatureChainings = ctx.ownedFeatureChaining().map { visitOwnedFeatureChaining(it) }
        return buildFeatureChain(ownedFeatureChainings, ctx)
    }

    /**
     * FlowFeatureMemberContext
     */
    @Done
    override fun visitFlowFeatureMember(ctx: FlowFeatureMemberContext): AstExpression {
        return visitFlowFeature(ctx.flowFeature())
    }

    // Builds AST nodes from SysML parse trees; expression rules are delegated to the expression visitor.
    @Done
    override fun visitFlowFeature(ctx: SysMLParser.FlowFeatureContext): AstExpression {
        return visitFlowRedefinition(ctx.flowRedefinition())
    }

    @Done
    override fun visitFlowRedefinition(ctx: SysMLParser.FlowRedefinitionContext): AstExpression {
        val astQualifiedName = visitQualifiedName(ctx.qualifiedName())
        // super.configureAst calls the base class version directly.
        return super.configureAst(astQualifiedName, ctx)
    }

    @Done
    override fun visitMetadataTyping(ctx: SysMLParser.MetadataTypingContext): AstExpression {
        return visitQualifiedName(ctx.qualifiedName())
    }

    @Done
    override fun visitMetadataBody(ctx: SysMLParser.MetadataBodyContext): AstMemberStatement {
        // Each metadata body item yields one member, in order.
        val astDeclNodeList = ctx.metadataBodyItem().map {
            visitMetadataBodyItem(it)
        }
        return AstMemberStatement(astDeclNodeList)
    }

    /**
     * Expressions
     */
    @Done
    override fun visitOwnedExpressionMember(ctx: SysMLParser.OwnedExpressionMemberContext): AstExpression {
        // Expression rules from here on forward to the shared expressionVisitor, which holds this
        // visitor and can call back into it.
        return expressionVisitor.visitOwnedExpressionMember(ctx)
    }

    @Done
    override fun visitOwnedExpression(ctx: SysMLParser.OwnedExpressionContext): AstExpression {
        return expressionVisitor.visitOwnedExpression(ctx)
    }

    @Done
    override fun visitOwnedExpressionReference(ctx: SysMLParser.OwnedExpressionReferenceContext): AstExpression {
        return expressionVisitor.visitOwnedExpressionReference(ctx)
    }

    @Done
    override fun visitConditionalExpression(ctx: SysMLParser.ConditionalExpressionContext): AstExpression {
        return expressionVisitor.visitConditionalExpression(ctx)
    }

    @Done
    override fun visitNullCoalescingOpExpr(ctx: SysMLParser.NullCoalescingOpExprContext): AstBinaryExpression {
        return expressionVisitor.visitNullCoalescingOpExpr(ctx)
    }

    @Done
    override fun visitImpliesExpr(ctx: SysMLParser.ImpliesExprContext): AstExpression {
        return expressionVisitor.visitImpliesExpr(ctx)
    }

    @Done
    override fun visitImpliesExpressionReference(ctx: SysMLParser.ImpliesExpressionReferenceContext): AstExpression {
        return expressionVisitor.visitImpliesExpressionReference(ctx)
    }

    @Done
    override fun visitImpliesExpressionMember(ctx: SysMLParser.ImpliesExpressionMemberContext): AstExpression {
        return expressionVisitor.visitImpliesExpressionMember(ctx)
    }

    @Done
    override fun visitImpliesOrExpr(ctx: SysMLParser.ImpliesOrExprContext): AstExpression {
        return expressionVisitor.visitImpliesOrExpr(ctx)
    }

    @Done
    override fun visitOrExpr(ctx: SysMLParser.OrExprContext): AstExpression {
        return expressionVisitor.visitOrExpr(ctx)
    }

    @Done
    override fun visitOrExpressionReference(ctx: SysMLParser.OrExpressionReferenceContext): AstExpression {
        return expressionVisitor.visitOrExpressionReference(ctx)
    }

    @Done
    override fun visitOrExpressionMember(ctx: SysMLParser.OrExpressionMemberContext): AstExpression {
        return expressionVisitor.visitOrExpressionMember(ctx)
    }

    @Done
    override fun visitOrOpXorExpr(ctx: SysMLParser.OrOpXorExprContext): AstExpression {
        return expressionVisitor.visitOrOpXorExpr(ctx)
    }

    @Done
    override fun visitOrCondopXorExpr(ctx: SysMLParser.OrCondopXorExprContext): AstExpression {
        return expressionVisitor.visitOrCondopXorExpr(ctx)
    }

    @Done
    override fun visitXorExpr(ctx: SysMLParser.XorExprContext): AstExpression {
        return expressionVisitor.visitXorExpr(ctx)
    }

    @Done
    override fun visitXorExpressionReference(ctx: SysMLParser.XorExpressionReferenceContext): AstExpression {
        return expressionVisitor.visitXorExpressionReference(ctx)
    }

    @Done
    override fun visitXorExpressionMember(ctx: SysMLParser.XorExpressionMemberContext): AstExpression {
        return expressionVisitor.visitXorExpressionMember(ctx)
    }

    @Done
    override fun visitXorOpXorExpr(ctx: SysMLParser.XorOpXorExprContext): AstExpression {
        return expressionVisitor.visitXorOpXorExpr(ctx)
    }

    @Done
    override fun visitAndExpr(ctx: SysMLParser.AndExprContext): AstExpression {
        return expressionVisitor.visitAndExpr(ctx)
    }

    @Done
    override fun visitAndCondopEqualExpr(ctx: SysMLParser.AndCondopEqualExprContext): AstExpression {
        return expressionVisitor.visitAndCondopEqualExpr(ctx)
    }

    @Done
    override fun visitAndOpEqualExpr(ctx: SysMLParser.AndOpEqualExprContext): AstExpression {
        return expressionVisitor.visitAndOpEqualExpr(ctx)
    }

    @Done
    override fun visitEqualExpr(ctx: SysMLParser.EqualExprContext): AstExpression {
        return expressionVisitor.visitEqualExpr(ctx)
    }

    @Done
    override fun visitEqualityExpressionReference(ctx: SysMLParser.EqualityExpressionReferenceContext): AstExpression {
        return expressionVisitor.visitEqualityExpressionReference(ctx)
    }

    @Done
    override fun visitEqualityExpressionMember(ctx: SysMLParser.EqualityExpressionMemberContext): AstExpression {
        return expressionVisitor.visitEqualityExpressionMember(ctx)
    }

    @Done
    override fun visitEqualOpClassExpr(ctx: SysMLParser.EqualOpClassExprContext): AstExpression {
        return expressionVisitor.visitEqualOpClassExpr(ctx)
    }

    @Done
    override fun visitClassExpr(ctx: SysMLParser.ClassExprContext): AstExpression {
        return expressionVisitor.visitClassExpr(ctx)
    }

    @Done
    override fun visitEqualityOperator(ctx: SysMLParser.EqualityOperatorContext): AstOperator {
        return expressionVisitor.visitEqualityOperator(ctx)
    }

    @Done
    override fun visitRelationalTestOp(ctx: SysMLParser.RelationalTestOpContext): AstExpression {
        return expressionVisitor.visitRelationalTestOp(ctx)
    }

    @Done
    override fun visitSelfTestOp(ctx: SysMLParser.SelfTestOpContext): AstExpression {
        return expressionVisitor.visitSelfTestOp(ctx)
    }

    @Done
    override fun visitMetadataTestOp(ctx: SysMLParser.MetadataTestOpContext): AstExpression {
        return expressionVisitor.visitMetadataTestOp(ctx)
    }

    @Done
    override fun visitRelationalCastOp(ctx: SysMLParser.RelationalCastOpContext): AstExpression {
        return expressionVisitor.visitRelationalCastOp(ctx)
    }

    @Done
    override fun visitSelfCastOp(ctx: SysMLParser.SelfCastOpContext): AstExpression {
        return expressionVisitor.visitSelfCastOp(ctx)
    }

    @Done
    override fun visitMetadataCastOp(ctx: SysMLParser.MetadataCastOpContext): AstExpression {
        return expressionVisitor.visitMetadataCastOp(ctx)
    }

    @Done
    override fun visitRelationalSingle(ctx: SysMLParser.RelationalSingleContext): AstExpression {
        return expressionVisitor.visitRelationalSingle(ctx)
    }

    @Done
    override fun visitClassificationTestOperator(ctx: SysMLParser.ClassificationTestOperatorContext): AstOperator {
        return expressionVisitor.visitClassificationTestOperator(ctx)
    }

    @Done
    override fun visitMetadataReference(ctx: SysMLParser.MetadataReferenceContext): AstExpression {
        return expressionVisitor.visitMetadataReference(ctx)
    }

    @Done
    override fun visitTypeReferenceMember(ctx: SysMLParser.TypeReferenceMemberContext): AstExpression {
        return expressionVisitor.visitTypeReferenceMember(ctx)
    }

    @Done
    override fun visitTypeResultMember(ctx: SysMLParser.TypeResultMemberContext): AstExpression {
        return expressionVisitor.visitTypeResultMember(ctx)
    }

    @Done
    override fun visitTypeReference(ctx: SysMLParser.TypeReferenceContext): AstExpression {
        return expressionVisitor.visitTypeReference(ctx)
    }

    @Done
    override fun visitReferenceTyping(ctx: SysMLParser.ReferenceTypingContext): AstExpression {
        return expressionVisitor.visitReferenceTyping(ctx)
    }

    @Done
    override fun visitSelfReferenceExpression(ctx: SysMLParser.SelfReferenceExpressionContext): AstExpression {
        return expressionVisitor.visitSelfReferenceExpression(ctx)
    }

    @Done
    override fun visitSelfReferenceMember(ctx: SysMLParser.SelfReferenceMemberContext): AstExpression {
        return expressionVisitor.visitSelfReferenceMember(ctx)
    }

    @Done
    override fun visitEmptyFeature(ctx: SysMLParser.EmptyFeatureContext): AstExpression {
        return expressionVisitor.visitEmptyFeature(ctx)
    }

    @Done
    override fun visitRelationalOpRangeExpr(ctx: SysMLParser.RelationalOpRangeExprContext): AstExpression {
        return expressionVisitor.visitRelationalOpRangeExpr(ctx)
    }

    @Done
    override fun visitRangeExpr(ctx: SysMLParser.RangeExprContext): AstExpression {
        return expressionVisitor.visitRangeExpr(ctx)
    }

    @Done
    override fun visitRelationalOperator(ctx: SysMLParser.RelationalOperatorContext): AstOperator {
        return expressionVisitor.visitRelationalOperator(ctx)
    }

    @Done
    override fun visitRangeExpression(ctx: SysMLParser.RangeExpressionContext): AstExpression {
        return expressionVisitor.visitRangeExpression(ctx)
    }

    @Done
    override fun visitAdditiveOpMultiExpr(ctx: SysMLParser.AdditiveOpMultiExprContext): AstExpression {
        return expressionVisitor.visitAdditiveOpMultiExpr(ctx)
    }

    @Done
    override fun visitMultiExpr(ctx: SysMLParser.MultiExprContext): AstExpression {
        return expressionVisitor.visitMultiExpr(ctx)
    }

    @Done
    override fun visitAdditiveOperator(ctx: SysMLParser.AdditiveOperatorContext): AstOperator {
        return expressionVisitor.visitAdditiveOperator(ctx)
    }

    @Done
    override fun visitMultiOpExponentExpr(ctx: SysMLParser.MultiOpExponentExprContext): AstExpression {
        return expressionVisitor.visitMultiOpExponentExpr(ctx)
    }

    @Done
    override fun visitExponentExpr(ctx: SysMLParser.ExponentExprContext): AstExpression {
        return expressionVisitor.visitExponentExpr(ctx)
    }

    @Done
    override fun visitMultiplicativeOperator(ctx: SysMLParser.MultiplicativeOperatorContext): AstOperator {
        return expressionVisitor.visitMultiplicativeOperator(ctx)
    }

    @Done
    override fun visitExponentiationExpression(ctx: SysMLParser.ExponentiationExpressionContext): AstExpression {
        return expressionVisitor.visitExponentiationExpression(ctx)
    }

    @Done
    override fun visitExponentiationOperator(ctx: SysMLParser.ExponentiationOperatorContext): AstOperator {
        return expressionVisitor.visitExponentiationOperator(ctx)
    }

    @Done
    override fun visitUnaryExpression(ctx: SysMLParser.UnaryExpressionContext): AstExpression {
        return expressionVisitor.visitUnaryExpression(ctx)
    }

    @Done
    override fun visitUnaryOperator(ctx: SysMLParser.UnaryOperatorContext): UnaryOp {
        return expressionVisitor.visitUnaryOperator(ctx)
    }

    @InProgress
    override fun visitExtentExpression(ctx: SysMLParser.ExtentExpressionContext): AstExpression {
        return expressionVisitor.visitExtentExpression(ctx)
    }

    @Done
    override fun visitPrimaryBaseExpr(ctx: SysMLParser.PrimaryBaseExprContext): AstExpression {
        return expressionVisitor.visitPrimaryBaseExpr(ctx)
    }

    @Done
    override fun visitBracketExpr(ctx: SysMLParser.BracketExprContext): AstExpression {
        return expressionVisitor.visitBracketExpr(ctx)
    }

    @Done
    override fun visitIndexExpr(ctx: SysMLParser.IndexExprContext): AstExpression {
        return expressionVisitor.visitIndexExpr(ctx)
    }

    @Done
    override fun visitSequenceExpr(ctx: SysMLParser.SequenceExprContext): AstExpression {
        return expressionVisitor.visitSequenceExpr(ctx)
    }

    @Done
    override fun visitSelectExpr(ctx: SysMLParser.SelectExprContext): AstExpression {
        return expressionVisitor.visitSelectExpr(ctx)
    }

    @Done
    override fun visitCollectExpr(ctx: SysMLParser.CollectExprContext): AstExpression {
        return expressionVisitor.visitCollectExpr(ctx)
    }

    @Done
    override fun visitFunctionOperationExpr(ctx: SysMLParser.FunctionOperationExprContext): AstExpression {
        return expressionVisitor.visitFunctionOperationExpr(ctx)
    }

  /**
   * SysML v2 规约: FeatureChainExpression

   */
  @Done
  override fun visitFeatureChainPartExpr(ctx: SysMLParser.FeatureChainPartExprContext): AstExpression {
    return expressionVisitor.visitFeatureChainPartExpr(ctx)
  }

  /**
   * SysML v2 规约: FeatureChainPart

   */
  @Done
  override fun visitFeatureChainPart(ctx: SysMLParser.FeatureChainPartContext): AstExpression {
    return expressionVisitor.visitFeatureChainPart(ctx)
  }

  @InProgress
  override fun visitBracketExpression(ctx: SysMLParser.BracketExpressionContext): AstExpression {
    return expressionVisitor.visitBracketExpression(ctx)
  }

  /**
   * SysML v2 规约: IndexExpression

   */
  @InProgress
  override fun visitIndexExpression(ctx: SysMLParser.IndexExpressionContext): AstExpression {
    return expressionVisitor.visitIndexExpression(ctx)
  }

  /**
   * SysML v2 规约: SequenceOperatorExpression

   */
  @InProgress
  override fun visitSequenceExpression(ctx: SysMLParser.SequenceExpressionContext): AstExpression {
    return expressionVisitor.visitSequenceExpression(ctx)
  }

  /**
   * SysML v2 规约: SelectExpression

   */
  @InProgress
  override fun visitSelectExpression(ctx: SysMLParser.SelectExpressionContext): AstExpression {
    return expressionVisitor.visitSelectExpression(ctx)
  }

  /**
   * SysML v2 规约: CollectExpression

   */
  @InProgress
  override fun visitCollectExpression(ctx: SysMLParser.CollectExpressionContext): AstExpression {
    return expressionVisitor.visitCollectExpression(ctx)
  }

  /**
   * SysML v2 规约: FunctionOperationExpression

   */
  @Done
  override fun visitFunctionOperationExpression(ctx: SysMLParser.FunctionOperationExpressionContext): FunctionOperationExpressionResult {
    return expressionVisitor.visitFunctionOperationExpression(ctx)
  }

  /**
   * SysML v2 规约: FunctionOperationBody

   */
  @Done
  override fun visitFunctionOperationBody(ctx: SysMLParser.FunctionOperationBodyContext): AstExpression {
    return expressionVisitor.visitFunctionOperationBody(ctx)
  }

  /**
   * SysML v2 规约: FunctionReferenceExpression

   */
  @Done
  override fun visitFunctionReferenceExpression(ctx: SysMLParser.FunctionReferenceExpressionContext): AstExpression {
    return expressionVisitor.visitFunctionReferenceExpression(ctx)
  }

  /**
   * SysML v2 规约: FunctionReferenceMember

   */
  @Done
  override fun visitFunctionReferenceMember(ctx: SysMLParser.FunctionReferenceMemberContext): AstExpression {
    return expressionVisitor.visitFunctionReferenceMember(ctx)
  }

  /**
   * SysML v2 规约: FunctionReference

   */
  @Done
  override fun visitFunctionReference(ctx: SysMLParser.FunctionReferenceContext): AstExpression {
    return expressionVisitor.visitFunctionReference(ctx)
  }

  /**
   * SysML v2 规约: FeatureChainMember

   */
  @Done
  override fun visitFeatureChainMember(ctx: SysMLParser.FeatureChainMemberContext): AstExpression {
    return expressionVisitor.visitFeatureChainMember(ctx)
  }

  /**
   * SysML v2 规约: OwnedFeatureChain

   */
  @Done
  override fun visitOwnedFeatureChain(ctx: SysMLParser.OwnedFeatureChainContext): AstExpression {
    return expressionVisitor.visitOwnedFeatureChain(ctx)
  }

  /**
   * SysML v2 规约: BaseExpression

   */
  @Done
  override fun visitBaseExpression(ctx: SysMLParser.BaseExpressionContext): AstExpression {
    return expressionVisitor.visitBaseExpression(ctx)
  }

  /**
   * SysML v2 规约: BodyExpression

   */
  @Done
  override fun visitBodyExpression(ctx: SysMLParser.BodyExpressionContext): AstExpression {
    // The expression visitor's body expression result is cast to AstExpression.
    return expressionVisitor.visitBodyExpression(ctx) as AstExpression
  }

  /**
   * SysML v2 规约: ExpressionBodyMember

   */
  @Done
  override fun visitExpressionBodyMember(ctx: SysMLParser.ExpressionBodyMemberContext): AstStatement {
    return visitExpressionBody(ctx.expressionBody())
  }

  /**
   * SysML v2 规约: BodyParameterMember

   */
  @Done
  override fun visitBodyParameterMember(ctx: SysMLParser.BodyParameterMemberContext): AstExpression {
    return expressionVisitor.visitBodyParameterMember(ctx)
  }

  /**
   * SysML v2 规约: BodyParameter

   */
  @Done
  override fun visitBodyParameter(ctx: SysMLParser.BodyParameterContext): Any {
    // Returns Any because the body parameter result is passed on without narrowing.
    return expressionVisitor.visitBodyParameter(ctx)
  }

  /**
   * SysML v2 规约: SequenceExpressionMember

   */
  @Done
  override fun visitSequenceExpressionMember(ctx: SysMLParser.SequenceExpressionMemberContext): AstExpression {
    return expressionVisitor.visitSequenceExpressionMember(ctx)
  }

  /**
   * SysML v2 规约: FeatureReferenceExpression

   */
  @Done
  override fun visitFeatureReferenceExpression(ctx: SysMLParser.FeatureReferenceExpressionContext): AstExpression {
    return expressionVisitor.visitFeatureReferenceExpression(ctx)
  }

  /**
   * SysML v2 规约: FeatureReferenceMember

   */
  @Done
  override fun visitFeatureReferenceMember(ctx: SysMLParser.FeatureReferenceMemberContext): AstExpression {
    return expressionVisitor.visitFeatureReferenceMember(ctx)
  }

  /**
   * SysML v2 规约: MetadataAccessExpression

   */
  @Done
  override fun visitMetadataAccessExpression(ctx: SysMLParser.MetadataAccessExpressionContext): AstExpression {
    return expressionVisitor.visitMetadataAccessExpression(ctx)
  }

  /**
   * SysML v2 规约: ElementReferenceMember

   */
  @Done
  override fun visitElementReferenceMember(ctx: SysMLParser.ElementReferenceMemberContext): AstExpression {
    return expressionVisitor.visitElementReferenceMember(ctx)
  }


  @InProgress
  override fun visitInvocationExpression(ctx: SysMLParser.InvocationExpressionContext): AstExpression {
    return expressionVisitor.visitInvocationExpression(ctx)
  }

  /**
   * SysML v2 规约: ConstructorExpression

   */
  @Done
  override fun visitConstructorExpression(ctx: SysMLParser.ConstructorExpressionContext): AstExpression {
    return expressionVisitor.visitConstructorExpression(ctx)
  }

  /**
   * SysML v2 规约: ConstructorResultMember

   */
  @Done
  override fun visitConstructorResultMember(ctx: SysMLParser.ConstructorResultMemberContext): Any {
    // Returns Any because the constructor result member is passed on without narrowing.
    return expressionVisitor.visitConstructorResultMember(ctx)
  }

  /**
   * SysML v2 规约: ConstructorResult

   */
  @Done
  override fun visitConstructorResult(ctx: SysMLParser.ConstructorResultContext): Any {
    return expressionVisitor.visitConstructorResult(ctx)
  }

  /**
   * SysML v2 规约: InstantiatedTypeMember

   */
  @Done
  override fun visitInstantiatedTypeMember(ctx: SysMLParser.InstantiatedTypeMemberContext): AstExpression {
    return expressionVisitor.visitInstantiatedTypeMember(ctx)
  }

  /**
   * SysML v2 规约: FeatureChain

   */
  @Done
  override fun visitFeatureChain(ctx: SysMLParser.FeatureChainContext): AstExpression {
    return expressionVisitor.visitFeatureChain(ctx)
  }

  /**
   * SysML v2 规约: OwnedFeatureChaining

   */
  @Done
  override fun visitOwnedFeatureChaining(ctx: SysMLParser.OwnedFeatureChainingContext): AstExpression {
    return expressionVisitor.visitOwnedFeatureChaining(ctx)
  }

  // -----------------------------------------------------------------------------------------------------------------
  // Args
  // -----------------------------------------------------------------------------------------------------------------

  /**
   * SysML v2 规约: ArgumentList

   */
  @Done
  @Suppress("UNCHECKED_CAST")
  override fun visitArgumentList(ctx: SysMLParser.ArgumentListContext): List<AstExpression> {
    // The list cast is unchecked because of type erasure; element types are not checked at this
    // point.
    return expressionVisitor.visitArgumentList(ctx) as List<AstExpression>
  }

  /**
   * SysML v2 规约: PositionalOrNamedArgumentList

   */
  @Done
  @Suppress("UNCHECKED_CAST")
  override fun visitPositionalOrNamedArgumentList(ctx: SysMLParser.PositionalOrNamedArgumentListContext): List<AstExpression> {
    return expressionVisitor.visitPositionalOrNamedArgumentList(ctx) as List<AstExpression>
  }

  /**
   * SysML v2 规约: PositionalArgumentList

   */
  @Done
  @Suppress("UNCHECKED_CAST")
  override fun visitPositionalArgumentList(ctx: SysMLParser.PositionalArgumentListContext): List<AstExpression> {
    return expressionVisitor.visitPositionalArgumentList(ctx) as List<AstExpression>
  }

  /**
   * SysML v2 规约: ArgumentMember

   */
  @Done
  override fun visitArgumentMember(ctx: SysMLParser.ArgumentMemberContext): AstExpression {
    // The argument member result is cast to AstExpression.
    return expressionVisitor.visitArgumentMember(ctx) as AstExpression
  }

  /**
   * SysML v2 规约: Argument

   */
  @Done
  override fun visitArgument(ctx: SysMLParser.ArgumentContext): AstExpression {
    return expressionVisitor.visitArgument(ctx) as AstExpression
  }

  /**
   * SysML v2 规约: NamedArgumentList

   */
  @Done
  @Suppress("UNCHECKED_CAST")
  override fun visitNamedArgumentList(ctx: SysMLParser.NamedArgumentListContext): List<AstExpression> {
    return expressionVisitor.visitNamedArgumentList(ctx) as List<AstExpression>
  }

  /**
   * SysML v2 规约: NamedArgumentMember

   */
  @Done
  override fun visitNamedArgumentMember(ctx: SysMLParser.NamedArgumentMemberContext): AstExpression {
    return expressionVisitor.visitNamedArgumentMember(ctx) as AstExpression
  }

  /**
   * SysML v2 规约: NamedArgument

   */
  @InProgress
  override fun visitNamedArgument(ctx: SysMLParser.NamedArgumentContext): AstExpression {
    return expressionVisitor.visitNamedArgument(ctx) as AstExpression
  }

  /**
   * SysML v2 规约: ParameterRedefinition

   */
  @Done
  override fun visitParameterRedefinition(ctx: SysMLParser.ParameterRedefinitionContext): AstExpression {
    return expressionVisitor.visitParameterRedefinition(ctx) as AstExpression
  }

  /**
   * SysML v2 规约: ArgumentValue

   */
  @Done
  override fun visitArgumentValue(ctx: SysMLParser.ArgumentValueContext): AstExpression {
    return expressionVisitor.visitArgumentValue(ctx)
  }

  /**
   * SysML v2 规约: NullExpression

   */
  @Done
  override fun visitNullExpression(ctx: SysMLParser.NullExpressionContext): AstNullExpression {
    return expressionVisitor.visitNullExpression(ctx)
  }

  /**
   * SysML v2 规约: LiteralExpression

   */
  @Done
  override fun visitLiteralExpression(ctx: SysMLParser.LiteralExpressionContext): AstExpression {
    return expressionVisitor.visitLiteralExpression(ctx)
  }

  /**
   * SysML v2 规约: LiteralBoolean

   */
  @Done
  override fun visitLiteralBoolean(ctx: SysMLParser.LiteralBooleanContext): AstLiteralBoolean {
    return expressionVisitor.visitLiteralBoolean(ctx)
  }

  /**
   * SysML v2 规约: LiteralString

   */
  @Done
  override fun visitLiteralString(ctx: SysMLParser.LiteralStringContext): AstLiteralString {
    return expressionVisitor.visitLiteralString(ctx)
  }

  /**
   * SysML v2 规约: LiteralInteger

   */
  @Done
  override fun visitLiteralInteger(ctx: SysMLParser.LiteralIntegerContext): AstLiteralInteger {
    return expressionVisitor.visitLiteralInteger(ctx)
  }

  /**
   * SysML v2 规约: LiteralReal

   */
  @Done
  override fun visitLiteralReal(ctx: SysMLParser.LiteralRealContext): AstLiteralRational {
    return expressionVisitor.visitLiteralReal(ctx)
  }

  /**
   * SysML v2 规约: LiteralInfinity

   */
  @Done
  override fun visitLiteralInfinity(ctx: SysMLParser.LiteralInfinityContext): AstLiteralInfinity {
    return expressionVisitor.visitLiteralInfinity(ctx)
  }

  @Done
  override fun visitElementId(ctx: SysMLParser.ElementIdContext?): AstSimpleName {
    // Accepts a null context, which is why callers pass optional element ids straight through.
    return expressionVisitor.visitElementId(ctx)
  }

  /**
   * SysML v2 规约: Name

   */
  @Done
  override fun visitName(ctx: SysMLParser.NameContext): AstSimpleName {
    return expressionVisitor.visitName(ctx)
  }

  /**
   * SysML v2 规约: Qualification

   */
  @Done
  override fun visitQualification(ctx: SysMLParser.QualificationContext): AstName {
    return expressionVisitor.visitQualification(ctx)
  }

  /**
   * SysML v2 规约: QualifiedName

   */
  @Done
  override fun visitQualifiedName(ctx: SysMLParser.QualifiedNameContext): AstExpression {
    // The qualified name result is cast to AstExpression.
    return expressionVisitor.visitQualifiedName(ctx) as AstExpression
  }
}

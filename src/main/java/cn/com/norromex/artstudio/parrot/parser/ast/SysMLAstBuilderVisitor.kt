/*
 * Turns a SysML parse tree into AST nodes by forwarding each grammar-rule visit it overrides to a
 * separate builder object that does the construction. The class extends SysMLBaseVisitor<Any>, so
 * the inherited visit methods return Any. Each override calls the method of the same name on the
 * delegate `visitor` with the same context object and returns that result. Most overrides also
 * declare a narrower return type, such as AstDeclNode, AstExpression, a List or a parser result
 * holder. The wrapper keeps no state of its own: the source file and everything built from it
 * belong to the delegate. Control passes straight from each override into the delegate, and the
 * only logic added here is three casts to AstDeclNode and the passing on of two nullable contexts.
 */
package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLBaseVisitor
import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.ast.AstEmptyNode
import cn.com.norromex.artstudio.parrot.ast.AstModifier
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstBinaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.op.AstOperator
import cn.com.norromex.artstudio.parrot.ast.expr.op.UnaryOp
import cn.com.norromex.artstudio.parrot.ast.name.AstName
import cn.com.norromex.artstudio.parrot.ast.name.AstSimpleName
import cn.com.norromex.artstudio.parrot.ast.node.AstElement
import cn.com.norromex.artstudio.parrot.ast.node.AstLibraryPackage
import cn.com.norromex.artstudio.parrot.ast.node.AstNamespace
import cn.com.norromex.artstudio.parrot.ast.node.AstPackage
import cn.com.norromex.artstudio.parrot.ast.node.def.AstAllocationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstCalculationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConnectionDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstFlowDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstInterfaceDefinition
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstFeatureDirectionKind
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstRequirementConstraintKind
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstVisibilityKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralBoolean
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInteger
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralRational
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralString
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstNullExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstResultExpressionMembership
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAllocationUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstCalculationUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstExhibitStateUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstFlowUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstInterfaceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPortUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstReferenceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstStateUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSuccessionFlowUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstUsage
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import cn.com.norromex.artstudio.parrot.parser.DefinitionPrefixResult
import cn.com.norromex.artstudio.parrot.parser.DefinitionResult
import cn.com.norromex.artstudio.parrot.parser.FeatureSpecializationPartResult
import cn.com.norromex.artstudio.parrot.parser.FlowDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.FunctionOperationExpressionResult
import cn.com.norromex.artstudio.parrot.parser.ImportPrefixResult
import cn.com.norromex.artstudio.parrot.parser.ModifierDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.MultiplicityPartResult
import cn.com.norromex.artstudio.parrot.parser.OccurrenceUsagePrefixResult
import cn.com.norromex.artstudio.parrot.parser.StateBodyResult
import cn.com.norromex.artstudio.parrot.parser.UsageCompletionResult
import cn.com.norromex.artstudio.parrot.parser.UsagePrefixResult
import cn.com.norromex.artstudio.parrot.parser.UsageResult

import kotlin.Pair

/**
 * Inside this class, `sourceFile` is read only by the default argument that builds the delegate,
 * so with that default the wrapper and the delegate share one SourceFile. A caller that passes its
 * own `visitor` can supply one built for a different file, and nothing here checks that the two
 * agree. The delegate is a public val, so code holding the wrapper can call
 * SysMLBaseAstBuilderVisitor directly and get the same results, minus the three casts applied
 * below. Any rule not overridden here keeps the behaviour inherited from SysMLBaseVisitor and
 * returns an untyped Any.
 */
class SysMLAstBuilderVisitor(val sourceFile: SourceFile, val visitor: SysMLBaseAstBuilderVisitor = SysMLBaseAstBuilderVisitor(sourceFile)) : SysMLBaseVisitor<Any>() {


    /**
     * The delegate builds the AstNamespace for the root namespace context. Because the return type
     * is narrowed from the base Any, a caller holding this class can use the result as an
     * AstNamespace without a cast.
     */
    override fun visitRootNamespace(ctx: SysMLParser.RootNamespaceContext): AstNamespace {
        return visitor.visitRootNamespace(ctx)
    }
    /**
     * Passes the annotating-member context on and returns the AstDeclNode the delegate builds.
     * Like most member and element rules in this class, the declared type is the general
     * AstDeclNode and not a more specific node class.
     */
    override fun visitAnnotatingMember(ctx: SysMLParser.AnnotatingMemberContext): AstDeclNode {
        return visitor.visitAnnotatingMember(ctx)
    }
    /**
     * Yields an AstIdentification, a type separate from AstDeclNode. Nothing in this wrapper
     * inspects the result, so any change to how identifications are built belongs in
     * SysMLBaseAstBuilderVisitor.
     */
    override fun visitIdentification(ctx: SysMLParser.IdentificationContext): AstIdentification {
        return visitor.visitIdentification(ctx)
    }
    /**
     * Returns AstStatement rather than a declaration node. Callers must therefore place the result
     * where a statement is expected, not where an AstDeclNode is required.
     */
    override fun visitRelationshipBody(ctx: SysMLParser.RelationshipBodyContext): AstStatement {
        return visitor.visitRelationshipBody(ctx)
    }
    override fun visitDependency(ctx: SysMLParser.DependencyContext): AstDeclNode {
        return visitor.visitDependency(ctx)
    }
    /**
     * The list comes back from the delegate as it is. This wrapper neither filters nor checks it,
     * so whether an input yields an empty list or one entry per name is decided by the delegate.
     */
    override fun visitQualifiedNameList(ctx: SysMLParser.QualifiedNameListContext): List<AstExpression> {
        return visitor.visitQualifiedNameList(ctx)
    }
    /**
     * An annotation becomes an AstExpression here, whereas visitOwnedAnnotation just below returns
     * AstDeclNode. The two rules therefore cannot be used in place of each other at call sites.
     */
    override fun visitAnnotation(ctx: SysMLParser.AnnotationContext): AstExpression {
        return visitor.visitAnnotation(ctx)
    }
    override fun visitOwnedAnnotation(ctx: SysMLParser.OwnedAnnotationContext): AstDeclNode {
        return visitor.visitOwnedAnnotation(ctx)
    }
    /**
     * The annotating element, metadata definition, comment, documentation and textual
     * representation rules each forward to their own delegate method. All of them return
     * AstDeclNode, so one kind can be changed in the delegate without touching the others.
     */
    override fun visitAnnotatingElement(ctx: SysMLParser.AnnotatingElementContext): AstDeclNode {
        return visitor.visitAnnotatingElement(ctx)
    }
    override fun visitMetadataDefinition(ctx: SysMLParser.MetadataDefinitionContext): AstDeclNode {
        return visitor.visitMetadataDefinition(ctx)
    }
    override fun visitComment(ctx: SysMLParser.CommentContext): AstDeclNode {
        return visitor.visitComment(ctx)
    }
    override fun visitDocumentation(ctx: SysMLParser.DocumentationContext): AstDeclNode {
        return visitor.visitDocumentation(ctx)
    }
    override fun visitTextualRepresentation(ctx: SysMLParser.TextualRepresentationContext): AstDeclNode {
        return visitor.visitTextualRepresentation(ctx)
    }
    /**
     * Returns an AstVisibilityKind, the same type that visitVisibilityIndicator further down
     * returns. Callers receive a member prefix and a bare indicator as the same kind of value.
     */
    override fun visitMemberPrefix(ctx: SysMLParser.MemberPrefixContext): AstVisibilityKind {
        return visitor.visitMemberPrefix(ctx)
    }
    override fun visitAliasMember(ctx: SysMLParser.AliasMemberContext): AstDeclNode {
        return visitor.visitAliasMember(ctx)
    }
    /**
     * Returns ImportPrefixResult from the parser package rather than one of the node types
     * imported from the ast packages. A caller cannot treat it as an AstNode through this
     * signature.
     */
    override fun visitImportPrefix(ctx: SysMLParser.ImportPrefixContext): ImportPrefixResult {
        return visitor.visitImportPrefix(ctx)
    }
    /**
     * Membership imports, namespace imports and the general import rule return AstDeclNode. The
     * rules for the imported membership, the imported namespace and the filter package return
     * ImportExpressResult instead.
     */
    override fun visitMembershipImport(ctx: SysMLParser.MembershipImportContext): AstDeclNode {
        return visitor.visitMembershipImport(ctx)
    }
    /**
     * ImportExpressResult is written with its full package name because it is not among the
     * imports at the top of the file. visitImportedNamespace, visitFilterPackage and the two
     * filter-package import rules below return the same holder type.
     */
    override fun visitImportedMembership(ctx: SysMLParser.ImportedMembershipContext): cn.com.norromex.artstudio.parrot.parser.ImportExpressResult {
        return visitor.visitImportedMembership(ctx)
    }
    override fun visitNamespaceImport(ctx: SysMLParser.NamespaceImportContext): AstDeclNode {
        return visitor.visitNamespaceImport(ctx)
    }
    override fun visitImportedNamespace(ctx: SysMLParser.ImportedNamespaceContext): cn.com.norromex.artstudio.parrot.parser.ImportExpressResult {
        return visitor.visitImportedNamespace(ctx)
    }
    override fun visitImportRule(ctx: SysMLParser.ImportRuleContext): AstDeclNode {
        return visitor.visitImportRule(ctx)
    }
    override fun visitFilterPackage(ctx: SysMLParser.FilterPackageContext): cn.com.norromex.artstudio.parrot.parser.ImportExpressResult {
        return visitor.visitFilterPackage(ctx)
    }
    /**
     * Unlike its neighbours, this override keeps the base return type Any. Callers must check or
     * cast the value themselves. Declaring a narrower type here would need the delegate's method
     * to return that type, or the file will not compile.
     */
    override fun visitFilterPackageImport(ctx: SysMLParser.FilterPackageImportContext): Any {
        return visitor.visitFilterPackageImport(ctx)
    }
    override fun visitFilterPackageMembershipImport(ctx: SysMLParser.FilterPackageMembershipImportContext): cn.com.norromex.artstudio.parrot.parser.ImportExpressResult {
        return visitor.visitFilterPackageMembershipImport(ctx)
    }
    override fun visitFilterPackageNamespaceImport(ctx: SysMLParser.FilterPackageNamespaceImportContext): cn.com.norromex.artstudio.parrot.parser.ImportExpressResult {
        return visitor.visitFilterPackageNamespaceImport(ctx)
    }
    /**
     * A filter package member comes back as an AstExpression, not a declaration node, so it can
     * fill any slot that takes an expression.
     */
    override fun visitFilterPackageMember(ctx: SysMLParser.FilterPackageMemberContext): AstExpression {
        return visitor.visitFilterPackageMember(ctx)
    }
    override fun visitVisibilityIndicator(ctx: SysMLParser.VisibilityIndicatorContext): AstVisibilityKind {
        return visitor.visitVisibilityIndicator(ctx)
    }
    /**
     * The package and library package rules each have their own return type, AstPackage and
     * AstLibraryPackage. Callers can tell the two apart by static type without an instance check.
     */
    override fun visitPackage(ctx: SysMLParser.PackageContext): AstPackage {
        return visitor.visitPackage(ctx)
    }
    override fun visitLibraryPackage(ctx: SysMLParser.LibraryPackageContext): AstLibraryPackage {
        return visitor.visitLibraryPackage(ctx)
    }
    /**
     * AstDeclaration is the shared return type of the package, usage, feature, definition,
     * action-node and metadata-usage declaration rules in this class.
     */
    override fun visitPackageDeclaration(ctx: SysMLParser.PackageDeclarationContext): AstDeclaration {
        return visitor.visitPackageDeclaration(ctx)
    }
    /**
     * The package, enumeration, definition, interface, view, action and metadata body rules return
     * AstMemberStatement. The relationship, usage, requirement, case, view-definition, state-part,
     * calculation and expression body rules return AstStatement.
     */
    override fun visitPackageBody(ctx: SysMLParser.PackageBodyContext): AstMemberStatement {
        return visitor.visitPackageBody(ctx)
    }
    override fun visitPackageBodyElement(ctx: SysMLParser.PackageBodyElementContext): AstDeclNode {
        return visitor.visitPackageBodyElement(ctx)
    }
    /**
     * The package member, definition element and usage element rules all return AstDeclNode. Which
     * concrete node each one builds is decided only in the delegate.
     */
    override fun visitPackageMember(ctx: SysMLParser.PackageMemberContext): AstDeclNode {
        return visitor.visitPackageMember(ctx)
    }
    override fun visitDefinitionElement(ctx: SysMLParser.DefinitionElementContext): AstDeclNode {
        return visitor.visitDefinitionElement(ctx)
    }
    override fun visitUsageElement(ctx: SysMLParser.UsageElementContext): AstDeclNode {
        // `this.visitor` and `visitor` name the same property. The explicit receiver here and in a
        // few neighbouring methods does not change which object is called.
        return this.visitor.visitUsageElement(ctx)
    }
    /**
     * Returns a List of AstTypeReference, the same list type as visitFeatureSpecialization,
     * visitTypings, visitSubsettings and visitRedefinitions. Single-relation rules such as
     * visitTypedBy return one AstTypeReference instead.
     */
    override fun visitSubclassificationPart(ctx: SysMLParser.SubclassificationPartContext): List<AstTypeReference> {
        return this.visitor.visitSubclassificationPart(ctx)
    }
    override fun visitElementFilterMember(ctx: SysMLParser.ElementFilterMemberContext): AstDeclNode {
        return this.visitor.visitElementFilterMember(ctx)
    }
    /**
     * A chained qualified name is returned as an AstExpression, the type visitQualifiedName also
     * gives, so both can fill any slot that takes an expression.
     */
    override fun visitChainQualifiedName(ctx: SysMLParser.ChainQualifiedNameContext): AstExpression {
        return visitor.visitChainQualifiedName(ctx)
    }
    /**
     * The context parameter is declared nullable, so this override accepts a missing
     * feature-direction context and passes null on unchanged. The delegate must still return a
     * non-null AstFeatureDirectionKind, because the declared return type allows no null.
     */
    override fun visitFeatureDirection(ctx: SysMLParser.FeatureDirectionContext?): AstFeatureDirectionKind {
        return visitor.visitFeatureDirection(ctx)
    }
    /**
     * Returns an AstModifier, the type also produced by visitBasicDefinitionPrefix and
     * visitDefinitionPrefix. Reference prefixes and definition prefixes therefore share one
     * modifier type.
     */
    override fun visitRefPrefix(ctx: SysMLParser.RefPrefixContext): AstModifier {
        return this.visitor.visitRefPrefix(ctx)
    }
    /**
     * The basic, end, unextended and general usage prefix rules all return UsagePrefixResult.
     * Callers can handle any of the four prefixes through one result type.
     */
    override fun visitBasicUsagePrefix(ctx: SysMLParser.BasicUsagePrefixContext): UsagePrefixResult {
        return visitor.visitBasicUsagePrefix(ctx)
    }
    override fun visitEndUsagePrefix(ctx: SysMLParser.EndUsagePrefixContext): UsagePrefixResult {
        return visitor.visitEndUsagePrefix(ctx)
    }
    override fun visitUnextendedUsagePrefix(ctx: SysMLParser.UnextendedUsagePrefixContext): UsagePrefixResult {
        return visitor.visitUnextendedUsagePrefix(ctx)
    }
    override fun visitUsagePrefix(ctx: SysMLParser.UsagePrefixContext): UsagePrefixResult {
        return visitor.visitUsagePrefix(ctx)
    }
    /**
     * The cross-feature member and the cross feature both yield ModifierDeclarationResult, a
     * holder type from the parser package, rather than an AST node.
     */
    override fun visitOwnedCrossFeatureMember(ctx: SysMLParser.OwnedCrossFeatureMemberContext): ModifierDeclarationResult {
        return visitor.visitOwnedCrossFeatureMember(ctx)
    }
    override fun visitOwnedCrossFeature(ctx: SysMLParser.OwnedCrossFeatureContext): ModifierDeclarationResult {
        return visitor.visitOwnedCrossFeature(ctx)
    }
    /**
     * Returns UsageResult, which visitConstraintUsageDeclaration and visitActionUsageDeclaration
     * also return, so these usage declarations share one result holder.
     */
    override fun visitUsage(ctx: SysMLParser.UsageContext): UsageResult {
        return visitor.visitUsage(ctx)
    }
    override fun visitUsageDeclaration(ctx: SysMLParser.UsageDeclarationContext): AstDeclaration {
        return visitor.visitUsageDeclaration(ctx)
    }
    /**
     * The usage completion comes back as its own UsageCompletionResult holder. It is a separate
     * type from the UsageResult returned just above.
     */
    override fun visitUsageCompletion(ctx: SysMLParser.UsageCompletionContext): UsageCompletionResult {
        return visitor.visitUsageCompletion(ctx)
    }
    override fun visitUsageBody(ctx: SysMLParser.UsageBodyContext): AstStatement {
        return visitor.visitUsageBody(ctx)
    }
    /**
     * The default reference usage comes back as the general AstUsage. visitReferenceUsage just
     * below returns the more specific AstReferenceUsage.
     */
    override fun visitDefaultReferenceUsage(ctx: SysMLParser.DefaultReferenceUsageContext): AstUsage {
        return visitor.visitDefaultReferenceUsage(ctx)
    }
    override fun visitReferenceUsage(ctx: SysMLParser.ReferenceUsageContext): AstReferenceUsage {
        return visitor.visitReferenceUsage(ctx)
    }
    override fun visitVariantReference(ctx: SysMLParser.VariantReferenceContext): AstDeclNode {
        return visitor.visitVariantReference(ctx)
    }
    /**
     * The non-occurrence, occurrence, structure, behavior and variant usage element rules each
     * forward to their own delegate method. All of them return AstDeclNode, so which node class is
     * built is decided entirely in the delegate.
     */
    override fun visitNonOccurrenceUsageElement(ctx: SysMLParser.NonOccurrenceUsageElementContext): AstDeclNode {
        return visitor.visitNonOccurrenceUsageElement(ctx)
    }
    override fun visitOccurrenceUsageElement(ctx: SysMLParser.OccurrenceUsageElementContext): AstDeclNode {
        return visitor.visitOccurrenceUsageElement(ctx)
    }
    override fun visitStructureUsageElement(ctx: SysMLParser.StructureUsageElementContext): AstDeclNode {
        return visitor.visitStructureUsageElement(ctx)
    }
    override fun visitBehaviorUsageElement(ctx: SysMLParser.BehaviorUsageElementContext): AstDeclNode {
        return visitor.visitBehaviorUsageElement(ctx)
    }
    override fun visitVariantUsageElement(ctx: SysMLParser.VariantUsageElementContext): AstDeclNode {
        return visitor.visitVariantUsageElement(ctx)
    }
    /**
     * An extended definition yields AstDeclNode, but the extended usage below yields AstUsage. The
     * usage side therefore carries a more specific static type than its definition counterpart.
     */
    override fun visitExtendedDefinition(ctx: SysMLParser.ExtendedDefinitionContext): AstDeclNode {
        return visitor.visitExtendedDefinition(ctx)
    }
    override fun visitExtendedUsage(ctx: SysMLParser.ExtendedUsageContext): AstUsage {
        return visitor.visitExtendedUsage(ctx)
    }
    override fun visitAttributeDefinition(ctx: SysMLParser.AttributeDefinitionContext): AstDeclNode {
        return visitor.visitAttributeDefinition(ctx)
    }
    override fun visitAttributeUsage(ctx: SysMLParser.AttributeUsageContext): AstDeclNode {
        return visitor.visitAttributeUsage(ctx)
    }
    override fun visitEnumerationDefinition(ctx: SysMLParser.EnumerationDefinitionContext): AstDeclNode {
        return visitor.visitEnumerationDefinition(ctx)
    }
    /**
     * The enumeration body returns AstMemberStatement, the type used by the package and definition
     * bodies. The items inside it come back one AstDeclNode at a time from
     * visitEnumerationBodyItem.
     */
    override fun visitEnumerationBody(ctx: SysMLParser.EnumerationBodyContext): AstMemberStatement {
        return visitor.visitEnumerationBody(ctx)
    }
    /**
     * Enumeration body items, enumeration usage members, enumerated values and enumeration usages
     * all return AstDeclNode from their own delegate methods.
     */
    override fun visitEnumerationBodyItem(ctx: SysMLParser.EnumerationBodyItemContext): AstDeclNode {
        return visitor.visitEnumerationBodyItem(ctx)
    }
    override fun visitEnumerationUsageMember(ctx: SysMLParser.EnumerationUsageMemberContext): AstDeclNode {
        return visitor.visitEnumerationUsageMember(ctx)
    }
    override fun visitEnumeratedValue(ctx: SysMLParser.EnumeratedValueContext): AstDeclNode {
        return visitor.visitEnumeratedValue(ctx)
    }
    override fun visitEnumerationUsage(ctx: SysMLParser.EnumerationUsageContext): AstDeclNode {
        return visitor.visitEnumerationUsage(ctx)
    }
    /**
     * Returns a DefinitionPrefixResult, a holder type distinct from the AstModifier returned by
     * visitDefinitionPrefix. The occurrence prefix and the general definition prefix cannot be
     * used in place of each other.
     */
    override fun visitOccurrenceDefinitionPrefix(ctx: SysMLParser.OccurrenceDefinitionPrefixContext): DefinitionPrefixResult {
        return visitor.visitOccurrenceDefinitionPrefix(ctx)
    }
    override fun visitOccurrenceDefinition(ctx: SysMLParser.OccurrenceDefinitionContext): AstDeclNode {
        return visitor.visitOccurrenceDefinition(ctx)
    }
    override fun visitIndividualDefinition(ctx: SysMLParser.IndividualDefinitionContext): AstDeclNode {
        return visitor.visitIndividualDefinition(ctx)
    }
    /**
     * The empty multiplicity member and the empty multiplicity rules are declared to return a
     * non-null AstDeclNode. The declared type does not let either of them hand back null.
     */
    override fun visitEmptyMultiplicityMember(ctx: SysMLParser.EmptyMultiplicityMemberContext): AstDeclNode {
        return visitor.visitEmptyMultiplicityMember(ctx)
    }
    override fun visitEmptyMultiplicity(ctx: SysMLParser.EmptyMultiplicityContext): AstDeclNode {
        return visitor.visitEmptyMultiplicity(ctx)
    }
    /**
     * The occurrence usage prefix returns its own OccurrenceUsagePrefixResult rather than the
     * UsagePrefixResult of the basic and end prefixes.
     */
    override fun visitOccurrenceUsagePrefix(ctx: SysMLParser.OccurrenceUsagePrefixContext): OccurrenceUsagePrefixResult {
        return visitor.visitOccurrenceUsagePrefix(ctx)
    }
    /**
     * The occurrence, individual, portion and event occurrence usages each return AstDeclNode. The
     * specific node class is left to the delegate.
     */
    override fun visitOccurrenceUsage(ctx: SysMLParser.OccurrenceUsageContext): AstDeclNode {
        return visitor.visitOccurrenceUsage(ctx)
    }
    override fun visitIndividualUsage(ctx: SysMLParser.IndividualUsageContext): AstDeclNode {
        return visitor.visitIndividualUsage(ctx)
    }
    override fun visitPortionUsage(ctx: SysMLParser.PortionUsageContext): AstDeclNode {
        return visitor.visitPortionUsage(ctx)
    }
    override fun visitEventOccurrenceUsage(ctx: SysMLParser.EventOccurrenceUsageContext): AstDeclNode {
        return visitor.visitEventOccurrenceUsage(ctx)
    }
    override fun visitEmptySuccessionMember(ctx: SysMLParser.EmptySuccessionMemberContext): AstDeclNode {
        // The delegate's result is cast to AstDeclNode. If it returns a value of any other type,
        // this line throws ClassCastException rather than letting a mismatched node travel up. A
        // null result also makes the cast throw.
        return visitor.visitEmptySuccessionMember(ctx) as AstDeclNode
    }
    override fun visitEmptySuccession(ctx: SysMLParser.EmptySuccessionContext): AstDeclNode {
        // The same cast as in visitEmptySuccessionMember applies here. Any delegate change that
        // returns a non-AstDeclNode for an empty succession will fail at run time at this line,
        // not at compile time.
        return visitor.visitEmptySuccession(ctx) as AstDeclNode
    }
    /**
     * Returns AstMultiplicityRange?, so a multiplicity source end may come back as null. Callers
     * must check for null before use, unlike visitOwnedMultiplicity, whose result type is
     * non-null.
     */
    override fun visitMultiplicitySourceEndMember(ctx: SysMLParser.MultiplicitySourceEndMemberContext): AstMultiplicityRange? {
        return visitor.visitMultiplicitySourceEndMember(ctx)
    }
    override fun visitMultiplicitySourceEnd(ctx: SysMLParser.MultiplicitySourceEndContext): AstMultiplicityRange? {
        return visitor.visitMultiplicitySourceEnd(ctx)
    }
    /**
     * Empty target ends come back as AstEmptyNode. The same type is returned by the empty source
     * end, empty parameter member, empty usage and target accessed feature member rules.
     */
    override fun visitEmptyTargetEndMember(ctx: SysMLParser.EmptyTargetEndMemberContext): AstEmptyNode {
        return visitor.visitEmptyTargetEndMember(ctx)
    }
    override fun visitEmptyTargetEnd(ctx: SysMLParser.EmptyTargetEndContext): AstEmptyNode {
        return visitor.visitEmptyTargetEnd(ctx)
    }
    /**
     * The item and part rules, for both definition and usage, return AstDeclNode, with no narrower
     * types such as the AstPortUsage that visitPortUsage declares.
     */
    override fun visitItemDefinition(ctx: SysMLParser.ItemDefinitionContext): AstDeclNode {
        return visitor.visitItemDefinition(ctx)
    }
    override fun visitItemUsage(ctx: SysMLParser.ItemUsageContext): AstDeclNode {
        return visitor.visitItemUsage(ctx)
    }
    override fun visitPartDefinition(ctx: SysMLParser.PartDefinitionContext): AstDeclNode {
        return visitor.visitPartDefinition(ctx)
    }
    override fun visitPartUsage(ctx: SysMLParser.PartUsageContext): AstDeclNode {
        return visitor.visitPartUsage(ctx)
    }
    override fun visitPortDefinition(ctx: SysMLParser.PortDefinitionContext): AstDeclNode {
        return visitor.visitPortDefinition(ctx)
    }
    /**
     * The conjugated port definition member, conjugated port definition and port conjugation rules
     * return AstNode, the most general node type in these signatures. Callers must check the
     * actual class before treating the result as a declaration.
     */
    override fun visitConjugatedPortDefinitionMember(ctx: SysMLParser.ConjugatedPortDefinitionMemberContext): AstNode {
        return visitor.visitConjugatedPortDefinitionMember(ctx)
    }
    override fun visitConjugatedPortDefinition(ctx: SysMLParser.ConjugatedPortDefinitionContext): AstNode {
        return visitor.visitConjugatedPortDefinition(ctx)
    }
    override fun visitPortConjugation(ctx: SysMLParser.PortConjugationContext): AstNode {
        return visitor.visitPortConjugation(ctx)
    }
    /**
     * The conjugated port typing returns a single AstTypeReference, the type that
     * visitFeatureTyping and visitTypedBy also give.
     */
    override fun visitConjugatedPortTyping(ctx: SysMLParser.ConjugatedPortTypingContext): AstTypeReference {
        return visitor.visitConjugatedPortTyping(ctx)
    }
    /**
     * A conjugated qualified name comes back as an AstExpression, like the plain qualified name
     * and the chain qualified name.
     */
    override fun visitConjugatedQualifiedName(ctx: SysMLParser.ConjugatedQualifiedNameContext): AstExpression {
        return visitor.visitConjugatedQualifiedName(ctx)
    }
    /**
     * The port usage is one of the few usage rules declared with its own node type, AstPortUsage.
     * Callers get port-specific members without a cast.
     */
    override fun visitPortUsage(ctx: SysMLParser.PortUsageContext): AstPortUsage {
        return visitor.visitPortUsage(ctx)
    }
    override fun visitFeatureDeclaration(ctx: SysMLParser.FeatureDeclarationContext): AstDeclaration {
        return visitor.visitFeatureDeclaration(ctx)
    }
    /**
     * The first and second forms of the part-with rule both return
     * FeatureSpecializationPartResult. Callers can handle either form the same way.
     */
    override fun visitPartWithFirst(ctx: SysMLParser.PartWithFirstContext): FeatureSpecializationPartResult {
        return visitor.visitPartWithFirst(ctx)
    }
    override fun visitPartWithSecond(ctx: SysMLParser.PartWithSecondContext): FeatureSpecializationPartResult {
        return visitor.visitPartWithSecond(ctx)
    }
    /**
     * The multiplicity part yields a MultiplicityPartResult holder. It is distinct from the
     * AstMultiplicityRange returned by visitOwnedMultiplicity and the source-end rules.
     */
    override fun visitMultiplicityPart(ctx: SysMLParser.MultiplicityPartContext): MultiplicityPartResult {
        return visitor.visitMultiplicityPart(ctx)
    }
    /**
     * The feature specialization, typings, subsettings and redefinitions rules each return a List
     * of AstTypeReference, while typed-by, subsets, references, crossings and redefines each
     * return one.
     */
    override fun visitFeatureSpecialization(ctx: SysMLParser.FeatureSpecializationContext): List<AstTypeReference> {
        return visitor.visitFeatureSpecialization(ctx)
    }
    override fun visitTypings(ctx: SysMLParser.TypingsContext): List<AstTypeReference> {
        return visitor.visitTypings(ctx)
    }
    override fun visitTypedBy(ctx: SysMLParser.TypedByContext): AstTypeReference {
        return visitor.visitTypedBy(ctx)
    }
    override fun visitSubsettings(ctx: SysMLParser.SubsettingsContext): List<AstTypeReference> {
        return visitor.visitSubsettings(ctx)
    }
    override fun visitSubsets(ctx: SysMLParser.SubsetsContext): AstTypeReference {
        return visitor.visitSubsets(ctx)
    }
    /**
     * The references and crossings rules return one AstTypeReference each, matching the owned
     * reference subsetting and owned cross subsetting rules further down.
     */
    override fun visitReferences(ctx: SysMLParser.ReferencesContext): AstTypeReference {
        return visitor.visitReferences(ctx)
    }
    override fun visitCrossings(ctx: SysMLParser.CrossingsContext): AstTypeReference {
        return visitor.visitCrossings(ctx)
    }
    override fun visitRedefinitions(ctx: SysMLParser.RedefinitionsContext): List<AstTypeReference> {
        return visitor.visitRedefinitions(ctx)
    }
    override fun visitRedefines(ctx: SysMLParser.RedefinesContext): AstTypeReference {
        return visitor.visitRedefines(ctx)
    }
    /**
     * The feature typing and owned feature typing both return a single AstTypeReference. The owned
     * form does not change the static type.
     */
    override fun visitFeatureTyping(ctx: SysMLParser.FeatureTypingContext): AstTypeReference {
        return visitor.visitFeatureTyping(ctx)
    }
    override fun visitOwnedFeatureTyping(ctx: SysMLParser.OwnedFeatureTypingContext): AstTypeReference {
        return visitor.visitOwnedFeatureTyping(ctx)
    }
    /**
     * The context parameter is nullable, so an absent basic definition prefix reaches the delegate
     * as null. The delegate must still produce a non-null AstModifier.
     */
    override fun visitBasicDefinitionPrefix(ctx: SysMLParser.BasicDefinitionPrefixContext?): AstModifier {
        return visitor.visitBasicDefinitionPrefix(ctx)
    }
    /**
     * The definition extension keyword yields a full AstDeclNode, not a modifier, even though the
     * neighbouring prefix rules return AstModifier.
     */
    override fun visitDefinitionExtensionKeyword(ctx: SysMLParser.DefinitionExtensionKeywordContext): AstDeclNode {
        return visitor.visitDefinitionExtensionKeyword(ctx)
    }
    override fun visitDefinitionPrefix(ctx: SysMLParser.DefinitionPrefixContext): AstModifier {
        return visitor.visitDefinitionPrefix(ctx)
    }
    /**
     * The definition rule returns a DefinitionResult holder. The declaration part comes back
     * separately from visitDefinitionDeclaration as an AstDeclaration.
     */
    override fun visitDefinition(ctx: SysMLParser.DefinitionContext): DefinitionResult {
        return visitor.visitDefinition(ctx)
    }
    override fun visitDefinitionDeclaration(ctx: SysMLParser.DefinitionDeclarationContext): AstDeclaration {
        return visitor.visitDefinitionDeclaration(ctx)
    }
    /**
     * The definition body returns AstMemberStatement, while each body item from
     * visitDefinitionBodyItem is a single AstDeclNode.
     */
    override fun visitDefinitionBody(ctx: SysMLParser.DefinitionBodyContext): AstMemberStatement {
        return visitor.visitDefinitionBody(ctx)
    }
    override fun visitDefinitionBodyItem(ctx: SysMLParser.DefinitionBodyItemContext): AstDeclNode {
        return visitor.visitDefinitionBodyItem(ctx)
    }
    /**
     * The definition member, variant usage member and the non-occurrence, occurrence, structure
     * and behavior usage member rules all forward to matching delegate methods and return
     * AstDeclNode.
     */
    override fun visitDefinitionMember(ctx: SysMLParser.DefinitionMemberContext): AstDeclNode {
        return visitor.visitDefinitionMember(ctx)
    }
    override fun visitVariantUsageMember(ctx: SysMLParser.VariantUsageMemberContext): AstDeclNode {
        return visitor.visitVariantUsageMember(ctx)
    }
    override fun visitNonOccurrenceUsageMember(ctx: SysMLParser.NonOccurrenceUsageMemberContext): AstDeclNode {
        return visitor.visitNonOccurrenceUsageMember(ctx)
    }
    override fun visitOccurrenceUsageMember(ctx: SysMLParser.OccurrenceUsageMemberContext): AstDeclNode {
        return visitor.visitOccurrenceUsageMember(ctx)
    }
    override fun visitStructureUsageMember(ctx: SysMLParser.StructureUsageMemberContext): AstDeclNode {
        return visitor.visitStructureUsageMember(ctx)
    }
    override fun visitBehaviorUsageMember(ctx: SysMLParser.BehaviorUsageMemberContext): AstDeclNode {
        return visitor.visitBehaviorUsageMember(ctx)
    }
    /**
     * The owned subsetting, owned reference subsetting, owned cross subsetting and owned
     * redefinition rules each return a single AstTypeReference.
     */
    override fun visitOwnedSubsetting(ctx: SysMLParser.OwnedSubsettingContext): AstTypeReference {
        return visitor.visitOwnedSubsetting(ctx)
    }
    override fun visitOwnedReferenceSubsetting(ctx: SysMLParser.OwnedReferenceSubsettingContext): AstTypeReference {
        return visitor.visitOwnedReferenceSubsetting(ctx)
    }
    override fun visitOwnedCrossSubsetting(ctx: SysMLParser.OwnedCrossSubsettingContext): AstTypeReference {
        return visitor.visitOwnedCrossSubsetting(ctx)
    }
    override fun visitOwnedRedefinition(ctx: SysMLParser.OwnedRedefinitionContext): AstTypeReference {
        return visitor.visitOwnedRedefinition(ctx)
    }
    /**
     * Value parts and feature values come back as the general AstNode. A caller cannot assume they
     * are expressions without checking the actual class.
     */
    override fun visitValuePart(ctx: SysMLParser.ValuePartContext): AstNode {
        return visitor.visitValuePart(ctx)
    }
    override fun visitFeatureValue(ctx: SysMLParser.FeatureValueContext): AstNode {
        return visitor.visitFeatureValue(ctx)
    }
    override fun visitMultiplicityRange(ctx: SysMLParser.MultiplicityRangeContext): AstDeclNode {
        // The multiplicity range is cast to AstDeclNode, although visitOwnedMultiplicity returns
        // AstMultiplicityRange. A delegate result that is not an AstDeclNode throws
        // ClassCastException here.
        return visitor.visitMultiplicityRange(ctx) as AstDeclNode
    }
    /**
     * The owned multiplicity is typed AstMultiplicityRange and is non-null. The source-end
     * multiplicity rules above allow null.
     */
    override fun visitOwnedMultiplicity(ctx: SysMLParser.OwnedMultiplicityContext): AstMultiplicityRange {
        return visitor.visitOwnedMultiplicity(ctx)
    }
    /**
     * The multiplicity expression member yields an AstExpression, not a range. Any range node is
     * built from it in the delegate.
     */
    override fun visitMultiplicityExpressionMember(ctx: SysMLParser.MultiplicityExpressionMemberContext): AstExpression {
        return visitor.visitMultiplicityExpressionMember(ctx)
    }
    /**
     * The connector end member and the connector end both return AstDeclNode from their own
     * delegate methods.
     */
    override fun visitConnectorEndMember(ctx: SysMLParser.ConnectorEndMemberContext): AstDeclNode {
        return visitor.visitConnectorEndMember(ctx)
    }
    override fun visitConnectorEnd(ctx: SysMLParser.ConnectorEndContext): AstDeclNode {
        return visitor.visitConnectorEnd(ctx)
    }
    /**
     * Both cross multiplicity rules return a non-null AstMultiplicityRange, the same type as
     * visitOwnedMultiplicity.
     */
    override fun visitOwnedCrossMultiplicityMember(ctx: SysMLParser.OwnedCrossMultiplicityMemberContext): AstMultiplicityRange {
        return visitor.visitOwnedCrossMultiplicityMember(ctx)
    }
    override fun visitOwnedCrossMultiplicity(ctx: SysMLParser.OwnedCrossMultiplicityContext): AstMultiplicityRange {
        return visitor.visitOwnedCrossMultiplicity(ctx)
    }
    /**
     * The binding connector and the succession written as a usage both return AstDeclNode.
     */
    override fun visitBindingConnectorAsUsage(ctx: SysMLParser.BindingConnectorAsUsageContext): AstDeclNode {
        return visitor.visitBindingConnectorAsUsage(ctx)
    }
    override fun visitSuccessionAsUsage(ctx: SysMLParser.SuccessionAsUsageContext): AstDeclNode {
        return visitor.visitSuccessionAsUsage(ctx)
    }
    /**
     * The connection definition is returned as AstConnectionDefinition, a specific node type. The
     * connector part rules below keep Any.
     */
    override fun visitConnectionDefinition(ctx: SysMLParser.ConnectionDefinitionContext): AstConnectionDefinition {
        return visitor.visitConnectionDefinition(ctx)
    }
    /**
     * The connector part, binary connector part and n-ary connector part rules return Any. Callers
     * must check the actual type of what the delegate produced.
     */
    override fun visitConnectorPart(ctx: SysMLParser.ConnectorPartContext): Any {
        return visitor.visitConnectorPart(ctx)
    }
    override fun visitBinaryConnectorPart(ctx: SysMLParser.BinaryConnectorPartContext): Any {
        return visitor.visitBinaryConnectorPart(ctx)
    }
    override fun visitNaryConnectorPart(ctx: SysMLParser.NaryConnectorPartContext): Any {
        return visitor.visitNaryConnectorPart(ctx)
    }
    /**
     * The empty source end member and the empty source end return AstEmptyNode, matching the empty
     * target end rules above.
     */
    override fun visitEmptySourceEndMember(ctx: SysMLParser.EmptySourceEndMemberContext): AstEmptyNode {
        return visitor.visitEmptySourceEndMember(ctx)
    }
    override fun visitEmptySourceEnd(ctx: SysMLParser.EmptySourceEndContext): AstEmptyNode {
        return visitor.visitEmptySourceEnd(ctx)
    }
    /**
     * The interface definition has its own node type, AstInterfaceDefinition. Its body comes back
     * as AstMemberStatement from visitInterfaceBody.
     */
    override fun visitInterfaceDefinition(ctx: SysMLParser.InterfaceDefinitionContext): AstInterfaceDefinition {
        return visitor.visitInterfaceDefinition(ctx)
    }
    override fun visitInterfaceBody(ctx: SysMLParser.InterfaceBodyContext): AstMemberStatement {
        return visitor.visitInterfaceBody(ctx)
    }
    /**
     * The interface body item and the interface non-occurrence and occurrence usage members return
     * AstDeclNode, while the matching element rules return Any.
     */
    override fun visitInterfaceBodyItem(ctx: SysMLParser.InterfaceBodyItemContext): AstDeclNode {
        return visitor.visitInterfaceBodyItem(ctx)
    }
    override fun visitInterfaceNonOccurrenceUsageMember(ctx: SysMLParser.InterfaceNonOccurrenceUsageMemberContext): AstDeclNode {
        return visitor.visitInterfaceNonOccurrenceUsageMember(ctx)
    }
    override fun visitInterfaceNonOccurrenceUsageElement(ctx: SysMLParser.InterfaceNonOccurrenceUsageElementContext): Any {
        return visitor.visitInterfaceNonOccurrenceUsageElement(ctx)
    }
    override fun visitInterfaceOccurrenceUsageMember(ctx: SysMLParser.InterfaceOccurrenceUsageMemberContext): AstDeclNode {
        return visitor.visitInterfaceOccurrenceUsageMember(ctx)
    }
    override fun visitInterfaceOccurrenceUsageElement(ctx: SysMLParser.InterfaceOccurrenceUsageElementContext): Any {
        return visitor.visitInterfaceOccurrenceUsageElement(ctx)
    }
    /**
     * The default interface end returns Any, as do the interface end and interface end member
     * rules below. None of the interface end rules has a narrower static type.
     */
    override fun visitDefaultInterfaceEnd(ctx: SysMLParser.DefaultInterfaceEndContext): Any {
        return visitor.visitDefaultInterfaceEnd(ctx)
    }
    /**
     * The interface usage is returned as AstInterfaceUsage, but its declaration and its part rules
     * below return Any.
     */
    override fun visitInterfaceUsage(ctx: SysMLParser.InterfaceUsageContext): AstInterfaceUsage {
        return visitor.visitInterfaceUsage(ctx)
    }
    /**
     * The interface usage declaration, interface part, binary and n-ary interface parts, interface
     * end member and interface end all keep the base type Any.
     */
    override fun visitInterfaceUsageDeclaration(ctx: SysMLParser.InterfaceUsageDeclarationContext): Any {
        return visitor.visitInterfaceUsageDeclaration(ctx)
    }
    override fun visitInterfacePart(ctx: SysMLParser.InterfacePartContext): Any {
        return visitor.visitInterfacePart(ctx)
    }
    override fun visitBinaryInterfacePart(ctx: SysMLParser.BinaryInterfacePartContext): Any {
        return visitor.visitBinaryInterfacePart(ctx)
    }
    override fun visitNaryInterfacePart(ctx: SysMLParser.NaryInterfacePartContext): Any {
        return visitor.visitNaryInterfacePart(ctx)
    }
    override fun visitInterfaceEndMember(ctx: SysMLParser.InterfaceEndMemberContext): Any {
        return visitor.visitInterfaceEndMember(ctx)
    }
    override fun visitInterfaceEnd(ctx: SysMLParser.InterfaceEndContext): Any {
        return visitor.visitInterfaceEnd(ctx)
    }
    /**
     * The allocation definition and allocation usage have specific node types,
     * AstAllocationDefinition and AstAllocationUsage. visitAllocationUsageDeclaration returns Any.
     */
    override fun visitAllocationDefinition(ctx: SysMLParser.AllocationDefinitionContext): AstAllocationDefinition {
        return visitor.visitAllocationDefinition(ctx)
    }
    override fun visitAllocationUsage(ctx: SysMLParser.AllocationUsageContext): AstAllocationUsage {
        return visitor.visitAllocationUsage(ctx)
    }
    override fun visitAllocationUsageDeclaration(ctx: SysMLParser.AllocationUsageDeclarationContext): Any {
        return visitor.visitAllocationUsageDeclaration(ctx)
    }
    /**
     * The flow definition is returned as AstFlowDefinition, one of the specific definition node
     * types imported from the def package.
     */
    override fun visitFlowDefinition(ctx: SysMLParser.FlowDefinitionContext): AstFlowDefinition {
        return visitor.visitFlowDefinition(ctx)
    }
    /**
     * A message is returned as AstFlowUsage, the same static type as visitFlowUsage. Callers
     * receive messages and flow usages as one node type.
     */
    override fun visitMessage(ctx: SysMLParser.MessageContext): AstFlowUsage {
        return visitor.visitMessage(ctx)
    }
    /**
     * The message declaration, message event member and message event return Any. Only the message
     * itself has a narrower type.
     */
    override fun visitMessageDeclaration(ctx: SysMLParser.MessageDeclarationContext): Any {
        return visitor.visitMessageDeclaration(ctx)
    }
    override fun visitMessageEventMember(ctx: SysMLParser.MessageEventMemberContext): Any {
        return visitor.visitMessageEventMember(ctx)
    }
    override fun visitMessageEvent(ctx: SysMLParser.MessageEventContext): Any {
        return visitor.visitMessageEvent(ctx)
    }
    override fun visitFlowUsage(ctx: SysMLParser.FlowUsageContext): AstFlowUsage {
        return visitor.visitFlowUsage(ctx)
    }
    /**
     * The succession flow usage has its own type, AstSuccessionFlowUsage, separate from the
     * AstFlowUsage returned for flow usages and messages.
     */
    override fun visitSuccessionFlowUsage(ctx: SysMLParser.SuccessionFlowUsageContext): AstSuccessionFlowUsage {
        return visitor.visitSuccessionFlowUsage(ctx)
    }
    /**
     * The result expression member returns AstResultExpressionMembership, a feature-package type
     * rather than a plain AstExpression.
     */
    override fun visitResultExpressionMember(ctx: SysMLParser.ResultExpressionMemberContext): AstResultExpressionMembership {
        return visitor.visitResultExpressionMember(ctx)
    }
    /**
     * The calculation usage returns AstCalculationUsage, while the calculation definition further
     * down returns AstCalculationDefinition.
     */
    override fun visitCalculationUsage(ctx: SysMLParser.CalculationUsageContext): AstCalculationUsage {
        return visitor.visitCalculationUsage(ctx)
    }
    /**
     * The constraint definition, constraint usage and asserted constraint usage return
     * AstDeclNode. The constraint usage declaration returns UsageResult.
     */
    override fun visitConstraintDefinition(ctx: SysMLParser.ConstraintDefinitionContext): AstDeclNode {
        return visitor.visitConstraintDefinition(ctx)
    }
    override fun visitConstraintUsage(ctx: SysMLParser.ConstraintUsageContext): AstDeclNode {
        return visitor.visitConstraintUsage(ctx)
    }
    override fun visitAssertConstraintUsage(ctx: SysMLParser.AssertConstraintUsageContext): AstDeclNode {
        return visitor.visitAssertConstraintUsage(ctx)
    }
    override fun visitConstraintUsageDeclaration(ctx: SysMLParser.ConstraintUsageDeclarationContext): UsageResult {
        return visitor.visitConstraintUsageDeclaration(ctx)
    }
    /**
     * The requirement definition returns AstDeclNode. Its body is an AstStatement built by
     * visitRequirementBody, and each item is one AstDeclNode.
     */
    override fun visitRequirementDefinition(ctx: SysMLParser.RequirementDefinitionContext): AstDeclNode {
        return visitor.visitRequirementDefinition(ctx)
    }
    override fun visitRequirementBody(ctx: SysMLParser.RequirementBodyContext): AstStatement {
        return visitor.visitRequirementBody(ctx)
    }
    override fun visitRequirementBodyItem(ctx: SysMLParser.RequirementBodyItemContext): AstDeclNode {
        return visitor.visitRequirementBodyItem(ctx)
    }
    /**
     * The subject member and the subject usage return AstDeclNode from separate delegate methods.
     */
    override fun visitSubjectMember(ctx: SysMLParser.SubjectMemberContext): AstDeclNode {
        return visitor.visitSubjectMember(ctx)
    }
    override fun visitSubjectUsage(ctx: SysMLParser.SubjectUsageContext): AstDeclNode {
        return visitor.visitSubjectUsage(ctx)
    }
    override fun visitRequirementConstraintMember(ctx: SysMLParser.RequirementConstraintMemberContext): AstDeclNode {
        return visitor.visitRequirementConstraintMember(ctx)
    }
    /**
     * The requirement constraint kind is returned as AstRequirementConstraintKind from the enum_
     * package, not as a node.
     */
    override fun visitRequirementConstraintKind(ctx: SysMLParser.RequirementConstraintKindContext): AstRequirementConstraintKind {
        return visitor.visitRequirementConstraintKind(ctx)
    }
    /**
     * The reference and declaration forms of constraints and concerns each have their own delegate
     * method. All four return AstDeclNode.
     */
    override fun visitReferenceConstraint(ctx: SysMLParser.ReferenceConstraintContext): AstDeclNode {
        return visitor.visitReferenceConstraint(ctx)
    }
    override fun visitDeclarationConstraint(ctx: SysMLParser.DeclarationConstraintContext): AstDeclNode {
        return visitor.visitDeclarationConstraint(ctx)
    }
    override fun visitReferenceConcern(ctx: SysMLParser.ReferenceConcernContext): AstDeclNode {
        return visitor.visitReferenceConcern(ctx)
    }
    override fun visitDeclarationConcern(ctx: SysMLParser.DeclarationConcernContext): AstDeclNode {
        return visitor.visitDeclarationConcern(ctx)
    }
    /**
     * The framed concern member returns AstDeclNode, while visitFramedConcernKind just below keeps
     * Any, unlike visitRequirementConstraintKind.
     */
    override fun visitFramedConcernMember(ctx: SysMLParser.FramedConcernMemberContext): AstDeclNode {
        return visitor.visitFramedConcernMember(ctx)
    }
    override fun visitFramedConcernKind(ctx: SysMLParser.FramedConcernKindContext): Any {
        return visitor.visitFramedConcernKind(ctx)
    }
    /**
     * The actor member, actor usage, stakeholder member and stakeholder usage all return
     * AstDeclNode.
     */
    override fun visitActorMember(ctx: SysMLParser.ActorMemberContext): AstDeclNode {
        return visitor.visitActorMember(ctx)
    }
    override fun visitActorUsage(ctx: SysMLParser.ActorUsageContext): AstDeclNode {
        return visitor.visitActorUsage(ctx)
    }
    override fun visitStakeholderMember(ctx: SysMLParser.StakeholderMemberContext): AstDeclNode {
        return visitor.visitStakeholderMember(ctx)
    }
    override fun visitStakeholderUsage(ctx: SysMLParser.StakeholderUsageContext): AstDeclNode {
        return visitor.visitStakeholderUsage(ctx)
    }
    /**
     * The requirement usage and both satisfy-requirement usage forms, feature and declaration,
     * return AstDeclNode.
     */
    override fun visitRequirementUsage(ctx: SysMLParser.RequirementUsageContext): AstDeclNode {
        return visitor.visitRequirementUsage(ctx)
    }
    override fun visitFeatureSatisfyRequirementUsage(ctx: SysMLParser.FeatureSatisfyRequirementUsageContext): AstDeclNode {
        return visitor.visitFeatureSatisfyRequirementUsage(ctx)
    }
    override fun visitDeclarationSatisfyRequirementUsage(ctx: SysMLParser.DeclarationSatisfyRequirementUsageContext): AstDeclNode {
        return visitor.visitDeclarationSatisfyRequirementUsage(ctx)
    }
    override fun visitSatisfactionSubjectMember(ctx: SysMLParser.SatisfactionSubjectMemberContext): AstDeclNode {
        return visitor.visitSatisfactionSubjectMember(ctx)
    }
    /**
     * The satisfaction parameter, feature value and reference expression rules return
     * AstExpression, unlike the satisfaction subject member just above, which returns AstDeclNode.
     */
    override fun visitSatisfactionParameter(ctx: SysMLParser.SatisfactionParameterContext): AstExpression {
        return visitor.visitSatisfactionParameter(ctx)
    }
    override fun visitSatisfactionFeatureValue(ctx: SysMLParser.SatisfactionFeatureValueContext): AstExpression {
        return visitor.visitSatisfactionFeatureValue(ctx)
    }
    override fun visitSatisfactionReferenceExpression(ctx: SysMLParser.SatisfactionReferenceExpressionContext): AstExpression {
        return visitor.visitSatisfactionReferenceExpression(ctx)
    }
    /**
     * The concern, case, analysis case and verification case rules, for both definition and usage,
     * return AstDeclNode.
     */
    override fun visitConcernDefinition(ctx: SysMLParser.ConcernDefinitionContext): AstDeclNode {
        return visitor.visitConcernDefinition(ctx)
    }
    override fun visitConcernUsage(ctx: SysMLParser.ConcernUsageContext): AstDeclNode {
        return visitor.visitConcernUsage(ctx)
    }
    override fun visitCaseDefinition(ctx: SysMLParser.CaseDefinitionContext): AstDeclNode {
        return visitor.visitCaseDefinition(ctx)
    }
    /**
     * The case body returns AstStatement, while each case body item and objective member is an
     * AstDeclNode.
     */
    override fun visitCaseBody(ctx: SysMLParser.CaseBodyContext): AstStatement {
        return visitor.visitCaseBody(ctx)
    }
    override fun visitCaseBodyItem(ctx: SysMLParser.CaseBodyItemContext): AstDeclNode {
        return visitor.visitCaseBodyItem(ctx)
    }
    override fun visitObjectiveMember(ctx: SysMLParser.ObjectiveMemberContext): AstDeclNode {
        return visitor.visitObjectiveMember(ctx)
    }
    override fun visitObjectiveRequirementUsage(ctx: SysMLParser.ObjectiveRequirementUsageContext): AstDeclNode {
        return visitor.visitObjectiveRequirementUsage(ctx)
    }
    override fun visitCaseUsage(ctx: SysMLParser.CaseUsageContext): AstDeclNode {
        return visitor.visitCaseUsage(ctx)
    }
    override fun visitAnalysisCaseDefinition(ctx: SysMLParser.AnalysisCaseDefinitionContext): AstDeclNode {
        return visitor.visitAnalysisCaseDefinition(ctx)
    }
    override fun visitAnalysisCaseUsage(ctx: SysMLParser.AnalysisCaseUsageContext): AstDeclNode {
        return visitor.visitAnalysisCaseUsage(ctx)
    }
    override fun visitVerificationCaseDefinition(ctx: SysMLParser.VerificationCaseDefinitionContext): AstDeclNode {
        return visitor.visitVerificationCaseDefinition(ctx)
    }
    override fun visitVerificationCaseUsage(ctx: SysMLParser.VerificationCaseUsageContext): AstDeclNode {
        return visitor.visitVerificationCaseUsage(ctx)
    }
    /**
     * The requirement verification member returns AstDeclNode, while the verification kind below
     * keeps Any.
     */
    override fun visitRequirementVerificationMember(ctx: SysMLParser.RequirementVerificationMemberContext): AstDeclNode {
        return visitor.visitRequirementVerificationMember(ctx)
    }
    override fun visitRequirementVerificationKind(ctx: SysMLParser.RequirementVerificationKindContext): Any {
        return visitor.visitRequirementVerificationKind(ctx)
    }
    /**
     * The reference and declaration forms of verification return AstDeclNode, like the matching
     * constraint and concern forms.
     */
    override fun visitReferenceVerification(ctx: SysMLParser.ReferenceVerificationContext): AstDeclNode {
        return visitor.visitReferenceVerification(ctx)
    }
    override fun visitDeclarationVerification(ctx: SysMLParser.DeclarationVerificationContext): AstDeclNode {
        return visitor.visitDeclarationVerification(ctx)
    }
    /**
     * The use case definition, use case usage and included use case usage return AstDeclNode.
     */
    override fun visitUseCaseDefinition(ctx: SysMLParser.UseCaseDefinitionContext): AstDeclNode {
        return visitor.visitUseCaseDefinition(ctx)
    }
    override fun visitUseCaseUsage(ctx: SysMLParser.UseCaseUsageContext): AstDeclNode {
        return visitor.visitUseCaseUsage(ctx)
    }
    override fun visitIncludeUseCaseUsage(ctx: SysMLParser.IncludeUseCaseUsageContext): AstDeclNode {
        return visitor.visitIncludeUseCaseUsage(ctx)
    }
    override fun visitViewDefinition(ctx: SysMLParser.ViewDefinitionContext): AstDeclNode {
        return visitor.visitViewDefinition(ctx)
    }
    /**
     * The view definition body returns AstStatement, while visitViewBody further down returns
     * AstMemberStatement. The two view bodies are not the same static type.
     */
    override fun visitViewDefinitionBody(ctx: SysMLParser.ViewDefinitionBodyContext): AstStatement {
        return visitor.visitViewDefinitionBody(ctx)
    }
    override fun visitViewDefinitionBodyItem(ctx: SysMLParser.ViewDefinitionBodyItemContext): AstDeclNode {
        return visitor.visitViewDefinitionBodyItem(ctx)
    }
    /**
     * The view rendering member, owned sub-usage, prefix usage and view usage return AstDeclNode.
     */
    override fun visitViewRenderingMember(ctx: SysMLParser.ViewRenderingMemberContext): AstDeclNode {
        return visitor.visitViewRenderingMember(ctx)
    }
    override fun visitOwnedSubUsage(ctx: SysMLParser.OwnedSubUsageContext): AstDeclNode {
        return visitor.visitOwnedSubUsage(ctx)
    }
    override fun visitPrefixUsage(ctx: SysMLParser.PrefixUsageContext): AstDeclNode {
        return visitor.visitPrefixUsage(ctx)
    }
    override fun visitViewUsage(ctx: SysMLParser.ViewUsageContext): AstDeclNode {
        return visitor.visitViewUsage(ctx)
    }
    /**
     * The view body returns AstMemberStatement, and each item from visitViewBodyItem is one
     * AstDeclNode.
     */
    override fun visitViewBody(ctx: SysMLParser.ViewBodyContext): AstMemberStatement {
        return visitor.visitViewBody(ctx)
    }
    override fun visitViewBodyItem(ctx: SysMLParser.ViewBodyItemContext): AstDeclNode {
        return visitor.visitViewBodyItem(ctx)
    }
    /**
     * The expose prefix returns Any.
     */
    override fun visitExposePrefix(ctx: SysMLParser.ExposePrefixContext): Any {
        return visitor.visitExposePrefix(ctx)
    }
    /**
     * The expose visibility kind returns Any, not the AstVisibilityKind that
     * visitVisibilityIndicator returns. Callers must not assume the two rules give the same type.
     */
    override fun visitExposeVisibilityKind(ctx: SysMLParser.ExposeVisibilityKindContext): Any {
        return visitor.visitExposeVisibilityKind(ctx)
    }
    /**
     * The general expose, membership expose and namespace expose rules all return AstDeclNode.
     */
    override fun visitExpose(ctx: SysMLParser.ExposeContext): AstDeclNode {
        return visitor.visitExpose(ctx)
    }
    override fun visitMembershipExpose(ctx: SysMLParser.MembershipExposeContext): AstDeclNode {
        return visitor.visitMembershipExpose(ctx)
    }
    override fun visitNamespaceExpose(ctx: SysMLParser.NamespaceExposeContext): AstDeclNode {
        return visitor.visitNamespaceExpose(ctx)
    }
    /**
     * The viewpoint and rendering rules, for both definition and usage, return AstDeclNode.
     */
    override fun visitViewpointDefinition(ctx: SysMLParser.ViewpointDefinitionContext): AstDeclNode {
        return visitor.visitViewpointDefinition(ctx)
    }
    override fun visitViewpointUsage(ctx: SysMLParser.ViewpointUsageContext): AstDeclNode {
        return visitor.visitViewpointUsage(ctx)
    }
    override fun visitRenderingDefinition(ctx: SysMLParser.RenderingDefinitionContext): AstDeclNode {
        return visitor.visitRenderingDefinition(ctx)
    }
    override fun visitRenderingUsage(ctx: SysMLParser.RenderingUsageContext): AstDeclNode {
        return visitor.visitRenderingUsage(ctx)
    }
    /**
     * The flow declaration returns a FlowDeclarationResult holder rather than an AST node, so a
     * caller cannot place it in the tree as is.
     */
    override fun visitFlowDeclaration(ctx: SysMLParser.FlowDeclarationContext): FlowDeclarationResult {
        return visitor.visitFlowDeclaration(ctx)
    }
    /**
     * The payload feature member and the payload feature return AstDeclNode, while the payload
     * feature specialization part below returns Any.
     */
    override fun visitPayloadFeatureMember(ctx: SysMLParser.PayloadFeatureMemberContext): AstDeclNode {
        return visitor.visitPayloadFeatureMember(ctx)
    }
    override fun visitPayloadFeature(ctx: SysMLParser.PayloadFeatureContext): AstDeclNode {
        return visitor.visitPayloadFeature(ctx)
    }
    override fun visitPayloadFeatureSpecializationPart(ctx: SysMLParser.PayloadFeatureSpecializationPartContext): Any {
        return visitor.visitPayloadFeatureSpecializationPart(ctx)
    }
    /**
     * The flow end member and the flow end return AstDeclNode. The flow end subsetting and flow
     * feature rules below return AstExpression.
     */
    override fun visitFlowEndMember(ctx: SysMLParser.FlowEndMemberContext): AstDeclNode {
        return visitor.visitFlowEndMember(ctx)
    }
    override fun visitFlowEnd(ctx: SysMLParser.FlowEndContext): AstDeclNode {
        return visitor.visitFlowEnd(ctx)
    }
    /**
     * The flow end subsetting, feature chain prefix, flow feature member, flow feature and flow
     * redefinition rules all return AstExpression.
     */
    override fun visitFlowEndSubsetting(ctx: SysMLParser.FlowEndSubsettingContext): AstExpression {
        return visitor.visitFlowEndSubsetting(ctx)
    }
    override fun visitFeatureChainPrefix(ctx: SysMLParser.FeatureChainPrefixContext): AstExpression {
        return visitor.visitFeatureChainPrefix(ctx)
    }
    override fun visitFlowFeatureMember(ctx: SysMLParser.FlowFeatureMemberContext): AstExpression {
        return visitor.visitFlowFeatureMember(ctx)
    }
    override fun visitFlowFeature(ctx: SysMLParser.FlowFeatureContext): AstExpression {
        return visitor.visitFlowFeature(ctx)
    }
    override fun visitFlowRedefinition(ctx: SysMLParser.FlowRedefinitionContext): AstExpression {
        return visitor.visitFlowRedefinition(ctx)
    }
    override fun visitActionDefinition(ctx: SysMLParser.ActionDefinitionContext): AstDeclNode {
        return visitor.visitActionDefinition(ctx)
    }
    /**
     * The action body returns AstMemberStatement. Its items come back as lists from
     * visitActionBodyItem.
     */
    override fun visitActionBody(ctx: SysMLParser.ActionBodyContext): AstMemberStatement {
        return visitor.visitActionBody(ctx)
    }
    /**
     * One action body item can yield several declaration nodes, so the result is a List of
     * AstDeclNode. Callers must add every element, and an empty list is a valid result under this
     * type.
     */
    override fun visitActionBodyItem(ctx: SysMLParser.ActionBodyItemContext): List<AstDeclNode> {
        return visitor.visitActionBodyItem(ctx)
    }
    /**
     * The succession-structure and target-succession member rules also return List<AstDeclNode>.
     * They are handled like action body items, not like single members.
     */
    override fun visitEmptySuccessionStructureUsageMember(ctx: SysMLParser.EmptySuccessionStructureUsageMemberContext): List<AstDeclNode> {
        return visitor.visitEmptySuccessionStructureUsageMember(ctx)
    }
    override fun visitInitialNodeMemberTargetSuccessionMember(ctx: SysMLParser.InitialNodeMemberTargetSuccessionMemberContext): List<AstDeclNode> {
        return visitor.visitInitialNodeMemberTargetSuccessionMember(ctx)
    }
    override fun visitEmptySuccessionTargetSuccessionMember(ctx: SysMLParser.EmptySuccessionTargetSuccessionMemberContext): List<AstDeclNode> {
        return visitor.visitEmptySuccessionTargetSuccessionMember(ctx)
    }
    /**
     * The initial node member and the action node member each return one AstDeclNode, unlike the
     * list-returning succession members around them.
     */
    override fun visitInitialNodeMember(ctx: SysMLParser.InitialNodeMemberContext): AstDeclNode {
        return visitor.visitInitialNodeMember(ctx)
    }
    override fun visitActionNodeMember(ctx: SysMLParser.ActionNodeMemberContext): AstDeclNode {
        return visitor.visitActionNodeMember(ctx)
    }
    /**
     * The target succession member returns a List, while the guarded succession member below
     * returns a single AstDeclNode.
     */
    override fun visitTargetSuccessionMember(ctx: SysMLParser.TargetSuccessionMemberContext): List<AstDeclNode> {
        return visitor.visitTargetSuccessionMember(ctx)
    }
    override fun visitGuardedSuccessionMember(ctx: SysMLParser.GuardedSuccessionMemberContext): AstDeclNode {
        return visitor.visitGuardedSuccessionMember(ctx)
    }
    /**
     * The action usage, perform action usage, owned reference action usage and keyword action
     * usage return AstDeclNode.
     */
    override fun visitActionUsage(ctx: SysMLParser.ActionUsageContext): AstDeclNode {
        return visitor.visitActionUsage(ctx)
    }
    override fun visitPerformActionUsage(ctx: SysMLParser.PerformActionUsageContext): AstDeclNode {
        return visitor.visitPerformActionUsage(ctx)
    }
    override fun visitOwnedReferenceActionUsage(ctx: SysMLParser.OwnedReferenceActionUsageContext): AstDeclNode {
        return visitor.visitOwnedReferenceActionUsage(ctx)
    }
    override fun visitKeywordActionUsage(ctx: SysMLParser.KeywordActionUsageContext): AstDeclNode {
        return visitor.visitKeywordActionUsage(ctx)
    }
    /**
     * The action usage declaration returns UsageResult, the holder shared with visitUsage and
     * visitConstraintUsageDeclaration.
     */
    override fun visitActionUsageDeclaration(ctx: SysMLParser.ActionUsageDeclarationContext): UsageResult {
        return visitor.visitActionUsageDeclaration(ctx)
    }
    override fun visitActionNode(ctx: SysMLParser.ActionNodeContext): AstDeclNode {
        return visitor.visitActionNode(ctx)
    }
    /**
     * The action node usage declaration returns AstDeclaration, while the action node itself
     * returns AstDeclNode.
     */
    override fun visitActionNodeUsageDeclaration(ctx: SysMLParser.ActionNodeUsageDeclarationContext): AstDeclaration {
        return visitor.visitActionNodeUsageDeclaration(ctx)
    }
    /**
     * The action node prefix returns Any, so its value reaches callers untyped.
     */
    override fun visitActionNodePrefix(ctx: SysMLParser.ActionNodePrefixContext): Any {
        return visitor.visitActionNodePrefix(ctx)
    }
    /**
     * The accept node and its declaration both return AstDeclNode from separate delegate methods.
     */
    override fun visitAcceptNode(ctx: SysMLParser.AcceptNodeContext): AstDeclNode {
        return visitor.visitAcceptNode(ctx)
    }
    override fun visitAcceptNodeDeclaration(ctx: SysMLParser.AcceptNodeDeclarationContext): AstDeclNode {
        return visitor.visitAcceptNodeDeclaration(ctx)
    }
    /**
     * The accept parameter part, payload parameter, trigger value part and trigger feature value
     * all keep the base type Any.
     */
    override fun visitAcceptParameterPart(ctx: SysMLParser.AcceptParameterPartContext): Any {
        return visitor.visitAcceptParameterPart(ctx)
    }
    override fun visitPayloadParameterMember(ctx: SysMLParser.PayloadParameterMemberContext): AstDeclNode {
        return visitor.visitPayloadParameterMember(ctx)
    }
    override fun visitPayloadParameter(ctx: SysMLParser.PayloadParameterContext): Any {
        return visitor.visitPayloadParameter(ctx)
    }
    override fun visitTriggerValuePart(ctx: SysMLParser.TriggerValuePartContext): Any {
        return visitor.visitTriggerValuePart(ctx)
    }
    override fun visitTriggerFeatureValue(ctx: SysMLParser.TriggerFeatureValueContext): Any {
        return visitor.visitTriggerFeatureValue(ctx)
    }
    /**
     * The trigger expression returns AstExpression, while the time trigger kind below returns Any.
     */
    override fun visitTriggerExpression(ctx: SysMLParser.TriggerExpressionContext): AstExpression {
        return visitor.visitTriggerExpression(ctx)
    }
    override fun visitTimeTriggerKind(ctx: SysMLParser.TimeTriggerKindContext): Any {
        return visitor.visitTimeTriggerKind(ctx)
    }
    /**
     * The argument expression member and argument expression return AstExpression.
     * visitArgumentExpressionValue returns Any.
     */
    override fun visitArgumentExpressionMember(ctx: SysMLParser.ArgumentExpressionMemberContext): AstExpression {
        return visitor.visitArgumentExpressionMember(ctx)
    }
    override fun visitArgumentExpression(ctx: SysMLParser.ArgumentExpressionContext): AstExpression {
        return visitor.visitArgumentExpression(ctx)
    }
    override fun visitArgumentExpressionValue(ctx: SysMLParser.ArgumentExpressionValueContext): Any {
        return visitor.visitArgumentExpressionValue(ctx)
    }
    /**
     * The send node declaration returns AstDeclNode. Its sender and receiver parts come back as
     * pairs from the two methods below.
     */
    override fun visitSendNodeDeclaration(ctx: SysMLParser.SendNodeDeclarationContext): AstDeclNode {
        return visitor.visitSendNodeDeclaration(ctx)
    }
    /**
     * Both members of the returned Pair are declared non-null. This differs from
     * visitSenderReceiverNotViaPart below, where the first member may be null.
     */
    override fun visitSenderReceiverViaPart(ctx: SysMLParser.SenderReceiverViaPartContext): kotlin.Pair<AstDeclNode, AstDeclNode> {
        return visitor.visitSenderReceiverViaPart(ctx)
    }
    /**
     * The first element of the Pair is nullable, so the part without a via clause may produce no
     * first node. The second element is non-null by its declared type.
     */
    override fun visitSenderReceiverNotViaPart(ctx: SysMLParser.SenderReceiverNotViaPartContext): Pair<AstDeclNode?, AstDeclNode> {
        return visitor.visitSenderReceiverNotViaPart(ctx)
    }
    /**
     * The node parameter member, node parameter and feature binding rules return AstExpression.
     */
    override fun visitNodeParameterMember(ctx: SysMLParser.NodeParameterMemberContext): AstExpression {
        return visitor.visitNodeParameterMember(ctx)
    }
    override fun visitNodeParameter(ctx: SysMLParser.NodeParameterContext): AstExpression {
        return visitor.visitNodeParameter(ctx)
    }
    override fun visitFeatureBinding(ctx: SysMLParser.FeatureBindingContext): AstExpression {
        return visitor.visitFeatureBinding(ctx)
    }
    /**
     * The assignment node and its declaration both return AstDeclNode.
     */
    override fun visitAssignmentNode(ctx: SysMLParser.AssignmentNodeContext): AstDeclNode {
        return visitor.visitAssignmentNode(ctx)
    }
    override fun visitAssignmentNodeDeclaration(ctx: SysMLParser.AssignmentNodeDeclarationContext): AstDeclNode {
        return visitor.visitAssignmentNodeDeclaration(ctx)
    }
    /**
     * The assignment target member returns AstExpression?, so callers must be ready for null. The
     * target parameter below has the same nullable type.
     */
    override fun visitAssignmentTargetMember(ctx: SysMLParser.AssignmentTargetMemberContext): AstExpression? {
        return visitor.visitAssignmentTargetMember(ctx)
    }
    override fun visitTargetParameter(ctx: SysMLParser.TargetParameterContext): AstExpression? {
        return visitor.visitTargetParameter(ctx)
    }
    /**
     * The target feature member and target feature return a non-null AstExpression, unlike the
     * nullable assignment target and target parameter.
     */
    override fun visitTargetFeatureMember(ctx: SysMLParser.TargetFeatureMemberContext): AstExpression {
        return visitor.visitTargetFeatureMember(ctx)
    }
    override fun visitTargetFeature(ctx: SysMLParser.TargetFeatureContext): AstExpression {
        return visitor.visitTargetFeature(ctx)
    }
    /**
     * The target accessed feature member returns AstEmptyNode, the type of the empty rules, rather
     * than an expression.
     */
    override fun visitTargetAccessedFeatureMember(ctx: SysMLParser.TargetAccessedFeatureMemberContext): AstEmptyNode {
        return visitor.visitTargetAccessedFeatureMember(ctx)
    }
    /**
     * The target binding, base, sequence, arrow body, arrow function, arrow argument list, dot
     * body and safe-navigation body rules all return AstExpression.
     */
    override fun visitTargetBinding(ctx: SysMLParser.TargetBindingContext): AstExpression {
        return visitor.visitTargetBinding(ctx)
    }
    override fun visitTargetBaseExpression(ctx: SysMLParser.TargetBaseExpressionContext): AstExpression {
        return visitor.visitTargetBaseExpression(ctx)
    }
    override fun visitTargetSequenceExpression(ctx: SysMLParser.TargetSequenceExpressionContext): AstExpression {
        return visitor.visitTargetSequenceExpression(ctx)
    }
    override fun visitTargetArrowBodyExpression(ctx: SysMLParser.TargetArrowBodyExpressionContext): AstExpression {
        return visitor.visitTargetArrowBodyExpression(ctx)
    }
    override fun visitTargetArrowFunctionExpression(ctx: SysMLParser.TargetArrowFunctionExpressionContext): AstExpression {
        return visitor.visitTargetArrowFunctionExpression(ctx)
    }
    override fun visitTargetArrowArgumentListExpression(ctx: SysMLParser.TargetArrowArgumentListExpressionContext): AstExpression {
        return visitor.visitTargetArrowArgumentListExpression(ctx)
    }
    override fun visitTargetDotBodyExpression(ctx: SysMLParser.TargetDotBodyExpressionContext): AstExpression {
        return visitor.visitTargetDotBodyExpression(ctx)
    }
    override fun visitTargetSafeNavBodyExpression(ctx: SysMLParser.TargetSafeNavBodyExpressionContext): AstExpression {
        return visitor.visitTargetSafeNavBodyExpression(ctx)
    }
    /**
     * The expression parameter member returns an AstExpression.
     */
    override fun visitExpressionParameterMember(ctx: SysMLParser.ExpressionParameterMemberContext): AstExpression {
        return visitor.visitExpressionParameterMember(ctx)
    }
    /**
     * The return type is Any?, so this is one of the few rules that may hand back null. It makes
     * no promise of any node type.
     */
    override fun visitIfElseNode(ctx: SysMLParser.IfElseNodeContext): Any? {
        return visitor.visitIfElseNode(ctx)
    }
    /**
     * Like visitIfElseNode, this rule returns Any?, so callers must handle both null and values of
     * any type.
     */
    override fun visitIfElseIfNode(ctx: SysMLParser.IfElseIfNodeContext): Any? {
        return visitor.visitIfElseIfNode(ctx)
    }
    /**
     * The action body parameter member, action body parameter and if-node parameter member return
     * AstDeclNode.
     */
    override fun visitActionBodyParameterMember(ctx: SysMLParser.ActionBodyParameterMemberContext): AstDeclNode {
        return visitor.visitActionBodyParameterMember(ctx)
    }
    override fun visitActionBodyParameter(ctx: SysMLParser.ActionBodyParameterContext): AstDeclNode {
        return visitor.visitActionBodyParameter(ctx)
    }
    override fun visitIfNodeParameterMember(ctx: SysMLParser.IfNodeParameterMemberContext): AstDeclNode {
        return visitor.visitIfNodeParameterMember(ctx)
    }
    /**
     * The while-until, loop-until and for loop nodes each return AstDeclNode.
     */
    override fun visitWhileUntilLoopNode(ctx: SysMLParser.WhileUntilLoopNodeContext): AstDeclNode {
        return visitor.visitWhileUntilLoopNode(ctx)
    }
    override fun visitLoopUntilLoopNode(ctx: SysMLParser.LoopUntilLoopNodeContext): AstDeclNode {
        return visitor.visitLoopUntilLoopNode(ctx)
    }
    override fun visitForLoopNode(ctx: SysMLParser.ForLoopNodeContext): AstDeclNode {
        return visitor.visitForLoopNode(ctx)
    }
    /**
     * The for-variable declaration member and for-variable declaration return AstDeclNode.
     */
    override fun visitForVariableDeclarationMember(ctx: SysMLParser.ForVariableDeclarationMemberContext): AstDeclNode {
        return visitor.visitForVariableDeclarationMember(ctx)
    }
    override fun visitForVariableDeclaration(ctx: SysMLParser.ForVariableDeclarationContext): AstDeclNode {
        return visitor.visitForVariableDeclaration(ctx)
    }
    /**
     * The terminate node and the control node return AstDeclNode.
     */
    override fun visitTerminateNode(ctx: SysMLParser.TerminateNodeContext): AstDeclNode {
        return visitor.visitTerminateNode(ctx)
    }
    override fun visitControlNode(ctx: SysMLParser.ControlNodeContext): AstDeclNode {
        return visitor.visitControlNode(ctx)
    }
    /**
     * The control node prefix returns Any.
     */
    override fun visitControlNodePrefix(ctx: SysMLParser.ControlNodePrefixContext): Any {
        return visitor.visitControlNodePrefix(ctx)
    }
    /**
     * The merge, decision, join and fork nodes each forward to their own delegate method and
     * return AstDeclNode.
     */
    override fun visitMergeNode(ctx: SysMLParser.MergeNodeContext): AstDeclNode {
        return visitor.visitMergeNode(ctx)
    }
    override fun visitDecisionNode(ctx: SysMLParser.DecisionNodeContext): AstDeclNode {
        return visitor.visitDecisionNode(ctx)
    }
    override fun visitJoinNode(ctx: SysMLParser.JoinNodeContext): AstDeclNode {
        return visitor.visitJoinNode(ctx)
    }
    override fun visitForkNode(ctx: SysMLParser.ForkNodeContext): AstDeclNode {
        return visitor.visitForkNode(ctx)
    }
    /**
     * The empty parameter member and the empty usage return AstEmptyNode.
     */
    override fun visitEmptyParameterMember(ctx: SysMLParser.EmptyParameterMemberContext): AstEmptyNode {
        return visitor.visitEmptyParameterMember(ctx)
    }
    override fun visitEmptyUsage(ctx: SysMLParser.EmptyUsageContext): AstEmptyNode {
        return visitor.visitEmptyUsage(ctx)
    }
    /**
     * The action target succession and the target succession return List<AstDeclNode>, so one
     * succession can contribute several nodes.
     */
    override fun visitActionTargetSuccession(ctx: SysMLParser.ActionTargetSuccessionContext): List<AstDeclNode> {
        return visitor.visitActionTargetSuccession(ctx)
    }
    override fun visitTargetSuccession(ctx: SysMLParser.TargetSuccessionContext): List<AstDeclNode> {
        return visitor.visitTargetSuccession(ctx)
    }
    /**
     * The guarded target succession, default target succession and guarded succession return a
     * single AstDeclNode each.
     */
    override fun visitGuardedTargetSuccession(ctx: SysMLParser.GuardedTargetSuccessionContext): AstDeclNode {
        return visitor.visitGuardedTargetSuccession(ctx)
    }
    override fun visitDefaultTargetSuccession(ctx: SysMLParser.DefaultTargetSuccessionContext): AstDeclNode {
        return visitor.visitDefaultTargetSuccession(ctx)
    }
    override fun visitGuardedSuccession(ctx: SysMLParser.GuardedSuccessionContext): AstDeclNode {
        return visitor.visitGuardedSuccession(ctx)
    }
    override fun visitStateDefinition(ctx: SysMLParser.StateDefinitionContext): AstDeclNode {
        return visitor.visitStateDefinition(ctx)
    }
    /**
     * The state definition body returns StateBodyResult, the same holder as visitStateUsageBody.
     * Definition and usage bodies of states are handled through one type.
     */
    override fun visitStateDefBody(ctx: SysMLParser.StateDefBodyContext): StateBodyResult {
        return visitor.visitStateDefBody(ctx)
    }
    /**
     * The state body part returns AstStatement, while each state body item returns a List of
     * AstDeclNode.
     */
    override fun visitStateBodyPart(ctx: SysMLParser.StateBodyPartContext): AstStatement {
        return visitor.visitStateBodyPart(ctx)
    }
    override fun visitStateBodyItem(ctx: SysMLParser.StateBodyItemContext): List<AstDeclNode> {
        return visitor.visitStateBodyItem(ctx)
    }
    /**
     * The entry, do and exit action members return AstDeclNode?. Callers must allow for a missing
     * node in each of them.
     */
    override fun visitEntryActionMember(ctx: SysMLParser.EntryActionMemberContext): AstDeclNode? {
        return visitor.visitEntryActionMember(ctx)
    }
    override fun visitDoActionMember(ctx: SysMLParser.DoActionMemberContext): AstDeclNode? {
        return visitor.visitDoActionMember(ctx)
    }
    override fun visitExitActionMember(ctx: SysMLParser.ExitActionMemberContext): AstDeclNode? {
        return visitor.visitExitActionMember(ctx)
    }
    /**
     * The entry transition member returns a non-null AstDeclNode, unlike the nullable action
     * members around it.
     */
    override fun visitEntryTransitionMember(ctx: SysMLParser.EntryTransitionMemberContext): AstDeclNode {
        return visitor.visitEntryTransitionMember(ctx)
    }
    /**
     * The state action usage is also nullable, while the empty and performed action usages below
     * return Any.
     */
    override fun visitStateActionUsage(ctx: SysMLParser.StateActionUsageContext): AstDeclNode? {
        return visitor.visitStateActionUsage(ctx)
    }
    override fun visitEmptyActionUsage(ctx: SysMLParser.EmptyActionUsageContext): Any {
        return visitor.visitEmptyActionUsage(ctx)
    }
    override fun visitPerformedActionUsage(ctx: SysMLParser.PerformedActionUsageContext): Any {
        return visitor.visitPerformedActionUsage(ctx)
    }
    /**
     * The transition usage member returns AstDeclNode, while the target transition usage member
     * returns Any.
     */
    override fun visitTransitionUsageMember(ctx: SysMLParser.TransitionUsageMemberContext): AstDeclNode {
        return visitor.visitTransitionUsageMember(ctx)
    }
    override fun visitTargetTransitionUsageMember(ctx: SysMLParser.TargetTransitionUsageMemberContext): Any {
        return visitor.visitTargetTransitionUsageMember(ctx)
    }
    /**
     * The state usage returns AstStateUsage, and the exhibit state usage below returns
     * AstExhibitStateUsage. Both are specific usage types.
     */
    override fun visitStateUsage(ctx: SysMLParser.StateUsageContext): AstStateUsage {
        return visitor.visitStateUsage(ctx)
    }
    override fun visitStateUsageBody(ctx: SysMLParser.StateUsageBodyContext): StateBodyResult {
        return visitor.visitStateUsageBody(ctx)
    }
    override fun visitExhibitStateUsage(ctx: SysMLParser.ExhibitStateUsageContext): AstExhibitStateUsage {
        return visitor.visitExhibitStateUsage(ctx)
    }
    /**
     * The transition usage, transition source member, trigger action member, trigger feature kind
     * and trigger action all return Any.
     */
    override fun visitTransitionUsage(ctx: SysMLParser.TransitionUsageContext): Any {
        return visitor.visitTransitionUsage(ctx)
    }
    override fun visitTransitionSourceMember(ctx: SysMLParser.TransitionSourceMemberContext): Any {
        return visitor.visitTransitionSourceMember(ctx)
    }
    override fun visitTriggerActionMember(ctx: SysMLParser.TriggerActionMemberContext): Any {
        return visitor.visitTriggerActionMember(ctx)
    }
    override fun visitTriggerFeatureKind(ctx: SysMLParser.TriggerFeatureKindContext): Any {
        return visitor.visitTriggerFeatureKind(ctx)
    }
    override fun visitTriggerAction(ctx: SysMLParser.TriggerActionContext): Any {
        return visitor.visitTriggerAction(ctx)
    }
    /**
     * The guard expression member is the one transition rule typed AstExpression. The guard,
     * effect and trigger kind rules around it return Any.
     */
    override fun visitGuardExpressionMember(ctx: SysMLParser.GuardExpressionMemberContext): AstExpression {
        return visitor.visitGuardExpressionMember(ctx)
    }
    override fun visitGuardFeatureKind(ctx: SysMLParser.GuardFeatureKindContext): Any {
        return visitor.visitGuardFeatureKind(ctx)
    }
    /**
     * The effect behavior member, effect feature kind and effect behavior usage return Any.
     */
    override fun visitEffectBehaviorMember(ctx: SysMLParser.EffectBehaviorMemberContext): Any {
        return visitor.visitEffectBehaviorMember(ctx)
    }
    override fun visitEffectFeatureKind(ctx: SysMLParser.EffectFeatureKindContext): Any {
        return visitor.visitEffectFeatureKind(ctx)
    }
    override fun visitEffectBehaviorUsage(ctx: SysMLParser.EffectBehaviorUsageContext): Any {
        return visitor.visitEffectBehaviorUsage(ctx)
    }
    /**
     * The transition succession member and the transition succession return AstDeclNode.
     */
    override fun visitTransitionSuccessionMember(ctx: SysMLParser.TransitionSuccessionMemberContext): AstDeclNode {
        return visitor.visitTransitionSuccessionMember(ctx)
    }
    override fun visitTransitionSuccession(ctx: SysMLParser.TransitionSuccessionContext): AstDeclNode {
        return visitor.visitTransitionSuccession(ctx)
    }
    /**
     * The calculation definition returns AstCalculationDefinition. Its body and body part return
     * AstStatement.
     */
    override fun visitCalculationDefinition(ctx: SysMLParser.CalculationDefinitionContext): AstCalculationDefinition {
        return visitor.visitCalculationDefinition(ctx)
    }
    override fun visitCalculationBody(ctx: SysMLParser.CalculationBodyContext): AstStatement {
        return visitor.visitCalculationBody(ctx)
    }
    override fun visitCalculationBodyPart(ctx: SysMLParser.CalculationBodyPartContext): AstStatement {
        return visitor.visitCalculationBodyPart(ctx)
    }
    /**
     * The calculation body item and the return parameter member return AstDeclNode.
     */
    override fun visitCalculationBodyItem(ctx: SysMLParser.CalculationBodyItemContext): AstDeclNode {
        return visitor.visitCalculationBodyItem(ctx)
    }
    override fun visitReturnParameterMember(ctx: SysMLParser.ReturnParameterMemberContext): AstDeclNode {
        return visitor.visitReturnParameterMember(ctx)
    }
    /**
     * The prefix metadata annotation, prefix metadata member, prefix metadata usage and metadata
     * usage return AstDeclNode.
     */
    override fun visitPrefixMetadataAnnotation(ctx: SysMLParser.PrefixMetadataAnnotationContext): AstDeclNode {
        return visitor.visitPrefixMetadataAnnotation(ctx)
    }
    override fun visitPrefixMetadataMember(ctx: SysMLParser.PrefixMetadataMemberContext): AstDeclNode {
        return visitor.visitPrefixMetadataMember(ctx)
    }
    override fun visitPrefixMetadataUsage(ctx: SysMLParser.PrefixMetadataUsageContext): AstDeclNode {
        return visitor.visitPrefixMetadataUsage(ctx)
    }
    override fun visitMetadataUsage(ctx: SysMLParser.MetadataUsageContext): AstDeclNode {
        return visitor.visitMetadataUsage(ctx)
    }
    /**
     * The metadata usage declaration returns AstDeclaration, like the other declaration rules.
     */
    override fun visitMetadataUsageDeclaration(ctx: SysMLParser.MetadataUsageDeclarationContext): AstDeclaration {
        return visitor.visitMetadataUsageDeclaration(ctx)
    }
    /**
     * The metadata typing returns AstExpression rather than an AstTypeReference.
     */
    override fun visitMetadataTyping(ctx: SysMLParser.MetadataTypingContext): AstExpression {
        return visitor.visitMetadataTyping(ctx)
    }
    override fun visitMetadataBody(ctx: SysMLParser.MetadataBodyContext): AstMemberStatement {
        return visitor.visitMetadataBody(ctx)
    }
    /**
     * The metadata body item and the metadata body usage member return AstDeclNode.
     */
    override fun visitMetadataBodyItem(ctx: SysMLParser.MetadataBodyItemContext): AstDeclNode {
        return visitor.visitMetadataBodyItem(ctx)
    }
    override fun visitMetadataBodyUsageMember(ctx: SysMLParser.MetadataBodyUsageMemberContext): AstDeclNode {
        return visitor.visitMetadataBodyUsageMember(ctx)
    }
    /**
     * The metadata body usage is the only rule here typed AstElement. That type is separate from
     * the AstDeclNode returned by visitMetadataBodyUsageMember just above.
     */
    override fun visitMetadataBodyUsage(ctx: SysMLParser.MetadataBodyUsageContext): AstElement {
        return visitor.visitMetadataBodyUsage(ctx)
    }
    /**
     * The expression body returns AstStatement, as does the expression body member further down.
     */
    override fun visitExpressionBody(ctx: SysMLParser.ExpressionBodyContext): AstStatement {
        return visitor.visitExpressionBody(ctx)
    }
    /**
     * The owned expression member, owned expression and owned expression reference each return
     * AstExpression.
     */
    override fun visitOwnedExpressionMember(ctx: SysMLParser.OwnedExpressionMemberContext): AstExpression {
        return visitor.visitOwnedExpressionMember(ctx)
    }
    override fun visitOwnedExpression(ctx: SysMLParser.OwnedExpressionContext): AstExpression {
        return visitor.visitOwnedExpression(ctx)
    }
    override fun visitOwnedExpressionReference(ctx: SysMLParser.OwnedExpressionReferenceContext): AstExpression {
        return visitor.visitOwnedExpressionReference(ctx)
    }
    /**
     * The conditional expression returns AstExpression.
     */
    override fun visitConditionalExpression(ctx: SysMLParser.ConditionalExpressionContext): AstExpression {
        return visitor.visitConditionalExpression(ctx)
    }
    /**
     * Null-coalescing is the one operator rule declared to return AstBinaryExpression. The other
     * binary operator rules here return AstExpression, so only this result can be used as an
     * AstBinaryExpression without a cast.
     */
    override fun visitNullCoalescingOpExpr(ctx: SysMLParser.NullCoalescingOpExprContext): AstBinaryExpression {
        return visitor.visitNullCoalescingOpExpr(ctx)
    }
    /**
     * The implies rules, in their plain, reference, member and implies-or forms, all return
     * AstExpression.
     */
    override fun visitImpliesExpr(ctx: SysMLParser.ImpliesExprContext): AstExpression {
        return visitor.visitImpliesExpr(ctx)
    }
    override fun visitImpliesExpressionReference(ctx: SysMLParser.ImpliesExpressionReferenceContext): AstExpression {
        return visitor.visitImpliesExpressionReference(ctx)
    }
    override fun visitImpliesExpressionMember(ctx: SysMLParser.ImpliesExpressionMemberContext): AstExpression {
        return visitor.visitImpliesExpressionMember(ctx)
    }
    override fun visitImpliesOrExpr(ctx: SysMLParser.ImpliesOrExprContext): AstExpression {
        return visitor.visitImpliesOrExpr(ctx)
    }
    /**
     * The or, xor, and and equality levels each have operator forms, single-operand forms and
     * Reference or Member forms, all typed AstExpression. Whether a single-operand form builds a
     * new node is decided by the delegate.
     */
    override fun visitOrExpr(ctx: SysMLParser.OrExprContext): AstExpression {
        return visitor.visitOrExpr(ctx)
    }
    override fun visitOrExpressionReference(ctx: SysMLParser.OrExpressionReferenceContext): AstExpression {
        return visitor.visitOrExpressionReference(ctx)
    }
    override fun visitOrExpressionMember(ctx: SysMLParser.OrExpressionMemberContext): AstExpression {
        return visitor.visitOrExpressionMember(ctx)
    }
    override fun visitOrOpXorExpr(ctx: SysMLParser.OrOpXorExprContext): AstExpression {
        return visitor.visitOrOpXorExpr(ctx)
    }
    override fun visitOrCondopXorExpr(ctx: SysMLParser.OrCondopXorExprContext): AstExpression {
        return visitor.visitOrCondopXorExpr(ctx)
    }
    override fun visitXorExpr(ctx: SysMLParser.XorExprContext): AstExpression {
        return visitor.visitXorExpr(ctx)
    }
    override fun visitXorExpressionReference(ctx: SysMLParser.XorExpressionReferenceContext): AstExpression {
        return visitor.visitXorExpressionReference(ctx)
    }
    override fun visitXorExpressionMember(ctx: SysMLParser.XorExpressionMemberContext): AstExpression {
        return visitor.visitXorExpressionMember(ctx)
    }
    override fun visitXorOpXorExpr(ctx: SysMLParser.XorOpXorExprContext): AstExpression {
        return visitor.visitXorOpXorExpr(ctx)
    }
    override fun visitAndExpr(ctx: SysMLParser.AndExprContext): AstExpression {
        return visitor.visitAndExpr(ctx)
    }
    override fun visitAndCondopEqualExpr(ctx: SysMLParser.AndCondopEqualExprContext): AstExpression {
        return visitor.visitAndCondopEqualExpr(ctx)
    }
    override fun visitAndOpEqualExpr(ctx: SysMLParser.AndOpEqualExprContext): AstExpression {
        return visitor.visitAndOpEqualExpr(ctx)
    }
    override fun visitEqualExpr(ctx: SysMLParser.EqualExprContext): AstExpression {
        return visitor.visitEqualExpr(ctx)
    }
    override fun visitEqualityExpressionReference(ctx: SysMLParser.EqualityExpressionReferenceContext): AstExpression {
        return visitor.visitEqualityExpressionReference(ctx)
    }
    override fun visitEqualityExpressionMember(ctx: SysMLParser.EqualityExpressionMemberContext): AstExpression {
        return visitor.visitEqualityExpressionMember(ctx)
    }
    /**
     * The class expression rules return AstExpression, while the equality operator below returns
     * AstOperator.
     */
    override fun visitEqualOpClassExpr(ctx: SysMLParser.EqualOpClassExprContext): AstExpression {
        return visitor.visitEqualOpClassExpr(ctx)
    }
    override fun visitClassExpr(ctx: SysMLParser.ClassExprContext): AstExpression {
        return visitor.visitClassExpr(ctx)
    }
    /**
     * The equality, classification test, relational, additive, multiplicative and exponentiation
     * operator rules return AstOperator. The unary operator rule returns the separate UnaryOp
     * type.
     */
    override fun visitEqualityOperator(ctx: SysMLParser.EqualityOperatorContext): AstOperator {
        return visitor.visitEqualityOperator(ctx)
    }
    /**
     * The relational, self and metadata test operations and the matching cast operations each have
     * their own delegate method. All return AstExpression.
     */
    override fun visitRelationalTestOp(ctx: SysMLParser.RelationalTestOpContext): AstExpression {
        return visitor.visitRelationalTestOp(ctx)
    }
    override fun visitSelfTestOp(ctx: SysMLParser.SelfTestOpContext): AstExpression {
        return visitor.visitSelfTestOp(ctx)
    }
    override fun visitMetadataTestOp(ctx: SysMLParser.MetadataTestOpContext): AstExpression {
        return visitor.visitMetadataTestOp(ctx)
    }
    override fun visitRelationalCastOp(ctx: SysMLParser.RelationalCastOpContext): AstExpression {
        return visitor.visitRelationalCastOp(ctx)
    }
    override fun visitSelfCastOp(ctx: SysMLParser.SelfCastOpContext): AstExpression {
        return visitor.visitSelfCastOp(ctx)
    }
    override fun visitMetadataCastOp(ctx: SysMLParser.MetadataCastOpContext): AstExpression {
        return visitor.visitMetadataCastOp(ctx)
    }
    override fun visitRelationalSingle(ctx: SysMLParser.RelationalSingleContext): AstExpression {
        return visitor.visitRelationalSingle(ctx)
    }
    override fun visitClassificationTestOperator(ctx: SysMLParser.ClassificationTestOperatorContext): AstOperator {
        return visitor.visitClassificationTestOperator(ctx)
    }
    /**
     * The metadata reference, type reference member, type result member, type reference and
     * reference typing rules all return AstExpression.
     */
    override fun visitMetadataReference(ctx: SysMLParser.MetadataReferenceContext): AstExpression {
        return visitor.visitMetadataReference(ctx)
    }
    override fun visitTypeReferenceMember(ctx: SysMLParser.TypeReferenceMemberContext): AstExpression {
        return visitor.visitTypeReferenceMember(ctx)
    }
    override fun visitTypeResultMember(ctx: SysMLParser.TypeResultMemberContext): AstExpression {
        return visitor.visitTypeResultMember(ctx)
    }
    override fun visitTypeReference(ctx: SysMLParser.TypeReferenceContext): AstExpression {
        return visitor.visitTypeReference(ctx)
    }
    override fun visitReferenceTyping(ctx: SysMLParser.ReferenceTypingContext): AstExpression {
        return visitor.visitReferenceTyping(ctx)
    }
    /**
     * The self reference expression and the self reference member return AstExpression.
     */
    override fun visitSelfReferenceExpression(ctx: SysMLParser.SelfReferenceExpressionContext): AstExpression {
        return visitor.visitSelfReferenceExpression(ctx)
    }
    override fun visitSelfReferenceMember(ctx: SysMLParser.SelfReferenceMemberContext): AstExpression {
        return visitor.visitSelfReferenceMember(ctx)
    }
    /**
     * The empty feature returns AstExpression, not the AstEmptyNode used by the other empty rules
     * such as visitEmptyUsage.
     */
    override fun visitEmptyFeature(ctx: SysMLParser.EmptyFeatureContext): AstExpression {
        return visitor.visitEmptyFeature(ctx)
    }
    /**
     * The relational range form, range form and range expression return AstExpression, and the
     * relational operator returns AstOperator.
     */
    override fun visitRelationalOpRangeExpr(ctx: SysMLParser.RelationalOpRangeExprContext): AstExpression {
        return visitor.visitRelationalOpRangeExpr(ctx)
    }
    override fun visitRangeExpr(ctx: SysMLParser.RangeExprContext): AstExpression {
        return visitor.visitRangeExpr(ctx)
    }
    override fun visitRelationalOperator(ctx: SysMLParser.RelationalOperatorContext): AstOperator {
        return visitor.visitRelationalOperator(ctx)
    }
    override fun visitRangeExpression(ctx: SysMLParser.RangeExpressionContext): AstExpression {
        return visitor.visitRangeExpression(ctx)
    }
    /**
     * The additive, multiplicative and exponent levels each pair an expression rule typed
     * AstExpression with an operator rule typed AstOperator.
     */
    override fun visitAdditiveOpMultiExpr(ctx: SysMLParser.AdditiveOpMultiExprContext): AstExpression {
        return visitor.visitAdditiveOpMultiExpr(ctx)
    }
    override fun visitMultiExpr(ctx: SysMLParser.MultiExprContext): AstExpression {
        return visitor.visitMultiExpr(ctx)
    }
    override fun visitAdditiveOperator(ctx: SysMLParser.AdditiveOperatorContext): AstOperator {
        return visitor.visitAdditiveOperator(ctx)
    }
    override fun visitMultiOpExponentExpr(ctx: SysMLParser.MultiOpExponentExprContext): AstExpression {
        return visitor.visitMultiOpExponentExpr(ctx)
    }
    override fun visitExponentExpr(ctx: SysMLParser.ExponentExprContext): AstExpression {
        return visitor.visitExponentExpr(ctx)
    }
    override fun visitMultiplicativeOperator(ctx: SysMLParser.MultiplicativeOperatorContext): AstOperator {
        return visitor.visitMultiplicativeOperator(ctx)
    }
    override fun visitExponentiationExpression(ctx: SysMLParser.ExponentiationExpressionContext): AstExpression {
        return visitor.visitExponentiationExpression(ctx)
    }
    override fun visitExponentiationOperator(ctx: SysMLParser.ExponentiationOperatorContext): AstOperator {
        return visitor.visitExponentiationOperator(ctx)
    }
    /**
     * The unary expression returns AstExpression, and its operator comes from visitUnaryOperator
     * as a UnaryOp.
     */
    override fun visitUnaryExpression(ctx: SysMLParser.UnaryExpressionContext): AstExpression {
        return visitor.visitUnaryExpression(ctx)
    }
    override fun visitUnaryOperator(ctx: SysMLParser.UnaryOperatorContext): UnaryOp {
        return visitor.visitUnaryOperator(ctx)
    }
    /**
     * The extent expression returns AstExpression.
     */
    override fun visitExtentExpression(ctx: SysMLParser.ExtentExpressionContext): AstExpression {
        return visitor.visitExtentExpression(ctx)
    }
    /**
     * The primary base, bracket, index, sequence, select, collect, function operation and feature
     * chain part rules all return AstExpression.
     */
    override fun visitPrimaryBaseExpr(ctx: SysMLParser.PrimaryBaseExprContext): AstExpression {
        return visitor.visitPrimaryBaseExpr(ctx)
    }
    override fun visitBracketExpr(ctx: SysMLParser.BracketExprContext): AstExpression {
        return visitor.visitBracketExpr(ctx)
    }
    override fun visitIndexExpr(ctx: SysMLParser.IndexExprContext): AstExpression {
        return visitor.visitIndexExpr(ctx)
    }
    override fun visitSequenceExpr(ctx: SysMLParser.SequenceExprContext): AstExpression {
        return visitor.visitSequenceExpr(ctx)
    }
    override fun visitSelectExpr(ctx: SysMLParser.SelectExprContext): AstExpression {
        return visitor.visitSelectExpr(ctx)
    }
    override fun visitCollectExpr(ctx: SysMLParser.CollectExprContext): AstExpression {
        return visitor.visitCollectExpr(ctx)
    }
    override fun visitFunctionOperationExpr(ctx: SysMLParser.FunctionOperationExprContext): AstExpression {
        return visitor.visitFunctionOperationExpr(ctx)
    }
    override fun visitFeatureChainPartExpr(ctx: SysMLParser.FeatureChainPartExprContext): AstExpression {
        return visitor.visitFeatureChainPartExpr(ctx)
    }
    override fun visitFeatureChainPart(ctx: SysMLParser.FeatureChainPartContext): AstExpression {
        return visitor.visitFeatureChainPart(ctx)
    }
    /**
     * The bracket, index, sequence, select and collect expression rules return AstExpression.
     */
    override fun visitBracketExpression(ctx: SysMLParser.BracketExpressionContext): AstExpression {
        return visitor.visitBracketExpression(ctx)
    }
    override fun visitIndexExpression(ctx: SysMLParser.IndexExpressionContext): AstExpression {
        return visitor.visitIndexExpression(ctx)
    }
    override fun visitSequenceExpression(ctx: SysMLParser.SequenceExpressionContext): AstExpression {
        return visitor.visitSequenceExpression(ctx)
    }
    override fun visitSelectExpression(ctx: SysMLParser.SelectExpressionContext): AstExpression {
        return visitor.visitSelectExpression(ctx)
    }
    override fun visitCollectExpression(ctx: SysMLParser.CollectExpressionContext): AstExpression {
        return visitor.visitCollectExpression(ctx)
    }
    /**
     * This rule returns the FunctionOperationExpressionResult holder, unlike
     * visitFunctionOperationExpr above, which returns AstExpression. The two cannot be used in
     * place of each other.
     */
    override fun visitFunctionOperationExpression(ctx: SysMLParser.FunctionOperationExpressionContext): FunctionOperationExpressionResult {
        return visitor.visitFunctionOperationExpression(ctx)
    }
    /**
     * The function operation body, function reference expression, function reference member and
     * function reference return AstExpression.
     */
    override fun visitFunctionOperationBody(ctx: SysMLParser.FunctionOperationBodyContext): AstExpression {
        return visitor.visitFunctionOperationBody(ctx)
    }
    override fun visitFunctionReferenceExpression(ctx: SysMLParser.FunctionReferenceExpressionContext): AstExpression {
        return visitor.visitFunctionReferenceExpression(ctx)
    }
    override fun visitFunctionReferenceMember(ctx: SysMLParser.FunctionReferenceMemberContext): AstExpression {
        return visitor.visitFunctionReferenceMember(ctx)
    }
    override fun visitFunctionReference(ctx: SysMLParser.FunctionReferenceContext): AstExpression {
        return visitor.visitFunctionReference(ctx)
    }
    /**
     * The feature chain member, owned feature chain, base expression and body expression return
     * AstExpression.
     */
    override fun visitFeatureChainMember(ctx: SysMLParser.FeatureChainMemberContext): AstExpression {
        return visitor.visitFeatureChainMember(ctx)
    }
    override fun visitOwnedFeatureChain(ctx: SysMLParser.OwnedFeatureChainContext): AstExpression {
        return visitor.visitOwnedFeatureChain(ctx)
    }
    override fun visitBaseExpression(ctx: SysMLParser.BaseExpressionContext): AstExpression {
        return visitor.visitBaseExpression(ctx)
    }
    override fun visitBodyExpression(ctx: SysMLParser.BodyExpressionContext): AstExpression {
        return visitor.visitBodyExpression(ctx)
    }
    /**
     * The expression body member returns AstStatement, while the body parameter member returns
     * AstExpression.
     */
    override fun visitExpressionBodyMember(ctx: SysMLParser.ExpressionBodyMemberContext): AstStatement {
        return visitor.visitExpressionBodyMember(ctx)
    }
    override fun visitBodyParameterMember(ctx: SysMLParser.BodyParameterMemberContext): AstExpression {
        return visitor.visitBodyParameterMember(ctx)
    }
    /**
     * The body parameter keeps the base type Any, although its member rule above is typed
     * AstExpression.
     */
    override fun visitBodyParameter(ctx: SysMLParser.BodyParameterContext): Any {
        return visitor.visitBodyParameter(ctx)
    }
    /**
     * The sequence expression member, feature reference expression and feature reference member
     * return AstExpression.
     */
    override fun visitSequenceExpressionMember(ctx: SysMLParser.SequenceExpressionMemberContext): AstExpression {
        return visitor.visitSequenceExpressionMember(ctx)
    }
    override fun visitFeatureReferenceExpression(ctx: SysMLParser.FeatureReferenceExpressionContext): AstExpression {
        return visitor.visitFeatureReferenceExpression(ctx)
    }
    override fun visitFeatureReferenceMember(ctx: SysMLParser.FeatureReferenceMemberContext): AstExpression {
        return visitor.visitFeatureReferenceMember(ctx)
    }
    /**
     * The metadata access expression, element reference member, invocation expression and
     * constructor expression return AstExpression.
     */
    override fun visitMetadataAccessExpression(ctx: SysMLParser.MetadataAccessExpressionContext): AstExpression {
        return visitor.visitMetadataAccessExpression(ctx)
    }
    override fun visitElementReferenceMember(ctx: SysMLParser.ElementReferenceMemberContext): AstExpression {
        return visitor.visitElementReferenceMember(ctx)
    }
    override fun visitInvocationExpression(ctx: SysMLParser.InvocationExpressionContext): AstExpression {
        return visitor.visitInvocationExpression(ctx)
    }
    override fun visitConstructorExpression(ctx: SysMLParser.ConstructorExpressionContext): AstExpression {
        return visitor.visitConstructorExpression(ctx)
    }
    /**
     * The constructor result member and the constructor result return Any.
     */
    override fun visitConstructorResultMember(ctx: SysMLParser.ConstructorResultMemberContext): Any {
        return visitor.visitConstructorResultMember(ctx)
    }
    override fun visitConstructorResult(ctx: SysMLParser.ConstructorResultContext): Any {
        return visitor.visitConstructorResult(ctx)
    }
    /**
     * The instantiated type member, feature chain and owned feature chaining return AstExpression.
     */
    override fun visitInstantiatedTypeMember(ctx: SysMLParser.InstantiatedTypeMemberContext): AstExpression {
        return visitor.visitInstantiatedTypeMember(ctx)
    }
    override fun visitFeatureChain(ctx: SysMLParser.FeatureChainContext): AstExpression {
        return visitor.visitFeatureChain(ctx)
    }
    override fun visitOwnedFeatureChaining(ctx: SysMLParser.OwnedFeatureChainingContext): AstExpression {
        return visitor.visitOwnedFeatureChaining(ctx)
    }
    /**
     * The argument list rules, general, positional-or-named, positional and named, return
     * List<AstExpression>. Whether a list is empty depends only on what the delegate builds.
     */
    override fun visitArgumentList(ctx: SysMLParser.ArgumentListContext): List<AstExpression> {
        return visitor.visitArgumentList(ctx)
    }
    override fun visitPositionalOrNamedArgumentList(ctx: SysMLParser.PositionalOrNamedArgumentListContext): List<AstExpression> {
        return visitor.visitPositionalOrNamedArgumentList(ctx)
    }
    override fun visitPositionalArgumentList(ctx: SysMLParser.PositionalArgumentListContext): List<AstExpression> {
        return visitor.visitPositionalArgumentList(ctx)
    }
    /**
     * The argument member, argument, named argument member, named argument, parameter redefinition
     * and argument value rules each return one AstExpression.
     */
    override fun visitArgumentMember(ctx: SysMLParser.ArgumentMemberContext): AstExpression {
        return visitor.visitArgumentMember(ctx)
    }
    override fun visitArgument(ctx: SysMLParser.ArgumentContext): AstExpression {
        return visitor.visitArgument(ctx)
    }
    override fun visitNamedArgumentList(ctx: SysMLParser.NamedArgumentListContext): List<AstExpression> {
        return visitor.visitNamedArgumentList(ctx)
    }
    override fun visitNamedArgumentMember(ctx: SysMLParser.NamedArgumentMemberContext): AstExpression {
        return visitor.visitNamedArgumentMember(ctx)
    }
    override fun visitNamedArgument(ctx: SysMLParser.NamedArgumentContext): AstExpression {
        return visitor.visitNamedArgument(ctx)
    }
    override fun visitParameterRedefinition(ctx: SysMLParser.ParameterRedefinitionContext): AstExpression {
        return visitor.visitParameterRedefinition(ctx)
    }
    override fun visitArgumentValue(ctx: SysMLParser.ArgumentValueContext): AstExpression {
        return visitor.visitArgumentValue(ctx)
    }
    /**
     * The null expression has its own node type, AstNullExpression.
     */
    override fun visitNullExpression(ctx: SysMLParser.NullExpressionContext): AstNullExpression {
        return visitor.visitNullExpression(ctx)
    }
    /**
     * The general literal expression returns AstExpression. The specific literal rules below
     * return AstLiteralBoolean, AstLiteralString, AstLiteralInteger and AstLiteralRational.
     */
    override fun visitLiteralExpression(ctx: SysMLParser.LiteralExpressionContext): AstExpression {
        return visitor.visitLiteralExpression(ctx)
    }
    override fun visitLiteralBoolean(ctx: SysMLParser.LiteralBooleanContext): AstLiteralBoolean {
        return visitor.visitLiteralBoolean(ctx)
    }
    override fun visitLiteralString(ctx: SysMLParser.LiteralStringContext): AstLiteralString {
        return visitor.visitLiteralString(ctx)
    }
    override fun visitLiteralInteger(ctx: SysMLParser.LiteralIntegerContext): AstLiteralInteger {
        return visitor.visitLiteralInteger(ctx)
    }
    /**
     * The real literal rule is declared to return AstLiteralRational. Callers receive that type
     * for real literals.
     */
    override fun visitLiteralReal(ctx: SysMLParser.LiteralRealContext): AstLiteralRational {
        return visitor.visitLiteralReal(ctx)
    }
    /**
     * The element id and the name both return AstSimpleName. The qualification below returns the
     * AstName type.
     */
    override fun visitElementId(ctx: SysMLParser.ElementIdContext): AstSimpleName {
        return visitor.visitElementId(ctx)
    }
    override fun visitName(ctx: SysMLParser.NameContext): AstSimpleName {
        return visitor.visitName(ctx)
    }
    override fun visitQualification(ctx: SysMLParser.QualificationContext): AstName {
        return visitor.visitQualification(ctx)
    }
    /**
     * A qualified name returns AstExpression rather than AstName, so it can fill expression slots
     * directly.
     */
    override fun visitQualifiedName(ctx: SysMLParser.QualifiedNameContext): AstExpression {
        return visitor.visitQualifiedName(ctx)
    }
}

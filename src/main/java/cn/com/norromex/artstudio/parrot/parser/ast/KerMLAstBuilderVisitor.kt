/*
 * Builds a KerML abstract syntax tree by forwarding every grammar-rule visit to a
 * KerMLBaseAstBuilderVisitor held in the visitor property. Each override takes the parse context,
 * hands it unchanged to the delegate's method of the same name, and returns that result. Each
 * override also narrows the generic Any of KerMLBaseVisitor to a concrete type, such as
 * AstNamespace, AstDeclNode, AstExpression, a list of references, an operator or a parser result
 * object, so direct callers need no cast. No state lives here beyond the source file and the
 * delegate, so the order of visits and any shared state come from the delegate.
 */
package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLBaseVisitor
import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.ast.AstModifier
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstConnectorDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstBinaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.op.AstOperator
import cn.com.norromex.artstudio.parrot.ast.expr.op.UnaryOp
import cn.com.norromex.artstudio.parrot.ast.name.AstName
import cn.com.norromex.artstudio.parrot.ast.name.AstSimpleName
import cn.com.norromex.artstudio.parrot.ast.node.AstNamespace
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstDataType
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstFeatureDirectionKind
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstVisibilityKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeature
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralBoolean
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInteger
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralRational
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralString
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstNullExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstResultExpressionMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstRedefinition
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubsetting
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstTypeFeaturing
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference
import cn.com.norromex.artstudio.parrot.ast.result.AstConnectorEnd
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import cn.com.norromex.artstudio.parrot.parser.BindingConnectorDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.DefinitionPrefixResult
import cn.com.norromex.artstudio.parrot.parser.ExpressionDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.FeaturePrefixResult
import cn.com.norromex.artstudio.parrot.parser.FeatureSpecializationPartResult
import cn.com.norromex.artstudio.parrot.parser.FlowDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.FunctionOperationExpressionResult
import cn.com.norromex.artstudio.parrot.parser.ImportExpressResult
import cn.com.norromex.artstudio.parrot.parser.ImportPrefixResult
import cn.com.norromex.artstudio.parrot.parser.MetadataFeatureDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.ModifierDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.MultiplicityPartResult

/**
 * The base visitor's type argument is Any, so every override below may declare a narrower return
 * type. The sourceFile property is used here only to build the default delegate. When a delegate
 * is passed in explicitly, nothing in this class checks that it was built from the same file.
 */
class KerMLAstBuilderVisitor(
    val sourceFile: SourceFile,
    val visitor: KerMLBaseAstBuilderVisitor = KerMLBaseAstBuilderVisitor(sourceFile)
) : KerMLBaseVisitor<Any>() {
    /**
     * This handles the rule for a whole document, and its result is typed as AstNamespace rather
     * than AstDeclNode, so the top of the tree can be used as a namespace directly. The inherited
     * generic visit method still returns Any even when it dispatches here, so only a direct call
     * to this method yields the narrowed type.
     */
    override fun visitRootNamespace(ctx: KerMLParser.RootNamespaceContext): AstNamespace {
        return visitor.visitRootNamespace(ctx)
    }

    /**
     * Returns AstIdentification, a type distinct from the AstSimpleName returned by visitName.
     * Callers that need the identification of a declaration use this method rather than the name
     * visitors near the end of the class.
     */
    override fun visitIdentification(ctx: KerMLParser.IdentificationContext): AstIdentification {
        return visitor.visitIdentification(ctx)
    }

    /**
     * Returns an AstStatement rather than a member statement or declaration. A relationship body
     * therefore arrives as a statement that the caller places under the enclosing relationship.
     */
    override fun visitRelationshipBody(ctx: KerMLParser.RelationshipBodyContext): AstStatement {
        return visitor.visitRelationshipBody(ctx)
    }

    /**
     * Relationship-owned and owned-related elements both come back as AstDeclNode, the same type
     * used for namespace members. One tree type can therefore hold elements owned through a
     * relationship and ordinary members alike.
     */
    override fun visitRelationshipOwnedElement(ctx: KerMLParser.RelationshipOwnedElementContext): AstDeclNode {
        return visitor.visitRelationshipOwnedElement(ctx)
    }

    override fun visitOwnedRelatedElement(ctx: KerMLParser.OwnedRelatedElementContext): AstDeclNode {
        return visitor.visitOwnedRelatedElement(ctx)
    }

    /**
     * A dependency is returned as a declaration node, like the other relationship rules that have
     * their own declaration syntax. It does not come back as a type reference.
     */
    override fun visitDependency(ctx: KerMLParser.DependencyContext): AstDeclNode {
        return visitor.visitDependency(ctx)
    }

    /**
     * This is one of several rules whose result is a List rather than a single node. The list
     * holds AstExpression values, one element type for every qualified name in the list.
     */
    override fun visitQualifiedNameList(ctx: KerMLParser.QualifiedNameListContext): List<AstExpression> {
        return visitor.visitQualifiedNameList(ctx)
    }

    /**
     * Annotation and owned annotation return different types, AstExpression here and AstDeclNode
     * for the owned form. Code that accepts both must handle the two result types separately.
     */
    override fun visitAnnotation(ctx: KerMLParser.AnnotationContext): AstExpression {
        return visitor.visitAnnotation(ctx)
    }

    override fun visitOwnedAnnotation(ctx: KerMLParser.OwnedAnnotationContext): AstDeclNode {
        return visitor.visitOwnedAnnotation(ctx)
    }

    override fun visitAnnotatingElement(ctx: KerMLParser.AnnotatingElementContext): AstDeclNode {
        return visitor.visitAnnotatingElement(ctx)
    }

    /**
     * Comment, documentation and textual representation all return AstDeclNode. They are therefore
     * stored as declaration nodes beside other members, not as trivia attached to tokens.
     */
    override fun visitComment(ctx: KerMLParser.CommentContext): AstDeclNode {
        return visitor.visitComment(ctx)
    }

    override fun visitDocumentation(ctx: KerMLParser.DocumentationContext): AstDeclNode {
        return visitor.visitDocumentation(ctx)
    }

    override fun visitTextualRepresentation(ctx: KerMLParser.TextualRepresentationContext): AstDeclNode {
        return visitor.visitTextualRepresentation(ctx)
    }

    /**
     * Namespace, namespace declaration and namespace body split across three result types: a
     * declaration node for the whole, AstDeclaration for the header and AstMemberStatement for the
     * braces. This matches the split used later for packages, types and metadata.
     */
    override fun visitNamespace(ctx: KerMLParser.NamespaceContext): AstDeclNode {
        return visitor.visitNamespace(ctx)
    }

    override fun visitNamespaceDeclaration(ctx: KerMLParser.NamespaceDeclarationContext): AstDeclaration {
        return visitor.visitNamespaceDeclaration(ctx)
    }

    /**
     * The body comes back as AstMemberStatement, the same type returned by the package, type and
     * metadata bodies. A caller that collects members can treat all of these bodies alike.
     */
    override fun visitNamespaceBody(ctx: KerMLParser.NamespaceBodyContext): AstMemberStatement {
        return visitor.visitNamespaceBody(ctx)
    }

    override fun visitNamespaceBodyElement(ctx: KerMLParser.NamespaceBodyElementContext): AstDeclNode {
        return visitor.visitNamespaceBodyElement(ctx)
    }

    /**
     * The member prefix and the visibility indicator both resolve to AstVisibilityKind. A prefix
     * is therefore reduced to a visibility value rather than a node, and this override passes that
     * value through unchanged.
     */
    override fun visitMemberPrefix(ctx: KerMLParser.MemberPrefixContext): AstVisibilityKind {
        return visitor.visitMemberPrefix(ctx)
    }

    override fun visitNamespaceMember(ctx: KerMLParser.NamespaceMemberContext): AstDeclNode {
        return visitor.visitNamespaceMember(ctx)
    }

    override fun visitNonFeatureMember(ctx: KerMLParser.NonFeatureMemberContext): AstDeclNode {
        return visitor.visitNonFeatureMember(ctx)
    }

    override fun visitNamespaceFeatureMember(ctx: KerMLParser.NamespaceFeatureMemberContext): AstDeclNode {
        return visitor.visitNamespaceFeatureMember(ctx)
    }

    override fun visitAliasMember(ctx: KerMLParser.AliasMemberContext): AstDeclNode {
        return visitor.visitAliasMember(ctx)
    }

    /**
     * Import prefix and imported membership return parser result objects, ImportPrefixResult and
     * ImportExpressResult, rather than AST nodes. Their values are consumed by whoever visits the
     * enclosing import rule and are not placed in the tree as they are.
     */
    override fun visitImportPrefix(ctx: KerMLParser.ImportPrefixContext): ImportPrefixResult {
        return visitor.visitImportPrefix(ctx)
    }

    /**
     * The two import forms, membership import and namespace import, both yield a declaration node.
     * Their inner pieces, imported membership and imported namespace, both yield
     * ImportExpressResult.
     */
    override fun visitMembershipImport(ctx: KerMLParser.MembershipImportContext): AstDeclNode {
        return visitor.visitMembershipImport(ctx)
    }

    override fun visitImportedMembership(ctx: KerMLParser.ImportedMembershipContext): ImportExpressResult {
        return visitor.visitImportedMembership(ctx)
    }

    override fun visitNamespaceImport(ctx: KerMLParser.NamespaceImportContext): AstDeclNode {
        return visitor.visitNamespaceImport(ctx)
    }

    override fun visitImportedNamespace(ctx: KerMLParser.ImportedNamespaceContext): ImportExpressResult {
        return visitor.visitImportedNamespace(ctx)
    }

    /**
     * The import rule is declared to return AstDeclNode. Filter-package imports below instead
     * return ImportExpressResult or Any, so the import forms do not share one result type.
     */
    override fun visitImportRule(ctx: KerMLParser.ImportRuleContext): AstDeclNode {
        return visitor.visitImportRule(ctx)
    }

    override fun visitFilterPackage(ctx: KerMLParser.FilterPackageContext): ImportExpressResult {
        return visitor.visitFilterPackage(ctx)
    }

    /**
     * This override keeps the base Any result type, so a caller must check the returned object's
     * runtime type before using it. Its two alternatives below, the membership and namespace
     * filter imports, are both typed as ImportExpressResult.
     */
    override fun visitFilterPackageImport(ctx: KerMLParser.FilterPackageImportContext): Any {
        return visitor.visitFilterPackageImport(ctx)
    }

    override fun visitFilterPackageMembershipImport(ctx: KerMLParser.FilterPackageMembershipImportContext): ImportExpressResult {
        return visitor.visitFilterPackageMembershipImport(ctx)
    }

    override fun visitFilterPackageNamespaceImport(ctx: KerMLParser.FilterPackageNamespaceImportContext): ImportExpressResult {
        return visitor.visitFilterPackageNamespaceImport(ctx)
    }

    /**
     * A filter package member is an AstExpression, the same type used for the condition
     * expressions elsewhere in this class.
     */
    override fun visitFilterPackageMember(ctx: KerMLParser.FilterPackageMemberContext): AstExpression {
        return visitor.visitFilterPackageMember(ctx)
    }

    override fun visitVisibilityIndicator(ctx: KerMLParser.VisibilityIndicatorContext): AstVisibilityKind {
        return visitor.visitVisibilityIndicator(ctx)
    }

    /**
     * Member, non-feature and feature elements all return AstDeclNode. A caller can dispatch on
     * the parse context and store whichever node comes back without knowing which branch produced
     * it.
     */
    override fun visitMemberElement(ctx: KerMLParser.MemberElementContext): AstDeclNode {
        return visitor.visitMemberElement(ctx)
    }

    override fun visitNonFeatureElement(ctx: KerMLParser.NonFeatureElementContext): AstDeclNode {
        return visitor.visitNonFeatureElement(ctx)
    }

    override fun visitFeatureElement(ctx: KerMLParser.FeatureElementContext): AstDeclNode {
        return visitor.visitFeatureElement(ctx)
    }

    /**
     * Package and library package share the AstDeclNode result, and their declaration and body use
     * AstDeclaration and AstMemberStatement. This mirrors the namespace rules above.
     */
    override fun visitPackage(ctx: KerMLParser.PackageContext): AstDeclNode {
        return visitor.visitPackage(ctx)
    }

    override fun visitLibraryPackage(ctx: KerMLParser.LibraryPackageContext): AstDeclNode {
        return visitor.visitLibraryPackage(ctx)
    }

    override fun visitPackageDeclaration(ctx: KerMLParser.PackageDeclarationContext): AstDeclaration {
        return visitor.visitPackageDeclaration(ctx)
    }

    override fun visitPackageBody(ctx: KerMLParser.PackageBodyContext): AstMemberStatement {
        return visitor.visitPackageBody(ctx)
    }

    override fun visitPackageBodyElement(ctx: KerMLParser.PackageBodyElementContext): AstDeclNode {
        return visitor.visitPackageBodyElement(ctx)
    }

    /**
     * The element filter member is a declaration node even though its content is a filter
     * condition, so it can sit in the same member list as other package body elements.
     */
    override fun visitElementFilterMember(ctx: KerMLParser.ElementFilterMemberContext): AstDeclNode {
        return visitor.visitElementFilterMember(ctx)
    }

    /**
     * The type prefix returns DefinitionPrefixResult, a parser result object. Its contents are
     * meant for the visitor of the enclosing type or classifier and are not a tree node on their
     * own.
     */
    override fun visitTypePrefix(ctx: KerMLParser.TypePrefixContext): DefinitionPrefixResult {
        return visitor.visitTypePrefix(ctx)
    }

    /**
     * The type rule follows the usual three-part split: the whole type is a declaration node, its
     * header an AstDeclaration, and its body an AstMemberStatement.
     */
    override fun visitType(ctx: KerMLParser.TypeContext): AstDeclNode {
        return visitor.visitType(ctx)
    }

    override fun visitTypeDeclaration(ctx: KerMLParser.TypeDeclarationContext): AstDeclaration {
        return visitor.visitTypeDeclaration(ctx)
    }

    /**
     * The specialization part is a list of AstTypeReference, one per referenced general type.
     * Disjoining, unioning, intersecting and differencing parts below use the same list type.
     */
    override fun visitSpecializationPart(ctx: KerMLParser.SpecializationPartContext): List<AstTypeReference> {
        return visitor.visitSpecializationPart(ctx)
    }

    /**
     * Conjugation part returns a single AstTypeReference, not a list. A type therefore has at most
     * one conjugated type in this result.
     */
    override fun visitConjugationPart(ctx: KerMLParser.ConjugationPartContext): AstTypeReference {
        return visitor.visitConjugationPart(ctx)
    }

    /**
     * The type relationship part is also a list of references, so the relationship clauses of one
     * type all arrive in one shape.
     */
    override fun visitTypeRelationshipPart(ctx: KerMLParser.TypeRelationshipPartContext): List<AstTypeReference> {
        return visitor.visitTypeRelationshipPart(ctx)
    }

    override fun visitDisjoiningPart(ctx: KerMLParser.DisjoiningPartContext): List<AstTypeReference> {
        return visitor.visitDisjoiningPart(ctx)
    }

    override fun visitUnioningPart(ctx: KerMLParser.UnioningPartContext): List<AstTypeReference> {
        return visitor.visitUnioningPart(ctx)
    }

    override fun visitIntersectingPart(ctx: KerMLParser.IntersectingPartContext): List<AstTypeReference> {
        return visitor.visitIntersectingPart(ctx)
    }

    override fun visitDifferencingPart(ctx: KerMLParser.DifferencingPartContext): List<AstTypeReference> {
        return visitor.visitDifferencingPart(ctx)
    }

    /**
     * The type body is an AstMemberStatement, and each body item is an AstDeclNode, so body items
     * are collected as declaration nodes.
     */
    override fun visitTypeBody(ctx: KerMLParser.TypeBodyContext): AstMemberStatement {
        return visitor.visitTypeBody(ctx)
    }

    override fun visitTypeBodyItem(ctx: KerMLParser.TypeBodyItemContext): AstDeclNode {
        return visitor.visitTypeBodyItem(ctx)
    }

    /**
     * Feature member, type feature member and owned feature member are all declaration nodes. The
     * difference between them exists only in the parse context the delegate receives.
     */
    override fun visitFeatureMember(ctx: KerMLParser.FeatureMemberContext): AstDeclNode {
        return visitor.visitFeatureMember(ctx)
    }

    override fun visitTypeFeatureMember(ctx: KerMLParser.TypeFeatureMemberContext): AstDeclNode {
        return visitor.visitTypeFeatureMember(ctx)
    }

    override fun visitOwnedFeatureMember(ctx: KerMLParser.OwnedFeatureMemberContext): AstDeclNode {
        return visitor.visitOwnedFeatureMember(ctx)
    }

    /**
     * A chain qualified name is returned as an AstExpression, the same type the qualified name
     * rule at the end of the class uses.
     */
    override fun visitChainQualifiedName(ctx: KerMLParser.ChainQualifiedNameContext): AstExpression {
        return visitor.visitChainQualifiedName(ctx)
    }

    /**
     * Specialization and conjugation each come in two forms: the standalone relationship rule
     * returns AstDeclNode, while the owned form returns a value attached to its owner, here an
     * AstExpression.
     */
    override fun visitSpecialization(ctx: KerMLParser.SpecializationContext): AstDeclNode {
        return visitor.visitSpecialization(ctx)
    }

    override fun visitOwnedSpecialization(ctx: KerMLParser.OwnedSpecializationContext): AstExpression {
        return visitor.visitOwnedSpecialization(ctx)
    }

    override fun visitConjugation(ctx: KerMLParser.ConjugationContext): AstDeclNode {
        return visitor.visitConjugation(ctx)
    }

    override fun visitOwnedConjugation(ctx: KerMLParser.OwnedConjugationContext): AstExpression {
        return visitor.visitOwnedConjugation(ctx)
    }

    /**
     * Disjoining follows the same standalone and owned split, but its owned form is typed as
     * AstTypeReference rather than AstExpression, unlike specialization and conjugation above.
     */
    override fun visitDisjoining(ctx: KerMLParser.DisjoiningContext): AstDeclNode {
        return visitor.visitDisjoining(ctx)
    }

    override fun visitOwnedDisjoining(ctx: KerMLParser.OwnedDisjoiningContext): AstTypeReference {
        return visitor.visitOwnedDisjoining(ctx)
    }

    /**
     * Unioning, intersecting and differencing each return one AstTypeReference. Their
     * list-returning part rules above gather these single references.
     */
    override fun visitUnioning(ctx: KerMLParser.UnioningContext): AstTypeReference {
        return visitor.visitUnioning(ctx)
    }

    override fun visitIntersecting(ctx: KerMLParser.IntersectingContext): AstTypeReference {
        return visitor.visitIntersecting(ctx)
    }

    override fun visitDifferencing(ctx: KerMLParser.DifferencingContext): AstTypeReference {
        return visitor.visitDifferencing(ctx)
    }

    /**
     * The classifier rule reuses the declaration-node, AstDeclaration split, with superclassing
     * and classifier conjugation as separate parts.
     */
    override fun visitClassifier(ctx: KerMLParser.ClassifierContext): AstDeclNode {
        return visitor.visitClassifier(ctx)
    }

    override fun visitClassifierDeclaration(ctx: KerMLParser.ClassifierDeclarationContext): AstDeclaration {
        return visitor.visitClassifierDeclaration(ctx)
    }

    /**
     * The context parameter is nullable, which the generated base class allows because its
     * parameter is a platform type. This compiles only because the delegate's method also accepts
     * null, so an absent superclassing clause can be forwarded as null.
     */
    override fun visitSuperclassingPart(ctx: KerMLParser.SuperclassingPartContext?): List<AstTypeReference> {
        return visitor.visitSuperclassingPart(ctx)
    }

    /**
     * Classifier conjugation part returns one AstTypeReference, matching the single conjugated
     * type of the plain type rule.
     */
    override fun visitClassifierConjugationPart(ctx: KerMLParser.ClassifierConjugationPartContext): AstTypeReference {
        return visitor.visitClassifierConjugationPart(ctx)
    }

    override fun visitSubclassification(ctx: KerMLParser.SubclassificationContext): AstDeclNode {
        return visitor.visitSubclassification(ctx)
    }

    /**
     * The rule name keeps its lowercase 's', as the generated parser class defines it. Renaming
     * the override would stop it overriding, so the base implementation would run instead of the
     * delegate.
     */
    override fun visitOwnedsubclassification(ctx: KerMLParser.OwnedsubclassificationContext): AstExpression {
        return visitor.visitOwnedsubclassification(ctx)
    }

    override fun visitClassifierConjugation(ctx: KerMLParser.ClassifierConjugationContext): AstExpression {
        return visitor.visitClassifierConjugation(ctx)
    }

    /**
     * This parameter is nullable too, so a feature with no direction keyword can be passed through
     * as null. The delegate still returns a non-null AstFeatureDirectionKind in that case.
     */
    override fun visitFeatureDirection(ctx: KerMLParser.FeatureDirectionContext?): AstFeatureDirectionKind {
        return visitor.visitFeatureDirection(ctx)
    }

    /**
     * End and basic feature prefixes both resolve to AstModifier. The basic form accepts a null
     * context, which lets a feature without a basic prefix still produce a modifier.
     */
    override fun visitEndFeaturePrefix(ctx: KerMLParser.EndFeaturePrefixContext): AstModifier {
        return visitor.visitEndFeaturePrefix(ctx)
    }

    override fun visitBasicFeaturePrefix(ctx: KerMLParser.BasicFeaturePrefixContext?): AstModifier {
        return visitor.visitBasicFeaturePrefix(ctx)
    }

    /**
     * The general feature prefix is also an AstModifier. Prefix information therefore reaches the
     * feature as a modifier value rather than as a separate node.
     */
    override fun visitFeaturePrefix(ctx: KerMLParser.FeaturePrefixContext): AstModifier {
        return visitor.visitFeaturePrefix(ctx)
    }

    /**
     * Crossing feature members and crossing features return ModifierDeclarationResult, a result
     * object that pairs modifier data with declaration data. It is not an AST node itself.
     */
    override fun visitOwnedCrossingFeatureMember(ctx: KerMLParser.OwnedCrossingFeatureMemberContext): ModifierDeclarationResult {
        return visitor.visitOwnedCrossingFeatureMember(ctx)
    }

    override fun visitOwnedCrossingFeature(ctx: KerMLParser.OwnedCrossingFeatureContext): ModifierDeclarationResult {
        return visitor.visitOwnedCrossingFeature(ctx)
    }

    /**
     * The feature rule is typed as AstFeature, more specific than the AstDeclNode used by most
     * element rules. Code that needs feature-specific members can call this method without a cast.
     */
    override fun visitFeature(ctx: KerMLParser.FeatureContext): AstFeature {
        return visitor.visitFeature(ctx)
    }

    /**
     * Metadata prefix and end-or-basic prefix both return FeaturePrefixResult, so the two ways a
     * feature declaration can start arrive in one shape.
     */
    override fun visitFeatureMetadataPrefix(ctx: KerMLParser.FeatureMetadataPrefixContext): FeaturePrefixResult {
        return visitor.visitFeatureMetadataPrefix(ctx)
    }

    override fun visitFeatureEndOrBasicPrefix(ctx: KerMLParser.FeatureEndOrBasicPrefixContext): FeaturePrefixResult {
        return visitor.visitFeatureEndOrBasicPrefix(ctx)
    }

    /**
     * The full, specialization-only and conjugate declaration forms all return AstDeclaration. A
     * feature header has one type however it was written.
     */
    override fun visitFeatureFullDecl(ctx: KerMLParser.FeatureFullDeclContext): AstDeclaration {
        return visitor.visitFeatureFullDecl(ctx)
    }

    override fun visitFeatureSpecDecl(ctx: KerMLParser.FeatureSpecDeclContext): AstDeclaration {
        return visitor.visitFeatureSpecDecl(ctx)
    }

    override fun visitFeatureConjugateDecl(ctx: KerMLParser.FeatureConjugateDeclContext): AstDeclaration {
        return visitor.visitFeatureConjugateDecl(ctx)
    }

    /**
     * The feature relationship part is a list of references, like the type relationship part. The
     * chaining and inverting parts below each contribute a single reference.
     */
    override fun visitFeatureRelationshipPart(ctx: KerMLParser.FeatureRelationshipPartContext): List<AstTypeReference> {
        return visitor.visitFeatureRelationshipPart(ctx)
    }

    override fun visitChainingPart(ctx: KerMLParser.ChainingPartContext): AstTypeReference {
        return visitor.visitChainingPart(ctx)
    }

    override fun visitInvertingPart(ctx: KerMLParser.InvertingPartContext): AstTypeReference {
        return visitor.visitInvertingPart(ctx)
    }

    /**
     * Type featuring part returns a list, one AstTypeReference per featuring type.
     */
    override fun visitTypeFeaturingPart(ctx: KerMLParser.TypeFeaturingPartContext): List<AstTypeReference> {
        return visitor.visitTypeFeaturingPart(ctx)
    }

    /**
     * The two alternatives of the specialization part return FeatureSpecializationPartResult. The
     * split between first and second lives only in the parse context, not in the result type.
     */
    override fun visitPartWithFirst(ctx: KerMLParser.PartWithFirstContext): FeatureSpecializationPartResult {
        return visitor.visitPartWithFirst(ctx)
    }

    override fun visitPartWithSecond(ctx: KerMLParser.PartWithSecondContext): FeatureSpecializationPartResult {
        return visitor.visitPartWithSecond(ctx)
    }

    /**
     * Multiplicity part returns MultiplicityPartResult, a result object rather than the
     * AstMultiplicityRange returned by the owned multiplicity rules below.
     */
    override fun visitMultiplicityPart(ctx: KerMLParser.MultiplicityPartContext): MultiplicityPartResult {
        return visitor.visitMultiplicityPart(ctx)
    }

    /**
     * Feature specialization, typings, subsettings and redefinitions are list results. Typed-by,
     * subsets, references, crossings and redefines each give one reference that such a list can
     * hold.
     */
    override fun visitFeatureSpecialization(ctx: KerMLParser.FeatureSpecializationContext): List<AstTypeReference> {
        return visitor.visitFeatureSpecialization(ctx)
    }

    override fun visitTypings(ctx: KerMLParser.TypingsContext): List<AstTypeReference> {
        return visitor.visitTypings(ctx)
    }

    override fun visitTypedBy(ctx: KerMLParser.TypedByContext): AstTypeReference {
        return visitor.visitTypedBy(ctx)
    }

    override fun visitSubsettings(ctx: KerMLParser.SubsettingsContext): List<AstTypeReference> {
        return visitor.visitSubsettings(ctx)
    }

    override fun visitSubsets(ctx: KerMLParser.SubsetsContext): AstTypeReference {
        return visitor.visitSubsets(ctx)
    }

    /**
     * References and crossings return a single AstTypeReference, unlike subsettings and
     * redefinitions, which are lists.
     */
    override fun visitReferences(ctx: KerMLParser.ReferencesContext): AstTypeReference {
        return visitor.visitReferences(ctx)
    }

    override fun visitCrossings(ctx: KerMLParser.CrossingsContext): AstTypeReference {
        return visitor.visitCrossings(ctx)
    }

    override fun visitRedefinitions(ctx: KerMLParser.RedefinitionsContext): List<AstTypeReference> {
        return visitor.visitRedefinitions(ctx)
    }

    override fun visitRedefines(ctx: KerMLParser.RedefinesContext): AstTypeReference {
        return visitor.visitRedefines(ctx)
    }

    /**
     * The standalone feature inverting rule is a declaration node, while its owned form returns an
     * AstExpression.
     */
    override fun visitFeatureInverting(ctx: KerMLParser.FeatureInvertingContext): AstDeclNode {
        return visitor.visitFeatureInverting(ctx)
    }

    override fun visitOwnedFeatureInverting(ctx: KerMLParser.OwnedFeatureInvertingContext): AstExpression {
        return visitor.visitOwnedFeatureInverting(ctx)
    }

    /**
     * Type featuring is typed as AstTypeFeaturing, and subsetting and redefinition below use
     * AstSubsetting and AstRedefinition. These are the only relationship rules here that return a
     * dedicated relationship node type.
     */
    override fun visitTypeFeaturing(ctx: KerMLParser.TypeFeaturingContext): AstTypeFeaturing {
        return visitor.visitTypeFeaturing(ctx)
    }

    override fun visitOwnedTypeFeaturing(ctx: KerMLParser.OwnedTypeFeaturingContext): AstTypeReference {
        return visitor.visitOwnedTypeFeaturing(ctx)
    }

    /**
     * The standalone feature typing is a declaration node, while the owned feature typing used
     * inside feature declarations is an AstTypeReference.
     */
    override fun visitFeatureTyping(ctx: KerMLParser.FeatureTypingContext): AstDeclNode {
        return visitor.visitFeatureTyping(ctx)
    }

    override fun visitOwnedFeatureTyping(ctx: KerMLParser.OwnedFeatureTypingContext): AstTypeReference {
        return visitor.visitOwnedFeatureTyping(ctx)
    }

    /**
     * The feature type itself is an AstExpression, the value an owned typing refers to.
     */
    override fun visitFeatureType(ctx: KerMLParser.FeatureTypeContext): AstExpression {
        return visitor.visitFeatureType(ctx)
    }

    override fun visitSubsetting(ctx: KerMLParser.SubsettingContext): AstSubsetting {
        return visitor.visitSubsetting(ctx)
    }

    /**
     * Owned subsetting, owned reference subsetting and owned cross subsetting all return
     * AstTypeReference. One list can therefore mix the three kinds.
     */
    override fun visitOwnedSubsetting(ctx: KerMLParser.OwnedSubsettingContext): AstTypeReference {
        return visitor.visitOwnedSubsetting(ctx)
    }

    override fun visitOwnedReferenceSubsetting(ctx: KerMLParser.OwnedReferenceSubsettingContext): AstTypeReference {
        return visitor.visitOwnedReferenceSubsetting(ctx)
    }

    override fun visitOwnedCrossSubsetting(ctx: KerMLParser.OwnedCrossSubsettingContext): AstTypeReference {
        return visitor.visitOwnedCrossSubsetting(ctx)
    }

    override fun visitRedefinition(ctx: KerMLParser.RedefinitionContext): AstRedefinition {
        return visitor.visitRedefinition(ctx)
    }

    override fun visitOwnedRedefinition(ctx: KerMLParser.OwnedRedefinitionContext): AstTypeReference {
        return visitor.visitOwnedRedefinition(ctx)
    }

    /**
     * Feature conjugation part and feature conjugation both return one AstTypeReference, as the
     * classifier conjugation forms do.
     */
    override fun visitFeatureConjugationPart(ctx: KerMLParser.FeatureConjugationPartContext): AstTypeReference {
        return visitor.visitFeatureConjugationPart(ctx)
    }

    override fun visitFeatureConjugation(ctx: KerMLParser.FeatureConjugationContext): AstTypeReference {
        return visitor.visitFeatureConjugation(ctx)
    }

    /**
     * The value part and the feature value are typed only as AstNode, the widest AST type used
     * here. A caller must narrow the result before using expression-specific members.
     */
    override fun visitValuePart(ctx: KerMLParser.ValuePartContext): AstNode {
        return visitor.visitValuePart(ctx)
    }

    override fun visitFeatureValue(ctx: KerMLParser.FeatureValueContext): AstNode {
        return visitor.visitFeatureValue(ctx)
    }

    /**
     * Multiplicity, multiplicity subset and multiplicity range as standalone rules return
     * AstDeclNode. The owned forms below return AstMultiplicityRange.
     */
    override fun visitMultiplicity(ctx: KerMLParser.MultiplicityContext): AstDeclNode {
        return visitor.visitMultiplicity(ctx)
    }

    override fun visitMultiplicitySubset(ctx: KerMLParser.MultiplicitySubsetContext): AstDeclNode {
        return visitor.visitMultiplicitySubset(ctx)
    }

    override fun visitMultiplicityRange(ctx: KerMLParser.MultiplicityRangeContext): AstDeclNode {
        return visitor.visitMultiplicityRange(ctx)
    }

    /**
     * Owned multiplicity, owned multiplicity range and multiplicity bounds all return
     * AstMultiplicityRange, so bounds arrive as a range node whether they were written alone or
     * inside a declaration.
     */
    override fun visitOwnedMultiplicity(ctx: KerMLParser.OwnedMultiplicityContext): AstMultiplicityRange {
        return visitor.visitOwnedMultiplicity(ctx)
    }

    override fun visitOwnedMultiplicityRange(ctx: KerMLParser.OwnedMultiplicityRangeContext): AstMultiplicityRange {
        return visitor.visitOwnedMultiplicityRange(ctx)
    }

    override fun visitMultiplicityBounds(ctx: KerMLParser.MultiplicityBoundsContext): AstMultiplicityRange {
        return visitor.visitMultiplicityBounds(ctx)
    }

    /**
     * A multiplicity bound expression is an AstExpression, the element type a range node's bounds
     * are built from.
     */
    override fun visitMultiplicityExpressionMember(ctx: KerMLParser.MultiplicityExpressionMemberContext): AstExpression {
        return visitor.visitMultiplicityExpressionMember(ctx)
    }

    /**
     * The data type rule returns AstDataType, a dedicated classifier node, while class, structure
     * and association rules return plain AstDeclNode.
     */
    override fun visitDataType(ctx: KerMLParser.DataTypeContext): AstDataType {
        return visitor.visitDataType(ctx)
    }

    override fun visitClassRule(ctx: KerMLParser.ClassRuleContext): AstDeclNode {
        return visitor.visitClassRule(ctx)
    }

    override fun visitStructure(ctx: KerMLParser.StructureContext): AstDeclNode {
        return visitor.visitStructure(ctx)
    }

    override fun visitAssociation(ctx: KerMLParser.AssociationContext): AstDeclNode {
        return visitor.visitAssociation(ctx)
    }

    override fun visitAssociationStructure(ctx: KerMLParser.AssociationStructureContext): AstDeclNode {
        return visitor.visitAssociationStructure(ctx)
    }

    /**
     * A connector is a declaration node. Its header can be binary, returned as AstDeclaration, or
     * n-ary, returned as the more specific AstConnectorDeclaration.
     */
    override fun visitConnector(ctx: KerMLParser.ConnectorContext): AstDeclNode {
        return visitor.visitConnector(ctx)
    }

    override fun visitConnectorDeclaration(ctx: KerMLParser.ConnectorDeclarationContext): AstDeclaration {
        return visitor.visitConnectorDeclaration(ctx)
    }

    override fun visitBinaryConnectorDeclaration(ctx: KerMLParser.BinaryConnectorDeclarationContext): AstDeclaration {
        return visitor.visitBinaryConnectorDeclaration(ctx)
    }

    override fun visitNaryConnectorDeclaration(ctx: KerMLParser.NaryConnectorDeclarationContext): AstConnectorDeclaration {
        return visitor.visitNaryConnectorDeclaration(ctx)
    }

    /**
     * The connector end member and the connector end both return AstConnectorEnd, so a member
     * wrapper adds no separate node type.
     */
    override fun visitConnectorEndMember(ctx: KerMLParser.ConnectorEndMemberContext): AstConnectorEnd {
        return visitor.visitConnectorEndMember(ctx)
    }

    override fun visitConnectorEnd(ctx: KerMLParser.ConnectorEndContext): AstConnectorEnd {
        return visitor.visitConnectorEnd(ctx)
    }

    /**
     * Crossing multiplicity member and crossing multiplicity yield AstMultiplicityRange, the same
     * type as the other owned multiplicity rules.
     */
    override fun visitOwnedCrossingMultiplicityMember(ctx: KerMLParser.OwnedCrossingMultiplicityMemberContext): AstMultiplicityRange {
        return visitor.visitOwnedCrossingMultiplicityMember(ctx)
    }

    override fun visitOwnedCrossingMultiplicity(ctx: KerMLParser.OwnedCrossingMultiplicityContext): AstMultiplicityRange {
        return visitor.visitOwnedCrossingMultiplicity(ctx)
    }

    /**
     * A binding connector is a declaration node, while its declaration returns
     * BindingConnectorDeclarationResult rather than AstDeclaration.
     */
    override fun visitBindingConnector(ctx: KerMLParser.BindingConnectorContext): AstDeclNode {
        return visitor.visitBindingConnector(ctx)
    }

    override fun visitBindingConnectorDeclaration(ctx: KerMLParser.BindingConnectorDeclarationContext): BindingConnectorDeclarationResult {
        return visitor.visitBindingConnectorDeclaration(ctx)
    }

    /**
     * Succession follows the ordinary AstDeclaration header, unlike binding connector and flow,
     * which use result objects.
     */
    override fun visitSuccession(ctx: KerMLParser.SuccessionContext): AstDeclNode {
        return visitor.visitSuccession(ctx)
    }

    override fun visitSuccessionDeclaration(ctx: KerMLParser.SuccessionDeclarationContext): AstDeclaration {
        return visitor.visitSuccessionDeclaration(ctx)
    }

    override fun visitBehavior(ctx: KerMLParser.BehaviorContext): AstDeclNode {
        return visitor.visitBehavior(ctx)
    }

    /**
     * The step rule is a declaration node, but its declaration keeps the base Any result, so a
     * caller must inspect the object's runtime type.
     */
    override fun visitStep(ctx: KerMLParser.StepContext): AstDeclNode {
        return visitor.visitStep(ctx)
    }

    override fun visitStepDeclaration(ctx: KerMLParser.StepDeclarationContext): Any {
        return visitor.visitStepDeclaration(ctx)
    }

    /**
     * Function body, body part and expression body are AstStatement values, while items inside a
     * function body are declaration nodes.
     */
    override fun visitFunction(ctx: KerMLParser.FunctionContext): AstDeclNode {
        return visitor.visitFunction(ctx)
    }

    override fun visitFunctionBody(ctx: KerMLParser.FunctionBodyContext): AstStatement {
        return visitor.visitFunctionBody(ctx)
    }

    override fun visitFunctionBodyPart(ctx: KerMLParser.FunctionBodyPartContext): AstStatement {
        return visitor.visitFunctionBodyPart(ctx)
    }

    override fun visitFunctionBodyItem(ctx: KerMLParser.FunctionBodyItemContext): AstDeclNode {
        return visitor.visitFunctionBodyItem(ctx)
    }

    /**
     * A return feature member is a declaration node. A result expression member is typed as
     * AstResultExpressionMembership, which lets the final expression of a body be told apart from
     * other items by type.
     */
    override fun visitReturnFeatureMember(ctx: KerMLParser.ReturnFeatureMemberContext): AstDeclNode {
        return visitor.visitReturnFeatureMember(ctx)
    }

    override fun visitResultExpressionMember(ctx: KerMLParser.ResultExpressionMemberContext): AstResultExpressionMembership {
        return visitor.visitResultExpressionMember(ctx)
    }

    /**
     * The expression rule returns a declaration node, while its declaration returns
     * ExpressionDeclarationResult, a result object.
     */
    override fun visitExpression(ctx: KerMLParser.ExpressionContext): AstDeclNode {
        return visitor.visitExpression(ctx)
    }

    override fun visitExpressionDeclaration(ctx: KerMLParser.ExpressionDeclarationContext): ExpressionDeclarationResult {
        return visitor.visitExpressionDeclaration(ctx)
    }

    /**
     * Predicate, boolean expression, invariant and interaction are all declaration nodes with no
     * more specific type.
     */
    override fun visitPredicate(ctx: KerMLParser.PredicateContext): AstDeclNode {
        return visitor.visitPredicate(ctx)
    }

    override fun visitBooleanExpression(ctx: KerMLParser.BooleanExpressionContext): AstDeclNode {
        return visitor.visitBooleanExpression(ctx)
    }

    override fun visitInvariant(ctx: KerMLParser.InvariantContext): AstDeclNode {
        return visitor.visitInvariant(ctx)
    }

    override fun visitInteraction(ctx: KerMLParser.InteractionContext): AstDeclNode {
        return visitor.visitInteraction(ctx)
    }

    /**
     * Flow and succession flow share AstDeclNode, and their common header is
     * FlowDeclarationResult.
     */
    override fun visitFlow(ctx: KerMLParser.FlowContext): AstDeclNode {
        return visitor.visitFlow(ctx)
    }

    override fun visitSuccessionFlow(ctx: KerMLParser.SuccessionFlowContext): AstDeclNode {
        return visitor.visitSuccessionFlow(ctx)
    }

    override fun visitFlowDeclaration(ctx: KerMLParser.FlowDeclarationContext): FlowDeclarationResult {
        return visitor.visitFlowDeclaration(ctx)
    }

    /**
     * The payload feature member and the payload feature are declaration nodes. The payload
     * specialization part keeps the base Any result.
     */
    override fun visitPayloadFeatureMember(ctx: KerMLParser.PayloadFeatureMemberContext): AstDeclNode {
        return visitor.visitPayloadFeatureMember(ctx)
    }

    override fun visitPayloadFeature(ctx: KerMLParser.PayloadFeatureContext): AstDeclNode {
        return visitor.visitPayloadFeature(ctx)
    }

    override fun visitPayloadFeatureSpecializationPart(ctx: KerMLParser.PayloadFeatureSpecializationPartContext): Any {
        return visitor.visitPayloadFeatureSpecializationPart(ctx)
    }

    /**
     * Flow end member, flow end, flow end subsetting and the chain prefix all return
     * AstExpression, so both ends of a flow have one value type.
     */
    override fun visitFlowEndMember(ctx: KerMLParser.FlowEndMemberContext): AstExpression {
        return visitor.visitFlowEndMember(ctx)
    }

    override fun visitFlowEnd(ctx: KerMLParser.FlowEndContext): AstExpression {
        return visitor.visitFlowEnd(ctx)
    }

    override fun visitFlowEndSubsetting(ctx: KerMLParser.FlowEndSubsettingContext): AstExpression {
        return visitor.visitFlowEndSubsetting(ctx)
    }

    override fun visitFeatureChainPrefix(ctx: KerMLParser.FeatureChainPrefixContext): AstExpression {
        return visitor.visitFeatureChainPrefix(ctx)
    }

    /**
     * Flow feature member, flow feature and flow redefinition also return AstExpression, in line
     * with the flow end rules.
     */
    override fun visitFlowFeatureMember(ctx: KerMLParser.FlowFeatureMemberContext): AstExpression {
        return visitor.visitFlowFeatureMember(ctx)
    }

    override fun visitFlowFeature(ctx: KerMLParser.FlowFeatureContext): AstExpression {
        return visitor.visitFlowFeature(ctx)
    }

    override fun visitFlowRedefinition(ctx: KerMLParser.FlowRedefinitionContext): AstExpression {
        return visitor.visitFlowRedefinition(ctx)
    }

    /**
     * A metaclass is a declaration node, like the class, structure and behavior rules.
     */
    override fun visitMetaclass(ctx: KerMLParser.MetaclassContext): AstDeclNode {
        return visitor.visitMetaclass(ctx)
    }

    /**
     * A prefix metadata annotation is an AstExpression, while the prefix metadata member and
     * feature are declaration nodes.
     */
    override fun visitPrefixMetadataAnnotation(ctx: KerMLParser.PrefixMetadataAnnotationContext): AstExpression {
        return visitor.visitPrefixMetadataAnnotation(ctx)
    }

    override fun visitPrefixMetadataMember(ctx: KerMLParser.PrefixMetadataMemberContext): AstDeclNode {
        return visitor.visitPrefixMetadataMember(ctx)
    }

    override fun visitPrefixMetadataFeature(ctx: KerMLParser.PrefixMetadataFeatureContext): AstDeclNode {
        return visitor.visitPrefixMetadataFeature(ctx)
    }

    override fun visitMetadataFeature(ctx: KerMLParser.MetadataFeatureContext): AstDeclNode {
        return visitor.visitMetadataFeature(ctx)
    }

    /**
     * The metadata feature declaration returns MetadataFeatureDeclarationResult, while metadata
     * typing is an AstExpression.
     */
    override fun visitMetadataFeatureDeclaration(ctx: KerMLParser.MetadataFeatureDeclarationContext): MetadataFeatureDeclarationResult {
        return visitor.visitMetadataFeatureDeclaration(ctx)
    }

    override fun visitMetadataTyping(ctx: KerMLParser.MetadataTypingContext): AstExpression {
        return visitor.visitMetadataTyping(ctx)
    }

    /**
     * The metadata body is an AstMemberStatement, and its items, feature members and features are
     * declaration nodes, the same split as type bodies.
     */
    override fun visitMetadataBody(ctx: KerMLParser.MetadataBodyContext): AstMemberStatement {
        return visitor.visitMetadataBody(ctx)
    }

    override fun visitMetadataBodyItem(ctx: KerMLParser.MetadataBodyItemContext): AstDeclNode {
        return visitor.visitMetadataBodyItem(ctx)
    }

    override fun visitMetadataBodyFeatureMember(ctx: KerMLParser.MetadataBodyFeatureMemberContext): AstDeclNode {
        return visitor.visitMetadataBodyFeatureMember(ctx)
    }

    override fun visitMetadataBodyFeature(ctx: KerMLParser.MetadataBodyFeatureContext): AstDeclNode {
        return visitor.visitMetadataBodyFeature(ctx)
    }

    override fun visitExpressionBody(ctx: KerMLParser.ExpressionBodyContext): AstStatement {
        return visitor.visitExpressionBody(ctx)
    }

    /**
     * Owned expression member, owned expression and its reference form all return AstExpression.
     * This is where the expression subtree starts.
     */
    override fun visitOwnedExpressionMember(ctx: KerMLParser.OwnedExpressionMemberContext): AstExpression {
        return visitor.visitOwnedExpressionMember(ctx)
    }

    override fun visitOwnedExpression(ctx: KerMLParser.OwnedExpressionContext): AstExpression {
        return visitor.visitOwnedExpression(ctx)
    }

    override fun visitOwnedExpressionReference(ctx: KerMLParser.OwnedExpressionReferenceContext): AstExpression {
        return visitor.visitOwnedExpressionReference(ctx)
    }

    /**
     * The conditional expression is the top of the operator chain. Each level below narrows to
     * AstExpression so nested operators can be combined without casts.
     */
    override fun visitConditionalExpression(ctx: KerMLParser.ConditionalExpressionContext): AstExpression {
        return visitor.visitConditionalExpression(ctx)
    }

    /**
     * The null-coalescing alternative is the only one here whose result is typed as
     * AstBinaryExpression. A caller can read its left and right operands without narrowing.
     */
    override fun visitNullCoalescingOpExpr(ctx: KerMLParser.NullCoalescingOpExprContext): AstBinaryExpression {
        return visitor.visitNullCoalescingOpExpr(ctx)
    }

    /**
     * The implies, or, xor, and, equality and relational levels each have reference and member
     * forms. All of them return AstExpression, so any level can stand in for any other.
     */
    override fun visitImpliesExpr(ctx: KerMLParser.ImpliesExprContext): AstExpression {
        return visitor.visitImpliesExpr(ctx)
    }

    override fun visitImpliesExpressionReference(ctx: KerMLParser.ImpliesExpressionReferenceContext): AstExpression {
        return visitor.visitImpliesExpressionReference(ctx)
    }

    override fun visitImpliesExpressionMember(ctx: KerMLParser.ImpliesExpressionMemberContext): AstExpression {
        return visitor.visitImpliesExpressionMember(ctx)
    }

    override fun visitImpliesOrExpr(ctx: KerMLParser.ImpliesOrExprContext): AstExpression {
        return visitor.visitImpliesOrExpr(ctx)
    }

    override fun visitOrExpr(ctx: KerMLParser.OrExprContext): AstExpression {
        return visitor.visitOrExpr(ctx)
    }

    override fun visitOrExpressionReference(ctx: KerMLParser.OrExpressionReferenceContext): AstExpression {
        return visitor.visitOrExpressionReference(ctx)
    }

    override fun visitOrExpressionMember(ctx: KerMLParser.OrExpressionMemberContext): AstExpression {
        return visitor.visitOrExpressionMember(ctx)
    }

    override fun visitOrOpXorExpr(ctx: KerMLParser.OrOpXorExprContext): AstExpression {
        return visitor.visitOrOpXorExpr(ctx)
    }

    /**
     * The 'Condop' alternatives keep their generated names, and they return AstExpression like the
     * 'Op' alternatives beside them.
     */
    override fun visitOrCondopXorExpr(ctx: KerMLParser.OrCondopXorExprContext): AstExpression {
        return visitor.visitOrCondopXorExpr(ctx)
    }

    override fun visitXorExpr(ctx: KerMLParser.XorExprContext): AstExpression {
        return visitor.visitXorExpr(ctx)
    }

    override fun visitXorExpressionReference(ctx: KerMLParser.XorExpressionReferenceContext): AstExpression {
        return visitor.visitXorExpressionReference(ctx)
    }

    override fun visitXorExpressionMember(ctx: KerMLParser.XorExpressionMemberContext): AstExpression {
        return visitor.visitXorExpressionMember(ctx)
    }

    override fun visitXorOpXorExpr(ctx: KerMLParser.XorOpXorExprContext): AstExpression {
        return visitor.visitXorOpXorExpr(ctx)
    }

    override fun visitAndExpr(ctx: KerMLParser.AndExprContext): AstExpression {
        return visitor.visitAndExpr(ctx)
    }

    /**
     * Both and-level alternatives, with and without 'Condop', return AstExpression over an
     * equality operand.
     */
    override fun visitAndCondopEqualExpr(ctx: KerMLParser.AndCondopEqualExprContext): AstExpression {
        return visitor.visitAndCondopEqualExpr(ctx)
    }

    override fun visitAndOpEqualExpr(ctx: KerMLParser.AndOpEqualExprContext): AstExpression {
        return visitor.visitAndOpEqualExpr(ctx)
    }

    override fun visitEqualExpr(ctx: KerMLParser.EqualExprContext): AstExpression {
        return visitor.visitEqualExpr(ctx)
    }

    override fun visitEqualityExpressionReference(ctx: KerMLParser.EqualityExpressionReferenceContext): AstExpression {
        return visitor.visitEqualityExpressionReference(ctx)
    }

    override fun visitEqualityExpressionMember(ctx: KerMLParser.EqualityExpressionMemberContext): AstExpression {
        return visitor.visitEqualityExpressionMember(ctx)
    }

    override fun visitEqualOpClassExpr(ctx: KerMLParser.EqualOpClassExprContext): AstExpression {
        return visitor.visitEqualOpClassExpr(ctx)
    }

    override fun visitClassExpr(ctx: KerMLParser.ClassExprContext): AstExpression {
        return visitor.visitClassExpr(ctx)
    }

    /**
     * Equality, classification test, relational, additive, multiplicative and exponentiation
     * operators return AstOperator. Operator tokens become values rather than expression nodes.
     */
    override fun visitEqualityOperator(ctx: KerMLParser.EqualityOperatorContext): AstOperator {
        return visitor.visitEqualityOperator(ctx)
    }

    /**
     * Relational, self and metadata test operations return AstExpression, as do the cast
     * operations below. A test and a cast have the same result type.
     */
    override fun visitRelationalTestOp(ctx: KerMLParser.RelationalTestOpContext): AstExpression {
        return visitor.visitRelationalTestOp(ctx)
    }

    override fun visitSelfTestOp(ctx: KerMLParser.SelfTestOpContext): AstExpression {
        return visitor.visitSelfTestOp(ctx)
    }

    override fun visitMetadataTestOp(ctx: KerMLParser.MetadataTestOpContext): AstExpression {
        return visitor.visitMetadataTestOp(ctx)
    }

    override fun visitRelationalCastOp(ctx: KerMLParser.RelationalCastOpContext): AstExpression {
        return visitor.visitRelationalCastOp(ctx)
    }

    override fun visitSelfCastOp(ctx: KerMLParser.SelfCastOpContext): AstExpression {
        return visitor.visitSelfCastOp(ctx)
    }

    override fun visitMetadataCastOp(ctx: KerMLParser.MetadataCastOpContext): AstExpression {
        return visitor.visitMetadataCastOp(ctx)
    }

    /**
     * The single relational alternative also returns AstExpression, so an operand without a test
     * or cast keeps that type.
     */
    override fun visitRelationalSingle(ctx: KerMLParser.RelationalSingleContext): AstExpression {
        return visitor.visitRelationalSingle(ctx)
    }

    override fun visitClassificationTestOperator(ctx: KerMLParser.ClassificationTestOperatorContext): AstOperator {
        return visitor.visitClassificationTestOperator(ctx)
    }

    override fun visitMetadataReference(ctx: KerMLParser.MetadataReferenceContext): AstExpression {
        return visitor.visitMetadataReference(ctx)
    }

    /**
     * Type reference member, type result member, type reference and reference typing are
     * AstExpression values, the type operands of tests and casts.
     */
    override fun visitTypeReferenceMember(ctx: KerMLParser.TypeReferenceMemberContext): AstExpression {
        return visitor.visitTypeReferenceMember(ctx)
    }

    override fun visitTypeResultMember(ctx: KerMLParser.TypeResultMemberContext): AstExpression {
        return visitor.visitTypeResultMember(ctx)
    }

    override fun visitTypeReference(ctx: KerMLParser.TypeReferenceContext): AstExpression {
        return visitor.visitTypeReference(ctx)
    }

    override fun visitReferenceTyping(ctx: KerMLParser.ReferenceTypingContext): AstExpression {
        return visitor.visitReferenceTyping(ctx)
    }

    /**
     * The self reference expression and its member form are AstExpression values, and an empty
     * feature is one too.
     */
    override fun visitSelfReferenceExpression(ctx: KerMLParser.SelfReferenceExpressionContext): AstExpression {
        return visitor.visitSelfReferenceExpression(ctx)
    }

    override fun visitSelfReferenceMember(ctx: KerMLParser.SelfReferenceMemberContext): AstExpression {
        return visitor.visitSelfReferenceMember(ctx)
    }

    override fun visitEmptyFeature(ctx: KerMLParser.EmptyFeatureContext): AstExpression {
        return visitor.visitEmptyFeature(ctx)
    }

    /**
     * The range alternative and the plain range expression both return AstExpression, over
     * operands from the additive level.
     */
    override fun visitRelationalOpRangeExpr(ctx: KerMLParser.RelationalOpRangeExprContext): AstExpression {
        return visitor.visitRelationalOpRangeExpr(ctx)
    }

    override fun visitRangeExpr(ctx: KerMLParser.RangeExprContext): AstExpression {
        return visitor.visitRangeExpr(ctx)
    }

    override fun visitRelationalOperator(ctx: KerMLParser.RelationalOperatorContext): AstOperator {
        return visitor.visitRelationalOperator(ctx)
    }

    override fun visitRangeExpression(ctx: KerMLParser.RangeExpressionContext): AstExpression {
        return visitor.visitRangeExpression(ctx)
    }

    /**
     * The additive, multiplicative and exponentiation levels each return AstExpression. Their
     * operators arrive from the separate operator methods.
     */
    override fun visitAdditiveOpMultiExpr(ctx: KerMLParser.AdditiveOpMultiExprContext): AstExpression {
        return visitor.visitAdditiveOpMultiExpr(ctx)
    }

    override fun visitMultiExpr(ctx: KerMLParser.MultiExprContext): AstExpression {
        return visitor.visitMultiExpr(ctx)
    }

    override fun visitAdditiveOperator(ctx: KerMLParser.AdditiveOperatorContext): AstOperator {
        return visitor.visitAdditiveOperator(ctx)
    }

    override fun visitMultiOpExponentExpr(ctx: KerMLParser.MultiOpExponentExprContext): AstExpression {
        return visitor.visitMultiOpExponentExpr(ctx)
    }

    override fun visitExponentExpr(ctx: KerMLParser.ExponentExprContext): AstExpression {
        return visitor.visitExponentExpr(ctx)
    }

    override fun visitMultiplicativeOperator(ctx: KerMLParser.MultiplicativeOperatorContext): AstOperator {
        return visitor.visitMultiplicativeOperator(ctx)
    }

    override fun visitExponentiationExpression(ctx: KerMLParser.ExponentiationExpressionContext): AstExpression {
        return visitor.visitExponentiationExpression(ctx)
    }

    override fun visitExponentiationOperator(ctx: KerMLParser.ExponentiationOperatorContext): AstOperator {
        return visitor.visitExponentiationOperator(ctx)
    }

    /**
     * A unary expression is an AstExpression, while its operator is typed as UnaryOp, not
     * AstOperator. Unary and binary operators are therefore different types.
     */
    override fun visitUnaryExpression(ctx: KerMLParser.UnaryExpressionContext): AstExpression {
        return visitor.visitUnaryExpression(ctx)
    }

    override fun visitUnaryOperator(ctx: KerMLParser.UnaryOperatorContext): UnaryOp {
        return visitor.visitUnaryOperator(ctx)
    }

    /**
     * The extent expression is an AstExpression at the same level as unary expressions.
     */
    override fun visitExtentExpression(ctx: KerMLParser.ExtentExpressionContext): AstExpression {
        return visitor.visitExtentExpression(ctx)
    }

    /**
     * The primary-level alternatives, base, bracket, index, sequence, select, collect, function
     * operation and feature chain part, all return AstExpression.
     */
    override fun visitPrimaryBaseExpr(ctx: KerMLParser.PrimaryBaseExprContext): AstExpression {
        return visitor.visitPrimaryBaseExpr(ctx)
    }

    override fun visitBracketExpr(ctx: KerMLParser.BracketExprContext): AstExpression {
        return visitor.visitBracketExpr(ctx)
    }

    override fun visitIndexExpr(ctx: KerMLParser.IndexExprContext): AstExpression {
        return visitor.visitIndexExpr(ctx)
    }

    override fun visitSequenceExpr(ctx: KerMLParser.SequenceExprContext): AstExpression {
        return visitor.visitSequenceExpr(ctx)
    }

    override fun visitSelectExpr(ctx: KerMLParser.SelectExprContext): AstExpression {
        return visitor.visitSelectExpr(ctx)
    }

    override fun visitCollectExpr(ctx: KerMLParser.CollectExprContext): AstExpression {
        return visitor.visitCollectExpr(ctx)
    }

    override fun visitFunctionOperationExpr(ctx: KerMLParser.FunctionOperationExprContext): AstExpression {
        return visitor.visitFunctionOperationExpr(ctx)
    }

    override fun visitFeatureChainPartExpr(ctx: KerMLParser.FeatureChainPartExprContext): AstExpression {
        return visitor.visitFeatureChainPartExpr(ctx)
    }

    /**
     * The non-alternative forms of feature chain part, bracket, index, sequence, select and
     * collect also return AstExpression.
     */
    override fun visitFeatureChainPart(ctx: KerMLParser.FeatureChainPartContext): AstExpression {
        return visitor.visitFeatureChainPart(ctx)
    }

    override fun visitBracketExpression(ctx: KerMLParser.BracketExpressionContext): AstExpression {
        return visitor.visitBracketExpression(ctx)
    }

    override fun visitIndexExpression(ctx: KerMLParser.IndexExpressionContext): AstExpression {
        return visitor.visitIndexExpression(ctx)
    }

    override fun visitSequenceExpression(ctx: KerMLParser.SequenceExpressionContext): AstExpression {
        return visitor.visitSequenceExpression(ctx)
    }

    override fun visitSelectExpression(ctx: KerMLParser.SelectExpressionContext): AstExpression {
        return visitor.visitSelectExpression(ctx)
    }

    override fun visitCollectExpression(ctx: KerMLParser.CollectExpressionContext): AstExpression {
        return visitor.visitCollectExpression(ctx)
    }

    /**
     * The function operation expression returns FunctionOperationExpressionResult, a result
     * object, while its alternative wrapper above is an AstExpression.
     */
    override fun visitFunctionOperationExpression(ctx: KerMLParser.FunctionOperationExpressionContext): FunctionOperationExpressionResult {
        return visitor.visitFunctionOperationExpression(ctx)
    }

    /**
     * This is the only override here whose declared result may be null, which the generated base's
     * platform return type allows. A caller must handle a null result as well as inspect its
     * runtime type.
     */
    override fun visitFunctionOperationBody(ctx: KerMLParser.FunctionOperationBodyContext): Any? {
        return visitor.visitFunctionOperationBody(ctx)
    }

    /**
     * Function reference expression, member and reference keep the base Any result, so each caller
     * narrows the value itself.
     */
    override fun visitFunctionReferenceExpression(ctx: KerMLParser.FunctionReferenceExpressionContext): Any {
        return visitor.visitFunctionReferenceExpression(ctx)
    }

    override fun visitFunctionReferenceMember(ctx: KerMLParser.FunctionReferenceMemberContext): Any {
        return visitor.visitFunctionReferenceMember(ctx)
    }

    override fun visitFunctionReference(ctx: KerMLParser.FunctionReferenceContext): Any {
        return visitor.visitFunctionReference(ctx)
    }

    /**
     * Feature chain member and owned feature chain return AstExpression, the same type as other
     * feature chain rules.
     */
    override fun visitFeatureChainMember(ctx: KerMLParser.FeatureChainMemberContext): AstExpression {
        return visitor.visitFeatureChainMember(ctx)
    }

    override fun visitOwnedFeatureChain(ctx: KerMLParser.OwnedFeatureChainContext): AstExpression {
        return visitor.visitOwnedFeatureChain(ctx)
    }

    /**
     * Base and body expressions are AstExpression, while an expression body member is an
     * AstStatement. A body can therefore hold a statement wrapper around its expression.
     */
    override fun visitBaseExpression(ctx: KerMLParser.BaseExpressionContext): AstExpression {
        return visitor.visitBaseExpression(ctx)
    }

    override fun visitBodyExpression(ctx: KerMLParser.BodyExpressionContext): AstExpression {
        return visitor.visitBodyExpression(ctx)
    }

    override fun visitExpressionBodyMember(ctx: KerMLParser.ExpressionBodyMemberContext): AstStatement {
        return visitor.visitExpressionBodyMember(ctx)
    }

    /**
     * The body parameter member is an AstExpression, but the body parameter itself keeps the base
     * Any result.
     */
    override fun visitBodyParameterMember(ctx: KerMLParser.BodyParameterMemberContext): AstExpression {
        return visitor.visitBodyParameterMember(ctx)
    }

    override fun visitBodyParameter(ctx: KerMLParser.BodyParameterContext): Any {
        return visitor.visitBodyParameter(ctx)
    }

    /**
     * The sequence expression member, the feature reference expression and its member are
     * AstExpression values.
     */
    override fun visitSequenceExpressionMember(ctx: KerMLParser.SequenceExpressionMemberContext): AstExpression {
        return visitor.visitSequenceExpressionMember(ctx)
    }

    override fun visitFeatureReferenceExpression(ctx: KerMLParser.FeatureReferenceExpressionContext): AstExpression {
        return visitor.visitFeatureReferenceExpression(ctx)
    }

    override fun visitFeatureReferenceMember(ctx: KerMLParser.FeatureReferenceMemberContext): AstExpression {
        return visitor.visitFeatureReferenceMember(ctx)
    }

    /**
     * Metadata access, element reference member, invocation and constructor expressions all return
     * AstExpression.
     */
    override fun visitMetadataAccessExpression(ctx: KerMLParser.MetadataAccessExpressionContext): AstExpression {
        return visitor.visitMetadataAccessExpression(ctx)
    }

    override fun visitElementReferenceMember(ctx: KerMLParser.ElementReferenceMemberContext): AstExpression {
        return visitor.visitElementReferenceMember(ctx)
    }

    override fun visitInvocationExpression(ctx: KerMLParser.InvocationExpressionContext): AstExpression {
        return visitor.visitInvocationExpression(ctx)
    }

    override fun visitConstructorExpression(ctx: KerMLParser.ConstructorExpressionContext): AstExpression {
        return visitor.visitConstructorExpression(ctx)
    }

    /**
     * The constructor result member and constructor result keep the base Any result, while the
     * instantiated type member is an AstExpression.
     */
    override fun visitConstructorResultMember(ctx: KerMLParser.ConstructorResultMemberContext): Any {
        return visitor.visitConstructorResultMember(ctx)
    }

    override fun visitConstructorResult(ctx: KerMLParser.ConstructorResultContext): Any {
        return visitor.visitConstructorResult(ctx)
    }

    override fun visitInstantiatedTypeMember(ctx: KerMLParser.InstantiatedTypeMemberContext): AstExpression {
        return visitor.visitInstantiatedTypeMember(ctx)
    }

    /**
     * Feature chain and owned feature chaining are AstExpression values, the links from which
     * chains are built.
     */
    override fun visitFeatureChain(ctx: KerMLParser.FeatureChainContext): AstExpression {
        return visitor.visitFeatureChain(ctx)
    }

    override fun visitOwnedFeatureChaining(ctx: KerMLParser.OwnedFeatureChainingContext): AstExpression {
        return visitor.visitOwnedFeatureChaining(ctx)
    }

    /**
     * Argument lists, positional or named, come back as List<AstExpression>. A call's arguments
     * therefore share one element type however they were written.
     */
    override fun visitArgumentList(ctx: KerMLParser.ArgumentListContext): List<AstExpression> {
        return visitor.visitArgumentList(ctx)
    }

    override fun visitPositionalOrNamedArgumentList(ctx: KerMLParser.PositionalOrNamedArgumentListContext): List<AstExpression> {
        return visitor.visitPositionalOrNamedArgumentList(ctx)
    }

    override fun visitPositionalArgumentList(ctx: KerMLParser.PositionalArgumentListContext): List<AstExpression> {
        return visitor.visitPositionalArgumentList(ctx)
    }

    /**
     * The argument member, the argument and the named-argument forms return AstExpression, so a
     * named argument is an expression rather than a name and value pair.
     */
    override fun visitArgumentMember(ctx: KerMLParser.ArgumentMemberContext): AstExpression {
        return visitor.visitArgumentMember(ctx)
    }

    override fun visitArgument(ctx: KerMLParser.ArgumentContext): AstExpression {
        return visitor.visitArgument(ctx)
    }

    override fun visitNamedArgumentList(ctx: KerMLParser.NamedArgumentListContext): List<AstExpression> {
        return visitor.visitNamedArgumentList(ctx)
    }

    override fun visitNamedArgumentMember(ctx: KerMLParser.NamedArgumentMemberContext): AstExpression {
        return visitor.visitNamedArgumentMember(ctx)
    }

    override fun visitNamedArgument(ctx: KerMLParser.NamedArgumentContext): AstExpression {
        return visitor.visitNamedArgument(ctx)
    }

    /**
     * Parameter redefinition and argument value return AstExpression, the parts of a named
     * argument.
     */
    override fun visitParameterRedefinition(ctx: KerMLParser.ParameterRedefinitionContext): AstExpression {
        return visitor.visitParameterRedefinition(ctx)
    }

    override fun visitArgumentValue(ctx: KerMLParser.ArgumentValueContext): AstExpression {
        return visitor.visitArgumentValue(ctx)
    }

    /**
     * The null expression is typed as AstNullExpression, while the general literal expression is
     * an AstExpression.
     */
    override fun visitNullExpression(ctx: KerMLParser.NullExpressionContext): AstNullExpression {
        return visitor.visitNullExpression(ctx)
    }

    override fun visitLiteralExpression(ctx: KerMLParser.LiteralExpressionContext): AstExpression {
        return visitor.visitLiteralExpression(ctx)
    }

    /**
     * Boolean, string, integer and real literals each return their own node type. A real literal
     * becomes AstLiteralRational, whose name differs from that of the rule.
     */
    override fun visitLiteralBoolean(ctx: KerMLParser.LiteralBooleanContext): AstLiteralBoolean {
        return visitor.visitLiteralBoolean(ctx)
    }

    override fun visitLiteralString(ctx: KerMLParser.LiteralStringContext): AstLiteralString {
        return visitor.visitLiteralString(ctx)
    }

    override fun visitLiteralInteger(ctx: KerMLParser.LiteralIntegerContext): AstLiteralInteger {
        return visitor.visitLiteralInteger(ctx)
    }

    override fun visitLiteralReal(ctx: KerMLParser.LiteralRealContext): AstLiteralRational {
        return visitor.visitLiteralReal(ctx)
    }

    /**
     * An element id and a name both return AstSimpleName, a qualification returns AstName, and a
     * qualified name returns AstExpression.
     */
    override fun visitElementId(ctx: KerMLParser.ElementIdContext): AstSimpleName {
        return visitor.visitElementId(ctx)
    }

    override fun visitName(ctx: KerMLParser.NameContext): AstSimpleName {
        return visitor.visitName(ctx)
    }

    override fun visitQualification(ctx: KerMLParser.QualificationContext): AstName {
        return visitor.visitQualification(ctx)
    }

    override fun visitQualifiedName(ctx: KerMLParser.QualifiedNameContext): AstExpression {
        return visitor.visitQualifiedName(ctx)
    }
}

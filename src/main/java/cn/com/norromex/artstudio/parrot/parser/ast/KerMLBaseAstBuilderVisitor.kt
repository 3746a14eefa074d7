/*
 * Walks a parse tree produced by the generated KerMLParser and builds the AST for one source file.
 * Each visit method reads the children of one parse context, visits them recursively, and copies
 * the returned pieces into a freshly created node or into a small result holder (prefix,
 * declaration, specialization, flow and payload results). Prefix, declaration and body are visited
 * first; the node is then filled and passed through configureAst with its context, which ties it
 * to the source range. Rules with alternatives are resolved by testing optional children in a
 * fixed order, labeled alternatives go through the generic visit call and a cast, and the
 * expression rules near the end are forwarded to one ExpressionAstBuilderVisitor held in a field.
 */
package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.name.AstSimpleName
import cn.com.norromex.artstudio.parrot.ast.node.AstNamespace
import cn.com.norromex.artstudio.parrot.ast.node.annotating.impl.AstCommentImpl
import cn.com.norromex.artstudio.parrot.ast.node.annotating.impl.AstDocumentationImpl
import cn.com.norromex.artstudio.parrot.ast.node.annotating.impl.AstTextualRepresentationImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.impl.AstNamespaceImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstDependencyImpl
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.InProgress
import java.util.UUID
import cn.com.norromex.artstudio.parrot.ast.node.AstAlias
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstVisibilityKind
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstMembershipImportImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstNamespaceImportImpl
import cn.com.norromex.artstudio.parrot.parser.ImportExpressResult
import cn.com.norromex.artstudio.parrot.parser.ImportPrefixResult
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.impl.AstLibraryPackageImpl
import cn.com.norromex.artstudio.parrot.ast.node.impl.AstPackageImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstElementFilterMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.AstModifier
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstTypeImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstSpecializationImpl
import cn.com.norromex.artstudio.parrot.ast.ref.AstSpecificationEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference
import cn.com.norromex.artstudio.parrot.parser.DefinitionPrefixResult
import cn.com.norromex.artstudio.parrot.KerMLParser.*
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstClassifierImpl
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstFeatureDirectionKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeature
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstFeatureImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstConjugationImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstDisjoiningImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstSubclassificationImpl
import cn.com.norromex.artstudio.parrot.ast.ref.AstDifferencingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstDisjoiningReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstIntersectingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstSubclassificationEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstUnioningReference
import cn.com.norromex.artstudio.parrot.parser.FeaturePrefixResult
import cn.com.norromex.artstudio.parrot.parser.ModifierDeclarationResult
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureChainingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureInvertingReference
import cn.com.norromex.artstudio.parrot.parser.FeatureSpecializationPartResult
import cn.com.norromex.artstudio.parrot.parser.MultiplicityPartResult
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstFeatureTypingImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstRedefinition
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSubsetting
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstTypeFeaturing
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstFeatureInvertingImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstFeatureValueImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstRedefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstSubsettingImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstTypeFeaturingImpl
import cn.com.norromex.artstudio.parrot.ast.ref.AstCrossSubsettingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureConjugationReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureTypingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstRedefinitionEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstReferenceSubsettingEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstSubsettingEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeFeaturingEntry
import cn.com.norromex.artstudio.parrot.parser.plus
import cn.com.norromex.artstudio.parrot.ast.decl.AstConnectorDeclaration
import cn.com.norromex.artstudio.parrot.ast.node.classifier.AstDataType
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstAssociationImpl
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstAssociationStructureImpl
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstClassImpl
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstDataTypeImpl
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstStructureImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstConnectorImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstMultiplicityImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstMultiplicityRangeImpl
import cn.com.norromex.artstudio.parrot.ast.result.AstConnectorEnd
import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstBehaviorImpl
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstFunctionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstBindingConnectorImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstStepImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstSuccessionImpl
import cn.com.norromex.artstudio.parrot.parser.BindingConnectorDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.ExpressionDeclarationResult
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstInteractionImpl
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstPredicateImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstResultExpressionMembership
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstBooleanExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstInvariantImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstPayloadFeatureImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstResultExpressionMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstFlowUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstSuccessionFlowUsageImpl
import cn.com.norromex.artstudio.parrot.parser.FlowDeclarationResult
import cn.com.norromex.artstudio.parrot.ast.node.annotating.impl.AstMetadataFeatureImpl
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstMetaclassImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstMetadataUsageImpl
import cn.com.norromex.artstudio.parrot.parser.MetadataFeatureDeclarationResult
import cn.com.norromex.artstudio.parrot.ast.expr.binary.AstBinaryExpression
import cn.com.norromex.artstudio.parrot.ast.expr.op.AstOperator
import cn.com.norromex.artstudio.parrot.ast.expr.op.UnaryOp
import cn.com.norromex.artstudio.parrot.ast.name.AstName
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralBoolean
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInfinity
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInteger
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralRational
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralString
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstNullExpression
import cn.com.norromex.artstudio.parrot.parser.FunctionOperationExpressionResult

// Visitor that turns KerML parse contexts into AST nodes.
@Suppress("BooleanLiteralArgument", "UNCHECKED_CAST")
class KerMLBaseAstBuilderVisitor(sourceFile: SourceFile) :
    AbstractBaseAstBuilderVisitor<Any>(sourceFile), KerMLVisitor<Any> {

    /**
     * One expression builder is created per visitor and shared by every forwarding method below.
     * It receives this visitor as its second argument while this object is still being
     * constructed, because property initializers run inside the constructor. Its constructor
     * therefore must not call back into this visitor.
     */
    val expressionVisitor = ExpressionAstBuilderVisitor(sourceFile, this, null)
    /**
     * Builds the single top-level namespace of the file. Every namespaceBodyElement is visited in
     * source order and wrapped in one member statement. The node is flagged under the
     * isRootNamespace metadata key, which namespaces built by visitNamespace never receive in this
     * class, so the root can be told apart from a written namespace.
     */
    @Done
    override fun visitRootNamespace(ctx: KerMLParser.RootNamespaceContext): AstNamespace {
        val namespace = AstNamespaceImpl()
        namespace.putNodeMetaData("isRootNamespace", true)
        val nodes = ctx.namespaceBodyElement().map(::visitNamespaceBodyElement)
        val member = AstMemberStatement(nodes)
        // Without a namespace id from the source file, a random one is used
        val nameSpaceId = sourceFile.nameSpaceId ?: UUID.randomUUID().toString()
        // The root has no declared name and no short name, so only the element id identifies it.
        // Two parses of a file that has no nameSpaceId therefore give the root two different
        // random ids.
        val identification = AstIdentification(null, null, AstSimpleName(nameSpaceId))
        val declaration = AstDeclaration(false, identification)
        namespace.body = member
        namespace.declaration = declaration
        return configureAst(namespace, ctx)
    }

    /**
     * Takes a nullable context because identification is optional in many rules, and callers such
     * as visitDependency, visitComment and visitAliasMember pass ctx.identification() straight
     * through. With no context, the result has no names and a random UUID element id, so each
     * anonymous element still gets a distinct id. That branch returns without configureAst, so no
     * source position is attached.
     */
    @Done
    override fun visitIdentification(ctx: KerMLParser.IdentificationContext?): AstIdentification {
        if (ctx == null) {
            val declarationName = null
            val declarationShortName = null
            val simpleElementId = UUID.randomUUID().toString()
            return AstIdentification(declarationName, declarationShortName, AstSimpleName(simpleElementId))
        }
        val shortNameNullableCtx = ctx.shortName
        val idNullableCtx = ctx.id
        val declarationNameNullableCtx = ctx.declaredName

        // Chooses the context whose position the identification will carry. The declared name wins
        // if it is written, then the short name, then the id, and otherwise the whole
        // identification context. For example, when both a short name and a declared name are
        // present, the identification points at the declared name.
        val source = declarationNameNullableCtx
            ?: shortNameNullableCtx
            ?: idNullableCtx
            ?: ctx

        val declarationName = declarationNameNullableCtx?.let { visitName(it) }
        val declarationShortName = shortNameNullableCtx?.let { visitName(it) }
        // visitElementId is called even when no id was written, because it accepts a nullable
        // context. What it returns for null is decided in the expression builder.
        val simpleElementId = visitElementId(idNullableCtx)
        return configureAst(AstIdentification(declarationName, declarationShortName, simpleElementId), source)
    }

    /**
     * Collects the owned elements of a relationship body into one member statement in source
     * order. A body with no owned elements gives an empty statement, because the map runs over an
     * empty list.
     */
    @Done
    override fun visitRelationshipBody(ctx: KerMLParser.RelationshipBodyContext): AstStatement {
        val nodes = ctx.relationshipOwnedElement().map(::visitRelationshipOwnedElement)
        return AstMemberStatement(nodes)
    }

    @Done
    override fun visitRelationshipOwnedElement(ctx: KerMLParser.RelationshipOwnedElementContext): AstDeclNode {
        // The annotation branch is taken only when ownedRelatedElement() is null. At that point
        // ownedAnnotation() is passed without a null check, so one of the two children must exist.
        return ctx.ownedRelatedElement()?.let(::visitOwnedRelatedElement)
            ?: visitOwnedAnnotation(ctx.ownedAnnotation())
    }

    @Done
    override fun visitOwnedRelatedElement(ctx: KerMLParser.OwnedRelatedElementContext): AstDeclNode {
        // Uses the same fallback pattern as visitRelationshipOwnedElement: a non-feature element
        // is preferred, and the feature element is visited without a null check when it is absent.
        return ctx.nonFeatureElement()?.let(::visitNonFeatureElement)
            ?: visitFeatureElement(ctx.featureElement())
    }

    @InProgress
    override fun visitDependency(ctx: KerMLParser.DependencyContext): AstDeclNode {
        // Source names come from the from-group and target names from the to-group. Each list
        // keeps the order in which the qualified names were written. The declaration is built with
        // isSufficient false, and the metadata annotations are kept in front of the body.
        val metadata = ctx.prefixMetadataAnnotation().map(::visitPrefixMetadataAnnotation)
        val identification = visitIdentification(ctx.identification())
        val source = visitQualifiedNameList(ctx.fromGroup)
        val target = visitQualifiedNameList(ctx.toGroup)
        val body = visitRelationshipBody(ctx.relationshipBody())
        val node = AstDependencyImpl()
        node.declaration = AstDeclaration(false, identification)
        node.metadata.addAll(metadata)
        node.sources.addAll(source)
        node.targets.addAll(target)
        node.body = body
        return configureAst(node, ctx)
    }

    @Done
    override fun visitQualifiedNameList(ctx: KerMLParser.QualifiedNameListContext): List<AstExpression> {
        // Each qualified name becomes its own expression. Order and duplicates are kept exactly as
        // written, so a repeated name shows up twice in the result.
        return ctx.qualifiedName().map(::visitQualifiedName)
    }

    @Done
    override fun visitAnnotation(ctx: KerMLParser.AnnotationContext): AstExpression {
        return visitQualifiedName(ctx.qualifiedName())
    }

    @Done
    override fun visitOwnedAnnotation(ctx: KerMLParser.OwnedAnnotationContext): AstDeclNode {
        return visitAnnotatingElement(ctx.annotatingElement())
    }

    @Done
    override fun visitAnnotatingElement(ctx: KerMLParser.AnnotatingElementContext): AstDeclNode {
        // Alternatives are tried in this order: documentation, comment, textual representation. A
        // metadata feature is the fallback and is visited without a null check.
        return ctx.documentation()?.let { visitDocumentation(it) }
            ?: ctx.comment()?.let { visitComment(it) }
            ?: ctx.textualRepresentation()?.let { visitTextualRepresentation(it) }
            ?: visitMetadataFeature(ctx.metadataFeature())
    }

    @Done
    override fun visitComment(ctx: KerMLParser.CommentContext): AstDeclNode {
        // A comment carries a locale, the elements it is about, and its body text. The annotation
        // children become node.about in written order. The locale and body tokens are converted to
        // strings by singleLineName and multiName, which are defined outside this class.
        val identification = visitIdentification(ctx.identification())
        val locality = ctx.locale.singleLineName()
        val references = ctx.annotation().map(::visitAnnotation)
        val bodies = ctx.body.multiName()
        val declaration = identification.toDeclaration()
        val node = AstCommentImpl()
        node.locale = locality
        node.about.addAll(references)
        node.bodies.addAll(bodies)
        node.declaration = declaration
        return configureAst(node, ctx)
    }

    @Done
    override fun visitDocumentation(ctx: KerMLParser.DocumentationContext): AstDeclNode {
        // Builds the same parts as visitComment except the about list, which this rule does not
        // read, so a documentation node always starts with an empty about list here.
        val identification = visitIdentification(ctx.identification())
        val locality = ctx.locale.singleLineName()
        val nameExpressions = ctx.body.multiName()
        val node = AstDocumentationImpl()
        node.bodies.addAll(nameExpressions)
        node.declaration = identification.toDeclaration()
        node.locale = locality
        return configureAst(node, ctx)
    }

    @Done
    override fun visitTextualRepresentation(ctx: KerMLParser.TextualRepresentationContext): AstDeclNode {
        // The language token becomes node.language and the body token becomes the node's bodies.
        // Unlike comment and documentation, this rule sets no locale.
        val identification = visitIdentification(ctx.identification())
        val language = ctx.language.singleLineName()
        val dependencies = ctx.body.multiName()
        val node = AstTextualRepresentationImpl()
        node.declaration = identification.toDeclaration()
        node.language = language
        node.bodies.addAll(dependencies)
        return configureAst(node, ctx)
    }

    @InProgress
    override fun visitNamespace(ctx: KerMLParser.NamespaceContext): AstDeclNode {
        // Metadata members are visited before the declaration and the body, so the nested nodes
        // are built in the same order they appear in the source.
        val metadata = ctx.prefixMetadataMember().map(::visitPrefixMetadataMember)
        val declaration = visitNamespaceDeclaration(ctx.namespaceDeclaration())
        val body = visitNamespaceBody(ctx.namespaceBody())
        val namespace = AstNamespaceImpl()
        namespace.metadata.addAll(metadata)
        namespace.declaration = declaration
        namespace.body = body
        return configureAst(namespace, ctx)
    }

    @Done
    override fun visitNamespaceDeclaration(ctx: KerMLParser.NamespaceDeclarationContext): AstDeclaration {
        // A namespace declaration carries only an identification and is never sufficient.
        return AstDeclaration(false, visitIdentification(ctx.identification()))
    }

    @Done
    override fun visitNamespaceBody(ctx: KerMLParser.NamespaceBodyContext): AstMemberStatement {
        // Uses mapNotNull, so an element whose visit produces null is dropped from the body
        // instead of being stored.
        return AstMemberStatement(ctx.namespaceBodyElement().mapNotNull { visitNamespaceBodyElement(it) })
    }

    /**
     *
     * namespaceBodyElement :
     *     namespaceMember
     *     | aliasMember
     *     | importRule;
     */
    @Done
    override fun visitNamespaceBodyElement(ctx: KerMLParser.NamespaceBodyElementContext): AstDeclNode {
        // Namespace members are tried first, then alias members. Anything else must be an import
        // rule, because visitImportRule is called without a null check.
        ctx.namespaceMember()?.let {
            return visitNamespaceMember(it)
        }
        return if (ctx.aliasMember() != null) {
            // aliasMember : memberPrefix ALIAS identification? FOR (NODE_ID qualifiedName)? relationshipBody;
            visitAliasMember(ctx.aliasMember())
        } else {
            visitImportRule(ctx.importRule())
        }
    }

    /**
     * memberPrefix: visibilityIndicator?
     * ;
     */
    @Done
    override fun visitMemberPrefix(ctx: KerMLParser.MemberPrefixContext): AstVisibilityKind {
        // A member written with no visibility keyword becomes public without any lookup. When a
        // keyword is present, its text goes through visitVisibilityIndicator instead.
        return ctx.visibilityIndicator()?.let { visitVisibilityIndicator(it) } ?: AstVisibilityKind.PUBLIC
    }

    /**
     * namespaceMember :
     *     nonFeatureMember
     *     | namespaceFeatureMember;
     */
    @Done
    override fun visitNamespaceMember(ctx: KerMLParser.NamespaceMemberContext): AstDeclNode {
        ctx.nonFeatureMember()?.let {
            return visitNonFeatureMember(it)
        }
        return visitNamespaceFeatureMember(ctx.namespaceFeatureMember())
    }

    /**
     * nonFeatureMember :
     *     memberPrefix memberElement;
     */
    @Done
    override fun visitNonFeatureMember(ctx: KerMLParser.NonFeatureMemberContext): AstDeclNode {
        // The visibility is written onto the node that the element visitor returned, after it was
        // built. This overrides any visibility that visitor may have set.
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        val node = visitMemberElement(ctx.memberElement())
        node.visibilityKind = visibilityKind
        return node
    }

    /**
     * namespaceFeatureMember:
     * memberPrefix featureElement;
     */
    @Done
    override fun visitNamespaceFeatureMember(ctx: KerMLParser.NamespaceFeatureMemberContext): AstDeclNode {
        // Same as visitNonFeatureMember, but for a feature element. This method does not call
        // configureAst again, so the node keeps the position its own visitor gave it.
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        val node = visitFeatureElement(ctx.featureElement())
        node.visibilityKind = visibilityKind
        return node
    }

    /**
     * aliasMember :
     *     memberPrefix ALIAS identification? FOR (NODE_ID qualifiedName)? relationshipBody;
     */
    @Done
    override fun visitAliasMember(ctx: KerMLParser.AliasMemberContext): AstDeclNode {
        // The alias target is the qualified name after FOR. A missing identification reaches
        // visitIdentification as null and yields a name-less declaration with a random id. The
        // relationship body becomes the alias body.
        val kind = visitMemberPrefix(ctx.memberPrefix())
        val declaration = visitIdentification(ctx.identification()).toDeclaration()
        val expression = visitQualifiedName(ctx.originQualifiedName)
        val body = visitRelationshipBody(ctx.relationshipBody())

        return AstAlias(expression).apply {
            visibilityKind = kind
            this.declaration = declaration
            this.body = body
        }.configureAst(ctx)
    }

    /**
     * importPrefix :
     * visibilityIndicator IMPORT isImportAll = ALL?;
     */
    @Done
    override fun visitImportPrefix(ctx: KerMLParser.ImportPrefixContext): ImportPrefixResult {
        // The visibility indicator is visited without a null check here, unlike in
        // visitMemberPrefix, so this prefix does not fall back to public. isImportAll is read from
        // the optional ALL token.
        return ImportPrefixResult(
            visitVisibilityIndicator(ctx.visibilityIndicator()),
            ctx.isImportAll.isBoolean()
        )
    }

    /**
     * membershipImport :
     *     importPrefix importedMembership;
     */
    @Done
    override fun visitMembershipImport(ctx: KerMLParser.MembershipImportContext): AstDeclNode {
        // isImportAll comes from the prefix, while the wildcard and recursion flags and the name
        // come from the imported membership. Because visitImportedMembership fixes isWildcard to
        // false, a membership import built here never carries the wildcard flag.
        val prefixResult = visitImportPrefix(ctx.importPrefix())
        val expressResult = visitImportedMembership(ctx.importedMembership())

        return AstMembershipImportImpl(
            prefixResult.isImportAll, expressResult.isWildcard, expressResult.isRecursive, expressResult.expression
        ).apply {
            visibilityKind = prefixResult.visibility
        }.configureAst(ctx)
    }

    /**
     * importedMembership :
     *     qualifiedName (
     *         TWO_COLONS isRecursive = ALL
     *     )?;
     */
    @Done
    override fun visitImportedMembership(ctx: KerMLParser.ImportedMembershipContext): ImportExpressResult {
        // isWildcard is false here and true in visitImportedNamespace. That flag is what tells the
        // two kinds of import result apart, since both carry a qualified name and a recursion
        // flag.
        return ImportExpressResult(
            visitQualifiedName(ctx.qualifiedName()), isWildcard = false, isRecursive = ctx.isRecursive.isBoolean()
        )
    }

    /**
     * namespaceImport :
     *     importPrefix (
     *         importedNamespace
     *         | filterPackage
     *     );
     */
    @Done
    override fun visitNamespaceImport(ctx: KerMLParser.NamespaceImportContext): AstDeclNode {
        val prefixResult = visitImportPrefix(ctx.importPrefix())
        // Chooses between a plain imported namespace and a filter package. On the filter-package
        // path, the result also carries the filter conditions as its body.
        val exportResult = if (ctx.importedNamespace() != null) {
            visitImportedNamespace(ctx.importedNamespace()) ?: visitFilterPackage(ctx.filterPackage())
        } else {
            visitFilterPackage(ctx.filterPackage())
        }

        return AstNamespaceImportImpl(
            prefixResult.isImportAll, exportResult.isWildcard, exportResult.isRecursive, exportResult.expression
        ).apply {
            visibilityKind = prefixResult.visibility
            // The body comes from the import result. In this class it is assigned only by
            // visitFilterPackage, which fills it with the bracketed filter expressions.
            body = exportResult.body
        }.configureAst(ctx)
    }

    /**
     * importedNamespace :
     * qualifiedName (TWO_COLONS
     * isRecursive = ALL)? DOUBLE_COLONS ASTERISK;
     */
    @Done
    override fun visitImportedNamespace(ctx: KerMLParser.ImportedNamespaceContext): ImportExpressResult {
        // The wildcard flag is always set, because this rule ends in the double colon and
        // asterisk. isRecursive is taken from the optional ALL token placed between the name and
        // the wildcard.
        return ImportExpressResult(
            expression = visitQualifiedName(ctx.qualifiedName()),
            isWildcard = true,
            isRecursive = ctx.isRecursive.isBoolean()
        )
    }

    /**
     * importRule :
     *     membershipImport
     *     | namespaceImport;
     */
    @Done
    override fun visitImportRule(ctx: KerMLParser.ImportRuleContext): AstDeclNode {
        // Membership imports are tried first. A namespace import is visited without a null check
        // when there is no membership import.
        ctx.membershipImport()?.let {
            return visitMembershipImport(it)
        }
        return visitNamespaceImport(ctx.namespaceImport())
    }

    /**
     * filterPackage:
     * filterPackageImport (filterPackageMember)*;
     */
    @Done
    override fun visitFilterPackage(ctx: KerMLParser.FilterPackageContext): ImportExpressResult {
        // The import part supplies the name and the flags. Each bracketed filter condition becomes
        // one entry of the body statement, in source order. The result object returned by the
        // import visit is changed in place and returned, so no new result is created.
        val expressionResult = visitFilterPackageImport(ctx.filterPackageImport())

        // The safe call covers the platform-typed list returned by the generated parser. A package
        // with no filter members gets an empty body statement.
        val body = ctx.filterPackageMember()?.map { visitFilterPackageMember(it) } ?: emptyList()
        val bodyDeclare = AstMemberStatement(body)

        expressionResult.body = bodyDeclare
        return expressionResult
    }

    /**
     * filterPackageImport:
     * filterPackageNamespaceImport | filterPackageMembershipImport;
     */
    @Done
    override fun visitFilterPackageImport(ctx: KerMLParser.FilterPackageImportContext): ImportExpressResult {
        // Namespace-style filter imports are tried first, then membership-style ones. Both give an
        // ImportExpressResult without a body; visitFilterPackage adds the body afterwards.
        ctx.filterPackageNamespaceImport()?.let {
            return visitFilterPackageNamespaceImport(it)
        }
        return visitFilterPackageMembershipImport(ctx.filterPackageMembershipImport())
    }

    /**
     * filterPackageMembershipImport:
     * importedMembership;
     */
    @Done
    override fun visitFilterPackageMembershipImport(ctx: KerMLParser.FilterPackageMembershipImportContext): ImportExpressResult {
        return visitImportedMembership(ctx.importedMembership())
    }

    /**
     * filterPackageNamespaceImport:
     * importedNamespace;
     */
    @Done
    override fun visitFilterPackageNamespaceImport(ctx: KerMLParser.FilterPackageNamespaceImportContext): ImportExpressResult {
        return visitImportedNamespace(ctx.importedNamespace())
    }

    /**
     * filterPackageMember:
     * LEFT_BRACKET ownedExpression RIGHTBRACKET;
     */
    @Done
    override fun visitFilterPackageMember(ctx: KerMLParser.FilterPackageMemberContext): AstExpression {
        // Each filter condition is an ordinary owned expression, so it is built by the shared
        // expression builder.
        return visitOwnedExpression(ctx.ownedExpression())
    }

    @Done
    override fun visitVisibilityIndicator(ctx: KerMLParser.VisibilityIndicatorContext): AstVisibilityKind {
        // The raw token text is mapped by AstVisibilityKind.fromString. What happens with
        // unexpected text is decided inside that function.
        return AstVisibilityKind.fromString(ctx.text)
    }

    /**
     * memberElement:
     * annotatingElement | nonFeatureElement;
     */
    @Done
    override fun visitMemberElement(ctx: KerMLParser.MemberElementContext): AstDeclNode {
        // Annotating elements are tried first. Any other member element must be a non-feature
        // element.
        ctx.annotatingElement()?.let {
            return visitAnnotatingElement(it)
        }
        return visitNonFeatureElement(ctx.nonFeatureElement())
    }

    /**
     * Builds AST nodes from the KerML parse tree; each visit mirrors the grammar rule quoted in its
     * body.
     */
//region d
    @Done
    override fun visitNonFeatureElement(ctx: KerMLParser.NonFeatureElementContext): AstDeclNode {
        // nonFeatureElement
        //     : dependency
        //     | namespace
        //     | package
        //     | libraryPackage
        //     | multiplicity
        //     | type
        //     | classifier
        //     | classRule
        //     | structure
        //     | metaclass
        //     | dataType
        //     | association
        //     | associationStructure
        //     | interaction
        //     | behavior
        //     | function
        //     | predicate
        //     | specialization
        //     | conjugation
        //     | featureTyping
        //     | subclassification
        //     | disjoining
        //     | featureInverting
        //     | subsetting
        //     | redefinition
        //     | typeFeaturing
        //     ;
        ctx.dependency()?.let { visitDependency(it) }?.let { return it }
        // Each line visits one alternative if it is present and returns that node at once. In a
        // successfully parsed tree only one alternative child exists, so the order mostly decides
        // which getter is checked first. The elvis-free chain falls through only when a getter
        // returns null.
        ctx.namespace()?.let { visitNamespace(it) }?.let { return it }
        ctx.package_()?.let { visitPackage(it) }?.let { return it }
        ctx.libraryPackage()?.let { visitLibraryPackage(it) }?.let { return it }
        ctx.multiplicity()?.let { visitMultiplicity(it) }?.let { return it }
        ctx.type()?.let { visitType(it) }?.let { return it }
        ctx.classifier()?.let { visitClassifier(it) }?.let { return it }
        ctx.classRule()?.let { visitClassRule(it) }?.let { return it }
        ctx.structure()?.let { visitStructure(it) }?.let { return it }
        ctx.metaclass()?.let { visitMetaclass(it) }?.let { return it }
        ctx.dataType()?.let { visitDataType(it) }?.let { return it }
        ctx.association()?.let { visitAssociation(it) }?.let { return it }
        ctx.associationStructure()?.let { visitAssociationStructure(it) }?.let { return it }
        ctx.interaction()?.let { visitInteraction(it) }?.let { return it }
        ctx.behavior()?.let { visitBehavior(it) }?.let { return it }
        ctx.function()?.let { visitFunction(it) }?.let { return it }
        ctx.predicate()?.let { visitPredicate(it) }?.let { return it }
        ctx.specialization()?.let { visitSpecialization(it) }?.let { return it }
        ctx.conjugation()?.let { visitConjugation(it) }?.let { return it }
        ctx.featureTyping()?.let { visitFeatureTyping(it) }?.let { return it }
        ctx.subclassification()?.let { visitSubclassification(it) }?.let { return it }
        ctx.disjoining()?.let { visitDisjoining(it) }?.let { return it }
        ctx.featureInverting()?.let { visitFeatureInverting(it) }?.let { return it }
        ctx.subsetting()?.let { visitSubsetting(it) }?.let { return it }
        ctx.redefinition()?.let { visitRedefinition(it) }?.let { return it }
        // This let is called without a safe call, so once every earlier getter has returned null,
        // the type featuring branch runs unconditionally.
        ctx.typeFeaturing().let { return visitTypeFeaturing(it) }
    }

    @Done
    override fun visitFeatureElement(ctx: KerMLParser.FeatureElementContext): AstDeclNode {
        // featureElement
        //     : feature
        //     | step
        //     | expression
        //     | booleanExpression
        //     | invariant
        //     | connector
        //     | bindingConnector
        //     | succession
        //     | flow
        //     | successionFlow
        //     ;
        ctx.feature()?.let { visitFeature(it) }?.let { return it }
        // Same first-present dispatch as visitNonFeatureElement, applied to the feature
        // alternatives. The successionFlow branch is the fallback and is visited without a null
        // check.
        ctx.step()?.let { visitStep(it) }?.let { return it }
        ctx.expression()?.let { visitExpression(it) }?.let { return it }
        ctx.booleanExpression()?.let { visitBooleanExpression(it) }?.let { return it }
        ctx.invariant()?.let { visitInvariant(it) }?.let { return it }
        ctx.connector()?.let { visitConnector(it) }?.let { return it }
        ctx.bindingConnector()?.let { visitBindingConnector(it) }?.let { return it }
        ctx.succession()?.let { visitSuccession(it) }?.let { return it }
        ctx.flow()?.let { visitFlow(it) }?.let { return it }
        ctx.successionFlow().let { return visitSuccessionFlow(it) }
    }
//endregion

//region b
    @Done
    override fun visitPackage(ctx: KerMLParser.PackageContext): AstDeclNode {
        // package
        //     : prefixMetadataMember* packageDeclaration packageBody
        //     ;
        val metadataExpressions = ctx.prefixMetadataMember().map { visitPrefixMetadataMember(it) }
        // The package declaration is visited after its metadata members and before its body. The
        // node is typed as AstNode, so the result of configureAst is cast back to AstDeclNode on
        // return.
        val declaration = visitPackageDeclaration(ctx.packageDeclaration())
        val elements = visitPackageBody(ctx.packageBody())
        val node: AstNode = AstPackageImpl().apply {
            this.declaration = declaration
            metadata.addAll(metadataExpressions)
            body = elements
        }
        return configureAst(node, ctx) as AstDeclNode
    }

    @Done
    override fun visitLibraryPackage(ctx: KerMLParser.LibraryPackageContext): AstDeclNode {
        // libraryPackage
        //     : ('standard' | 'library')? 'package' packageDeclaration packageBody
        //     ;
        val declaration = visitPackageDeclaration(ctx.packageDeclaration())
        // Unlike visitPackage, prefix metadata is not read here, so a library package starts with
        // no metadata from this method.
        val statement = visitPackageBody(ctx.packageBody())
        val text = ctx.text
        // ctx.text joins the token texts without whitespace, so a package written with the
        // standard keyword gives text beginning with "standardlibrarypackage" and sets the flag to
        // true. A package starting with library gives "librarypackage…" and sets it to false.
        val node: AstNode = AstLibraryPackageImpl(text.startsWith("standard")).apply {
            this.declaration = declaration
            body = statement
        }
        return configureAst(node, ctx) as AstDeclNode
    }

    /**
     * Package declarations are never marked sufficient and carry only an identification.
     */
    @Done
    override fun visitPackageDeclaration(ctx: KerMLParser.PackageDeclarationContext): AstDeclaration {
        // packageDeclaration
        //     : identification
        //     ;
        return AstDeclaration(false, visitIdentification(ctx.identification()))
    }

    @Done
    override fun visitPackageBody(ctx: KerMLParser.PackageBodyContext): AstMemberStatement {
        // packageBody
        //     : ';' | '{' packageBodyElement* '}'
        //     ;
        val members = ctx.packageBodyElement().map { visitPackageBodyElement(it) }
        // A body written as just a semicolon has no packageBodyElement children, so the package
        // gets an empty member statement.
        return AstMemberStatement(members)
    }

    @Done
    override fun visitPackageBodyElement(ctx: KerMLParser.PackageBodyElementContext): AstDeclNode {
        // packageBodyElement
        //     : namespaceMember
        //     | elementFilterMember
        //     | aliasMember
        //     | importRule
        //     ;
        ctx.namespaceMember()?.let { visitNamespaceMember(it) }?.let { return it }
        // Unlike visitNamespaceBodyElement, this also accepts element filter members. Import rules
        // are the fallback and are visited without a null check.
        ctx.elementFilterMember()?.let { visitElementFilterMember(it) }?.let { return it }
        ctx.aliasMember()?.let { visitAliasMember(it) }?.let { return it }
        ctx.importRule().let { return visitImportRule(it) }
    }

    @Done
    override fun visitElementFilterMember(ctx: KerMLParser.ElementFilterMemberContext): AstDeclNode {
        // elementFilterMember
        //     : memberPrefix 'filter' ( elementId '::' )? ownedExpression ';'
        //     ;
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        // The optional element id before the double colon becomes the filter's identification.
        // When it is absent, visitElementId receives null, and the position is taken from the
        // whole member context.
        val elementId = visitElementId(ctx.elementId())
        val identification = configureAst(AstIdentification(null, null, elementId), ctx.elementId() ?: ctx)
        val expression = visitOwnedExpression(ctx.ownedExpression())
        val node: AstNode = AstElementFilterMembershipImpl(expression).apply {
            this.visibilityKind = visibilityKind
            // Only the identification is passed to AstDeclaration. The remaining declaration
            // fields keep their constructor defaults, and the filter expression is held by the
            // membership node itself.
            declaration = AstDeclaration(identification = identification)
        }
        return configureAst(node, ctx) as AstDeclNode
    }
//endregion

    // The visitor that turns KerML parse-tree rules into AST nodes.
    /**
     * fragment TypePrefix: (isAbstract = ABSTRACT)? (prefixMetadataMember)*
     */
    @Done
    override fun visitTypePrefix(ctx: KerMLParser.TypePrefixContext): DefinitionPrefixResult {
        // Reads the optional abstract token and collects every prefix metadata member in written
        // order into the definition prefix result.
        val isAbstract = ctx.isAbstract.isBoolean()

        val metadataMember =
            ctx.prefixMetadataMember().map {
                this.visitPrefixMetadataMember(it)
            }

        // The modifier is built from the abstract flag alone. The metadata list travels separately
        // as extensionExpressions, and each caller copies it into the node's metadata.
        return DefinitionPrefixResult(
            AstModifier(isAbstract),
            extensionExpressions = metadataMember,
        )
    }

    /**
     * Rule: type
     */
    @Done
    override fun visitType(ctx: KerMLParser.TypeContext): AstDeclNode {
        // The prefix, declaration and body are visited in source order. The prefix result is then
        // split into metadata and modifier on the new type node.
        val prefixResult = this.visitTypePrefix(ctx.typePrefix())
        val declaration = this.visitTypeDeclaration(ctx.typeDeclaration())
        val body = this.visitTypeBody(ctx.typeBody())

        return AstTypeImpl().apply {
            metadata.addAll(prefixResult.extensionExpressions)
            this.declaration = declaration
            this.modifier = prefixResult.modifier
            this.body = body
        }.configureAst(ctx)
    }

    /**
     * fragment TypeDeclaration: isSufficient? identification ownedMultiplicity? specializationPart? typeRelationshipPart*
     */
    @Done
    override fun visitTypeDeclaration(ctx: KerMLParser.TypeDeclarationContext): AstDeclaration {
        val isSufficient = ctx.isSufficient.isBoolean()
        val identification = this.visitIdentification(ctx.identification())
        val multiplicityRange = ctx.ownedMultiplicity()?.let { this.visitOwnedMultiplicity(it) }

        // Specializations become the parent-type list, each wrapped as AstSpecificationEntry,
        // while disjoining, unioning, intersecting and differencing parts go to the separate
        // relationship list. For example, a type that specializes A and B and is disjoint from C
        // gives parents [A, B] and relationships [C].
        val parentTypes = ArrayList<AstTypeReference>()

        ctx.specializationPart()?.let {
            parentTypes += this.visitSpecializationPart(it)
        }

        // Each relationship part returns a list, and flatMap joins them in source order, so
        // several parts produce one flat list.
        val relationshipTypes =
            ctx
                .typeRelationshipPart()
                .flatMap {
                    this.visitTypeRelationshipPart(it)
                }

        return AstDeclaration(
            isSufficient,
            identification,
            multiplicityRange,
            parentTypes,
            relationshipTypes,
        )
    }

    /**
     * fragment SpecializationPart: ownedSpecialization (COMMA ownedSpecialization)*
     */
    @Done
    override fun visitSpecializationPart(ctx: KerMLParser.SpecializationPartContext): List<AstTypeReference> =
        ctx.ownedSpecialization().map {
            // Each specialization name is wrapped so that later consumers can tell a
            // specialization reference from the other kinds of reference in the same lists.
            AstSpecificationEntry(this.visitOwnedSpecialization(it))
        }

    /**
     * Rule: conjugationPart
     */
    override fun visitConjugationPart(ctx: KerMLParser.ConjugationPartContext): AstTypeReference {
        TODO("Not implemented: visitConjugationPart")
    }

    /**
     * Rule: typeRelationshipPart
     */
    @Done
    override fun visitTypeRelationshipPart(ctx: KerMLParser.TypeRelationshipPartContext): List<AstTypeReference> =
        ctx.disjoiningPart()?.let { this.visitDisjoiningPart(it) }
            ?: ctx.unioningPart()?.let { this.visitUnioningPart(it) }
            ?: ctx.intersectingPart()?.let { this.visitIntersectingPart(it) }
            ?: this.visitDifferencingPart(ctx.differencingPart())

    /**
     * fragment DisjoiningPart: ownedDisjoining (COMMA ownedDisjoining)*
     */
    @Done
    override fun visitDisjoiningPart(ctx: KerMLParser.DisjoiningPartContext): List<AstTypeReference> =
        ctx.ownedDisjoining().map {
            // Each disjoining name is wrapped by visitOwnedDisjoining as a disjoining reference,
            // in written order.
            this.visitOwnedDisjoining(it)
        }

    /**
     * fragment UnioningPart: unioning (COMMA unioning)*
     */
    @Done
    override fun visitUnioningPart(ctx: KerMLParser.UnioningPartContext): List<AstTypeReference> =
        ctx.unioning().map {
            // The unioning, intersecting and differencing parts follow the same shape. Each entry
            // is wrapped in the reference class for its part, which records the relationship kind
            // next to the name.
            this.visitUnioning(it)
        }

    /**
     * fragment IntersectingPart: intersecting (COMMA intersecting)*
     */
    @Done
    override fun visitIntersectingPart(ctx: KerMLParser.IntersectingPartContext): List<AstTypeReference> =
        ctx.intersecting().map {
            this.visitIntersecting(it)
        }

    /**
     * fragment DifferencingPart: differencing (COMMA differencing)*
     */
    @Done
    override fun visitDifferencingPart(ctx: KerMLParser.DifferencingPartContext): List<AstTypeReference> =
        ctx.differencing().map {
            this.visitDifferencing(it)
        }

    /**
     * fragment TypeBody
     *
     * TypeBodyItem: nonFeatureMember
     *              | featureMember
     *              | aliasMember
     *              | importRule
     */
    @Done
    override fun visitTypeBody(ctx: KerMLParser.TypeBodyContext): AstMemberStatement =
        ctx.typeBodyItem().map { this.visitTypeBodyItem(it) }.let { AstMemberStatement(it) }

    /**
     * Order of tests: non-feature member, then feature member, then alias. An import rule is the
     * fallback and is visited without a null check.
     */
    @Done
    override fun visitTypeBodyItem(ctx: KerMLParser.TypeBodyItemContext): AstDeclNode =
        ctx.nonFeatureMember()?.let { this.visitNonFeatureMember(it) }
            ?: ctx.featureMember()?.let { this.visitFeatureMember(it) }
            ?: ctx.aliasMember()?.let { this.visitAliasMember(it) }
            ?: this.visitImportRule(ctx.importRule())

    /**
     * FeatureMember
     */
    @Done
    override fun visitFeatureMember(ctx: KerMLParser.FeatureMemberContext): AstDeclNode =
        ctx.typeFeatureMember()?.let { this.visitTypeFeatureMember(it) }
            ?: this.visitOwnedFeatureMember(ctx.ownedFeatureMember())

    /**
     * Sets the visibility on the feature node but does not call configureAst again, unlike
     * visitOwnedFeatureMember.
     */
    @InProgress
    override fun visitTypeFeatureMember(ctx: KerMLParser.TypeFeatureMemberContext): AstDeclNode {
        val memberPrefix = this.visitMemberPrefix(ctx.memberPrefix())
        val featureElement = this.visitFeatureElement(ctx.featureElement())
        featureElement.visibilityKind = memberPrefix
        return featureElement
    }

    /**
     * After setting the visibility, configureAst is called again with the member context, on top
     * of the configuration the feature visitor already applied with its own context.
     */
    @Done
    override fun visitOwnedFeatureMember(ctx: KerMLParser.OwnedFeatureMemberContext): AstDeclNode {
        val memberPrefix = this.visitMemberPrefix(ctx.memberPrefix())
        val featureElement = this.visitFeatureElement(ctx.featureElement())
        featureElement.visibilityKind = memberPrefix
        return featureElement.configureAst(ctx)
    }

    /**
     * A plain qualified name is preferred. Otherwise the chain of features is built by the shared
     * expression builder through visitOwnedFeatureChain.
     */
    @Done
    override fun visitChainQualifiedName(ctx: KerMLParser.ChainQualifiedNameContext): AstExpression =
        ctx.qualifiedName()?.let { this.visitQualifiedName(it) }
            ?: this.visitOwnedFeatureChain(ctx.ownedFeatureChain())

    @InProgress
    override fun visitSpecialization(ctx: KerMLParser.SpecializationContext): AstDeclNode {
        this.visitIdentification(ctx.identification())
        this.visitChainQualifiedName(ctx.source)
        this.visitChainQualifiedName(ctx.target)
        this.visitRelationshipBody(ctx.relationshipBody())

        val specialization = AstSpecializationImpl()

        return specialization.configureAst(ctx)
    }

    /**
     * fragment OwnedSpecialization: chainQualifiedName
     */
    @Done
    override fun visitOwnedSpecialization(ctx: KerMLParser.OwnedSpecializationContext): AstExpression =
        this.visitChainQualifiedName(ctx.chainQualifiedName())

    // AST builder visitor for KerML grammar rules.
    @InProgress
    override fun visitConjugation(ctx: ConjugationContext): AstDeclNode {
        val declaration: AstIdentification = visitIdentification(ctx.identification())
        val source: AstExpression? = visitChainQualifiedName(ctx.source)
        val target: AstExpression? = visitChainQualifiedName(ctx.target)
        val body: AstStatement? = visitRelationshipBody(ctx.relationshipBody())

        val ast = AstConjugationImpl()

        return configureAst(ast, ctx)
    }

    /**
     * An owned conjugation is just the name of the conjugated type, so it returns the chain name
     * expression unwrapped.
     */
    @Done
    override fun visitOwnedConjugation(ctx: OwnedConjugationContext): AstExpression {
        return visitChainQualifiedName(ctx.chainQualifiedName())
    }

    /**
     * A standalone disjoining has exactly one source and one target, each a chain qualified name.
     * The body and declaration come from the relationship body and identification.
     */
    @Done
    override fun visitDisjoining(ctx: DisjoiningContext): AstDeclNode {
        val identification: AstIdentification = visitIdentification(ctx.identification())
        val source: AstExpression = visitChainQualifiedName(ctx.source)
        val target: AstExpression = visitChainQualifiedName(ctx.target)
        val body: AstStatement = visitRelationshipBody(ctx.relationshipBody())

        val disjoining = AstDisjoiningImpl().apply {
            this.sources.add(source)
            this.targets.add(target)
            this.declaration = identification.toDeclaration()
            this.body = body
        }

        return configureAst(disjoining, ctx)
    }

    @Done
    override fun visitOwnedDisjoining(ctx: OwnedDisjoiningContext): AstTypeReference {
        // Wrapping marks the name as a disjoining reference, so it stays distinct from unioning or
        // intersecting names in the shared relationship list.
        return AstDisjoiningReference(visitChainQualifiedName(ctx.chainQualifiedName()))
    }

    @Done
    override fun visitUnioning(ctx: UnioningContext): AstTypeReference {
        return AstUnioningReference(visitChainQualifiedName(ctx.chainQualifiedName()))
    }

    @Done
    override fun visitIntersecting(ctx: IntersectingContext): AstTypeReference {
        // Intersecting and differencing references differ from unioning only in the wrapper class,
        // which records the relationship kind.
        return AstIntersectingReference(visitChainQualifiedName(ctx.chainQualifiedName()))
    }

    @Done
    override fun visitDifferencing(ctx: DifferencingContext): AstTypeReference {
        return AstDifferencingReference(visitChainQualifiedName(ctx.chainQualifiedName()))
    }

    /**
     * Built like visitType, except that the declaration comes from visitClassifierDeclaration,
     * which reads superclassing instead of specialization.
     */
    @Done
    override fun visitClassifier(ctx: ClassifierContext): AstDeclNode {
        val prefixResult: DefinitionPrefixResult = visitTypePrefix(ctx.typePrefix())
        val declaration: AstDeclaration = visitClassifierDeclaration(ctx.classifierDeclaration())
        val body: AstMemberStatement = visitTypeBody(ctx.typeBody())

        val classifier = AstClassifierImpl().apply {
            this.metadata.addAll(prefixResult.extensionExpressions)
            this.declaration = declaration
            this.modifier = prefixResult.modifier
            this.body = body
        }

        return configureAst(classifier, ctx)
    }

    @Done
    override fun visitClassifierDeclaration(ctx: ClassifierDeclarationContext): AstDeclaration {
        // The parent references come from the superclassing part, each wrapped as a
        // subclassification entry. For a classifier with no superclassing part the list stays
        // empty, while its relationship parts still fill the second list.
        val isSufficient = ctx.isSufficient.isBoolean()
        val identification = visitIdentification(ctx.identification())
        val multiplicityRange: AstMultiplicityRange? = ctx.ownedMultiplicity()?.let { visitOwnedMultiplicity(it) }

        val spec = mutableListOf<AstTypeReference>()
        ctx.superclassingPart()?.let { spec.addAll(visitSuperclassingPart(it)) }

        val relationTypes = ctx.typeRelationshipPart().flatMap { visitTypeRelationshipPart(it) }

        return AstDeclaration(isSufficient, identification, multiplicityRange, spec, relationTypes)
    }

    @Done
    override fun visitSuperclassingPart(ctx: SuperclassingPartContext?): List<AstTypeReference> {
        // Returns an empty list for a missing part, so callers may pass the optional child
        // directly. The elvis covers the platform-typed list returned by the generated getter.
        if (ctx == null) return emptyList()
        return ctx.ownedsubclassification()?.map { AstSubclassificationEntry(visitOwnedsubclassification(it)) }
            ?: emptyList()
    }

    override fun visitClassifierConjugationPart(ctx: ClassifierConjugationPartContext): AstTypeReference {
        TODO("Not implemented: visitClassifierConjugationPart")
    }

    @InProgress
    override fun visitSubclassification(ctx: SubclassificationContext): AstDeclNode {
        val declaration: AstIdentification = visitIdentification(ctx.identification())
        val source: AstExpression = visitQualifiedName(ctx.source)
        val target: AstExpression = visitQualifiedName(ctx.target)
        val body: AstStatement = visitRelationshipBody(ctx.relationshipBody())

        val subclassification = AstSubclassificationImpl()

        return configureAst(subclassification, ctx)
    }

    @Done
    override fun visitOwnedsubclassification(ctx: OwnedsubclassificationContext): AstExpression {
        return visitQualifiedName(ctx.qualifiedName())
    }

    @Done
    override fun visitClassifierConjugation(ctx: ClassifierConjugationContext): AstExpression {
        return visitQualifiedName(ctx.qualifiedName())
    }

    @Done
    override fun visitFeatureDirection(ctx: FeatureDirectionContext?): AstFeatureDirectionKind {
        // Passes the text, or null when the context is null, to
        // AstFeatureDirectionKind.fromString, which decides the result when no direction is
        // written.
        return AstFeatureDirectionKind.fromString(ctx?.text)
    }

    @InProgress
    override fun visitEndFeaturePrefix(ctx: EndFeaturePrefixContext): AstModifier {
        // An end feature prefix sets only the constant and end flags. Every other modifier field
        // keeps the constructor default.
        return AstModifier(isConstant = ctx.isConstant.isBoolean(), isEnd = ctx.isEnd.isBoolean())
    }

    @Done
    override fun visitBasicFeaturePrefix(ctx: BasicFeaturePrefixContext?): AstModifier {
        // A missing basic prefix yields AstModifier.default(), so visitFeaturePrefix always gets a
        // modifier back. The direction is read from the token text, and a missing direction token
        // passes null to fromString.
        if (ctx == null) return AstModifier.default()
        val direction = AstFeatureDirectionKind.fromString(ctx.direction?.text)
        val isDerived = ctx.isDerived.isBoolean()

        val isAbstract = ctx.isAbstract.isBoolean()
        val isComposite = ctx.isComposite.isBoolean()
        val isPortion = ctx.isPortion.isBoolean()

        val isVariable = ctx.isVariable.isBoolean()
        // The constant keyword maps to isConstant, as it does in the end feature prefix.
        val isReadOnly = ctx.isConstant.isBoolean()

        return AstModifier(direction = direction, isConstant = isReadOnly, isDerived = isDerived, isVariation = isVariable, isAbstract = isAbstract).apply {
            this.isComposite = isComposite
            // A feature that is not composite is a reference
            isReference = isComposite.not()
            this.isPortion = isPortion
        }

    }

    @Done
    override fun visitFeaturePrefix(ctx: FeaturePrefixContext): AstModifier {
        // An end feature prefix takes precedence. The basic prefix is consulted only when no end
        // prefix exists, and may itself be absent, in which case the default modifier comes back.
        val endFeaturePrefix = ctx.endFeaturePrefix()

        val modifier = endFeaturePrefix?.let {
            visitEndFeaturePrefix(it)
        } ?: run {
            visitBasicFeaturePrefix(ctx.basicFeaturePrefix())
        }

        ctx.ownedCrossingFeatureMember()?.let { crossingFeatureMember ->
            visitOwnedCrossingFeatureMember(crossingFeatureMember)
        }

        return modifier
    }

    @Done
    override fun visitOwnedCrossingFeatureMember(ctx: OwnedCrossingFeatureMemberContext): ModifierDeclarationResult {
        return visitOwnedCrossingFeature(ctx.ownedCrossingFeature())
    }

    @InProgress
    override fun visitOwnedCrossingFeature(ctx: OwnedCrossingFeatureContext): ModifierDeclarationResult {
        val basicFeaturePrefix = visitBasicFeaturePrefix(ctx.basicFeaturePrefix())
        val featureDeclaration = visit(ctx.featureDeclaration())
        // featureDeclaration goes through the generic visit call, and the hard cast expects an
        // AstDeclaration, which is what the feature declaration visitors in this class return. Any
        // other result throws ClassCastException.
        return ModifierDeclarationResult(basicFeaturePrefix, (featureDeclaration as AstDeclaration))
    }

    @Done
    override fun visitFeature(ctx: FeatureContext): AstFeature {
        // visit dispatches on the runtime class of the labeled alternative. The casts expect a
        // FeaturePrefixResult, as returned by visitFeatureMetadataPrefix and
        // visitFeatureEndOrBasicPrefix, and an AstDeclaration, as returned by
        // visitFeatureFullDecl, visitFeatureSpecDecl and visitFeatureConjugateDecl. Any other
        // result throws ClassCastException.
        val featurePrefixDeclaration = visit(ctx.featurePrefixDeclaration()) as FeaturePrefixResult
        val featureDeclaration = visit(ctx.featureDeclaration()) as AstDeclaration
        // The value part is optional. Without it, valueExpression is set to null.
        val valuePart = ctx.valuePart()?.let { visitValuePart(it) }
        val body = visitTypeBody(ctx.typeBody())
        val feature = AstFeatureImpl().apply {
            this.metadata.addAll(featurePrefixDeclaration.metadataExpressions)
            this.modifier = featurePrefixDeclaration.modifier
            this.declaration = featureDeclaration
            this.valueExpression = valuePart
            this.body = body
        }
        return configureAst(feature, ctx)
    }

    // Visitor that builds the AST from KerML parse trees.
    @Done
    override fun visitFeatureMetadataPrefix(ctx: KerMLParser.FeatureMetadataPrefixContext): FeaturePrefixResult {
        // Metadata is gathered from two places. First come the members inside featurePrefix, which
        // visitFeaturePrefix itself ignores, then the optional single trailing member. For
        // example, two members in the prefix plus one trailing member give a list of three, with
        // the trailing one last.
        val modifier = visitFeaturePrefix(ctx.featurePrefix())
        val metaRefsFromPrefixMeta = ctx.featurePrefix().prefixMetadataMember().map {
            visitPrefixMetadataMember(it)
        }
        val metaRefs = ctx.prefixMetadataMember()?.let{ listOf(visitPrefixMetadataMember(it)) }?: emptyList()
        return FeaturePrefixResult(modifier, metaRefsFromPrefixMeta + metaRefs)
    }

    @Done
    override fun visitFeatureEndOrBasicPrefix(ctx: KerMLParser.FeatureEndOrBasicPrefixContext): FeaturePrefixResult {
        // An end prefix, when present, decides the modifier. Otherwise the basic prefix, or the
        // default modifier when it is absent, is used. No metadata is passed, so the result relies
        // on the FeaturePrefixResult default for that list.
        val modifier = ctx.endFeaturePrefix()?.let {
            visitEndFeaturePrefix(it)?: visitBasicFeaturePrefix(ctx.basicFeaturePrefix())
        } ?: visitBasicFeaturePrefix(ctx.basicFeaturePrefix())
        return FeaturePrefixResult(modifier)
    }

    @Done
    override fun visitFeatureFullDecl(ctx: KerMLParser.FeatureFullDeclContext): AstDeclaration {
        val isSufficient = ctx.isSufficient.isBoolean()
        val identify = visitIdentification(ctx.identification())
        // The specialization part is a labeled alternative, visited through visit. The safe cast
        // falls back to an empty result when the part is missing, so the multiplicity, ordered and
        // nonunique values then come out as null, false and false.
        val specializationResult = ctx.featureSpecializationPart()?.let {
            visit(it)
        } as? FeatureSpecializationPartResult ?: FeatureSpecializationPartResult()
        val conjugation = ctx.featureConjugationPart()?.let { visitFeatureConjugationPart(it) }
        val relTypes = ctx.featureRelationshipPart().map { visitFeatureRelationshipPart(it) }.flatten()
        // The conjugation is placed ahead of the specialization references by the imported plus
        // operator. For example, a conjugation C with typings T1 and T2 gives references [C, T1,
        // T2]. Ordered and nonunique come from the multiplicity part and default to false without
        // one.
        return AstDeclaration(
            isSufficient,
            identify,
            specializationResult.multiplicityPartResult?.multiplicityRange,
            conjugation + specializationResult.references,
            relTypes,
            specializationResult.multiplicityPartResult?.isOrdered ?: false,
            specializationResult.multiplicityPartResult?.isNonunique ?: false
        )
    }

    @Done
    override fun visitFeatureSpecDecl(ctx: KerMLParser.FeatureSpecDeclContext): AstDeclaration {
        // This declaration form has no identification of its own. It is built with
        // AstIdentification()'s defaults, so visitIdentification and its random id are not used,
        // while the multiplicity and references are handled as in visitFeatureFullDecl.
        val specializationResult = ctx.featureSpecializationPart()?.let {
            visit(it)
        } as? FeatureSpecializationPartResult ?: FeatureSpecializationPartResult()
        val relTypes = ctx.featureRelationshipPart().map { visitFeatureRelationshipPart(it) }.flatten()
        return AstDeclaration(
            false,
            AstIdentification(),
            specializationResult.multiplicityPartResult?.multiplicityRange,
            specializationResult.references,
            relTypes,
            specializationResult.multiplicityPartResult?.isOrdered ?: false,
            specializationResult.multiplicityPartResult?.isNonunique ?: false
        )
    }

    @Done
    override fun visitFeatureConjugateDecl(ctx: KerMLParser.FeatureConjugateDeclContext): AstDeclaration {
        // listOfNotNull drops a missing conjugation, so the reference list may be empty while the
        // relationship references are still kept.
        val conjugation = ctx.featureConjugationPart()?.let { visitFeatureConjugationPart(it) }
        val relTypes = ctx.featureRelationshipPart().map { visitFeatureRelationshipPart(it) }.flatten()
        // A conjugate declaration carries no multiplicity; its only reference besides the
        // relationship-part references is the conjugation.
        return AstDeclaration(
            false,
            AstIdentification(),
            null,
            listOfNotNull(conjugation),
            relTypes
        )
    }

    @Done
    override fun visitFeatureRelationshipPart(ctx: KerMLParser.FeatureRelationshipPartContext): List<AstTypeReference> {
        // A type relationship part is returned as its whole list. Otherwise a chaining or an
        // inverting part gives a one-element list, and a type featuring part is the fallback,
        // visited without a null check. For example, an inverting part over name X yields
        // [inverting reference to X].
        val relationExpression = ctx.typeRelationshipPart()?.let{
            visitTypeRelationshipPart(it)
        }
        if (relationExpression != null) {
            return relationExpression
        }
        val singleExpression = ctx.chainingPart()?.let{
            visitChainingPart(it)
        }?: ctx.invertingPart()?.let{
            visitInvertingPart(it)
        }
        if (singleExpression != null) {
            return listOf(singleExpression)
        }

        return visitTypeFeaturingPart(ctx.typeFeaturingPart())
    }

    @Done
    override fun visitChainingPart(ctx: KerMLParser.ChainingPartContext): AstTypeReference {
        // An owned feature chaining is preferred, and the feature chain is used otherwise. Either
        // way the shared expression builder makes the expression, and it is wrapped as a chaining
        // reference.
        return AstFeatureChainingReference(
            ctx.ownedFeatureChaining()?.let {
                visitOwnedFeatureChaining(it)
            }?: visitFeatureChain(ctx.featureChain())
        )
    }

    @InProgress
    override fun visitInvertingPart(ctx: KerMLParser.InvertingPartContext): AstTypeReference {
        // The inverted feature's name is wrapped as an inverting reference so that it can share
        // the relationship list with the other kinds.
        return AstFeatureInvertingReference(
            visitOwnedFeatureInverting(ctx.ownedFeatureInverting())
        )
    }

    @InProgress
    override fun visitTypeFeaturingPart(ctx: KerMLParser.TypeFeaturingPartContext): List<AstTypeReference> {
        // Each owned type featuring becomes one entry, in written order. This list is what
        // visitFeatureRelationshipPart returns when no other part is present.
        return ctx.ownedTypeFeaturing().map {
            visitOwnedTypeFeaturing(it)
        }
    }

    @Done
    override fun visitPartWithFirst(ctx: KerMLParser.PartWithFirstContext): FeatureSpecializationPartResult {
        // The references from every feature specialization child are joined into one flat list.
        // The result does not record whether the multiplicity was written before or after them;
        // visitPartWithSecond builds the same shape with the multiplicity visited first.
        val references = ctx.featureSpecialization().map { visitFeatureSpecialization(it) }.flatten()
        val multiplicityRange = ctx.multiplicityPart()?.let{ visitMultiplicityPart(it) }
        return FeatureSpecializationPartResult(
            multiplicityRange, references
        )
    }

    @Done
    override fun visitPartWithSecond(ctx: KerMLParser.PartWithSecondContext): FeatureSpecializationPartResult {
        val multiplicityRange = ctx.multiplicityPart()?.let{ visitMultiplicityPart(it) }
        val references = ctx.featureSpecialization().map { visitFeatureSpecialization(it) }.flatten()
        return FeatureSpecializationPartResult(
            multiplicityRange, references
        )
    }

    @Done
    override fun visitMultiplicityPart(ctx: KerMLParser.MultiplicityPartContext): MultiplicityPartResult {
        // The multiplicity range is optional within this part. The ordered and nonunique flags are
        // read from their own tokens regardless of whether a range was written.
        val multiplicityRange = ctx.ownedMultiplicity()?.let { visitOwnedMultiplicity(it) }
        val isNonunique = ctx.isNonunique.isBoolean()
        val isOrdered = ctx.isOrdered.isBoolean()
        return MultiplicityPartResult(
            multiplicityRange,
            isOrdered,
            isNonunique
        )
    }

    @Done
    override fun visitFeatureSpecialization(ctx: KerMLParser.FeatureSpecializationContext): List<AstTypeReference> {
        // The kinds are tried in this order: typings, subsettings, references, redefinitions. A
        // crossing is the fallback, visited without a null check. Typings, subsettings and
        // redefinitions give lists; references and crossings each give a single reference wrapped
        // in a one-element list.
        return ctx.typings()?.let{
            visitTypings(it)
        }?: ctx.subsettings()?.let{
            visitSubsettings(it)
        } ?: (ctx.references()?.let{ listOf(visitReferences(it)) }?: ctx.redefinitions()?.let{ visitRedefinitions(it) }
        ?: listOf(visitCrossings(ctx.crossings())))
    }

    // Builds AST nodes from KerML parse contexts.
  /**
   * 解析 typings
   * ```
   * // grammar
   * typings: typedBy? ownedFeatureTyping*
   * ```
   *
   * [AstTypeReference]
   */
  @Done
  override fun visitTypings(ctx: KerMLParser.TypingsContext): List<AstTypeReference> {
    // The reference from typedBy leads the list, followed by each further owned typing in written
    // order. The plus operator here is the one imported from the parser package, applied to a
    // single reference and a list.
    val expression: AstTypeReference = visitTypedBy(ctx.typedBy())
    return expression + ctx.ownedFeatureTyping()?.map(::visitOwnedFeatureTyping)
  }

  /**
   * 解析 typedBy
   * ```
   * // grammar
   * typedBy: 'typed' 'by' ownedFeatureTyping
   * ```
   *
   * [AstTypeReference]
   */
  @Done
  override fun visitTypedBy(ctx: KerMLParser.TypedByContext): AstTypeReference {
    return visitOwnedFeatureTyping(ctx.ownedFeatureTyping())
  }

  /**
   * 解析 subsettings
   * ```
   * // grammar
   * subsettings: subsets  ownedSubsetting*
   * ```
   *
   * [AstTypeReference]
   */
  @Done
  override fun visitSubsettings(ctx: KerMLParser.SubsettingsContext): List<AstTypeReference> {
    // The first subsetting, written after the subsets keyword, comes first, and the remaining
    // owned subsettings follow in written order.
    val expression: AstTypeReference = visitSubsets(ctx.subsets())
    return expression + ctx.ownedSubsetting().map(::visitOwnedSubsetting)
  }

  /**
   * 解析 subsets
   * ```
   * // grammar
   * subsets: 'subsets' ownedSubsetting
   * ```
   *
   * [AstTypeReference]
   */
  @Done
  override fun visitSubsets(ctx: KerMLParser.SubsetsContext): AstTypeReference {
    return visitOwnedSubsetting(ctx.ownedSubsetting())
  }

  /**
   * 解析 references
   * ```
   * // grammar
   * references: 'references' ownedReferenceSubsetting
   * ```
   *
   * [AstTypeReference]
   */
  @Done
  override fun visitReferences(ctx: KerMLParser.ReferencesContext): AstTypeReference {
    // A references clause holds exactly one reference subsetting, so the result is a single
    // reference that visitFeatureSpecialization wraps in a list.
    return visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
  }

  /**
   * 解析 crossings
   * ```
   * // grammar
   * crossings: 'crosses' ownedCrossSubsetting
   * ```
   *
   * [AstTypeReference]
   */
  @Done
  override fun visitCrossings(ctx: KerMLParser.CrossingsContext): AstTypeReference {
    return visitOwnedCrossSubsetting(ctx.ownedCrossSubsetting())
  }

  /**
   * 解析 redefinitions
   * ```
   * // grammar
   * redefinitions: redefines ownedRedefinition*
   * ```
   *
   * [AstTypeReference]
   */
  @Done
  override fun visitRedefinitions(ctx: KerMLParser.RedefinitionsContext): List<AstTypeReference> {
    // The redefinition from the redefines clause leads, and the remaining owned redefinitions
    // follow in written order through the imported plus operator.
    val expression: AstTypeReference = visitRedefines(ctx.redefines())
    return expression + ctx.ownedRedefinition()?.map(::visitOwnedRedefinition)
  }

  /**
   * 解析 redefines
   * ```
   * // grammar
   * redefines: 'redefines' ownedRedefinition
   * ```
   *
   * [AstTypeReference]
   */
  @Done
  override fun visitRedefines(ctx: KerMLParser.RedefinesContext): AstTypeReference {
    return visitOwnedRedefinition(ctx.ownedRedefinition())
  }

  // ==================== feature inverting(特性反向) ====================
  /**
   * 解析 featureInverting
   * ```
   * // grammar
   * featureInverting: (identification? 'inverse') ? 'of' source=chainQualifiedName 'by'
   * target=chainQualifiedName relationshipBody
   * ```
   *
   * [AstDeclNode]
   */
  @InProgress
  override fun visitFeatureInverting(ctx: KerMLParser.FeatureInvertingContext): AstDeclNode {
    visitIdentification(ctx.identification())
    visitChainQualifiedName(ctx.source)
    visitChainQualifiedName(ctx.target)
    visitRelationshipBody(ctx.relationshipBody())
    return AstFeatureInvertingImpl().configureAst(ctx)
  }

  /**
   * 解析 ownedFeatureInverting
   * ```
   * // grammar
   * ownedFeatureInverting: chainQualifiedName
   * ```
   *
   * [AstExpression]
   *
   */
  @Done
  override fun visitOwnedFeatureInverting(ctx: KerMLParser.OwnedFeatureInvertingContext): AstExpression {
    // Returns the chain name unwrapped. visitInvertingPart adds the inverting wrapper.
    return visitChainQualifiedName(ctx.chainQualifiedName())
  }

  // ==================== type featuring(featuring关系) ====================
  /**
   * 解析 typeFeaturing
   * ```
   * // grammar
   * typeFeaturing: (identification? 'featuring') ? 'of' of=qualifiedName 'by'
   * by=qualifiedName relationshipBody
   * ```
   *
   * [AstTypeFeaturing]
   */
  @InProgress
  override fun visitTypeFeaturing(ctx: KerMLParser.TypeFeaturingContext): AstTypeFeaturing {
    visitIdentification(ctx.identification());
    visitQualifiedName(ctx.of);
    visitQualifiedName(ctx.by);
    visitRelationshipBody(ctx.relationshipBody());
    return AstTypeFeaturingImpl().configureAst(ctx)
  }

  /**
   * 解析 ownedTypeFeaturing
   * ```
   * // grammar
   * ownedTypeFeaturing: qualifiedName
   * ```
   *
   * [AstTypeReference]
   *
   */
  @Done
  override fun visitOwnedTypeFeaturing(ctx: KerMLParser.OwnedTypeFeaturingContext): AstTypeReference {
    // Unlike the subsetting and redefinition entries, the featuring type is taken as a plain
    // qualified name and never as a feature chain.
    return AstTypeFeaturingEntry(
      expression = visitQualifiedName(ctx.qualifiedName())
    )
  }

  // ==================== feature typing(特性类型声明) ====================
  /**
   * 解析 featureTyping
   * ```
   * // grammar
   * featureTyping:
   * 		(identification? (':' | 'typed' 'by')) source=qualifiedName relationshipBody
   * 		| (identification? 'typing') source=qualifiedName 'typed' 'by'
   * 		target=featureType relationshipBody
   * ```
   *
   * [AstDeclNode]
   */
  @InProgress
  override fun visitFeatureTyping(ctx: KerMLParser.FeatureTypingContext): AstDeclNode {
    visitIdentification(ctx.identification())
    visitQualifiedName(ctx.source)
    visitFeatureType(ctx.target)
    visitRelationshipBody(ctx.relationshipBody())
    return AstFeatureTypingImpl().configureAst(ctx)
  }

  /**
   * 解析 ownedFeatureTyping
   * ```
   * // grammar
   * ownedFeatureTyping: featureType
   * ```
   *
   * [AstTypeReference]
   *
   */
  @Done
  override fun visitOwnedFeatureTyping(ctx: KerMLParser.OwnedFeatureTypingContext): AstTypeReference {
    // The typed name goes through visitFeatureType, so a feature typing may name either a
    // qualified name or a feature chain.
    return AstFeatureTypingReference(
      expression = visitFeatureType(ctx.featureType())
    )
  }

  /**
   * 解析 featureType
   * ```
   * // grammar
   * featureType: chainQualifiedName
   * ```
   *
   * [AstExpression]
   */
  @Done
  override fun visitFeatureType(ctx: KerMLParser.FeatureTypeContext): AstExpression {
    // featureType is only a chain qualified name, so it gives the same expression
    // visitChainQualifiedName would.
    return visitChainQualifiedName(ctx.chainQualifiedName())
  }

  // ==================== subsetting(子集特性) ====================
  /**
   * 解析 subsetting
   * ```
   * // grammar
   * subsetting: (identification? 'subset') ? source=chainQualifiedName
   * 		'subsets' target=chainQualifiedName relationshipBody
   * ```
   *
   * [AstSubsetting]
   */
  @InProgress
  override fun visitSubsetting(ctx: KerMLParser.SubsettingContext): AstSubsetting {
    visitIdentification(ctx.identification());
    visitChainQualifiedName(ctx.source);
    visitChainQualifiedName(ctx.target);
    visitRelationshipBody(ctx.relationshipBody());
    return AstSubsettingImpl().configureAst(ctx)
  }

  @Done
  override fun visitOwnedSubsetting(ctx: KerMLParser.OwnedSubsettingContext): AstTypeReference {
    // Subsetting, reference subsetting and cross subsetting entries all wrap a chain qualified
    // name and differ only in the entry class, which tells later consumers which keyword
    // introduced them.
    return AstSubsettingEntry(
      expression = visitChainQualifiedName(ctx.chainQualifiedName())
    )
  }

  @Done
  override fun visitOwnedReferenceSubsetting(
    ctx: KerMLParser.OwnedReferenceSubsettingContext
  ): AstTypeReference {
    // Reference subsettings are also the required part of every connector end, so
    // visitConnectorEnd builds its subsetting through this method.
    return AstReferenceSubsettingEntry(
      expression = visitChainQualifiedName(ctx.chainQualifiedName())
    )
  }

  @Done
  override fun visitOwnedCrossSubsetting(
    ctx: KerMLParser.OwnedCrossSubsettingContext
  ): AstTypeReference {
    return AstCrossSubsettingReference(
      expression = visitChainQualifiedName(ctx.chainQualifiedName())
    )
  }

  // ==================== redefinition(再定义特性) ====================
  /**
   * 解析 redefinition
   * ```
   * // grammar
   * redefinition: (identification? 'redefinition')? source=chainQualifiedName
   * 		'redefines' target=chainQualifiedName relationshipBody
   * ```
   *
   * [AstRedefinition]
   */
  @InProgress
  override fun visitRedefinition(ctx: KerMLParser.RedefinitionContext): AstRedefinition {
    visitIdentification(ctx.identification());
    visitChainQualifiedName(ctx.source);
    visitChainQualifiedName(ctx.target);
    visitRelationshipBody(ctx.relationshipBody());
    return AstRedefinitionImpl().configureAst(ctx)
  }

  @Done
  override fun visitOwnedRedefinition(ctx: KerMLParser.OwnedRedefinitionContext): AstTypeReference {
    // Redefinition entries also head the reference list of metadata body features in
    // visitMetadataBodyFeature.
    return AstRedefinitionEntry(
      expression = visitChainQualifiedName(ctx.chainQualifiedName())
    )
  }

  // ==================== conjugation(共轭特性) ====================

  @Done
  override fun visitFeatureConjugationPart(
    ctx: KerMLParser.FeatureConjugationPartContext
  ): AstTypeReference {
    return visitFeatureConjugation(ctx.featureConjugation())
  }

  @Done
  override fun visitFeatureConjugation(
    ctx: KerMLParser.FeatureConjugationContext
  ): AstTypeReference {
    // Unlike most other references, the conjugated type is a plain qualified name, so feature
    // chains are not accepted here.
    return AstFeatureConjugationReference(
      expression = visitQualifiedName(ctx.qualifiedName())
    )
  }

  @Done
  override fun visitValuePart(ctx: KerMLParser.ValuePartContext): AstNode {
    return visitFeatureValue(ctx.featureValue())
  }

  // ==================== feature value(特性取值) ====================
  /**
   * 解析 featureValue
   */
  @Done
  override fun visitFeatureValue(ctx: KerMLParser.FeatureValueContext): AstNode {
    // isInitial is true when either the isInitial or the isDefaultInitial token matched, while
    // isDefault is read only from its own token. For example, a value whose isDefault and
    // isDefaultInitial tokens both matched gets isDefault true and isInitial true.
    val isInitial = ctx.isInitial.isBoolean() || ctx.isDefaultInitial.isBoolean()
    val isDefault = ctx.isDefault.isBoolean()
    val expression = visitOwnedExpression(ctx.ownedExpression())
    val value = AstFeatureValueImpl()
    value.expression = expression
    value.isInitial = isInitial
    value.isDefault = isDefault
    return value.configureAst(ctx)
  }

  @Done
  override fun visitMultiplicity(ctx: KerMLParser.MultiplicityContext): AstDeclNode {
    // A multiplicity subset is chosen when present. Otherwise the rule must be a multiplicity
    // range, which is visited without a null check.
    return if (ctx.multiplicitySubset() != null) {
      visitMultiplicitySubset(ctx.multiplicitySubset())
    } else {
      visitMultiplicityRange(ctx.multiplicityRange())
    }
  }

    @Done
    override fun visitMultiplicitySubset(ctx: MultiplicitySubsetContext): AstDeclNode {
        // The only reference in the declaration is the subsetted multiplicity from the subsets
        // clause. No multiplicity range is attached, and isSufficient is false.
        val identification = visitIdentification(ctx.identification())
        val subset = visitSubsets(ctx.subsets())
        val body = visitTypeBody(ctx.typeBody())
        val declaration = AstDeclaration(false, identification, null, listOf(subset))
        return configureAst(AstMultiplicityImpl().apply {
            this.declaration = declaration
            this.body = body
        }, ctx) as AstDeclNode
    }

    @Done
    override fun visitMultiplicityRange(ctx: MultiplicityRangeContext): AstDeclNode {
        // The node returned here is the one built by visitMultiplicityBounds. It receives the
        // declaration and body but is not configured again, so its position is that of the bounds
        // context.
        val identification = visitIdentification(ctx.identification())
        val range = visitMultiplicityBounds(ctx.multiplicityBounds())
        val body = visitTypeBody(ctx.typeBody())
        return range.apply {
            this.declaration = identification.toDeclaration()
            this.body = body
        }
    }

    @Done
    override fun visitOwnedMultiplicity(ctx: OwnedMultiplicityContext): AstMultiplicityRange {
        return visitOwnedMultiplicityRange(ctx.ownedMultiplicityRange())
    }

    @Done
    override fun visitOwnedMultiplicityRange(ctx: OwnedMultiplicityRangeContext): AstMultiplicityRange {
        return visitMultiplicityBounds(ctx.multiplicityBounds())
    }

    @Done
    override fun visitMultiplicityBounds(ctx: MultiplicityBoundsContext): AstMultiplicityRange {
        // Indexing at 0 needs at least one bound member. For a range such as 1..5 there are two
        // members, giving lower 1 and upper 5. For a single bound such as 3 there is one member,
        // so the lower bound is 3 and upper is null.
        val lowerBoundsCtx = ctx.multiplicityExpressionMember()[0]
        // The upper bound exists only when a range is written
        val upperBoundsCtx = ctx.multiplicityExpressionMember().getOrNull(1)
        val lowerBounds = visitMultiplicityExpressionMember(lowerBoundsCtx)
        val upperBounds = upperBoundsCtx?.let { visitMultiplicityExpressionMember(it) }
        return configureAst(
            AstMultiplicityRangeImpl(lowerBounds, upperBounds),
            ctx
        )
    }

    @Done
    override fun visitMultiplicityExpressionMember(ctx: MultiplicityExpressionMemberContext): AstExpression {
        // A bound is either a literal, handled by the shared expression builder, or a reference to
        // a feature. The feature reference is the fallback and is visited without a null check.
        return ctx.literalExpression()?.let { visitLiteralExpression(it) }
            ?: visitFeatureReferenceExpression(ctx.featureReferenceExpression())
    }

    @Done
    override fun visitDataType(ctx: DataTypeContext): AstDataType {
        // Built like visitClassifier, with the metadata and modifier taken from the type prefix.
        // The cast narrows the configured node to AstDataType for the return type.
        val typePrefix = visitTypePrefix(ctx.typePrefix())
        val declaration = visitClassifierDeclaration(ctx.classifierDeclaration())
        val body = visitTypeBody(ctx.typeBody())
        return configureAst(AstDataTypeImpl().apply {
            metadata.addAll(typePrefix.extensionExpressions)
            this.declaration = declaration
            modifier = typePrefix.modifier
            this.body = body
        }, ctx) as AstDataType
    }

    @Done
    override fun visitClassRule(ctx: ClassRuleContext): AstDeclNode {
        // Class, structure, association and association structure nodes are built identically from
        // the type prefix, classifier declaration and type body. They differ only in the node
        // class created.
        val typePrefix = visitTypePrefix(ctx.typePrefix())
        val declaration = visitClassifierDeclaration(ctx.classifierDeclaration())
        val body = visitTypeBody(ctx.typeBody())
        return configureAst(AstClassImpl().apply {
            metadata.addAll(typePrefix.extensionExpressions)
            this.declaration = declaration
            modifier = typePrefix.modifier
            this.body = body
        }, ctx) as AstDeclNode
    }

    @Done
    override fun visitStructure(ctx: StructureContext): AstDeclNode {
        // The structure node uses the same prefix, declaration and body steps as visitClassRule.
        val typePrefix = visitTypePrefix(ctx.typePrefix())
        val declaration = visitClassifierDeclaration(ctx.classifierDeclaration())
        val body = visitTypeBody(ctx.typeBody())
        return configureAst(AstStructureImpl().apply {
            metadata.addAll(typePrefix.extensionExpressions)
            this.declaration = declaration
            modifier = typePrefix.modifier
            this.body = body
        }, ctx) as AstDeclNode
    }

    @Done
    override fun visitAssociation(ctx: AssociationContext): AstDeclNode {
        // Associations take their ends from the type body like any other member. Nothing here
        // treats them specially.
        val typePrefix = visitTypePrefix(ctx.typePrefix())
        val declaration = visitClassifierDeclaration(ctx.classifierDeclaration())
        val body = visitTypeBody(ctx.typeBody())
        return configureAst(AstAssociationImpl().apply {
            metadata.addAll(typePrefix.extensionExpressions)
            modifier = typePrefix.modifier
            this.declaration = declaration
            this.body = body
        }, ctx) as AstDeclNode
    }

    @Done
    override fun visitAssociationStructure(ctx: AssociationStructureContext): AstDeclNode {
        // Same construction as visitAssociation, with an association-structure node.
        val typePrefix = visitTypePrefix(ctx.typePrefix())
        val declaration = visitClassifierDeclaration(ctx.classifierDeclaration())
        val body = visitTypeBody(ctx.typeBody())
        return configureAst(AstAssociationStructureImpl().apply {
            metadata.addAll(typePrefix.extensionExpressions)
            modifier = typePrefix.modifier
            this.declaration = declaration
            this.body = body
        }, ctx) as AstDeclNode
    }

    @Done
    override fun visitConnector(ctx: ConnectorContext): AstDeclNode {
        val modifier = visitFeaturePrefix(ctx.featurePrefix())
        // The declaration comes from a connector declaration when present, else from a plain
        // feature declaration through visit and a safe cast, else an empty AstDeclaration. A
        // connector therefore always gets a non-null declaration, even when the safe cast fails.
        val declaration = ctx.connectorDeclaration()?.let { visitConnectorDeclaration(it) }
            ?: ctx.featureDeclaration()?.let { visit(it) as? AstDeclaration }
            ?: AstDeclaration()
        // The value part is optional. Without it, valueExpression is set to null.
        val value = ctx.valuePart()?.let { visitValuePart(it) }
        val body = visitTypeBody(ctx.typeBody())
        return configureAst(AstConnectorImpl().apply {
            this.modifier = modifier
            this.declaration = declaration
            valueExpression = value
            this.body = body
        }, ctx) as AstDeclNode
    }

    @Done
    override fun visitConnectorDeclaration(ctx: ConnectorDeclarationContext): AstDeclaration {
        // Binary connector declarations are tried first. An n-ary declaration is the fallback and
        // is visited without a null check.
        return ctx.binaryConnectorDeclaration()?.let { visitBinaryConnectorDeclaration(it) }
            ?: visitNaryConnectorDeclaration(ctx.naryConnectorDeclaration())
    }

    @Done
    override fun visitBinaryConnectorDeclaration(ctx: BinaryConnectorDeclarationContext): AstDeclaration {
        // The feature declaration is optional, and a non-declaration result turns into null
        // through the safe cast, so AstConnectorDeclaration.from may receive null here.
        val declaration = ctx.featureDeclaration()?.let { visit(it) as? AstDeclaration }
        val isSufficient = ctx.isSufficient.isBoolean()
        // The first end is the source, the second the target
        val source = visitConnectorEndMember(ctx.connectorEndMember(0))
        val target = visitConnectorEndMember(ctx.connectorEndMember(1))
        // The single target is wrapped in a one-element list, so binary and n-ary declarations
        // share the same target-list shape.
        return AstConnectorDeclaration.from(source, listOf(target), isSufficient, declaration)
    }

    @Done
    override fun visitNaryConnectorDeclaration(ctx: NaryConnectorDeclarationContext): AstConnectorDeclaration {
        val declaration = ctx.featureDeclaration()?.let { visit(it) as? AstDeclaration }
        val ends = ctx.connectorEndMember().map { visitConnectorEndMember(it) }
        return AstConnectorDeclaration.from(null, ends, false, declaration)
    }

    @Done
    override fun visitConnectorEndMember(ctx: ConnectorEndMemberContext): AstConnectorEnd {
        return visitConnectorEnd(ctx.connectorEnd())
    }

    // Visitor that turns KerML parse contexts into AST nodes.
    @Done
    override fun visitConnectorEnd(ctx: KerMLParser.ConnectorEndContext): AstConnectorEnd {
        // The optional name is wrapped in a simple-name expression built from its raw text, and
        // the multiplicity is optional too. The reference subsetting is visited without a null
        // check, so each end must have one.
        return AstConnectorEnd(
            multiplicity = ctx.ownedCrossingMultiplicityMember()?.let { visitOwnedCrossingMultiplicityMember(it) },
            nameExpression = ctx.name()?.text?.let { AstNameExpression(AstSimpleName(it)) },
            subsetting = visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
        )
    }

    @Done
    override fun visitOwnedCrossingMultiplicityMember(ctx: KerMLParser.OwnedCrossingMultiplicityMemberContext): AstMultiplicityRange {
        // Crossing multiplicity members reduce to an ordinary owned multiplicity range through
        // visitOwnedCrossingMultiplicity.
        return visitOwnedCrossingMultiplicity(ctx.ownedCrossingMultiplicity())
    }

    @Done
    override fun visitOwnedCrossingMultiplicity(ctx: KerMLParser.OwnedCrossingMultiplicityContext): AstMultiplicityRange {
        return visitOwnedMultiplicity(ctx.ownedMultiplicity())
    }

    @Done
    override fun visitBindingConnector(ctx: KerMLParser.BindingConnectorContext): AstDeclNode {
        val astModifier = visitFeaturePrefix(ctx.featurePrefix())
        val bindingConnectorDeclarationResult = visitBindingConnectorDeclaration(ctx.bindingConnectorDeclaration())
        val astMemberStatement = visitTypeBody(ctx.typeBody())
        // The sufficient flag from the declaration is stored on the modifier rather than on the
        // declaration. The modifier object returned by visitFeaturePrefix is changed in place.
        astModifier.isSufficient = bindingConnectorDeclarationResult.isSufficient

        return AstBindingConnectorImpl().also { binding ->
            binding.declaration = bindingConnectorDeclarationResult.declaration
            binding.modifier = astModifier
            // Every end is added to targets in written order, so a binding of two ends gives two
            // targets and no source is set.
            binding.targets += bindingConnectorDeclarationResult.ends
            binding.body = astMemberStatement
        }.configureAst(ctx)
    }

    @Done
    override fun visitBindingConnectorDeclaration(ctx: KerMLParser.BindingConnectorDeclarationContext): BindingConnectorDeclarationResult {
        // A missing or non-declaration feature declaration falls back to an empty AstDeclaration.
        // All connector ends are kept in written order.
        val declaration = ctx.featureDeclaration()?.let { visit(it) } as? AstDeclaration ?: AstDeclaration()
        val isSufficient = ctx.isSufficient.isBoolean()
        val ends = ctx.connectorEndMember().map { visitConnectorEndMember(it) }
        return BindingConnectorDeclarationResult(declaration, isSufficient, ends)
    }

    @InProgress
    override fun visitSuccession(ctx: KerMLParser.SuccessionContext): AstDeclNode {
        // The succession's connector declaration, with its source and target ends, is stored as
        // the node's declaration.
        val astModifier = visitFeaturePrefix(ctx.featurePrefix())
        val astConnectorDeclaration = visitSuccessionDeclaration(ctx.successionDeclaration())
        val astMemberStatement = visitTypeBody(ctx.typeBody())
        return AstSuccessionImpl().also { succession ->
            succession.modifier = astModifier
            succession.declaration = astConnectorDeclaration
            succession.body = astMemberStatement
        }.configureAst(ctx)
    }

    @Done
    override fun visitSuccessionDeclaration(ctx: KerMLParser.SuccessionDeclarationContext): AstDeclaration {
        // With a feature declaration present, the hard cast needs an AstDeclaration and
        // isSufficient is passed as false. Without one, the flag comes from its token. In both
        // branches a missing first end gives a null source and a missing second end gives an empty
        // target list.
        return if (ctx.featureDeclaration() != null) {
            val featureDeclaration = visit(ctx.featureDeclaration()) as AstDeclaration
            AstConnectorDeclaration.from(
                sourceEnd = ctx.first?.let { visitConnectorEndMember(it) },
                targetEnds = listOfNotNull(ctx.second?.let { visitConnectorEndMember(it) }),
                isSufficient = false,
                declaration = featureDeclaration
            )
        } else {
            val isSufficient = ctx.isSufficient.isBoolean()
            AstConnectorDeclaration.from(
                sourceEnd = ctx.first?.let { visitConnectorEndMember(it) },
                targetEnds = listOfNotNull(ctx.second?.let { visitConnectorEndMember(it) }),
                isSufficient = isSufficient,
                declaration = null
            )
        }
    }

    @Done
    override fun visitBehavior(ctx: KerMLParser.BehaviorContext): AstDeclNode {
        // Built like the other classifier kinds from the type prefix, classifier declaration and
        // type body. Metadata is appended with +=.
        val typePrefixResult = visitTypePrefix(ctx.typePrefix())
        val classifierDeclaration = visitClassifierDeclaration(ctx.classifierDeclaration())
        val structureTypeBody = visitTypeBody(ctx.typeBody())
        return AstBehaviorImpl().also { behavior ->
            behavior.metadata += typePrefixResult.extensionExpressions
            behavior.modifier = typePrefixResult.modifier
            behavior.declaration = classifierDeclaration
            behavior.body = structureTypeBody
        }.configureAst(ctx)
    }

    @Done
    override fun visitStep(ctx: KerMLParser.StepContext): AstDeclNode {
        val astModifier = visitFeaturePrefix(ctx.featurePrefix())
        // The step's value expression comes from the declaration result, not from a separate value
        // visit.
        val expressionDeclarationResult = visitStepDeclaration(ctx.stepDeclaration())
        val astMemberStatement = visitTypeBody(ctx.typeBody())
        return AstStepImpl().also { step ->
            step.modifier = astModifier
            step.declaration = expressionDeclarationResult.declaration
            step.valueExpression = expressionDeclarationResult.expression
            step.body = astMemberStatement
        }.configureAst(ctx)
    }

    @Done
    override fun visitStepDeclaration(ctx: KerMLParser.StepDeclarationContext): ExpressionDeclarationResult {
        // A missing or non-declaration feature declaration becomes an empty AstDeclaration. The
        // optional value part becomes the expression, or null.
        val declaration = ctx.featureDeclaration()?.let { visit(it) } as? AstDeclaration ?: AstDeclaration()
        val astNode = ctx.valuePart()?.let { visitValuePart(it) }
        return ExpressionDeclarationResult(declaration, astNode)
    }

    @Done
    override fun visitFunction(ctx: KerMLParser.FunctionContext): AstDeclNode {
        // Unlike behaviors, the body is a function body, which may contain return members and a
        // final result expression.
        val typePrefixResult = visitTypePrefix(ctx.typePrefix())
        val classifierDeclaration = visitClassifierDeclaration(ctx.classifierDeclaration())
        val structureTypeBody = visitFunctionBody(ctx.functionBody())
        return AstFunctionImpl().also { function ->
            function.metadata += typePrefixResult.extensionExpressions
            function.modifier = typePrefixResult.modifier
            function.declaration = classifierDeclaration
            function.body = structureTypeBody
        }.configureAst(ctx)
    }

    @InProgress
    override fun visitFunctionBody(ctx: KerMLParser.FunctionBodyContext): AstStatement {
        // ctx.text joins tokens without whitespace, so a body written as just a semicolon has the
        // text ";" and gives an empty member statement. Any other text is treated as a braced body
        // part.
        return if (ctx.text == ";") {
            AstMemberStatement()
        } else {
            visitFunctionBodyPart(ctx.functionBodyPart())
        }
    }

    @Done
    override fun visitFunctionBodyPart(ctx: KerMLParser.FunctionBodyPartContext): AstStatement {
        // Items are kept in source order. The result expression, when present, is appended last,
        // so it always follows the other members in the statement.
        val elements = ctx.functionBodyItem().mapNotNull { visitFunctionBodyItem(it) }
        val resultMember = ctx.resultExpressionMember()?.let { visitResultExpressionMember(it) }
        return AstMemberStatement(elements + listOfNotNull(resultMember))
    }

    @Done
    override fun visitFunctionBodyItem(ctx: KerMLParser.FunctionBodyItemContext): AstDeclNode {
        // Order of tests: non-feature member, feature member, alias, import rule. A return feature
        // member is the fallback and is visited without a null check.
        return ctx.nonFeatureMember()?.let { visitNonFeatureMember(it) }
            ?: ctx.featureMember()?.let { visitFeatureMember(it) }
            ?: ctx.aliasMember()?.let { visitAliasMember(it) }
            ?: ctx.importRule()?.let { visitImportRule(it) }
            ?: visitReturnFeatureMember(ctx.returnFeatureMember())
    }

    // Turns KerML member and expression rules (return, result, expression, predicate,
    // invariant, interaction, flow and payload features) into AST nodes.
    @Done
    override fun visitReturnFeatureMember(ctx: KerMLParser.ReturnFeatureMemberContext): AstDeclNode {
        // The feature's direction is forced to OUT on the modifier object the feature visitor
        // returned, overriding any direction written in its prefix. The visibility comes from the
        // member prefix.
        val visibility = visitMemberPrefix(ctx.memberPrefix())

        return visitFeatureElement(ctx.featureElement()).apply {
            this.modifier.direction = AstFeatureDirectionKind.OUT
            this.visibilityKind = visibility
        }.configureAst(ctx) as AstDeclNode
    }

    @Done
    override fun visitResultExpressionMember(ctx: KerMLParser.ResultExpressionMemberContext): AstResultExpressionMembership {

        val visibility = visitMemberPrefix(ctx.memberPrefix())

        // The owned expression is built by the shared expression builder and wrapped in a result
        // membership that carries the member visibility.
        return AstResultExpressionMembershipImpl(visitOwnedExpression(ctx.ownedExpression()))
            .apply {
                visibilityKind = visibility
                // The flag is stored under a string key. The key text must match exactly where it
                // is read back.
                putNodeMetaData("rawSymbolFactory", true)
            }.configureAst(ctx)
    }

    @Done
    override fun visitExpression(ctx: KerMLParser.ExpressionContext): AstDeclNode {
        // Expression, boolean expression and invariant nodes share this shape: feature prefix,
        // expression declaration and function body, with the value part stored as valueExpression.
        val modifier = visitFeaturePrefix(ctx.featurePrefix())

        val expressionDeclaration = visitExpressionDeclaration(ctx.expressionDeclaration())

        val body = visitFunctionBody(ctx.functionBody())

        return AstExpressionImpl().apply {
            this.modifier = modifier
            this.declaration = expressionDeclaration.declaration
            this.valueExpression = expressionDeclaration.expression
            this.body = body
        }.configureAst(ctx)
    }

    @Done
    override fun visitExpressionDeclaration(ctx: KerMLParser.ExpressionDeclarationContext): ExpressionDeclarationResult {
        // A missing or non-declaration feature declaration becomes an empty AstDeclaration. A
        // missing value part leaves the expression null.
        val decl = ctx.featureDeclaration()?.let { visit(it) } as? AstDeclaration ?: AstDeclaration()
        val value = ctx.valuePart()?.let { visitValuePart(it) }
        return ExpressionDeclarationResult(decl, value)
    }

    @Done
    override fun visitPredicate(ctx: KerMLParser.PredicateContext): AstDeclNode {
        // Built like visitFunction, with a predicate node. The body is a function body rather than
        // a type body.
        val definitionPrefixResult = visitTypePrefix(ctx.typePrefix())
        val decl = visitClassifierDeclaration(ctx.classifierDeclaration())
        val body = visitFunctionBody(ctx.functionBody())

        return AstPredicateImpl().apply {
            this.metadata.addAll(definitionPrefixResult.extensionExpressions)
            this.modifier = definitionPrefixResult.modifier
            this.declaration = decl
            this.body = body
        }.configureAst(ctx)
    }

    @Done
    override fun visitBooleanExpression(ctx: KerMLParser.BooleanExpressionContext): AstDeclNode {
        // Same construction as visitExpression, with a boolean-expression node.
        val modifier = visitFeaturePrefix(ctx.featurePrefix())
        val expressionDeclaration = visitExpressionDeclaration(ctx.expressionDeclaration())
        val body = visitFunctionBody(ctx.functionBody())

        return AstBooleanExpressionImpl().apply {
            this.modifier = modifier
            this.declaration = expressionDeclaration.declaration
            this.valueExpression = expressionDeclaration.expression
            this.body = body
        }.configureAst(ctx)
    }

    @Done
    override fun visitInvariant(ctx: KerMLParser.InvariantContext): AstDeclNode {
        // Same construction as visitExpression, with an invariant node.
        val modifier = visitFeaturePrefix(ctx.featurePrefix())
        val expressionDeclaration = visitExpressionDeclaration(ctx.expressionDeclaration())
        val body = visitFunctionBody(ctx.functionBody())

        return AstInvariantImpl().apply {
            this.modifier = modifier
            this.declaration = expressionDeclaration.declaration
            this.valueExpression = expressionDeclaration.expression
            this.body = body
        }.configureAst(ctx)
    }

    @Done
    override fun visitInteraction(ctx: KerMLParser.InteractionContext): AstDeclNode {
        // An interaction takes a plain type body, unlike function and predicate, which take
        // function bodies.
        val def = visitTypePrefix(ctx.typePrefix())
        val decl = visitClassifierDeclaration(ctx.classifierDeclaration())
        val body = visitTypeBody(ctx.typeBody())

        return AstInteractionImpl().apply {
            this.metadata.addAll(def.extensionExpressions)
            this.modifier = def.modifier
            this.declaration = decl
            this.body = body
        }.configureAst(ctx)
    }

    @Done
    override fun visitFlow(ctx: KerMLParser.FlowContext): AstDeclNode {
        // The flow's declaration, payload (ofNode), value, source ends and target ends all come
        // from visitFlowDeclaration and are copied onto the node.
        val modifier = visitFeaturePrefix(ctx.featurePrefix())
        val flowDeclaration = visitFlowDeclaration(ctx.flowDeclaration())
        val body = visitTypeBody(ctx.typeBody())

        return AstFlowUsageImpl().apply {
            this.modifier = modifier
            this.declaration = flowDeclaration.declaration
            this.ofNode = flowDeclaration.ofNode
            this.valueExpression = flowDeclaration.valueExpression
            this.sources.addAll(flowDeclaration.sources)
            this.targets.addAll(flowDeclaration.targets)
            this.body = body
        }.configureAst(ctx)
    }

    @Done
    override fun visitSuccessionFlow(ctx: KerMLParser.SuccessionFlowContext): AstDeclNode {
        // Same construction as visitFlow, with a succession-flow node.
        val modifier = visitFeaturePrefix(ctx.featurePrefix())
        val flowDeclaration = visitFlowDeclaration(ctx.flowDeclaration())
        val body = visitTypeBody(ctx.typeBody())

        return AstSuccessionFlowUsageImpl().apply {
            this.modifier = modifier
            this.declaration = flowDeclaration.declaration
            this.ofNode = flowDeclaration.ofNode
            this.valueExpression = flowDeclaration.valueExpression
            this.sources.addAll(flowDeclaration.sources)
            this.targets.addAll(flowDeclaration.targets)
            this.body = body
        }.configureAst(ctx)
    }

    @Done
    override fun visitFlowDeclaration(ctx: KerMLParser.FlowDeclarationContext): FlowDeclarationResult {
        // A missing or non-declaration feature declaration becomes an empty AstDeclaration.
        val decl = ctx.featureDeclaration()?.let { visit(it) } as? AstDeclaration ?: AstDeclaration()
        val valuePart = ctx.valuePart()?.let { visitValuePart(it) }
        val payload = ctx.payloadFeatureMember()?.let { visitPayloadFeatureMember(it) }
        // The first flow end becomes the only source and the second the only target. A missing end
        // gives an empty list, so a flow with no ends has empty sources and targets.
        val otherSide = ctx.flowEndMember().getOrNull(0)?.let { visitFlowEndMember(it) }
        val otherNode = ctx.flowEndMember().getOrNull(1)?.let { visitFlowEndMember(it) }

        return FlowDeclarationResult(
            decl,
            valuePart,
            payload,
            listOfNotNull(otherSide),
            listOfNotNull(otherNode)
        )
    }

    @Done
    override fun visitPayloadFeatureMember(ctx: KerMLParser.PayloadFeatureMemberContext): AstDeclNode {
        // The payload member reduces to its payload feature.
        return visitPayloadFeature(ctx.payloadFeature())
    }

    @Done
    override fun visitPayloadFeature(ctx: KerMLParser.PayloadFeatureContext): AstDeclNode {
        // visit dispatches on the payload's runtime context class. The hard cast expects an
        // ExpressionDeclarationResult, which each payload visitor below returns. Any other result
        // throws ClassCastException.
        val payloadResult = visit(ctx.payload()) as ExpressionDeclarationResult
        return AstPayloadFeatureImpl().apply {
            declaration = payloadResult.declaration
            valueExpression = payloadResult.expression
        }.configureAst(ctx)
    }

    @Done
    override fun visitIdentSpecPayload(ctx: KerMLParser.IdentSpecPayloadContext): ExpressionDeclarationResult {
        // A missing identification falls back to AstIdentification()'s defaults instead of
        // visitIdentification(null). The multiplicity, ordered and nonunique values come from the
        // specialization part, with false when it has no multiplicity part.
        val identification = ctx.identification()?.let { visitIdentification(it) } ?: AstIdentification()
        val partResult = visitPayloadFeatureSpecializationPart(ctx.payloadFeatureSpecializationPart())
        val expressionPart = ctx.valuePart()?.let { visitValuePart(it) }

        return ExpressionDeclarationResult(
            AstDeclaration(
                isSufficient = false,
                identification = identification,
                multiplicity = partResult.multiplicityPartResult?.multiplicityRange,
                referenceTypes = partResult.references,
                isOrdered = partResult.multiplicityPartResult?.isOrdered ?: false,
                isNonunique = partResult.multiplicityPartResult?.isNonunique ?: false
            ),
            expressionPart
        )
    }

    /**
     * Covers the positional `false` passed as the first argument to every AstDeclaration built here.
     */
    //region Expressions and Feature Values - identPayload / featureTypingFirstPayload / multiplicityFirstPayload / payloadFeatureSpecializationPart
    // identPayload : identification? valuePart → 带名称的值表达式（返回 ExpressionDeclarationResult）
    // 缺少 identification 时使用空的 AstIdentification。
    @Done
    override fun visitIdentPayload(ctx: KerMLParser.IdentPayloadContext): ExpressionDeclarationResult {
        // This payload carries only a name and a value. Its declaration has no multiplicity and an
        // empty reference list.
        val identification = ctx.identification()?.let { visitIdentification(it) } ?: AstIdentification()
        val value = visitValuePart(ctx.valuePart())
        val initializer = AstDeclaration(
            false,
            identification = identification,
            multiplicity = null,
            referenceTypes = emptyList()
        )
        return ExpressionDeclarationResult(initializer, value)
    }

    // featureTypingFirstPayload : ownedFeatureTyping ownedMultiplicity? → 带类型的声明（返回 ExpressionDeclarationResult，无值）
    @Done
    override fun visitFeatureTypingFirstPayload(ctx: KerMLParser.FeatureTypingFirstPayloadContext): ExpressionDeclarationResult {
        // The typing becomes the only reference, and the value is always null. The optional
        // multiplicity is null when absent.
        val typingRef = visitOwnedFeatureTyping(ctx.ownedFeatureTyping())
        val mult = ctx.ownedMultiplicity()?.let { visitOwnedMultiplicity(it) }
        val initializer = AstDeclaration(
            false,
            multiplicity = mult,
            referenceTypes = listOf(typingRef)
        )
        return ExpressionDeclarationResult(initializer, null)
    }

    // multiplicityFirstPayload : ownedMultiplicity ownedFeatureTyping → 带类型的声明（返回 ExpressionDeclarationResult，无值）
    // mult 在前 typing 在后。
    @Done
    override fun visitMultiplicityFirstPayload(ctx: KerMLParser.MultiplicityFirstPayloadContext): ExpressionDeclarationResult {
        // Gives the same declaration shape as visitFeatureTypingFirstPayload. Only the order in
        // which the multiplicity and the typing are visited differs, and here the multiplicity is
        // required.
        val mult = visitOwnedMultiplicity(ctx.ownedMultiplicity())
        val typingRef = visitOwnedFeatureTyping(ctx.ownedFeatureTyping())
        val initializer = AstDeclaration(
            false,
            multiplicity = mult,
            referenceTypes = listOf(typingRef)
        )
        return ExpressionDeclarationResult(initializer, null)
    }

    // payloadFeatureSpecializationPart : featureSpecialization* multiplicityPart? featureSpecialization*
    // → 返回 FeatureSpecializationPartResult（多重性与全部特化引用）
    @Done
    override fun visitPayloadFeatureSpecializationPart(ctx: KerMLParser.PayloadFeatureSpecializationPartContext): FeatureSpecializationPartResult {
        // featureSpecialization() returns the children on both sides of the multiplicity part, so
        // all references are joined into one list in source order. For example, T1, then a
        // multiplicity, then T2 gives [T1, T2].
        val specialization = ctx.featureSpecialization().flatMap { visitFeatureSpecialization(it) }
        val mult = ctx.multiplicityPart()?.let { visitMultiplicityPart(it) }
        return FeatureSpecializationPartResult(mult, specialization)
    }
    //endregion

    //region Flows
    // flowEndMember : flowEnd
    @Done
    override fun visitFlowEndMember(ctx: KerMLParser.FlowEndMemberContext): AstExpression =
        visitFlowEnd(ctx.flowEnd())

    // flowEnd : flowEndSubsetting? flowFeatureMember → 特征链 / 引用特征
    // 有前缀时由 buildFeatureChain 合并为特征链
    @Done
    override fun visitFlowEnd(ctx: KerMLParser.FlowEndContext): AstExpression {
        // With a subsetting prefix, the prefix and the tail feature are merged into one feature
        // chain, built by buildFeatureChain from the two-element list. For example, prefix a.b
        // with tail c gives the chain of [a.b, c]. Without a prefix, the tail expression is
        // returned alone.
        val prefix = ctx.flowEndSubsetting()?.let { visitFlowEndSubsetting(it) }
        val tail = visitFlowFeatureMember(ctx.flowFeatureMember())
        return prefix?.let { buildFeatureChain(listOf(it, tail), ctx) } ?: tail
    }

    // flowEndSubsetting : qualifiedName | featureChainPrefix → 指定的特征
    @Done
    override fun visitFlowEndSubsetting(ctx: KerMLParser.FlowEndSubsettingContext): AstExpression {
        // A plain qualified name is preferred. Otherwise a feature chain prefix is visited without
        // a null check.
        return ctx.qualifiedName()?.let { visitQualifiedName(it) } ?: visitFeatureChainPrefix(ctx.featureChainPrefix())
    }

    // featureChainPrefix → 由 ownedFeatureChaining 列表构建特征链
    @Done
    override fun visitFeatureChainPrefix(ctx: KerMLParser.FeatureChainPrefixContext): AstExpression {
        // Each owned feature chaining is built by the shared expression builder, and the list is
        // joined into one chain attached to this prefix context.
        return buildFeatureChain(ctx.ownedFeatureChaining().map { visitOwnedFeatureChaining(it) }, ctx)
    }

    // flowFeatureMember : flowFeature
    @Done
    override fun visitFlowFeatureMember(ctx: KerMLParser.FlowFeatureMemberContext): AstExpression =
        visitFlowFeature(ctx.flowFeature())

    // flowFeature : flowRedefinition → 特征
    @Done
    override fun visitFlowFeature(ctx: KerMLParser.FlowFeatureContext): AstExpression =
        visitFlowRedefinition(ctx.flowRedefinition())

    // flowRedefinition : qualifiedName → 引用的特征
    // 先经 visitQualifiedName 获得引用，再以 configureAst 绑定到当前产生式
    @Done
    override fun visitFlowRedefinition(ctx: KerMLParser.FlowRedefinitionContext): AstExpression {
        // The expression built for the qualified name is configured again with the flow
        // redefinition context.
        val expr = visitQualifiedName(ctx.qualifiedName())
        return expr.configureAst(ctx)
    }
    //endregion

    //region Metaclasses
    // metaclass : typePrefix 'metaclass' classifierDeclaration typeBody → AstMetaclassImpl
    @Done
    override fun visitMetaclass(ctx: KerMLParser.MetaclassContext): AstDeclNode {
        // Built like the other classifier kinds from the type prefix, classifier declaration and
        // type body, with a metaclass node.
        val prefix = visitTypePrefix(ctx.typePrefix())
        val decl = visitClassifierDeclaration(ctx.classifierDeclaration())
        val body = visitTypeBody(ctx.typeBody())
        return AstMetaclassImpl().apply {
            metadata.addAll(prefix.extensionExpressions)
            modifier = prefix.modifier
            declaration = decl
            this.body = body
        }.configureAst(ctx)
    }
    //endregion

    //region Prefix Metadata
    override fun visitPrefixMetadataAnnotation(ctx: KerMLParser.PrefixMetadataAnnotationContext): AstExpression {
        TODO("Not implemented: visitPrefixMetadataAnnotation")
    }

    // prefixMetadataMember : prefixMetadataFeature
    @Done
    override fun visitPrefixMetadataMember(ctx: KerMLParser.PrefixMetadataMemberContext): AstDeclNode =
        visitPrefixMetadataFeature(ctx.prefixMetadataFeature())

    // prefixMetadataFeature : metadataTyping → 以该类型构建 AstMetadataUsageImpl
    @Done
    override fun visitPrefixMetadataFeature(ctx: KerMLParser.PrefixMetadataFeatureContext): AstDeclNode {
        // The metadata type becomes the only reference of the declaration, wrapped as a feature
        // typing reference. The usage node has no identification of its own from this rule.
        val typing = visitMetadataTyping(ctx.metadataTyping())
        val decl = AstDeclaration(
            referenceTypes = listOf(AstFeatureTypingReference(typing))
        )
        return AstMetadataUsageImpl().apply {
            this.declaration = decl
        }.configureAst(ctx)
    }
    //endregion

    //region Metadata Features
    // metadataFeature：由 prefixMetadataMember、metadataFeatureDeclaration、annotation 与 metadataBody 构建 AstMetadataFeatureImpl
    @InProgress
    override fun visitMetadataFeature(ctx: KerMLParser.MetadataFeatureContext): AstDeclNode {
        // The metadata type becomes a feature typing reference, the annotations become the about
        // list in written order, and the prefix metadata members become the node's metadata. The
        // identification comes from visitMetadataFeatureDeclaration.
        val prefix = ctx.prefixMetadataMember().map { visitPrefixMetadataMember(it) }
        val decl = visitMetadataFeatureDeclaration(ctx.metadataFeatureDeclaration())
        val value = ctx.annotation().map { visitAnnotation(it) }
        val body = visitMetadataBody(ctx.metadataBody())
        val typingRef = AstFeatureTypingReference(decl.typing)
        val initializer = AstDeclaration(
            false,
            identification = decl.identification,
            referenceTypes = listOf(typingRef)
        )
        return AstMetadataFeatureImpl().apply {
            metadata.addAll(prefix)
            about.addAll(value)
            declaration = initializer
            this.body = body
        }.configureAst(ctx)
    }

    // metadataFeatureDeclaration : identification? metadataTyping → 元数据用法声明
    // 拆分为 identification 与 metadataTyping
    @Done
    override fun visitMetadataFeatureDeclaration(ctx: KerMLParser.MetadataFeatureDeclarationContext): MetadataFeatureDeclarationResult {
        // A missing identification reaches visitIdentification as null and gets a random element
        // id.
        val identification = visitIdentification(ctx.identification())
        val typing = visitMetadataTyping(ctx.metadataTyping())
        return MetadataFeatureDeclarationResult(identification, typing)
    }

    // metadataTyping : qualifiedName → 定型
    @Done
    override fun visitMetadataTyping(ctx: KerMLParser.MetadataTypingContext): AstExpression =
        visitQualifiedName(ctx.qualifiedName())

    // metadataBody : '{' metadataBodyItem* '}' → AstMemberStatement
    @Done
    override fun visitMetadataBody(ctx: KerMLParser.MetadataBodyContext): AstMemberStatement {
        // Body items are kept in written order.
        val list = ctx.metadataBodyItem().map { visitMetadataBodyItem(it) }
        return AstMemberStatement(list)
    }

    // metadataBodyItem : nonFeatureMember | metadataBodyFeatureMember | aliasMember | importRule → 成员
    @Done
    override fun visitMetadataBodyItem(ctx: KerMLParser.MetadataBodyItemContext): AstDeclNode =
        ctx.nonFeatureMember()?.let { visitNonFeatureMember(it) }
            ?: ctx.metadataBodyFeatureMember()?.let { visitMetadataBodyFeatureMember(it) }
            ?: ctx.aliasMember()?.let { visitAliasMember(it) }
            ?: visitImportRule(ctx.importRule())
    //endregion

    @Done
    override fun visitMetadataBodyFeature(ctx: KerMLParser.MetadataBodyFeatureContext): AstDeclNode = ctx.run {
        // The redefined feature leads the reference list, followed by the specialization
        // references. For example, redefining R with typings T1 and T2 gives [R, T1, T2]. A
        // missing specialization part falls back to an empty result through the safe cast.
        val ownedRedefinition = visitOwnedRedefinition(ownedRedefinition())
        // 特征的具体化部分
        val specialization =
            featureSpecializationPart()?.let { visit(it) } as? FeatureSpecializationPartResult ?: FeatureSpecializationPartResult()

        val valueExpression = visitValuePart(valuePart())
        val body = visitMetadataBody(metadataBody())

        configureAst(AstFeatureImpl().apply {
            declaration = AstDeclaration(
                multiplicity = specialization.multiplicityPartResult?.multiplicityRange,
                referenceTypes = listOf(ownedRedefinition) + specialization.references,
            ).apply {
                // When an element id is written, the declaration's identification is replaced by
                // one that keeps its declared and short names but uses this element id. That
                // identification is positioned at the element id context.
                elementId()?.run {
                    val elementName = visitElementId(this)
                    val id = configureAst(
                        AstIdentification(identification.getDeclarationName(), identification.shortName, elementName),
                        this
                    )
                    identification = id
                }
            }
            this.valueExpression = valueExpression
            this.body = body as AstStatement
        }, ctx) as AstDeclNode
    }

    @Done
    override fun visitMetadataBodyFeatureMember(ctx: KerMLParser.MetadataBodyFeatureMemberContext): AstDeclNode =
        ctx.run {
            visitMetadataBodyFeature(metadataBodyFeature())
        }

    @Done
    override fun visitExpressionBody(ctx: KerMLParser.ExpressionBodyContext): AstStatement = ctx.run {
        // Handled in this class rather than in the expression builder, so the members of the body
        // part go through this class's member and body visitors.
        visitFunctionBodyPart(functionBodyPart())
    }

    /**
     * The owned expression member is built entirely by the shared expression builder.
     */
    @Done
    override fun visitOwnedExpressionMember(ctx: KerMLParser.OwnedExpressionMemberContext): AstExpression =
        expressionVisitor.visitOwnedExpressionMember(ctx)

    /**
     * This is the entry point used for filter conditions, feature values and result expressions in
     * this class. Every such expression is built by the shared expression builder.
     */
    @Done
    override fun visitOwnedExpression(ctx: KerMLParser.OwnedExpressionContext): AstExpression =
        expressionVisitor.visitOwnedExpression(ctx)

    @Done
    override fun visitOwnedExpressionReference(ctx: KerMLParser.OwnedExpressionReferenceContext): AstExpression =
        expressionVisitor.visitOwnedExpressionReference(ctx)

    @Done
    override fun visitConditionalExpression(ctx: KerMLParser.ConditionalExpressionContext): AstExpression =
        expressionVisitor.visitConditionalExpression(ctx)

    /**
     * The declared return type is narrower here, a binary expression, matching what the expression
     * builder returns for this rule.
     */
    @Done
    override fun visitNullCoalescingOpExpr(ctx: KerMLParser.NullCoalescingOpExprContext): AstBinaryExpression =
        expressionVisitor.visitNullCoalescingOpExpr(ctx)

    @Done
    override fun visitImpliesExpr(ctx: KerMLParser.ImpliesExprContext): AstExpression =
        expressionVisitor.visitImpliesExpr(ctx)

    @Done
    override fun visitImpliesExpressionReference(ctx: KerMLParser.ImpliesExpressionReferenceContext): AstExpression =
        expressionVisitor.visitImpliesExpressionReference(ctx)

    @Done
    override fun visitImpliesExpressionMember(ctx: KerMLParser.ImpliesExpressionMemberContext): AstExpression =
        expressionVisitor.visitImpliesExpressionMember(ctx)

    @Done
    override fun visitImpliesOrExpr(ctx: KerMLParser.ImpliesOrExprContext): AstExpression =
        expressionVisitor.visitImpliesOrExpr(ctx)

    @Done
    override fun visitOrExpr(ctx: KerMLParser.OrExprContext): AstExpression =
        expressionVisitor.visitOrExpr(ctx)

    @Done
    override fun visitOrExpressionReference(ctx: KerMLParser.OrExpressionReferenceContext): AstExpression =
        expressionVisitor.visitOrExpressionReference(ctx)

    @Done
    override fun visitOrExpressionMember(ctx: KerMLParser.OrExpressionMemberContext): AstExpression =
        expressionVisitor.visitOrExpressionMember(ctx)

    @Done
    override fun visitOrOpXorExpr(ctx: KerMLParser.OrOpXorExprContext): AstExpression =
        expressionVisitor.visitOrOpXorExpr(ctx)

    @Done
    override fun visitOrCondopXorExpr(ctx: KerMLParser.OrCondopXorExprContext): AstExpression =
        expressionVisitor.visitOrCondopXorExpr(ctx)

    @Done
    override fun visitXorExpr(ctx: KerMLParser.XorExprContext): AstExpression =
        expressionVisitor.visitXorExpr(ctx)

    @Done
    override fun visitXorExpressionReference(ctx: KerMLParser.XorExpressionReferenceContext): AstExpression =
        expressionVisitor.visitXorExpressionReference(ctx)

    @Done
    override fun visitXorExpressionMember(ctx: KerMLParser.XorExpressionMemberContext): AstExpression =
        expressionVisitor.visitXorExpressionMember(ctx)

    @Done
    override fun visitXorOpXorExpr(ctx: KerMLParser.XorOpXorExprContext): AstExpression =
        expressionVisitor.visitXorOpXorExpr(ctx)

    @Done
    override fun visitAndExpr(ctx: KerMLParser.AndExprContext): AstExpression =
        expressionVisitor.visitAndExpr(ctx)

    @Done
    override fun visitAndCondopEqualExpr(ctx: KerMLParser.AndCondopEqualExprContext): AstExpression =
        expressionVisitor.visitAndCondopEqualExpr(ctx)

    @Done
    override fun visitAndOpEqualExpr(ctx: KerMLParser.AndOpEqualExprContext): AstExpression =
        expressionVisitor.visitAndOpEqualExpr(ctx)

    @Done
    override fun visitEqualExpr(ctx: KerMLParser.EqualExprContext): AstExpression =
        expressionVisitor.visitEqualExpr(ctx)

    @Done
    override fun visitEqualityExpressionReference(ctx: KerMLParser.EqualityExpressionReferenceContext): AstExpression =
        expressionVisitor.visitEqualityExpressionReference(ctx)

    @Done
    override fun visitEqualityExpressionMember(ctx: KerMLParser.EqualityExpressionMemberContext): AstExpression =
        expressionVisitor.visitEqualityExpressionMember(ctx)

    @Done
    override fun visitEqualOpClassExpr(ctx: KerMLParser.EqualOpClassExprContext): AstExpression =
        expressionVisitor.visitEqualOpClassExpr(ctx)

    @Done
    override fun visitClassExpr(ctx: KerMLParser.ClassExprContext): AstExpression =
        expressionVisitor.visitClassExpr(ctx)

    /**
     * Operator rules return AstOperator values rather than expressions, so they can be combined
     * with operand expressions by the expression builder.
     */
    @Done
    override fun visitEqualityOperator(ctx: KerMLParser.EqualityOperatorContext): AstOperator =
        expressionVisitor.visitEqualityOperator(ctx)

    @Done
    override fun visitRelationalTestOp(ctx: KerMLParser.RelationalTestOpContext): AstExpression =
        expressionVisitor.visitRelationalTestOp(ctx)

    @Done
    override fun visitSelfTestOp(ctx: KerMLParser.SelfTestOpContext): AstExpression =
        expressionVisitor.visitSelfTestOp(ctx)

    @Done
    override fun visitMetadataTestOp(ctx: KerMLParser.MetadataTestOpContext): AstExpression =
        expressionVisitor.visitMetadataTestOp(ctx)

    @Done
    override fun visitRelationalCastOp(ctx: KerMLParser.RelationalCastOpContext): AstExpression =
        expressionVisitor.visitRelationalCastOp(ctx)

    @Done
    override fun visitSelfCastOp(ctx: KerMLParser.SelfCastOpContext): AstExpression =
        expressionVisitor.visitSelfCastOp(ctx)

    @Done
    override fun visitMetadataCastOp(ctx: KerMLParser.MetadataCastOpContext): AstExpression =
        expressionVisitor.visitMetadataCastOp(ctx)

    @Done
    override fun visitRelationalSingle(ctx: KerMLParser.RelationalSingleContext): AstExpression =
        expressionVisitor.visitRelationalSingle(ctx)

    /**
     * Returns an operator, like visitEqualityOperator, and not an expression.
     */
    @Done
    override fun visitClassificationTestOperator(ctx: KerMLParser.ClassificationTestOperatorContext): AstOperator =
        expressionVisitor.visitClassificationTestOperator(ctx)

    @Done
    override fun visitMetadataReference(ctx: KerMLParser.MetadataReferenceContext): AstExpression =
        expressionVisitor.visitMetadataReference(ctx)

    @Done
    override fun visitTypeReferenceMember(ctx: KerMLParser.TypeReferenceMemberContext): AstExpression =
        expressionVisitor.visitTypeReferenceMember(ctx)

    @Done
    override fun visitTypeResultMember(ctx: KerMLParser.TypeResultMemberContext): AstExpression =
        expressionVisitor.visitTypeResultMember(ctx)

    @Done
    override fun visitTypeReference(ctx: KerMLParser.TypeReferenceContext): AstExpression =
        expressionVisitor.visitTypeReference(ctx)

    @Done
    override fun visitReferenceTyping(ctx: KerMLParser.ReferenceTypingContext): AstExpression =
        expressionVisitor.visitReferenceTyping(ctx)

    @Done
    override fun visitSelfReferenceExpression(ctx: KerMLParser.SelfReferenceExpressionContext): AstExpression =
        expressionVisitor.visitSelfReferenceExpression(ctx)

    @Done
    override fun visitSelfReferenceMember(ctx: KerMLParser.SelfReferenceMemberContext): AstExpression =
        expressionVisitor.visitSelfReferenceMember(ctx)

    @Done
    override fun visitEmptyFeature(ctx: KerMLParser.EmptyFeatureContext): AstExpression =
        expressionVisitor.visitEmptyFeature(ctx)

    @Done
    override fun visitRelationalOpRangeExpr(ctx: KerMLParser.RelationalOpRangeExprContext): AstExpression =
        expressionVisitor.visitRelationalOpRangeExpr(ctx)

    @Done
    override fun visitRangeExpr(ctx: KerMLParser.RangeExprContext): AstExpression =
        expressionVisitor.visitRangeExpr(ctx)

    @Done
    override fun visitRelationalOperator(ctx: KerMLParser.RelationalOperatorContext): AstOperator =
        expressionVisitor.visitRelationalOperator(ctx)

    @Done
    override fun visitRangeExpression(ctx: KerMLParser.RangeExpressionContext): AstExpression =
        expressionVisitor.visitRangeExpression(ctx)

    @Done
    override fun visitAdditiveOpMultiExpr(ctx: KerMLParser.AdditiveOpMultiExprContext): AstExpression =
        expressionVisitor.visitAdditiveOpMultiExpr(ctx)

    @Done
    override fun visitMultiExpr(ctx: KerMLParser.MultiExprContext): AstExpression =
        expressionVisitor.visitMultiExpr(ctx)

    @Done
    override fun visitAdditiveOperator(ctx: KerMLParser.AdditiveOperatorContext): AstOperator =
        expressionVisitor.visitAdditiveOperator(ctx)

    @Done
    override fun visitMultiOpExponentExpr(ctx: KerMLParser.MultiOpExponentExprContext): AstExpression =
        expressionVisitor.visitMultiOpExponentExpr(ctx)

    @Done
    override fun visitExponentExpr(ctx: KerMLParser.ExponentExprContext): AstExpression =
        expressionVisitor.visitExponentExpr(ctx)

    @Done
    override fun visitMultiplicativeOperator(ctx: KerMLParser.MultiplicativeOperatorContext): AstOperator =
        expressionVisitor.visitMultiplicativeOperator(ctx)

    @Done
    override fun visitExponentiationExpression(ctx: KerMLParser.ExponentiationExpressionContext): AstExpression =
        expressionVisitor.visitExponentiationExpression(ctx)


    // region ----------------Expression-----------------

    @Done
    override fun visitExponentiationOperator(ctx: KerMLParser.ExponentiationOperatorContext): AstOperator {
        return expressionVisitor.visitExponentiationOperator(ctx)
    }

    @Done
    override fun visitUnaryExpression(ctx: KerMLParser.UnaryExpressionContext): AstExpression {
        return expressionVisitor.visitUnaryExpression(ctx)
    }

    @Done
    override fun visitUnaryOperator(ctx: KerMLParser.UnaryOperatorContext): UnaryOp {
        // Unary operators come back as UnaryOp, a separate type from AstOperator.
        return expressionVisitor.visitUnaryOperator(ctx)
    }

    @InProgress
    override fun visitExtentExpression(ctx: KerMLParser.ExtentExpressionContext): AstExpression {
        return expressionVisitor.visitExtentExpression(ctx)
    }

    @Done
    override fun visitPrimaryBaseExpr(ctx: KerMLParser.PrimaryBaseExprContext): AstExpression {
        return expressionVisitor.visitPrimaryBaseExpr(ctx)
    }

    @Done
    override fun visitBracketExpr(ctx: KerMLParser.BracketExprContext): AstExpression {
        return expressionVisitor.visitBracketExpr(ctx)
    }

    @Done
    override fun visitIndexExpr(ctx: KerMLParser.IndexExprContext): AstExpression {
        return expressionVisitor.visitIndexExpr(ctx)
    }

    @Done
    override fun visitSequenceExpr(ctx: KerMLParser.SequenceExprContext): AstExpression {
        return expressionVisitor.visitSequenceExpr(ctx)
    }

    @Done
    override fun visitSelectExpr(ctx: KerMLParser.SelectExprContext): AstExpression {
        return expressionVisitor.visitSelectExpr(ctx)
    }

    @Done
    override fun visitCollectExpr(ctx: KerMLParser.CollectExprContext): AstExpression {
        return expressionVisitor.visitCollectExpr(ctx)
    }

    @Done
    override fun visitFunctionOperationExpr(ctx: KerMLParser.FunctionOperationExprContext): AstExpression {
        return expressionVisitor.visitFunctionOperationExpr(ctx)
    }

    @Done
    override fun visitFeatureChainPartExpr(ctx: KerMLParser.FeatureChainPartExprContext): AstExpression {
        return expressionVisitor.visitFeatureChainPartExpr(ctx)
    }

    @Done
    override fun visitFeatureChainPart(ctx: KerMLParser.FeatureChainPartContext): AstExpression {
        return expressionVisitor.visitFeatureChainPart(ctx)
    }

    @InProgress
    override fun visitBracketExpression(ctx: KerMLParser.BracketExpressionContext): AstExpression {
        return expressionVisitor.visitBracketExpression(ctx)
    }

    @InProgress
    override fun visitIndexExpression(ctx: KerMLParser.IndexExpressionContext): AstExpression {
        return expressionVisitor.visitIndexExpression(ctx)
    }

    @InProgress
    override fun visitSequenceExpression(ctx: KerMLParser.SequenceExpressionContext): AstExpression {
        return expressionVisitor.visitSequenceExpression(ctx)
    }

    @InProgress
    override fun visitSelectExpression(ctx: KerMLParser.SelectExpressionContext): AstExpression {
        return expressionVisitor.visitSelectExpression(ctx)
    }

    @InProgress
    override fun visitCollectExpression(ctx: KerMLParser.CollectExpressionContext): AstExpression {
        return expressionVisitor.visitCollectExpression(ctx)
    }

    @Done
    override fun visitFunctionOperationExpression(ctx: KerMLParser.FunctionOperationExpressionContext): FunctionOperationExpressionResult {
        // Returns a result holder rather than an expression. Whoever calls it combines its parts
        // into an expression.
        return expressionVisitor.visitFunctionOperationExpression(ctx)
    }

    @Done
    override fun visitFunctionOperationBody(ctx: KerMLParser.FunctionOperationBodyContext): AstExpression {
        return expressionVisitor.visitFunctionOperationBody(ctx)
    }

    @Done
    override fun visitFunctionReferenceExpression(ctx: KerMLParser.FunctionReferenceExpressionContext): AstExpression {
        return expressionVisitor.visitFunctionReferenceExpression(ctx)
    }

    @Done
    override fun visitFunctionReferenceMember(ctx: KerMLParser.FunctionReferenceMemberContext): AstExpression {
        return expressionVisitor.visitFunctionReferenceMember(ctx)
    }

    @Done
    override fun visitFunctionReference(ctx: KerMLParser.FunctionReferenceContext): AstExpression {
        return expressionVisitor.visitFunctionReference(ctx)
    }

    @Done
    override fun visitFeatureChainMember(ctx: KerMLParser.FeatureChainMemberContext): AstExpression {
        return expressionVisitor.visitFeatureChainMember(ctx)
    }

    @Done
    override fun visitOwnedFeatureChain(ctx: KerMLParser.OwnedFeatureChainContext): AstExpression {
        return expressionVisitor.visitOwnedFeatureChain(ctx)
    }

    @Done
    override fun visitBaseExpression(ctx: KerMLParser.BaseExpressionContext): AstExpression {
        return expressionVisitor.visitBaseExpression(ctx)
    }

    @Done
    override fun visitBodyExpression(ctx: KerMLParser.BodyExpressionContext): AstExpression {
        // The cast narrows whatever the expression builder returns to AstExpression, and throws
        // ClassCastException if the result is of another type.
        return expressionVisitor.visitBodyExpression(ctx) as AstExpression
    }

    @Done
    override fun visitExpressionBodyMember(ctx: KerMLParser.ExpressionBodyMemberContext): AstStatement {
        // Handled locally rather than delegated, because an expression body is a statement built
        // by visitExpressionBody and visitFunctionBodyPart in this class.
        return visitExpressionBody(ctx.expressionBody())
    }

    @Done
    override fun visitBodyParameterMember(ctx: KerMLParser.BodyParameterMemberContext): AstExpression {
        return expressionVisitor.visitBodyParameterMember(ctx)
    }

    @Done
    override fun visitBodyParameter(ctx: KerMLParser.BodyParameterContext): Any {
        // The declared return type is Any, so callers must cast the result themselves.
        return expressionVisitor.visitBodyParameter(ctx)
    }

    @Done
    override fun visitSequenceExpressionMember(ctx: KerMLParser.SequenceExpressionMemberContext): AstExpression {
        return expressionVisitor.visitSequenceExpressionMember(ctx)
    }

    @Done
    override fun visitFeatureReferenceExpression(ctx: KerMLParser.FeatureReferenceExpressionContext): AstExpression {
        return expressionVisitor.visitFeatureReferenceExpression(ctx)
    }

    @Done
    override fun visitFeatureReferenceMember(ctx: KerMLParser.FeatureReferenceMemberContext): AstExpression {
        return expressionVisitor.visitFeatureReferenceMember(ctx)
    }

    @Done
    override fun visitMetadataAccessExpression(ctx: KerMLParser.MetadataAccessExpressionContext): AstExpression {
        return expressionVisitor.visitMetadataAccessExpression(ctx)
    }

    @Done
    override fun visitElementReferenceMember(ctx: KerMLParser.ElementReferenceMemberContext): AstExpression {
        return expressionVisitor.visitElementReferenceMember(ctx)
    }

    @InProgress
    override fun visitInvocationExpression(ctx: KerMLParser.InvocationExpressionContext): AstExpression {
        return expressionVisitor.visitInvocationExpression(ctx)
    }

    @Done
    override fun visitConstructorExpression(ctx: KerMLParser.ConstructorExpressionContext): AstExpression {
        return expressionVisitor.visitConstructorExpression(ctx)
    }

    @Done
    override fun visitConstructorResultMember(ctx: KerMLParser.ConstructorResultMemberContext): Any {
        // Like visitBodyParameter, the result is typed as Any and passed through without a cast.
        return expressionVisitor.visitConstructorResultMember(ctx)
    }

    @Done
    override fun visitConstructorResult(ctx: KerMLParser.ConstructorResultContext): Any {
        return expressionVisitor.visitConstructorResult(ctx)
    }

    @Done
    override fun visitInstantiatedTypeMember(ctx: KerMLParser.InstantiatedTypeMemberContext): AstExpression {
        return expressionVisitor.visitInstantiatedTypeMember(ctx)
    }

    @Done
    override fun visitFeatureChain(ctx: KerMLParser.FeatureChainContext): AstExpression {
        return expressionVisitor.visitFeatureChain(ctx)
    }

    @Done
    override fun visitOwnedFeatureChaining(ctx: KerMLParser.OwnedFeatureChainingContext): AstExpression {
        return expressionVisitor.visitOwnedFeatureChaining(ctx)
    }

    @Done
    override fun visitArgumentList(ctx: KerMLParser.ArgumentListContext): List<AstExpression> {
        // The cast to List<AstExpression> is unchecked because of type erasure. Only the list
        // itself is checked here, and a wrong element type surfaces later at the point of use,
        // which is why the class suppresses UNCHECKED_CAST.
        return expressionVisitor.visitArgumentList(ctx) as List<AstExpression>
    }

    @Done
    override fun visitPositionalOrNamedArgumentList(ctx: KerMLParser.PositionalOrNamedArgumentListContext): List<AstExpression> {
        // Same unchecked list cast as visitArgumentList: element types are not verified when the
        // cast runs.
        return expressionVisitor.visitPositionalOrNamedArgumentList(ctx) as List<AstExpression>
    }

    @Done
    override fun visitPositionalArgumentList(ctx: KerMLParser.PositionalArgumentListContext): List<AstExpression> {
        return expressionVisitor.visitPositionalArgumentList(ctx) as List<AstExpression>
    }

    @Done
    override fun visitArgumentMember(ctx: KerMLParser.ArgumentMemberContext): AstExpression {
        // Argument members are cast to AstExpression, which throws ClassCastException if the
        // expression builder returns another type.
        return expressionVisitor.visitArgumentMember(ctx) as AstExpression
    }

    @Done
    override fun visitArgument(ctx: KerMLParser.ArgumentContext): AstExpression {
        return expressionVisitor.visitArgument(ctx) as AstExpression
    }

    @Done
    override fun visitNamedArgumentList(ctx: KerMLParser.NamedArgumentListContext): List<AstExpression> {
        return expressionVisitor.visitNamedArgumentList(ctx) as List<AstExpression>
    }

    @Done
    override fun visitNamedArgumentMember(ctx: KerMLParser.NamedArgumentMemberContext): AstExpression {
        return expressionVisitor.visitNamedArgumentMember(ctx) as AstExpression
    }

    @InProgress
    override fun visitNamedArgument(ctx: KerMLParser.NamedArgumentContext): AstExpression {
        return expressionVisitor.visitNamedArgument(ctx) as AstExpression
    }

    @Done
    override fun visitParameterRedefinition(ctx: KerMLParser.ParameterRedefinitionContext): AstExpression {
        return expressionVisitor.visitParameterRedefinition(ctx) as AstExpression
    }

    @Done
    override fun visitArgumentValue(ctx: KerMLParser.ArgumentValueContext): AstExpression {
        // No cast is needed here because the expression builder's return type already matches.
        return expressionVisitor.visitArgumentValue(ctx)
    }

    @Done
    override fun visitNullExpression(ctx: KerMLParser.NullExpressionContext): AstNullExpression {
        return expressionVisitor.visitNullExpression(ctx)
    }

    @Done
    override fun visitLiteralExpression(ctx: KerMLParser.LiteralExpressionContext): AstExpression {
        // Multiplicity bounds reach this method through visitMultiplicityExpressionMember, so
        // literal bounds are built by the shared expression builder.
        return expressionVisitor.visitLiteralExpression(ctx)
    }

    @Done
    override fun visitLiteralBoolean(ctx: KerMLParser.LiteralBooleanContext): AstLiteralBoolean {
        return expressionVisitor.visitLiteralBoolean(ctx)
    }

    @Done
    override fun visitLiteralString(ctx: KerMLParser.LiteralStringContext): AstLiteralString {
        return expressionVisitor.visitLiteralString(ctx)
    }

    @Done
    override fun visitLiteralInteger(ctx: KerMLParser.LiteralIntegerContext): AstLiteralInteger {
        return expressionVisitor.visitLiteralInteger(ctx)
    }

    @Done
    override fun visitLiteralReal(ctx: KerMLParser.LiteralRealContext): AstLiteralRational {
        return expressionVisitor.visitLiteralReal(ctx)
    }

    @Done
    override fun visitLiteralInfinity(ctx: KerMLParser.LiteralInfinityContext): AstLiteralInfinity {
        return expressionVisitor.visitLiteralInfinity(ctx)
    }

    @Done
    override fun visitElementId(ctx: KerMLParser.ElementIdContext?): AstSimpleName {
        // Accepts null, because visitIdentification and visitElementFilterMember pass an absent id
        // through. The expression builder decides what name to return then.
        return expressionVisitor.visitElementId(ctx)
    }

    @Done
    override fun visitName(ctx: KerMLParser.NameContext): AstSimpleName {
        // Declared names and short names in visitIdentification are built here as simple names.
        return expressionVisitor.visitName(ctx)
    }

    @Done
    override fun visitQualification(ctx: KerMLParser.QualificationContext): AstName {
        return expressionVisitor.visitQualification(ctx)
    }

    @Done
    override fun visitQualifiedName(ctx: KerMLParser.QualifiedNameContext): AstExpression {
        // Qualified names are used throughout the declaration visitors. The cast to AstExpression
        // throws ClassCastException if the expression builder returns another type.
        return expressionVisitor.visitQualifiedName(ctx) as AstExpression
    }

    // endregion ----------------Expression-----------------
}

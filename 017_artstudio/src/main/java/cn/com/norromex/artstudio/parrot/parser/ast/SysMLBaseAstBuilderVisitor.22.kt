package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.name.AstSimpleName
import cn.com.norromex.artstudio.parrot.ast.node.AstAlias
import cn.com.norromex.artstudio.parrot.ast.node.annotating.impl.AstCommentImpl
import cn.com.norromex.artstudio.parrot.ast.node.annotating.impl.AstDocumentationImpl
import cn.com.norromex.artstudio.parrot.ast.node.annotating.impl.AstTextualRepresentationImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstRenderingDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstViewpointDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstVisibilityKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstDependencyImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstMembershipExposeImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstNamespaceExposeImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstRenderingUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstViewpointUsageImpl
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done
import org.antlr.v4.runtime.ParserRuleContext
import java.util.UUID

class SysMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any?>(), SysMLVisitor<Any?> {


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
        val result = AstMembershipExposeImpl()
        // importAll is fixed to true here, just as for namespace exposes. Only the wildcard and
        // recursive flags come from the parsed import.
        result.importAll = true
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
        val result = AstNamespaceExposeImpl()
        // Expose nodes always set importAll to true, whatever the import declaration says.
        result.importAll = true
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
        val definitionPrefix = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val declaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val body = visitRequirementBody(ctx.requirementBody())
        val result = AstViewpointDefinitionImpl()
        result.modifier = definitionPrefix.modifier
        result.multiplicity = definitionPrefix.multiplicity
        // Prefix metadata is appended after anything already in the metadata list, not put in its
        // place.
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
        val prefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val usageDeclaration = visitConstraintUsageDeclaration(ctx.constraintUsageDeclaration())
        val requirementBody = visitRequirementBody(ctx.requirementBody())
        val result = AstViewpointUsageImpl()
        // For usages, the metadata comes from the prefix's metadataExpressions. Definitions read
        // extensionExpressions instead.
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
        // The usage's statement becomes the rendering's body, and any value expression is copied
        // across unchanged.
        result.body = usageResult.statement
        result.valueExpression = usageResult.valueExpression
        return result.configureAst(ctx)
    }

    /**
     * An expression body has the same shape as a calculation body, so it is built by the same
     * visitor.
     */
    override fun visitExpressionBody(ctx: SysMLParser.ExpressionBodyContext): AstStatement {
        return visitCalculationBody(ctx.calculationBody())
    }

    @Done
    override fun visitIdentification(ctx: SysMLParser.IdentificationContext?): AstIdentification {
        // When the rule has no identification, a fresh random UUID becomes the simple name, so
        // every anonymous element still gets a distinct name. Two parses of the same text
        // therefore give different names to the same element.
        if (ctx == null) {
            val uid = UUID.randomUUID().toString()
            // This node gets no configureAst call, so it has no source position of its own.
            return AstIdentification(null, null, AstSimpleName(uid))
        }
        val shortName = ctx.shortName
        val name = ctx.id
        val declaredName = ctx.declaredName
        // The source position comes from the most specific name present: the declared name first,
        // then the short name, then the id, and the whole rule only when none of these exist.
        val nameContext: ParserRuleContext = declaredName ?: shortName ?: name ?: ctx
        // Both name parts are optional and stay null when absent. The id context is passed on even
        // when null.
        return AstIdentification(
            declaredName?.let { visitName(it) },
            shortName?.let { visitName(it) },
            visitElementId(name)
        ).configureAst(nameContext)
    }

    @Done
    override fun visitRelationshipBody(ctx: SysMLParser.RelationshipBodyContext): AstStatement {
        // Owned annotations are kept in source order. A body with none gives a statement with an
        // empty member list rather than null.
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
        // Prefix metadata annotations are visited in source order and appended in that same order.
        val metadataExpressions = ctx.prefixMetadataAnnotation().map { visitPrefixMetadataAnnotation(it) }
        // The "identification FROM" part is optional. When it is absent, ctx.identification() is
        // null and the dependency gets a random UUID name from visitIdentification.
        val identification = visitIdentification(ctx.identification())
        val froms = visitQualifiedNameList(ctx.fromGroup)
        val tos = visitQualifiedNameList(ctx.toGroup)
        val relationshipBody = visitRelationshipBody(ctx.relationshipBody())
        return AstDependencyImpl().apply {
            declaration = AstDeclaration(false, identification)
            metadata.addAll(metadataExpressions)
            // Sources come from the group before TO and targets from the group after it. Each list
            // keeps the order written in the source.
            sources.addAll(froms)
            targets.addAll(tos)
            body = relationshipBody
        }.configureAst(ctx)
    }

    @Done
    override fun visitQualifiedNameList(ctx: SysMLParser.QualifiedNameListContext): List<AstExpression> {
        // The result has one path expression per qualifiedName, in source order.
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
        // The locale is read as a single-line name, while the body may span several lines.
        val locale = singleLineName(ctx.locale)
        val abouts = ctx.annotation().map { visitAnnotation(it) }
        val bodies = multiName(ctx.body)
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
        val locale = singleLineName(ctx.locale)
        val bodies = multiName(ctx.body)
        return AstDocumentationImpl().apply {
            this.bodies.addAll(bodies)
            declaration = identification.toDeclaration()
            this.locale = locale
        }.configureAst(ctx)
    }

    @Done
    override fun visitTextualRepresentation(ctx: SysMLParser.TextualRepresentationContext): AstDeclNode {
        val identification = visitIdentification(ctx.identification())
        val language = singleLineName(ctx.language)
        val body = multiName(ctx.body)
        return AstTextualRepresentationImpl().apply {
            declaration = identification.toDeclaration()
            this.language = language
            bodies.addAll(body)
        }.configureAst(ctx)
    }

    @Done
    override fun visitMemberPrefix(ctx: SysMLParser.MemberPrefixContext): AstVisibilityKind {
        // A member with no visibility indicator defaults to PUBLIC.
        return ctx.visibilityIndicator()?.let { visitVisibilityIndicator(it) } ?: AstVisibilityKind.PUBLIC
    }

    @Done
    override fun visitAliasMember(ctx: SysMLParser.AliasMemberContext): AstDeclNode {
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        // An alias written without identification also falls back to a random UUID name.
        val declaration = visitIdentification(ctx.identification()).toDeclaration()
        val originQualifiedName = visitQualifiedName(ctx.originQualifiedName)
        val body = visitRelationshipBody(ctx.relationshipBody())
        return AstAlias(originQualifiedName).apply {
            this.visibilityKind = visibilityKind
            this.declaration = declaration
            this.body = body
        }.configureAst(ctx)

    }

}

package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.node.AstAlias
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstVisibilityKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstMembershipImportImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstNamespaceImportImpl
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.parser.ImportExpressResult
import cn.com.norromex.artstudio.parrot.parser.ImportPrefixResult
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done

class KerMLBaseAstBuilderVisitor : KerMLVisitor<Any?>, AbstractBaseAstBuilderVisitor<Any>() {

    /**
     *
     * namespaceBodyElement :
     *     namespaceMember
     *     | aliasMember
     *     | importRule;
     */
    @Done
    override fun visitNamespaceBodyElement(ctx: KerMLParser.NamespaceBodyElementContext): AstDeclNode {
        // This rule has exactly one alternative. Checking the first one for null decides which
        // branch was parsed.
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
        // When no visibility keyword is written, the member is treated as PUBLIC.
        return ctx.visibilityIndicator()?.let { visitVisibilityIndicator(it) } ?: AstVisibilityKind.PUBLIC
    }

    /**
     * namespaceMember :
     *     nonFeatureMember
     *     | namespaceFeatureMember;
     */
    @Done
    override fun visitNamespaceMember(ctx: KerMLParser.NamespaceMemberContext): AstDeclNode {
        // A missing nonFeatureMember means this member was parsed as a namespaceFeatureMember.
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
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        val node = visitMemberElement(ctx.memberElement())
        // The prefix visibility replaces any visibility the element builder may have set.
        node.visibilityKind = visibilityKind
        return node
    }

    /**
     * namespaceFeatureMember:
     * memberPrefix featureElement;
     */
    @Done
    override fun visitNamespaceFeatureMember(ctx: KerMLParser.NamespaceFeatureMemberContext): AstDeclNode {
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        val node = visitFeatureElement(ctx.featureElement())
        // The prefix visibility replaces any visibility the feature builder may have set.
        node.visibilityKind = visibilityKind
        return node
    }

    /**
     * aliasMember :
     *     memberPrefix ALIAS identification? FOR (NODE_ID qualifiedName)? relationshipBody;
     */
    @Done
    override fun visitAliasMember(ctx: KerMLParser.AliasMemberContext): AstDeclNode {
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
        // The importPrefix rule makes visibilityIndicator mandatory, so it is visited without a
        // null check. The labeled ALL token is null when ALL is absent.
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
        val prefixResult = visitImportPrefix(ctx.importPrefix())
        val expressResult = visitImportedMembership(ctx.importedMembership())

        // The flags are passed by position and follow the order isImportAll, isWildcard,
        // isRecursive, expression.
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
        // A membership import names one member and has no '::*' form, so isWildcard is always
        // false. Only the optional '::**' suffix sets isRecursive.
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
        // Only the filterPackage path assigns a body to the result, so an import written with a
        // filter list is the only kind that gets one here.
        val exportResult = if (ctx.importedNamespace() != null) {
            // Each alternative builds its own result, so the import takes whichever target form
            // the namespaceImport rule matched.
            visitImportedNamespace(ctx.importedNamespace()) ?: visitFilterPackage(ctx.filterPackage())
        } else {
            visitFilterPackage(ctx.filterPackage())
        }

        return AstNamespaceImportImpl(
            prefixResult.isImportAll, exportResult.isWildcard, exportResult.isRecursive, exportResult.expression
        ).apply {
            visibilityKind = prefixResult.visibility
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
        // The importedNamespace rule always ends in '::*', so this result is always a wildcard.
        // Recursion depends only on whether the optional '::**' part was present.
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
        // A missing membershipImport means this import was parsed as a namespaceImport.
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
        val expressionResult = visitFilterPackageImport(ctx.filterPackageImport())

        // A filter package may have zero filter members. In that case the body is an empty
        // statement rather than null.
        val body = ctx.filterPackageMember()?.map { visitFilterPackageMember(it) } ?: emptyList()
        val bodyDeclare = AstMemberStatement(body)

        // The filter expressions travel on the import result, and visitNamespaceImport copies them
        // into the node's body.
        expressionResult.body = bodyDeclare
        return expressionResult
    }

    /**
     * filterPackageImport:
     * filterPackageNamespaceImport | filterPackageMembershipImport;
     */
    @Done
    override fun visitFilterPackageImport(ctx: KerMLParser.FilterPackageImportContext): ImportExpressResult {
        // A missing namespace form means this filter import was parsed as a membership import.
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
        return visitOwnedExpression(ctx.ownedExpression())
    }

    @Done
    override fun visitVisibilityIndicator(ctx: KerMLParser.VisibilityIndicatorContext): AstVisibilityKind {
        // The keyword text of the indicator is mapped directly to the enum.
        return AstVisibilityKind.fromString(ctx.text)
    }

    /**
     * memberElement:
     * annotatingElement | nonFeatureElement;
     */
    @Done
    override fun visitMemberElement(ctx: KerMLParser.MemberElementContext): AstDeclNode {
        // A missing annotatingElement means this element was parsed as a nonFeatureElement.
        ctx.annotatingElement()?.let {
            return visitAnnotatingElement(it)
        }
        return visitNonFeatureElement(ctx.nonFeatureElement())
    }

}

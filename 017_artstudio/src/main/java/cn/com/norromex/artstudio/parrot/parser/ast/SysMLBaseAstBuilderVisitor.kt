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

class SysMLBaseAstBuilderVisitor(sourceFile: SourceFile) : AbstractBaseAstBuilderVisitor<Any>(sourceFile),
    SysMLVisitor<Any> {
    /**
     * 表达式访问器
     */
    val expressionVisitor = ExpressionAstBuilderVisitor(sourceFile, null, this)

    // region --------------------------- 箭头 ---------------------------

    override fun visitEffectFeatureKind(ctx: SysMLParser.EffectFeatureKindContext): Any {
        // This produces no AST node. Callers get Unit rather than an element.
        return Unit
    }

    // endregion

    // region --------------------------- 模块 ---------------------------

    override fun visitRootNamespace(ctx: SysMLParser.RootNamespaceContext): AstNamespace {
        val ret = AstNamespaceImpl().apply {
            // This flag is the only thing that marks this namespace as the root on the node
            // itself.
            putNodeMetaData("isRootNamespace", true)
        }
        val body = AstMemberStatement(ctx.packageBodyElement().map { visitPackageBodyElement(it) })
        // Without a nameSpaceId, every parse of the same file gives the root namespace a different
        // name, so this name cannot be used to match namespaces across parses.
        val name = sourceFile.nameSpaceId ?: UUID.randomUUID().toString()
        val moduleDeclaration = AstDeclaration(false, identification = AstIdentification(null, null, AstSimpleName(name)))
        // RootNamespace 本身没有标识，这里用命名空间 id 或随机 UUID 作为名称
        ret.body = body
        ret.declaration = moduleDeclaration
        return configureAst(ret, ctx)
    }

    // endregion

    // region --------------------------- AnnotatingElement ---------------------------

    override fun visitAnnotatingMember(ctx: SysMLParser.AnnotatingMemberContext): AstDeclNode {
        return visitAnnotatingElement(ctx.annotatingElement())
    }

    override fun visitAnnotatingElement(ctx: SysMLParser.AnnotatingElementContext): AstDeclNode {
        // The first alternative that is present wins. The last branch has no null check, so it
        // relies on one of the four alternatives having matched.
        return ctx.documentation()?.let { visitDocumentation(it) }
            ?: ctx.comment()?.let { visitComment(it) }
            ?: ctx.textualRepresentation()?.let { visitTextualRepresentation(it) }
            ?: visitMetadataUsage(ctx.metadataUsage())
    }

    // endregion

    // region --------------------------- 定义 Definition ---------------------------

    override fun visitMetadataDefinition(ctx: SysMLParser.MetadataDefinitionContext): AstDeclNode {
        val isAbstract = isBoolean(ctx.isAbstract)
        val definitionResult = visitDefinition(ctx.definition())

        val ret = AstMetadataDefinitionImpl().apply {
            // isAbstract is true only when the isAbstract token was parsed.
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

    override fun visitPrefixMetadataMember(ctx: SysMLParser.PrefixMetadataMemberContext): AstDeclNode {
        return visitPrefixMetadataUsage(ctx.prefixMetadataUsage())
    }

    override fun visitPrefixMetadataUsage(ctx: SysMLParser.PrefixMetadataUsageContext): AstDeclNode {
        val metadataTyping = visitMetadataTyping(ctx.metadataTyping())
        val typeReference = AstFeatureTypingReference(metadataTyping)
        // A prefix metadata usage carries only its typing, with no identification, multiplicity or
        // body.
        val declaration = AstDeclaration(
            featureTypings = listOf(typeReference)
        )

        val ret = AstMetadataUsageImpl()
        ret.declaration = declaration

        return configureAst(ret, ctx)
    }

    override fun visitMetadataUsage(ctx: SysMLParser.MetadataUsageContext): AstDeclNode {
        val metadata = ctx.usageExtensionKeyword().map { visitUsageExtensionKeyword(it) }
        val declaration = visitMetadataUsageDeclaration(ctx.metadataUsageDeclaration())
        // A missing annotation list becomes an empty list, so `about` never receives null.
        val about = ctx.annotation()?.map { visitAnnotation(it) } ?: emptyList()
        val body = visitMetadataBody(ctx.metadataBody())

        val ret = AstMetadataUsageImpl()
        ret.metadata.addAll(metadata)
        ret.about.addAll(about)
        ret.declaration = declaration
        ret.body = body
        return configureAst(ret, ctx)
    }

    override fun visitMetadataUsageDeclaration(ctx: SysMLParser.MetadataUsageDeclarationContext): AstDeclaration {
        val identification = visitIdentification(ctx.identification())
        val metadataTyping = visitMetadataTyping(ctx.metadataTyping())
        val typeReference = AstFeatureTypingReference(metadataTyping)
        return AstDeclaration(
            identification = identification,
            featureTypings = listOf(typeReference),
        )
    }

    override fun visitMetadataBodyItem(ctx: SysMLParser.MetadataBodyItemContext): AstDeclNode {
        // The first alternative present wins. The import rule is taken unchecked when the other
        // three are absent.
        return ctx.definitionMember()?.let { visitDefinitionMember(it) }
            ?: ctx.metadataBodyUsageMember()?.let { visitMetadataBodyUsageMember(it) }
            ?: ctx.aliasMember()?.let { visitAliasMember(it) }
            ?: visitImportRule(ctx.importRule())
    }

    override fun visitMetadataBodyUsageMember(ctx: SysMLParser.MetadataBodyUsageMemberContext): AstDeclNode {
        // This cast assumes the configured reference usage is also an AstDeclNode. Otherwise it
        // throws ClassCastException.
        return visitMetadataBodyUsage(ctx.metadataBodyUsage()) as AstDeclNode
    }

    override fun visitMetadataBodyUsage(ctx: SysMLParser.MetadataBodyUsageContext): AstElement {
        val ownedRedefinitionTypeReference = visitOwnedRedefinition(ctx.ownedRedefinition())
        // visit() returns Any. Anything other than a FeatureSpecializationPartResult, or a missing
        // part, becomes an empty result: no extra references, null multiplicity, and
        // ordered/nonunique false.
        val featureSpecialization = (ctx.featureSpecializationPart()?.let { visit(it) } as? FeatureSpecializationPartResult) ?: FeatureSpecializationPartResult()
        val valuePart = ctx.valuePart()?.let { visitValuePart(it) }
        val body = visitMetadataBody(ctx.metadataBody())

        // The owned redefinition is always the first entry in featureTypings, followed by the
        // specialization references in source order.
        val typeReferences = mutableListOf<AstTypeReference>(ownedRedefinitionTypeReference).apply {
            addAll(featureSpecialization.references)
        }
        val declaration = AstDeclaration(
            false,
            identification = AstIdentification(),
            multiplicityRange = featureSpecialization.multiplicityPartResult?.multiplicityRange,
            featureTypings = typeReferences,
            ordered = featureSpecialization.multiplicityPartResult?.isOrdered ?: false,
            nonunique = featureSpecialization.multiplicityPartResult?.isNonunique ?: false
        )
        // 补充 ElementId
        ctx.elementId()?.let {
            // The element id is read only when the optional elementId part exists. Otherwise the
            // identification stays empty.
            val elementId = visitElementId(it)
            // The identification is rebuilt so that declarationName and shortName are kept and
            // only the element id is added. Its source position is taken from the elementId node,
            // not the whole usage.
            declaration.identification = configureAst(
                AstIdentification(
                    declaration.identification.declarationName,
                    declaration.identification.shortName,
                    elementId
                ),
                it
            )
        }
        val ret = AstReferenceUsageImpl().apply {
            // A metadata body usage is always built as a non-composite reference usage, whatever
            // the source says.
            modifier.reference = true
            modifier.composite = false
            this.declaration = declaration
            this.valueExpression = valuePart
            this.body = body
        }
        return configureAst(ret, ctx)
    }

    // endregion

    // region --------------------------- 包 ---------------------------

    override fun visitPackage(ctx: SysMLParser.PackageContext): AstPackage {
        val metadata = ctx.prefixMetadataMember().map { visitPrefixMetadataMember(it) }
        val declaration = visitPackageDeclaration(ctx.packageDeclaration())
        val elements = visitPackageBody(ctx.packageBody())

        val ret = AstPackageImpl()
        ret.declaration = declaration
        ret.metadata.addAll(metadata)
        ret.body = elements
        return configureAst(ret, ctx)
    }

    override fun visitLibraryPackage(ctx: SysMLParser.LibraryPackageContext): AstLibraryPackage {
        val declaration = visitPackageDeclaration(ctx.packageDeclaration())
        val body = visitPackageBody(ctx.packageBody())
        val isStandard = isBoolean(ctx.isStandard)

        // The standard flag is fixed at construction time. It is false unless the isStandard token
        // is present.
        val ret = AstLibraryPackageImpl(isStandard)
        ret.declaration = declaration
        ret.body = body
        return configureAst(ret, ctx)
    }

    override fun visitPackageBodyElement(ctx: SysMLParser.PackageBodyElementContext): AstDeclNode {
        // The first alternative present wins. The import rule is taken unchecked when the other
        // three are absent.
        return ctx.packageMember()?.let { visitPackageMember(it) }
            ?: ctx.elementFilterMember()?.let { visitElementFilterMember(it) }
            ?: ctx.aliasMember()?.let { visitAliasMember(it) }
            ?: visitImportRule(ctx.importRule())
    }

    // endregion
}

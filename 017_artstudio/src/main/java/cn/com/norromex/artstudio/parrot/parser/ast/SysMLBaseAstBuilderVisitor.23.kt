package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser.*
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.name.AstSimpleName
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstFeatureDirectionKind
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstVisibilityKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstElementFilterMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstMembershipImportImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstNamespaceImportImpl
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.parser.plus
import cn.com.norromex.artstudio.parrot.parser.FeatureSpecializationPartResult
import cn.com.norromex.artstudio.parrot.parser.ImportExpressResult
import cn.com.norromex.artstudio.parrot.parser.ImportPrefixResult
import cn.com.norromex.artstudio.parrot.parser.MultiplicityPartResult
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done

class SysMLBaseAstBuilderVisitor : SysMLVisitor<Any?>, AbstractBaseAstBuilderVisitor<Any?>() {


    @Done
    override fun visitImportPrefix(ctx: ImportPrefixContext): ImportPrefixResult {
        return ImportPrefixResult(
            visibility = visitVisibilityIndicator(ctx.visibilityIndicator()),
            isImportAll = ctx.isImportAll.isBoolean()
        )
    }

    @Done
    override fun visitMembershipImport(ctx: MembershipImportContext): AstDeclNode {
        return visitImportPrefix(ctx.importPrefix()).let { prefix ->
            visitImportedMembership(ctx.importedMembership()).let { member ->
                AstMembershipImportImpl(
                    isImportAll = prefix.isImportAll,
                    isWildcard = member.isWildcard,
                    isRecursive = member.isRecursive,
                    importedMemberName = member.expression
                ).apply {
                    visibilityKind = prefix.visibility
                }.configureAst(ctx)
            }
        }
    }

    @Done
    override fun visitImportedMembership(ctx: ImportedMembershipContext): ImportExpressResult {
        // Membership imports are never wildcards, while imported namespaces always are.
        return ImportExpressResult(
            expression = visitQualifiedName(ctx.qualifiedName()),
            isWildcard = false,
            isRecursive = ctx.isRecursive.isBoolean(),
        )
    }

    @Done
    override fun visitNamespaceImport(ctx: NamespaceImportContext): AstDeclNode {
        // The imported-namespace form takes priority. A filter package is parsed only when that
        // child is absent.
        return visitImportPrefix(ctx.importPrefix()).let { prefix ->
            (ctx.importedNamespace()?.let { comb ->
                visitImportedNamespace(comb) ?: visitFilterPackage(ctx.filterPackage())
            } ?: visitFilterPackage(ctx.filterPackage())).let { member ->
                AstNamespaceImportImpl(
                    isNamespace = prefix.isImportAll,
                    isWildcard = member.isWildcard,
                    isRecursive = member.isRecursive,
                    importedName = member.expression
                ).apply {
                    visibilityKind = prefix.visibility
                    // Only the filter-package path assigns a body. For a plain namespace import
                    // this copies whatever the result carries by default.
                    body = member.body
                }
            }
        }.configureAst(ctx)

    }

    @Done
    override fun visitImportedNamespace(ctx: ImportedNamespaceContext): ImportExpressResult {
        return ImportExpressResult(
            expression = visitQualifiedName(ctx.qualifiedName()),
            isWildcard = true,
            isRecursive = ctx.isRecursive != null,
        )
    }


    @Done
    override fun visitImportRule(ctx: ImportRuleContext): AstDeclNode {
        // A membership import is tried first. The namespace import is used only when no membership
        // import was parsed.
        return ctx.membershipImport()?.let {
            visitMembershipImport(it)
        } ?: visitNamespaceImport(ctx.namespaceImport())
    }


    @Done
    override fun visitFilterPackage(ctx: FilterPackageContext): ImportExpressResult {
        // Replaces the body of the import result with the filter expressions. A filter package
        // with no members gets an empty statement, not null.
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
        // Maps the raw token text, so the keyword spelling must match what fromString expects.
        return AstVisibilityKind.fromString(ctx.text)
    }

    @Done
    override fun visitPackageDeclaration(ctx: PackageDeclarationContext): AstDeclaration {
        // Package declarations built here are always marked non-library.
        return AstDeclaration(
            isLibrary = false,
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
        return visitMemberPrefix(ctx.memberPrefix()).let { memberPrefix ->
            visitElementId(ctx.elementId()).let {
                // Positions the identification at the element id when one is present, and at the
                // whole member otherwise. The cast is needed because configureAst does not return
                // the identification type.
                AstIdentification(null, null, it).configureAst((ctx.elementId() ?: ctx)) as AstIdentification
            }.let { id ->
                AstElementFilterMembershipImpl(
                    condition = visitOwnedExpression(ctx.ownedExpression())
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

    /**
     * The context is nullable so an absent direction can be passed straight in. A null text then
     * goes to fromString as null.
     */
    @Done
    override fun visitFeatureDirection(ctx: FeatureDirectionContext?): AstFeatureDirectionKind {
        return AstFeatureDirectionKind.fromString(ctx?.text)
    }

    @Done
    override fun visitPartWithFirst(ctx: PartWithFirstContext): FeatureSpecializationPartResult {
        // The two part variants differ only in the source order of specializations and the
        // multiplicity part. They build the same result, and the multiplicity part is null when
        // absent.
        return FeatureSpecializationPartResult(
            featureSpecializationPart = ctx.featureSpecialization().flatMap { visitFeatureSpecialization(it) },
            part = ctx.multiplicityPart()?.let { visitMultiplicityPart(it) }
        )
    }

    @Done
    override fun visitPartWithSecond(ctx: PartWithSecondContext): FeatureSpecializationPartResult {
        return FeatureSpecializationPartResult(
            part = ctx.multiplicityPart()?.let { visitMultiplicityPart(it) },
            featureSpecializationPart = ctx.featureSpecialization().flatMap { visitFeatureSpecialization(it) }
        )
    }

    @Done
    override fun visitMultiplicityPart(ctx: MultiplicityPartContext): MultiplicityPartResult {
        return MultiplicityPartResult(
            multiplicity = ctx.ownedMultiplicity()?.let { visitOwnedMultiplicity(it) },
            isNonunique = ctx.isNonunique.isBoolean(),
            isOrdered = ctx.isOrdered.isBoolean()
        )
    }

    @Done
    override fun visitFeatureSpecialization(ctx: FeatureSpecializationContext): List<AstTypeReference> {
        // Takes the first specialization kind present. A typings or subsettings result that is an
        // empty list still stops the chain. Crossings is reached only when none of the other four
        // matched. References and crossings each produce a single reference, so they are wrapped
        // to keep the list return type.
        return ctx.typings()?.let { visitTypings(it) }
            ?: ctx.subsettings()?.let { visitSubsettings(it) }
            ?: ctx.references()?.let { listOf(visitReferences(it)) }
            ?: ctx.redefinitions()?.let { visitRedefinitions(it) }
            ?: listOf(visitCrossings(ctx.crossings()))
    }

    @Done
    override fun visitSubsettings(ctx: SubsettingsContext): List<AstTypeReference> {
        // Places the reference from the leading `subsets` clause together with every owned
        // subsetting into one list, using the parser package's plus.
        return visitSubsets(ctx.subsets()).plus(ctx.ownedSubsetting().map { visitOwnedSubsetting(it) })
    }

    @Done
    override fun visitSubsets(ctx: SubsetsContext): AstTypeReference {
        return visitOwnedSubsetting(ctx.ownedSubsetting())
    }

}

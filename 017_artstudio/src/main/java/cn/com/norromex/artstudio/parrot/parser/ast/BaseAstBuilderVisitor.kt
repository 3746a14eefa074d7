package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile

// Base visitor for the KerML and SysML parse trees. The grammar rule visitors here throw
// UnsupportedOperationException unless a subclass overrides them.
abstract class BaseAstBuilderVisitor<T>(
    override val sourceFile: SourceFile
) : AbstractBaseAstBuilderVisitor<T>(sourceFile), KerMLVisitor<T>, SysMLVisitor<T> {

    /**
     * The KerML and SysML versions of a rule share a name and differ only in their context type.
     * Kotlin picks the overload from the static type of ctx, so overriding one leaves the other
     * still throwing. Override both when a rule must work for both languages.
     */
    override fun visitRootNamespace(ctx: KerMLParser.RootNamespaceContext): T {
        // throw has type Nothing, so every stub fits any T without building a value. The exception
        // is unchecked, so a visit that reaches a rule no subclass overrides ends the walk unless
        // a caller catches it.
        throw UnsupportedOperationException()
    }

    /**
     * Entry point for SysML trees; only a SysMLParser.RootNamespaceContext selects this overload.
     */
    override fun visitRootNamespace(ctx: SysMLParser.RootNamespaceContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * This rule has only a SysML overload here, so KerML trees never dispatch to it.
     */
    override fun visitAnnotatingMember(ctx: SysMLParser.AnnotatingMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Unlike the other rules, ctx is nullable here, so an override must accept null. This default
     * throws whether ctx is null or not.
     */
    override fun visitIdentification(ctx: KerMLParser.IdentificationContext?): T {
        throw UnsupportedOperationException()
    }

    /**
     * Nullable for the same reason as the KerML overload; an override of either needs its own null
     * branch.
     */
    override fun visitIdentification(ctx: SysMLParser.IdentificationContext?): T {
        throw UnsupportedOperationException()
    }

    override fun visitRelationshipBody(ctx: KerMLParser.RelationshipBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRelationshipBody(ctx: SysMLParser.RelationshipBodyContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Only a KerML overload exists for this rule and the next one.
     */
    override fun visitRelationshipOwnedElement(ctx: KerMLParser.RelationshipOwnedElementContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedRelatedElement(ctx: KerMLParser.OwnedRelatedElementContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDependency(ctx: KerMLParser.DependencyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDependency(ctx: SysMLParser.DependencyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitQualifiedNameList(ctx: KerMLParser.QualifiedNameListContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitQualifiedNameList(ctx: SysMLParser.QualifiedNameListContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAnnotation(ctx: KerMLParser.AnnotationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAnnotation(ctx: SysMLParser.AnnotationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedAnnotation(ctx: KerMLParser.OwnedAnnotationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedAnnotation(ctx: SysMLParser.OwnedAnnotationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAnnotatingElement(ctx: KerMLParser.AnnotatingElementContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAnnotatingElement(ctx: SysMLParser.AnnotatingElementContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML-only rule with no KerML counterpart in this class.
     */
    override fun visitMetadataDefinition(ctx: SysMLParser.MetadataDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitComment(ctx: KerMLParser.CommentContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitComment(ctx: SysMLParser.CommentContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDocumentation(ctx: KerMLParser.DocumentationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDocumentation(ctx: SysMLParser.DocumentationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTextualRepresentation(ctx: KerMLParser.TextualRepresentationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTextualRepresentation(ctx: SysMLParser.TextualRepresentationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The namespace rules from here to visitNamespaceBodyElement have only KerML overloads in this
     * class.
     */
    override fun visitNamespace(ctx: KerMLParser.NamespaceContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamespaceDeclaration(ctx: KerMLParser.NamespaceDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamespaceBody(ctx: KerMLParser.NamespaceBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamespaceBodyElement(ctx: KerMLParser.NamespaceBodyElementContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMemberPrefix(ctx: KerMLParser.MemberPrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMemberPrefix(ctx: SysMLParser.MemberPrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamespaceMember(ctx: KerMLParser.NamespaceMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * This and visitNamespaceFeatureMember split namespace members by kind and exist only for
     * KerML. An override of visitNamespaceMember that delegates to them needs both overridden.
     */
    override fun visitNonFeatureMember(ctx: KerMLParser.NonFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamespaceFeatureMember(ctx: KerMLParser.NamespaceFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAliasMember(ctx: KerMLParser.AliasMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAliasMember(ctx: SysMLParser.AliasMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Each import rule from here to visitFilterPackageMember has a KerML and a SysML overload.
     * Override both of a pair, or imports in one language still throw.
     */
    override fun visitImportPrefix(ctx: KerMLParser.ImportPrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitImportPrefix(ctx: SysMLParser.ImportPrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMembershipImport(ctx: KerMLParser.MembershipImportContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMembershipImport(ctx: SysMLParser.MembershipImportContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitImportedMembership(ctx: KerMLParser.ImportedMembershipContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitImportedMembership(ctx: SysMLParser.ImportedMembershipContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamespaceImport(ctx: KerMLParser.NamespaceImportContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamespaceImport(ctx: SysMLParser.NamespaceImportContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitImportedNamespace(ctx: KerMLParser.ImportedNamespaceContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitImportedNamespace(ctx: SysMLParser.ImportedNamespaceContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitImportRule(ctx: KerMLParser.ImportRuleContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitImportRule(ctx: SysMLParser.ImportRuleContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFilterPackage(ctx: KerMLParser.FilterPackageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFilterPackage(ctx: SysMLParser.FilterPackageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFilterPackageImport(ctx: KerMLParser.FilterPackageImportContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFilterPackageImport(ctx: SysMLParser.FilterPackageImportContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFilterPackageMembershipImport(ctx: KerMLParser.FilterPackageMembershipImportContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFilterPackageMembershipImport(ctx: SysMLParser.FilterPackageMembershipImportContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFilterPackageNamespaceImport(ctx: KerMLParser.FilterPackageNamespaceImportContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFilterPackageNamespaceImport(ctx: SysMLParser.FilterPackageNamespaceImportContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFilterPackageMember(ctx: KerMLParser.FilterPackageMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFilterPackageMember(ctx: SysMLParser.FilterPackageMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitVisibilityIndicator(ctx: KerMLParser.VisibilityIndicatorContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitVisibilityIndicator(ctx: SysMLParser.VisibilityIndicatorContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * These three member element rules exist only for KerML here.
     */
    override fun visitMemberElement(ctx: KerMLParser.MemberElementContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNonFeatureElement(ctx: KerMLParser.NonFeatureElementContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureElement(ctx: KerMLParser.FeatureElementContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPackage(ctx: KerMLParser.PackageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPackage(ctx: SysMLParser.PackageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLibraryPackage(ctx: KerMLParser.LibraryPackageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLibraryPackage(ctx: SysMLParser.LibraryPackageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPackageDeclaration(ctx: KerMLParser.PackageDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPackageDeclaration(ctx: SysMLParser.PackageDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPackageBody(ctx: KerMLParser.PackageBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPackageBody(ctx: SysMLParser.PackageBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPackageBodyElement(ctx: KerMLParser.PackageBodyElementContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPackageBodyElement(ctx: SysMLParser.PackageBodyElementContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * From here to visitSubclassificationPart the rules are SysML only; KerML trees never reach
     * them through this class.
     */
    override fun visitPackageMember(ctx: SysMLParser.PackageMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDefinitionElement(ctx: SysMLParser.DefinitionElementContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitUsageElement(ctx: SysMLParser.UsageElementContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSubclassificationPart(ctx: SysMLParser.SubclassificationPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitElementFilterMember(ctx: KerMLParser.ElementFilterMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitElementFilterMember(ctx: SysMLParser.ElementFilterMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The type rules from here to the end exist only for KerML. visitTypeRelationshipPart groups
     * the disjoining, unioning, intersecting and differencing parts below, so an override that
     * descends into them needs those overridden too.
     */
    override fun visitTypePrefix(ctx: KerMLParser.TypePrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitType(ctx: KerMLParser.TypeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTypeDeclaration(ctx: KerMLParser.TypeDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSpecializationPart(ctx: KerMLParser.SpecializationPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConjugationPart(ctx: KerMLParser.ConjugationPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTypeRelationshipPart(ctx: KerMLParser.TypeRelationshipPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDisjoiningPart(ctx: KerMLParser.DisjoiningPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitUnioningPart(ctx: KerMLParser.UnioningPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIntersectingPart(ctx: KerMLParser.IntersectingPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDifferencingPart(ctx: KerMLParser.DifferencingPartContext): T {
        throw UnsupportedOperationException()
    }

}

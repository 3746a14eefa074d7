/*
 * Supplies a throwing default for the KerML and SysML grammar visit methods, so one abstract class
 * implements both visitor interfaces and a concrete AST builder overrides only the rules it turns
 * into nodes. Each default ignores its context argument and throws UnsupportedOperationException
 * with no message, so control never descends into child rules from here and an unhandled rule ends
 * the build at that method. A rule that exists in both grammars appears as two overloads told
 * apart by the KerML or SysML context type, and overriding one leaves the other throwing. The only
 * state is the source file, declared as an overriding property and also passed to
 * AbstractBaseAstBuilderVisitor, so no call order among these methods is required.
 */
package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile

// Base visitor for the KerML and SysML parse trees. The grammar rule visitors here throw
// UnsupportedOperationException unless a subclass overrides them.
@Suppress("TooManyFunctions")
abstract class BaseAstBuilderVisitor<T : Any>(
    override val sourceFile: SourceFile
) : AbstractBaseAstBuilderVisitor<T>(sourceFile), KerMLVisitor<T>, SysMLVisitor<T> {

    /**
     * KerML overload of the root rule. The body never reads ctx and never visits its children, so
     * a builder that starts a KerML tree here without overriding it fails before any node exists.
     * The throw expression has type Nothing, a subtype of every T, which is how this method
     * satisfies return type T without producing a value.
     */
    override fun visitRootNamespace(ctx: KerMLParser.RootNamespaceContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML counterpart of the root rule, picked by Kotlin overload resolution from the static
     * type of the argument. Overriding the KerML root above does not cover this one. For example,
     * a builder that overrides only visitRootNamespace(KerMLParser.RootNamespaceContext) and is
     * handed a SysML root context lands here and throws.
     */
    override fun visitRootNamespace(ctx: SysMLParser.RootNamespaceContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * This class declares annotatingMember only for the SysML context type, so there is no KerML
     * overload here to keep in step when it is overridden.
     */
    override fun visitAnnotatingMember(ctx: SysMLParser.AnnotatingMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The parameter is nullable, so null may be passed; because ctx is never dereferenced, a null
     * argument still yields UnsupportedOperationException and not a NullPointerException. An
     * override that keeps the nullable type must decide what a missing identification produces,
     * since T is bounded by Any and the result cannot be null.
     */
    override fun visitIdentification(ctx: KerMLParser.IdentificationContext?): T {
        throw UnsupportedOperationException()
    }

    /**
     * Same nullable contract as the KerML identification overload; overriding one of the two still
     * leaves this exception for the other grammar's identification rule.
     */
    override fun visitIdentification(ctx: SysMLParser.IdentificationContext?): T {
        throw UnsupportedOperationException()
    }

    /**
     * Because the default stops traversal instead of visiting children, an override of a
     * relationship body must visit any nested elements itself if they are to become nodes.
     */
    override fun visitRelationshipBody(ctx: KerMLParser.RelationshipBodyContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML relationship body, distinct from the KerML overload only by context type; both need
     * overriding when both languages reach this rule.
     */
    override fun visitRelationshipBody(ctx: SysMLParser.RelationshipBodyContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Declared here only for KerML; there is no SysML overload of relationshipOwnedElement in this
     * class.
     */
    override fun visitRelationshipOwnedElement(ctx: KerMLParser.RelationshipOwnedElementContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Also KerML-only here. A builder that overrides visitRelationshipOwnedElement but then calls
     * this method without overriding it still throws at this point.
     */
    override fun visitOwnedRelatedElement(ctx: KerMLParser.OwnedRelatedElementContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The exception carries no message, so when an unhandled dependency rule is reached, the
     * method name and the KerMLParser parameter type in the stack trace are what identify which
     * grammar's rule was missed.
     */
    override fun visitDependency(ctx: KerMLParser.DependencyContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML dependency default; a dependency override written for KerML contexts is a separate
     * overload and never catches a SysMLParser.DependencyContext.
     */
    override fun visitDependency(ctx: SysMLParser.DependencyContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Default for a KerML list of qualified names. Since ctx is not read, no element of the list
     * is resolved or visited when this runs.
     */
    override fun visitQualifiedNameList(ctx: KerMLParser.QualifiedNameListContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML qualified-name list; an override for one grammar leaves this one throwing.
     */
    override fun visitQualifiedNameList(ctx: SysMLParser.QualifiedNameListContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Annotation defaults come in a KerML and a SysML overload. Overriding visitAnnotation without
     * visitOwnedAnnotation still leaves owned annotations unhandled, because they are separate
     * rules with separate defaults.
     */
    override fun visitAnnotation(ctx: KerMLParser.AnnotationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAnnotation(ctx: SysMLParser.AnnotationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedAnnotation(ctx: KerMLParser.OwnedAnnotationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML owned annotation; like the KerML overload before it, the default never inspects the
     * annotation text or target.
     */
    override fun visitOwnedAnnotation(ctx: SysMLParser.OwnedAnnotationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML annotating element default. A builder that dispatches comments, documentation and
     * textual representations through this rule has to override it before any of those reach their
     * own methods.
     */
    override fun visitAnnotatingElement(ctx: KerMLParser.AnnotatingElementContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAnnotatingElement(ctx: SysMLParser.AnnotatingElementContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Present only as a SysML overload in this class; the metadata definition default throws
     * without reading the definition's body or members.
     */
    override fun visitMetadataDefinition(ctx: SysMLParser.MetadataDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Comment rule for KerML. The default produces no node, so a builder that keeps comments in
     * its tree must override both this and the SysML overload.
     */
    override fun visitComment(ctx: KerMLParser.CommentContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitComment(ctx: SysMLParser.CommentContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML documentation default; separate from visitComment, so overriding one leaves the other
     * throwing.
     */
    override fun visitDocumentation(ctx: KerMLParser.DocumentationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDocumentation(ctx: SysMLParser.DocumentationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Textual representation in KerML. The default neither reads the language tag nor the body
     * string from ctx.
     */
    override fun visitTextualRepresentation(ctx: KerMLParser.TextualRepresentationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTextualRepresentation(ctx: SysMLParser.TextualRepresentationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The namespace rules from here through visitNamespaceBodyElement are declared only for KerML
     * in this class, so a SysML builder does not need to override them to avoid these exceptions.
     */
    override fun visitNamespace(ctx: KerMLParser.NamespaceContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamespaceDeclaration(ctx: KerMLParser.NamespaceDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML namespace body; because the default does not iterate the body elements, an override
     * must walk them itself to build child nodes.
     */
    override fun visitNamespaceBody(ctx: KerMLParser.NamespaceBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamespaceBodyElement(ctx: KerMLParser.NamespaceBodyElementContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Member prefix exists in both grammars; this is the KerML overload, and the SysML one follows
     * with its own default.
     */
    override fun visitMemberPrefix(ctx: KerMLParser.MemberPrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMemberPrefix(ctx: SysMLParser.MemberPrefixContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML namespace member default. The member, non-feature member and namespace feature member
     * rules each have their own default, so overriding only this one leaves the other two throwing
     * when reached.
     */
    override fun visitNamespaceMember(ctx: KerMLParser.NamespaceMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNonFeatureMember(ctx: KerMLParser.NonFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamespaceFeatureMember(ctx: KerMLParser.NamespaceFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML alias member default; the SysML alias member below is a distinct overload with the
     * same throwing body.
     */
    override fun visitAliasMember(ctx: KerMLParser.AliasMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAliasMember(ctx: SysMLParser.AliasMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Import prefix for KerML. The default returns no T, so a caller cannot use it to read
     * visibility or the import-all flag.
     */
    override fun visitImportPrefix(ctx: KerMLParser.ImportPrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitImportPrefix(ctx: SysMLParser.ImportPrefixContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Membership import for KerML; paired with visitImportedMembership, which is a separate rule
     * and needs its own override.
     */
    override fun visitMembershipImport(ctx: KerMLParser.MembershipImportContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMembershipImport(ctx: SysMLParser.MembershipImportContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML imported membership; the default never resolves the qualified name held in ctx.
     */
    override fun visitImportedMembership(ctx: KerMLParser.ImportedMembershipContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitImportedMembership(ctx: SysMLParser.ImportedMembershipContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Namespace import for KerML. Overriding visitMembershipImport does not cover namespace
     * imports, since the two rules have separate methods here.
     */
    override fun visitNamespaceImport(ctx: KerMLParser.NamespaceImportContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamespaceImport(ctx: SysMLParser.NamespaceImportContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML imported namespace default, leaving the SysML overload below untouched.
     */
    override fun visitImportedNamespace(ctx: KerMLParser.ImportedNamespaceContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitImportedNamespace(ctx: SysMLParser.ImportedNamespaceContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Import rule, KerML overload. An override chosen for this rule still has to handle
     * visitFilterPackage and its import variants, which have their own defaults further on.
     */
    override fun visitImportRule(ctx: KerMLParser.ImportRuleContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitImportRule(ctx: SysMLParser.ImportRuleContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Filter packages have a KerML and a SysML overload of the package rule plus import and member
     * rules, each with its own throwing default, so supporting filtered imports means overriding
     * several methods per grammar.
     */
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

    /**
     * Filter package membership import, KerML; it and the namespace import variant after it are
     * handled by separate methods.
     */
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

    /**
     * KerML filter package member default; the filter condition in ctx is not evaluated or
     * visited.
     */
    override fun visitFilterPackageMember(ctx: KerMLParser.FilterPackageMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFilterPackageMember(ctx: SysMLParser.FilterPackageMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visibility indicator for KerML. Since the result type T is a tree node type for the
     * subclass, an override has to map the indicator to some T instead of returning a plain value
     * such as an enum, unless T is chosen to allow it.
     */
    override fun visitVisibilityIndicator(ctx: KerMLParser.VisibilityIndicatorContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitVisibilityIndicator(ctx: SysMLParser.VisibilityIndicatorContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Member, non-feature and feature element rules are declared here only for KerML, and each one
     * has its own default.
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

    /**
     * KerML package default. For example, a builder that overrides
     * visitPackage(KerMLParser.PackageContext) and then meets a SysML package calls
     * visitPackage(SysMLParser.PackageContext), which still throws here.
     */
    override fun visitPackage(ctx: KerMLParser.PackageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPackage(ctx: SysMLParser.PackageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Library package, KerML overload; a separate rule from plain package, so a package override
     * does not cover it.
     */
    override fun visitLibraryPackage(ctx: KerMLParser.LibraryPackageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLibraryPackage(ctx: SysMLParser.LibraryPackageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML package declaration; the default does not read the identification inside ctx.
     */
    override fun visitPackageDeclaration(ctx: KerMLParser.PackageDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPackageDeclaration(ctx: SysMLParser.PackageDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML package body default; child elements are not visited because the body is not iterated.
     */
    override fun visitPackageBody(ctx: KerMLParser.PackageBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPackageBody(ctx: SysMLParser.PackageBodyContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Package body element, KerML; together with visitPackageBody, both levels need overrides for
     * a package's contents to be built.
     */
    override fun visitPackageBodyElement(ctx: KerMLParser.PackageBodyElementContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPackageBodyElement(ctx: SysMLParser.PackageBodyElementContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The package member, definition element, usage element and subclassification part rules are
     * declared here only for SysML.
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

    /**
     * SysML-only subclassification part; the KerML subclassification rules further on are separate
     * methods and are not affected by overriding this.
     */
    override fun visitSubclassificationPart(ctx: SysMLParser.SubclassificationPartContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Element filter member exists in both grammars; neither default evaluates the filter
     * expression held in ctx.
     */
    override fun visitElementFilterMember(ctx: KerMLParser.ElementFilterMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitElementFilterMember(ctx: SysMLParser.ElementFilterMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The KerML type rules from here down to visitTypeBodyItem have no SysML overloads in this
     * class, so a SysML-only builder can leave them as they are.
     */
    override fun visitTypePrefix(ctx: KerMLParser.TypePrefixContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML type default. Because no part of the declaration is visited, the specialization,
     * conjugation and relationship parts beneath it never reach their own methods unless an
     * override calls them.
     */
    override fun visitType(ctx: KerMLParser.TypeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTypeDeclaration(ctx: KerMLParser.TypeDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Specialization part for KerML; its default is independent of visitSpecialization and
     * visitOwnedSpecialization, which have their own.
     */
    override fun visitSpecializationPart(ctx: KerMLParser.SpecializationPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConjugationPart(ctx: KerMLParser.ConjugationPartContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML type relationship part; the disjoining, unioning, intersecting and differencing parts
     * that follow are separate rules with separate defaults.
     */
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

    /**
     * KerML type body; the default does not iterate the body items, so none of them is built.
     */
    override fun visitTypeBody(ctx: KerMLParser.TypeBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTypeBodyItem(ctx: KerMLParser.TypeBodyItemContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Feature member, type feature member and owned feature member are distinct KerML rules here,
     * each needing its own override.
     */
    override fun visitFeatureMember(ctx: KerMLParser.FeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTypeFeatureMember(ctx: KerMLParser.TypeFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedFeatureMember(ctx: KerMLParser.OwnedFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Chain qualified name exists in both grammars; overriding one overload leaves the other
     * throwing.
     */
    override fun visitChainQualifiedName(ctx: KerMLParser.ChainQualifiedNameContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitChainQualifiedName(ctx: SysMLParser.ChainQualifiedNameContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML specialization relationship default; the owned variant is a separate rule just below.
     */
    override fun visitSpecialization(ctx: KerMLParser.SpecializationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedSpecialization(ctx: KerMLParser.OwnedSpecializationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML conjugation and owned conjugation each throw independently of the classifier
     * conjugation rules further on.
     */
    override fun visitConjugation(ctx: KerMLParser.ConjugationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedConjugation(ctx: KerMLParser.OwnedConjugationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Disjoining and owned disjoining, KerML only in this class, both stop traversal without
     * reading the related type names.
     */
    override fun visitDisjoining(ctx: KerMLParser.DisjoiningContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedDisjoining(ctx: KerMLParser.OwnedDisjoiningContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Unioning, intersecting and differencing are separate KerML rules; a builder that supports
     * type operators must override all three.
     */
    override fun visitUnioning(ctx: KerMLParser.UnioningContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIntersecting(ctx: KerMLParser.IntersectingContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDifferencing(ctx: KerMLParser.DifferencingContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML classifier default; classifier declaration, superclassing part and classifier
     * conjugation part have their own defaults.
     */
    override fun visitClassifier(ctx: KerMLParser.ClassifierContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitClassifierDeclaration(ctx: KerMLParser.ClassifierDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The superclassing part parameter is nullable, so an absent part may be passed as null; the
     * default still throws since ctx is not read, and an override keeping the nullable type must
     * handle null before using it.
     */
    override fun visitSuperclassingPart(ctx: KerMLParser.SuperclassingPartContext?): T {
        throw UnsupportedOperationException()
    }

    /**
     * Classifier conjugation part for KerML; unrelated to visitConjugationPart, so overriding one
     * does not reach the other.
     */
    override fun visitClassifierConjugationPart(ctx: KerMLParser.ClassifierConjugationPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSubclassification(ctx: KerMLParser.SubclassificationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML-only owned subclassification default; the name is used as the generated visitor
     * declares it, and an override must match that spelling exactly to replace this default.
     */
    override fun visitOwnedsubclassification(ctx: KerMLParser.OwnedsubclassificationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitClassifierConjugation(ctx: KerMLParser.ClassifierConjugationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Feature direction takes a nullable context in both overloads, so a missing direction can be
     * passed as null; the default throws either way, and an override must return a non-null T even
     * for null.
     */
    override fun visitFeatureDirection(ctx: KerMLParser.FeatureDirectionContext?): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML feature direction, also nullable; an override for the KerML direction above does not
     * apply to it.
     */
    override fun visitFeatureDirection(ctx: SysMLParser.FeatureDirectionContext?): T {
        throw UnsupportedOperationException()
    }

    /**
     * The SysML usage prefix rules from here to visitUsagePrefix each have their own default, so
     * overriding visitUsagePrefix alone still leaves ref, basic, end and unextended prefixes
     * throwing if they are visited.
     */
    override fun visitRefPrefix(ctx: SysMLParser.RefPrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBasicUsagePrefix(ctx: SysMLParser.BasicUsagePrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEndUsagePrefix(ctx: SysMLParser.EndUsagePrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitUnextendedUsagePrefix(ctx: SysMLParser.UnextendedUsagePrefixContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Usage extension keyword for SysML; its prefix metadata is not visited by the default.
     */
    override fun visitUsageExtensionKeyword(ctx: SysMLParser.UsageExtensionKeywordContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitUsagePrefix(ctx: SysMLParser.UsagePrefixContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Owned cross feature member and owned cross feature are SysML rules distinct from the KerML
     * owned crossing feature rules further on.
     */
    override fun visitOwnedCrossFeatureMember(ctx: SysMLParser.OwnedCrossFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedCrossFeature(ctx: SysMLParser.OwnedCrossFeatureContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML usage default. None of the declaration, completion or body beneath it is visited, so
     * the rules under it are reached only through an override.
     */
    override fun visitUsage(ctx: SysMLParser.UsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Usage declaration takes a nullable context; passing null still throws here, and an override
     * keeping the type must choose a non-null T for an absent declaration.
     */
    override fun visitUsageDeclaration(ctx: SysMLParser.UsageDeclarationContext?): T {
        throw UnsupportedOperationException()
    }

    /**
     * Usage completion and usage body for SysML; each throws independently of visitUsage.
     */
    override fun visitUsageCompletion(ctx: SysMLParser.UsageCompletionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitUsageBody(ctx: SysMLParser.UsageBodyContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Default reference usage and reference usage are separate SysML rules, so overriding one
     * leaves the other throwing.
     */
    override fun visitDefaultReferenceUsage(ctx: SysMLParser.DefaultReferenceUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitReferenceUsage(ctx: SysMLParser.ReferenceUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Variant reference for SysML; the variant usage element and member rules have their own
     * defaults.
     */
    override fun visitVariantReference(ctx: SysMLParser.VariantReferenceContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The usage element categories for non-occurrence, occurrence, structure, behavior and variant
     * usages each dispatch through a separate method here, so a builder must override each
     * category it meets.
     */
    override fun visitNonOccurrenceUsageElement(ctx: SysMLParser.NonOccurrenceUsageElementContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOccurrenceUsageElement(ctx: SysMLParser.OccurrenceUsageElementContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitStructureUsageElement(ctx: SysMLParser.StructureUsageElementContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBehaviorUsageElement(ctx: SysMLParser.BehaviorUsageElementContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitVariantUsageElement(ctx: SysMLParser.VariantUsageElementContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Extended definition and extended usage for SysML; their extension keywords are not read by
     * the default.
     */
    override fun visitExtendedDefinition(ctx: SysMLParser.ExtendedDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExtendedUsage(ctx: SysMLParser.ExtendedUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Attribute definition and attribute usage, SysML only here, both stop without visiting their
     * declaration or body.
     */
    override fun visitAttributeDefinition(ctx: SysMLParser.AttributeDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAttributeUsage(ctx: SysMLParser.AttributeUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The enumeration rules from definition through usage are SysML-only here; overriding
     * visitEnumerationDefinition does not build enumerated values unless the body rules are
     * overridden too.
     */
    override fun visitEnumerationDefinition(ctx: SysMLParser.EnumerationDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEnumerationBody(ctx: SysMLParser.EnumerationBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEnumerationBodyItem(ctx: SysMLParser.EnumerationBodyItemContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEnumerationUsageMember(ctx: SysMLParser.EnumerationUsageMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Enumerated value default; with no override the enumeration literal in ctx never becomes a
     * node.
     */
    override fun visitEnumeratedValue(ctx: SysMLParser.EnumeratedValueContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEnumerationUsage(ctx: SysMLParser.EnumerationUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Occurrence definition prefix and occurrence definition are separate SysML rules, each with a
     * throwing default.
     */
    override fun visitOccurrenceDefinitionPrefix(ctx: SysMLParser.OccurrenceDefinitionPrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOccurrenceDefinition(ctx: SysMLParser.OccurrenceDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Individual definition for SysML; its empty multiplicity member and multiplicity rules just
     * below are separate and also throw.
     */
    override fun visitIndividualDefinition(ctx: SysMLParser.IndividualDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEmptyMultiplicityMember(ctx: SysMLParser.EmptyMultiplicityMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEmptyMultiplicity(ctx: SysMLParser.EmptyMultiplicityContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Occurrence usage prefix, occurrence usage, individual usage, portion usage and event
     * occurrence usage each have their own default here.
     */
    override fun visitOccurrenceUsagePrefix(ctx: SysMLParser.OccurrenceUsagePrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOccurrenceUsage(ctx: SysMLParser.OccurrenceUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIndividualUsage(ctx: SysMLParser.IndividualUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPortionUsage(ctx: SysMLParser.PortionUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEventOccurrenceUsage(ctx: SysMLParser.EventOccurrenceUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The empty succession and empty end rules from here through visitEmptyTargetEnd are
     * SysML-only, and each throws even though its context may hold no tokens.
     */
    override fun visitEmptySuccessionMember(ctx: SysMLParser.EmptySuccessionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEmptySuccession(ctx: SysMLParser.EmptySuccessionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMultiplicitySourceEndMember(ctx: SysMLParser.MultiplicitySourceEndMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMultiplicitySourceEnd(ctx: SysMLParser.MultiplicitySourceEndContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEmptyTargetEndMember(ctx: SysMLParser.EmptyTargetEndMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEmptyTargetEnd(ctx: SysMLParser.EmptyTargetEndContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Item definition and item usage, SysML only, throw without reading their declaration.
     */
    override fun visitItemDefinition(ctx: SysMLParser.ItemDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitItemUsage(ctx: SysMLParser.ItemUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Part definition and part usage; a builder handling parts needs both overrides.
     */
    override fun visitPartDefinition(ctx: SysMLParser.PartDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPartUsage(ctx: SysMLParser.PartUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Port definition default; the conjugated port definition member and definition below are
     * separate rules with their own defaults.
     */
    override fun visitPortDefinition(ctx: SysMLParser.PortDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConjugatedPortDefinitionMember(ctx: SysMLParser.ConjugatedPortDefinitionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConjugatedPortDefinition(ctx: SysMLParser.ConjugatedPortDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Port conjugation, conjugated port typing and conjugated qualified name are distinct SysML
     * rules, so port typing support means overriding each one that is visited.
     */
    override fun visitPortConjugation(ctx: SysMLParser.PortConjugationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConjugatedPortTyping(ctx: SysMLParser.ConjugatedPortTypingContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConjugatedQualifiedName(ctx: SysMLParser.ConjugatedQualifiedNameContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML port usage default.
     */
    override fun visitPortUsage(ctx: SysMLParser.PortUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * End feature prefix for KerML; the basic and combined feature prefix rules below each have
     * their own default.
     */
    override fun visitEndFeaturePrefix(ctx: KerMLParser.EndFeaturePrefixContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Basic feature prefix takes a nullable KerML context; null still leads to the exception, and
     * an override keeping the nullable type must produce a non-null T for it.
     */
    override fun visitBasicFeaturePrefix(ctx: KerMLParser.BasicFeaturePrefixContext?): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeaturePrefix(ctx: KerMLParser.FeaturePrefixContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML owned crossing feature member and owned crossing feature are separate from the SysML
     * owned cross feature rules above.
     */
    override fun visitOwnedCrossingFeatureMember(ctx: KerMLParser.OwnedCrossingFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedCrossingFeature(ctx: KerMLParser.OwnedCrossingFeatureContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML feature default; feature metadata prefix and the end-or-basic prefix rule throw
     * independently of it.
     */
    override fun visitFeature(ctx: KerMLParser.FeatureContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureMetadataPrefix(ctx: KerMLParser.FeatureMetadataPrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureEndOrBasicPrefix(ctx: KerMLParser.FeatureEndOrBasicPrefixContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visitor methods for feature, definition, multiplicity and classifier rules; each one
     * throws UnsupportedOperationException until a subclass overrides it.
     */
    /**
     * Visit a parse tree produced by [SysMLParser.featureDeclaration].
     *
     * @param ctx The parse tree.
     */
    override fun visitFeatureDeclaration(ctx: SysMLParser.FeatureDeclarationContext): T {
        // SysML-only here; overriding it does not cover the KerML full, specialization and
        // conjugate declarations that follow.
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.featureFullDecl].
     *
     * @param ctx The parse tree.
     */
    override fun visitFeatureFullDecl(ctx: KerMLParser.FeatureFullDeclContext): T {
        // KerML full declaration; independent of visitFeatureSpecDecl and
        // visitFeatureConjugateDecl, so a builder needs an override per declaration form it
        // parses.
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.featureSpecDecl].
     *
     * @param ctx The parse tree.
     */
    override fun visitFeatureSpecDecl(ctx: KerMLParser.FeatureSpecDeclContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.featureConjugateDecl].
     *
     * @param ctx The parse tree.
     */
    override fun visitFeatureConjugateDecl(ctx: KerMLParser.FeatureConjugateDeclContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.featureRelationshipPart].
     *
     * @param ctx The parse tree.
     */
    override fun visitFeatureRelationshipPart(ctx: KerMLParser.FeatureRelationshipPartContext): T {
        // KerML feature relationship part; the chaining, inverting and type featuring parts each
        // have their own default below.
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.chainingPart].
     *
     * @param ctx The parse tree.
     */
    override fun visitChainingPart(ctx: KerMLParser.ChainingPartContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.invertingPart].
     *
     * @param ctx The parse tree.
     */
    override fun visitInvertingPart(ctx: KerMLParser.InvertingPartContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.typeFeaturingPart].
     *
     * @param ctx The parse tree.
     */
    override fun visitTypeFeaturingPart(ctx: KerMLParser.TypeFeaturingPartContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.partWithFirst].
     *
     * @param ctx The parse tree.
     */
    override fun visitPartWithFirst(ctx: KerMLParser.PartWithFirstContext): T {
        // First of the partWithFirst and partWithSecond pairs; each grammar has its own overload,
        // so four overrides are needed to cover both parts in both languages.
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [SysMLParser.partWithFirst].
     *
     * @param ctx The parse tree.
     */
    override fun visitPartWithFirst(ctx: SysMLParser.PartWithFirstContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.partWithSecond].
     *
     * @param ctx The parse tree.
     */
    override fun visitPartWithSecond(ctx: KerMLParser.PartWithSecondContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [SysMLParser.partWithSecond].
     *
     * @param ctx The parse tree.
     */
    override fun visitPartWithSecond(ctx: SysMLParser.PartWithSecondContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.multiplicityPart].
     *
     * @param ctx The parse tree.
     */
    override fun visitMultiplicityPart(ctx: KerMLParser.MultiplicityPartContext): T {
        // Multiplicity part for KerML; the SysML overload after it and the multiplicity rules
        // further on are separate methods.
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [SysMLParser.multiplicityPart].
     *
     * @param ctx The parse tree.
     */
    override fun visitMultiplicityPart(ctx: SysMLParser.MultiplicityPartContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.featureSpecialization].
     *
     * @param ctx The parse tree.
     */
    override fun visitFeatureSpecialization(ctx: KerMLParser.FeatureSpecializationContext): T {
        // Feature specialization, KerML overload. The typings, subsettings, references, crossings
        // and redefinitions rules that follow each come in a KerML and a SysML overload with their
        // own defaults.
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [SysMLParser.featureSpecialization].
     *
     * @param ctx The parse tree.
     */
    override fun visitFeatureSpecialization(ctx: SysMLParser.FeatureSpecializationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.typings].
     *
     * @param ctx The parse tree.
     */
    override fun visitTypings(ctx: KerMLParser.TypingsContext): T {
        // KerML typings; its typed-by rule below is separate, so overriding typings alone leaves
        // typed-by throwing if it is called.
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [SysMLParser.typings].
     *
     * @param ctx The parse tree.
     */
    override fun visitTypings(ctx: SysMLParser.TypingsContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.typedBy].
     *
     * @param ctx The parse tree.
     */
    override fun visitTypedBy(ctx: KerMLParser.TypedByContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [SysMLParser.typedBy].
     *
     * @param ctx The parse tree.
     */
    override fun visitTypedBy(ctx: SysMLParser.TypedByContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.subsettings].
     *
     * @param ctx The parse tree.
     */
    override fun visitSubsettings(ctx: KerMLParser.SubsettingsContext): T {
        // KerML subsettings and its subsets rule are two methods; the same split holds for the
        // SysML overloads.
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [SysMLParser.subsettings].
     *
     * @param ctx The parse tree.
     */
    override fun visitSubsettings(ctx: SysMLParser.SubsettingsContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.subsets].
     *
     * @param ctx The parse tree.
     */
    override fun visitSubsets(ctx: KerMLParser.SubsetsContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [SysMLParser.subsets].
     *
     * @param ctx The parse tree.
     */
    override fun visitSubsets(ctx: SysMLParser.SubsetsContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.references].
     *
     * @param ctx The parse tree.
     */
    override fun visitReferences(ctx: KerMLParser.ReferencesContext): T {
        // References come in a KerML and a SysML overload; neither default resolves the referenced
        // name.
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [SysMLParser.references].
     *
     * @param ctx The parse tree.
     */
    override fun visitReferences(ctx: SysMLParser.ReferencesContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.crossings].
     *
     * @param ctx The parse tree.
     */
    override fun visitCrossings(ctx: KerMLParser.CrossingsContext): T {
        // Crossings for KerML; the SysML overload just below is a different method.
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [SysMLParser.crossings].
     *
     * @param ctx The parse tree.
     */
    override fun visitCrossings(ctx: SysMLParser.CrossingsContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.redefinitions].
     *
     * @param ctx The parse tree.
     */
    override fun visitRedefinitions(ctx: KerMLParser.RedefinitionsContext): T {
        // KerML redefinitions, paired with the redefines rule; both levels need overriding for
        // redefinitions to be built.
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [SysMLParser.redefinitions].
     *
     * @param ctx The parse tree.
     */
    override fun visitRedefinitions(ctx: SysMLParser.RedefinitionsContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.redefines].
     *
     * @param ctx The parse tree.
     */
    override fun visitRedefines(ctx: KerMLParser.RedefinesContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [SysMLParser.redefines].
     *
     * @param ctx The parse tree.
     */
    override fun visitRedefines(ctx: SysMLParser.RedefinesContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.featureInverting].
     *
     * @param ctx The parse tree.
     */
    override fun visitFeatureInverting(ctx: KerMLParser.FeatureInvertingContext): T {
        // Feature inverting and owned feature inverting are KerML-only here.
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.ownedFeatureInverting].
     *
     * @param ctx The parse tree.
     */
    override fun visitOwnedFeatureInverting(ctx: KerMLParser.OwnedFeatureInvertingContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.typeFeaturing].
     *
     * @param ctx The parse tree.
     */
    override fun visitTypeFeaturing(ctx: KerMLParser.TypeFeaturingContext): T {
        // Type featuring and owned type featuring, KerML only in this class.
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.ownedTypeFeaturing].
     *
     * @param ctx The parse tree.
     */
    override fun visitOwnedTypeFeaturing(ctx: KerMLParser.OwnedTypeFeaturingContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.featureTyping].
     *
     * @param ctx The parse tree.
     */
    override fun visitFeatureTyping(ctx: KerMLParser.FeatureTypingContext): T {
        // Feature typing exists in both grammars, as does owned feature typing below; overriding
        // one grammar's overload leaves the other throwing.
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [SysMLParser.featureTyping].
     *
     * @param ctx The parse tree.
     */
    override fun visitFeatureTyping(ctx: SysMLParser.FeatureTypingContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.ownedFeatureTyping].
     *
     * @param ctx The parse tree.
     */
    override fun visitOwnedFeatureTyping(ctx: KerMLParser.OwnedFeatureTypingContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [SysMLParser.ownedFeatureTyping].
     *
     * @param ctx The parse tree.
     */
    override fun visitOwnedFeatureTyping(ctx: SysMLParser.OwnedFeatureTypingContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Basic definition prefix takes a nullable SysML context; null still throws here, and an
     * override must return a non-null T even when the prefix is absent.
     */
    override fun visitBasicDefinitionPrefix(ctx: SysMLParser.BasicDefinitionPrefixContext?): T {
        throw UnsupportedOperationException()
    }

    /**
     * Definition extension keyword and definition prefix are separate SysML rules with separate
     * defaults.
     */
    override fun visitDefinitionExtensionKeyword(ctx: SysMLParser.DefinitionExtensionKeywordContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDefinitionPrefix(ctx: SysMLParser.DefinitionPrefixContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML definition default. Declaration, body, body item and member rules below are not
     * reached from here, since the default visits no children.
     */
    override fun visitDefinition(ctx: SysMLParser.DefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDefinitionDeclaration(ctx: SysMLParser.DefinitionDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDefinitionBody(ctx: SysMLParser.DefinitionBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDefinitionBodyItem(ctx: SysMLParser.DefinitionBodyItemContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDefinitionMember(ctx: SysMLParser.DefinitionMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Variant, non-occurrence, occurrence, structure and behavior usage members each dispatch
     * through their own SysML method, unlike the single definition member rule above.
     */
    override fun visitVariantUsageMember(ctx: SysMLParser.VariantUsageMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNonOccurrenceUsageMember(ctx: SysMLParser.NonOccurrenceUsageMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOccurrenceUsageMember(ctx: SysMLParser.OccurrenceUsageMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitStructureUsageMember(ctx: SysMLParser.StructureUsageMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBehaviorUsageMember(ctx: SysMLParser.BehaviorUsageMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML feature type default; the subsetting rules after it have their own.
     */
    override fun visitFeatureType(ctx: KerMLParser.FeatureTypeContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML subsetting; owned subsetting, owned reference subsetting and owned cross subsetting
     * come in KerML and SysML overloads, so six more overrides are needed to cover them in both
     * languages.
     */
    override fun visitSubsetting(ctx: KerMLParser.SubsettingContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedSubsetting(ctx: KerMLParser.OwnedSubsettingContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedSubsetting(ctx: SysMLParser.OwnedSubsettingContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedReferenceSubsetting(ctx: KerMLParser.OwnedReferenceSubsettingContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedReferenceSubsetting(ctx: SysMLParser.OwnedReferenceSubsettingContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedCrossSubsetting(ctx: KerMLParser.OwnedCrossSubsettingContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedCrossSubsetting(ctx: SysMLParser.OwnedCrossSubsettingContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Redefinition is KerML-only here, while owned redefinition has both overloads just below.
     */
    override fun visitRedefinition(ctx: KerMLParser.RedefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedRedefinition(ctx: KerMLParser.OwnedRedefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedRedefinition(ctx: SysMLParser.OwnedRedefinitionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Feature conjugation part and feature conjugation are KerML-only here and separate from the
     * type and classifier conjugation rules.
     */
    override fun visitFeatureConjugationPart(ctx: KerMLParser.FeatureConjugationPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureConjugation(ctx: KerMLParser.FeatureConjugationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Value part exists in both grammars; the feature value rule beneath it is separate, so an
     * override of the value part must call it to build the value.
     */
    override fun visitValuePart(ctx: KerMLParser.ValuePartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitValuePart(ctx: SysMLParser.ValuePartContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML feature value; the default does not visit the value expression in ctx.
     */
    override fun visitFeatureValue(ctx: KerMLParser.FeatureValueContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureValue(ctx: SysMLParser.FeatureValueContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The KerML multiplicity rules through visitMultiplicityExpressionMember each have their own
     * default; only multiplicity range, owned multiplicity and multiplicity expression member have
     * SysML overloads here.
     */
    override fun visitMultiplicity(ctx: KerMLParser.MultiplicityContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMultiplicitySubset(ctx: KerMLParser.MultiplicitySubsetContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML multiplicity range; the bounds rule is a separate method, so overriding only the range
     * leaves bounds throwing if visited.
     */
    override fun visitMultiplicityRange(ctx: KerMLParser.MultiplicityRangeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMultiplicityRange(ctx: SysMLParser.MultiplicityRangeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedMultiplicity(ctx: KerMLParser.OwnedMultiplicityContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedMultiplicity(ctx: SysMLParser.OwnedMultiplicityContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedMultiplicityRange(ctx: KerMLParser.OwnedMultiplicityRangeContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML multiplicity bounds default; neither bound expression is evaluated.
     */
    override fun visitMultiplicityBounds(ctx: KerMLParser.MultiplicityBoundsContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMultiplicityExpressionMember(ctx: KerMLParser.MultiplicityExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMultiplicityExpressionMember(ctx: SysMLParser.MultiplicityExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Data type, class, structure, association and association structure are KerML-only here and
     * each throws independently.
     */
    override fun visitDataType(ctx: KerMLParser.DataTypeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitClassRule(ctx: KerMLParser.ClassRuleContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitStructure(ctx: KerMLParser.StructureContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAssociation(ctx: KerMLParser.AssociationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAssociationStructure(ctx: KerMLParser.AssociationStructureContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML connector default; its declaration, binary and n-ary forms, and end members below each
     * have their own method.
     */
    override fun visitConnector(ctx: KerMLParser.ConnectorContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConnectorDeclaration(ctx: KerMLParser.ConnectorDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Binary and n-ary connector declarations are separate rules, so supporting both connector
     * forms takes two overrides.
     */
    override fun visitBinaryConnectorDeclaration(ctx: KerMLParser.BinaryConnectorDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNaryConnectorDeclaration(ctx: KerMLParser.NaryConnectorDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML connector end member; the SysML overload after it is a distinct method.
     */
    override fun visitConnectorEndMember(ctx: KerMLParser.ConnectorEndMemberContext): T {
        throw UnsupportedOperationException()
    }

    // Default visit methods for the KerML and SysML grammars. Each one throws
    // UnsupportedOperationException until a subclass overrides it.
    override fun visitConnectorEndMember(ctx: SysMLParser.ConnectorEndMemberContext): T {
        // Paired with the KerML connector end member above; overriding either one leaves the other
        // grammar's connector ends throwing.
        throw UnsupportedOperationException()
    }

    /**
     * Connector end, KerML overload; its SysML overload follows.
     */
    override fun visitConnectorEnd(ctx: KerMLParser.ConnectorEndContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConnectorEnd(ctx: SysMLParser.ConnectorEndContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Owned cross multiplicity member and owned cross multiplicity are SysML rules separate from
     * the KerML owned crossing multiplicity rules further on.
     */
    override fun visitOwnedCrossMultiplicityMember(ctx: SysMLParser.OwnedCrossMultiplicityMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedCrossMultiplicity(ctx: SysMLParser.OwnedCrossMultiplicityContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Binding connector as usage and succession as usage, SysML only, throw without reading their
     * end members.
     */
    override fun visitBindingConnectorAsUsage(ctx: SysMLParser.BindingConnectorAsUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSuccessionAsUsage(ctx: SysMLParser.SuccessionAsUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Connection definition, declared connection usage and shorthand connection usage have
     * separate defaults, so both usage forms need overrides.
     */
    override fun visitConnectionDefinition(ctx: SysMLParser.ConnectionDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDeclaredConnectionUsage(ctx: SysMLParser.DeclaredConnectionUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitShorthandConnectionUsage(ctx: SysMLParser.ShorthandConnectionUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Connector part, with binary and n-ary forms below; each is its own SysML method.
     */
    override fun visitConnectorPart(ctx: SysMLParser.ConnectorPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBinaryConnectorPart(ctx: SysMLParser.BinaryConnectorPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNaryConnectorPart(ctx: SysMLParser.NaryConnectorPartContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Empty source end member and empty source end throw even though their contexts may hold no
     * tokens.
     */
    override fun visitEmptySourceEndMember(ctx: SysMLParser.EmptySourceEndMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEmptySourceEnd(ctx: SysMLParser.EmptySourceEndContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The interface rules from here through visitInterfaceEnd are SysML-only; definition, body,
     * body item, member and element rules each need their own override.
     */
    override fun visitInterfaceDefinition(ctx: SysMLParser.InterfaceDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInterfaceBody(ctx: SysMLParser.InterfaceBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInterfaceBodyItem(ctx: SysMLParser.InterfaceBodyItemContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInterfaceNonOccurrenceUsageMember(ctx: SysMLParser.InterfaceNonOccurrenceUsageMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInterfaceNonOccurrenceUsageElement(ctx: SysMLParser.InterfaceNonOccurrenceUsageElementContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInterfaceOccurrenceUsageMember(ctx: SysMLParser.InterfaceOccurrenceUsageMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInterfaceOccurrenceUsageElement(ctx: SysMLParser.InterfaceOccurrenceUsageElementContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Default interface end; separate from interface end member and interface end further down.
     */
    override fun visitDefaultInterfaceEnd(ctx: SysMLParser.DefaultInterfaceEndContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML interface usage; its declaration and binary and n-ary parts below have their own
     * defaults.
     */
    override fun visitInterfaceUsage(ctx: SysMLParser.InterfaceUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInterfaceUsageDeclaration(ctx: SysMLParser.InterfaceUsageDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInterfacePart(ctx: SysMLParser.InterfacePartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBinaryInterfacePart(ctx: SysMLParser.BinaryInterfacePartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNaryInterfacePart(ctx: SysMLParser.NaryInterfacePartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInterfaceEndMember(ctx: SysMLParser.InterfaceEndMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInterfaceEnd(ctx: SysMLParser.InterfaceEndContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Allocation definition, usage and usage declaration are separate SysML methods.
     */
    override fun visitAllocationDefinition(ctx: SysMLParser.AllocationDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAllocationUsage(ctx: SysMLParser.AllocationUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAllocationUsageDeclaration(ctx: SysMLParser.AllocationUsageDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML flow definition default; distinct from the KerML flow rule later in the class.
     */
    override fun visitFlowDefinition(ctx: SysMLParser.FlowDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Message, message declaration, message event member and message event each throw
     * independently.
     */
    override fun visitMessage(ctx: SysMLParser.MessageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMessageDeclaration(ctx: SysMLParser.MessageDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMessageEventMember(ctx: SysMLParser.MessageEventMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMessageEvent(ctx: SysMLParser.MessageEventContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Flow usage and succession flow usage are separate SysML rules.
     */
    override fun visitFlowUsage(ctx: SysMLParser.FlowUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSuccessionFlowUsage(ctx: SysMLParser.SuccessionFlowUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML owned crossing multiplicity member and owned crossing multiplicity, distinct from the
     * SysML owned cross multiplicity rules above.
     */
    override fun visitOwnedCrossingMultiplicityMember(ctx: KerMLParser.OwnedCrossingMultiplicityMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedCrossingMultiplicity(ctx: KerMLParser.OwnedCrossingMultiplicityContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Binding connector and its declaration, KerML only here.
     */
    override fun visitBindingConnector(ctx: KerMLParser.BindingConnectorContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBindingConnectorDeclaration(ctx: KerMLParser.BindingConnectorDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML succession and succession declaration each throw independently of the SysML
     * succession-as-usage rule.
     */
    override fun visitSuccession(ctx: KerMLParser.SuccessionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSuccessionDeclaration(ctx: KerMLParser.SuccessionDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Behavior, step and step declaration are KerML-only in this class.
     */
    override fun visitBehavior(ctx: KerMLParser.BehaviorContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitStep(ctx: KerMLParser.StepContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitStepDeclaration(ctx: KerMLParser.StepDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML function default; function body, body part and body item below are separate, so the
     * body is never built unless each level is overridden or visited by an override.
     */
    override fun visitFunction(ctx: KerMLParser.FunctionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionBody(ctx: KerMLParser.FunctionBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionBodyPart(ctx: KerMLParser.FunctionBodyPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionBodyItem(ctx: KerMLParser.FunctionBodyItemContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Return feature member is KerML-only; result expression member has both overloads just below.
     */
    override fun visitReturnFeatureMember(ctx: KerMLParser.ReturnFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitResultExpressionMember(ctx: KerMLParser.ResultExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitResultExpressionMember(ctx: SysMLParser.ResultExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML calculation usage; the calculation definition and body rules are declared near the end
     * of the class.
     */
    override fun visitCalculationUsage(ctx: SysMLParser.CalculationUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Constraint definition, constraint usage, assert constraint usage and constraint usage
     * declaration each throw on their own.
     */
    override fun visitConstraintDefinition(ctx: SysMLParser.ConstraintDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConstraintUsage(ctx: SysMLParser.ConstraintUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAssertConstraintUsage(ctx: SysMLParser.AssertConstraintUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConstraintUsageDeclaration(ctx: SysMLParser.ConstraintUsageDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The requirement rules from here to visitRequirementUsage are SysML-only; definition, body
     * and body item need separate overrides.
     */
    override fun visitRequirementDefinition(ctx: SysMLParser.RequirementDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRequirementBody(ctx: SysMLParser.RequirementBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRequirementBodyItem(ctx: SysMLParser.RequirementBodyItemContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Subject member and subject usage are separate; overriding the member does not build the
     * usage unless the override calls it.
     */
    override fun visitSubjectMember(ctx: SysMLParser.SubjectMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSubjectUsage(ctx: SysMLParser.SubjectUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Requirement constraint member and kind, with reference and declaration constraint forms
     * below, each have their own default.
     */
    override fun visitRequirementConstraintMember(ctx: SysMLParser.RequirementConstraintMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRequirementConstraintKind(ctx: SysMLParser.RequirementConstraintKindContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitReferenceConstraint(ctx: SysMLParser.ReferenceConstraintContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDeclarationConstraint(ctx: SysMLParser.DeclarationConstraintContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Reference concern and declaration concern are two alternatives with two methods, so both
     * need overrides to cover either spelling.
     */
    override fun visitReferenceConcern(ctx: SysMLParser.ReferenceConcernContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDeclarationConcern(ctx: SysMLParser.DeclarationConcernContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Framed concern member and kind throw independently.
     */
    override fun visitFramedConcernMember(ctx: SysMLParser.FramedConcernMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFramedConcernKind(ctx: SysMLParser.FramedConcernKindContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Actor member and actor usage, then stakeholder member and usage, each have separate
     * defaults.
     */
    override fun visitActorMember(ctx: SysMLParser.ActorMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitActorUsage(ctx: SysMLParser.ActorUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitStakeholderMember(ctx: SysMLParser.StakeholderMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitStakeholderUsage(ctx: SysMLParser.StakeholderUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML requirement usage default.
     */
    override fun visitRequirementUsage(ctx: SysMLParser.RequirementUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Feature satisfy and declaration satisfy requirement usages are separate rules, as are the
     * satisfaction subject, parameter, feature value and reference expression rules below.
     */
    override fun visitFeatureSatisfyRequirementUsage(ctx: SysMLParser.FeatureSatisfyRequirementUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDeclarationSatisfyRequirementUsage(ctx: SysMLParser.DeclarationSatisfyRequirementUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSatisfactionSubjectMember(ctx: SysMLParser.SatisfactionSubjectMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSatisfactionParameter(ctx: SysMLParser.SatisfactionParameterContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSatisfactionFeatureValue(ctx: SysMLParser.SatisfactionFeatureValueContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSatisfactionReferenceExpression(ctx: SysMLParser.SatisfactionReferenceExpressionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Concern definition and concern usage, SysML only.
     */
    override fun visitConcernDefinition(ctx: SysMLParser.ConcernDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConcernUsage(ctx: SysMLParser.ConcernUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Case definition, body and body item each throw; the objective member and objective
     * requirement usage below are separate.
     */
    override fun visitCaseDefinition(ctx: SysMLParser.CaseDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitCaseBody(ctx: SysMLParser.CaseBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitCaseBodyItem(ctx: SysMLParser.CaseBodyItemContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitObjectiveMember(ctx: SysMLParser.ObjectiveMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitObjectiveRequirementUsage(ctx: SysMLParser.ObjectiveRequirementUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML case usage default; analysis and verification cases have their own methods after it.
     */
    override fun visitCaseUsage(ctx: SysMLParser.CaseUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAnalysisCaseDefinition(ctx: SysMLParser.AnalysisCaseDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAnalysisCaseUsage(ctx: SysMLParser.AnalysisCaseUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Verification case definition and usage, plus requirement verification member, kind,
     * reference and declaration forms, each need their own override.
     */
    override fun visitVerificationCaseDefinition(ctx: SysMLParser.VerificationCaseDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitVerificationCaseUsage(ctx: SysMLParser.VerificationCaseUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRequirementVerificationMember(ctx: SysMLParser.RequirementVerificationMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRequirementVerificationKind(ctx: SysMLParser.RequirementVerificationKindContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitReferenceVerification(ctx: SysMLParser.ReferenceVerificationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDeclarationVerification(ctx: SysMLParser.DeclarationVerificationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Use case definition, use case usage and include use case usage are three separate SysML
     * methods.
     */
    override fun visitUseCaseDefinition(ctx: SysMLParser.UseCaseDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitUseCaseUsage(ctx: SysMLParser.UseCaseUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIncludeUseCaseUsage(ctx: SysMLParser.IncludeUseCaseUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The view rules from here through visitNamespaceExpose are SysML-only; the view definition
     * body, rendering member and view body each throw independently.
     */
    override fun visitViewDefinition(ctx: SysMLParser.ViewDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitViewDefinitionBody(ctx: SysMLParser.ViewDefinitionBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitViewDefinitionBodyItem(ctx: SysMLParser.ViewDefinitionBodyItemContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitViewRenderingMember(ctx: SysMLParser.ViewRenderingMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Owned sub usage and prefix usage are separate rules; the default reads neither.
     */
    override fun visitOwnedSubUsage(ctx: SysMLParser.OwnedSubUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPrefixUsage(ctx: SysMLParser.PrefixUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitViewUsage(ctx: SysMLParser.ViewUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitViewBody(ctx: SysMLParser.ViewBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitViewBodyItem(ctx: SysMLParser.ViewBodyItemContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Expose prefix, visibility kind and expose each have their own default; membership and
     * namespace expose forms follow.
     */
    override fun visitExposePrefix(ctx: SysMLParser.ExposePrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExposeVisibilityKind(ctx: SysMLParser.ExposeVisibilityKindContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExpose(ctx: SysMLParser.ExposeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMembershipExpose(ctx: SysMLParser.MembershipExposeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamespaceExpose(ctx: SysMLParser.NamespaceExposeContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Viewpoint definition and usage, then rendering definition and usage, are four separate SysML
     * methods.
     */
    override fun visitViewpointDefinition(ctx: SysMLParser.ViewpointDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitViewpointUsage(ctx: SysMLParser.ViewpointUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRenderingDefinition(ctx: SysMLParser.RenderingDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRenderingUsage(ctx: SysMLParser.RenderingUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML expression default; its declaration is a separate rule just below.
     */
    override fun visitExpression(ctx: KerMLParser.ExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExpressionDeclaration(ctx: KerMLParser.ExpressionDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Predicate, boolean expression and invariant are KerML-only here and throw independently.
     */
    override fun visitPredicate(ctx: KerMLParser.PredicateContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBooleanExpression(ctx: KerMLParser.BooleanExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInvariant(ctx: KerMLParser.InvariantContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML interaction and flow defaults; the SysML flow definition and usage are unrelated
     * overloads of different rules.
     */
    override fun visitInteraction(ctx: KerMLParser.InteractionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlow(ctx: KerMLParser.FlowContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML succession flow; separate from the SysML succession flow usage.
     */
    override fun visitSuccessionFlow(ctx: KerMLParser.SuccessionFlowContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Flow declaration in both grammars; the payload rules after it also come in pairs, so payload
     * support means overriding each pair.
     */
    override fun visitFlowDeclaration(ctx: KerMLParser.FlowDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowDeclaration(ctx: SysMLParser.FlowDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPayloadFeatureMember(ctx: KerMLParser.PayloadFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPayloadFeatureMember(ctx: SysMLParser.PayloadFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPayloadFeature(ctx: KerMLParser.PayloadFeatureContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPayloadFeature(ctx: SysMLParser.PayloadFeatureContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Identified-spec and identified payload forms, then typing-first and multiplicity-first
     * payloads, are four alternatives with separate KerML and SysML methods each.
     */
    override fun visitIdentSpecPayload(ctx: KerMLParser.IdentSpecPayloadContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIdentSpecPayload(ctx: SysMLParser.IdentSpecPayloadContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIdentPayload(ctx: KerMLParser.IdentPayloadContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIdentPayload(ctx: SysMLParser.IdentPayloadContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureTypingFirstPayload(ctx: KerMLParser.FeatureTypingFirstPayloadContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureTypingFirstPayload(ctx: SysMLParser.FeatureTypingFirstPayloadContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMultiplicityFirstPayload(ctx: KerMLParser.MultiplicityFirstPayloadContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMultiplicityFirstPayload(ctx: SysMLParser.MultiplicityFirstPayloadContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Payload feature specialization part in both grammars.
     */
    override fun visitPayloadFeatureSpecializationPart(ctx: KerMLParser.PayloadFeatureSpecializationPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPayloadFeatureSpecializationPart(ctx: SysMLParser.PayloadFeatureSpecializationPartContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Flow end member, flow end and flow end subsetting come in KerML and SysML pairs.
     */
    override fun visitFlowEndMember(ctx: KerMLParser.FlowEndMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowEndMember(ctx: SysMLParser.FlowEndMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowEnd(ctx: KerMLParser.FlowEndContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowEnd(ctx: SysMLParser.FlowEndContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowEndSubsetting(ctx: KerMLParser.FlowEndSubsettingContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowEndSubsetting(ctx: SysMLParser.FlowEndSubsettingContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Feature chain prefix in both grammars; neither default walks the chain.
     */
    override fun visitFeatureChainPrefix(ctx: KerMLParser.FeatureChainPrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureChainPrefix(ctx: SysMLParser.FeatureChainPrefixContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Flow feature member, flow feature and flow redefinition each have a KerML and a SysML
     * overload.
     */
    override fun visitFlowFeatureMember(ctx: KerMLParser.FlowFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowFeatureMember(ctx: SysMLParser.FlowFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowFeature(ctx: KerMLParser.FlowFeatureContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowFeature(ctx: SysMLParser.FlowFeatureContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowRedefinition(ctx: KerMLParser.FlowRedefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFlowRedefinition(ctx: SysMLParser.FlowRedefinitionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML action definition; action body and action body item below need their own overrides.
     */
    override fun visitActionDefinition(ctx: SysMLParser.ActionDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitActionBody(ctx: SysMLParser.ActionBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitActionBodyItem(ctx: SysMLParser.ActionBodyItemContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The three succession member variants and the initial and action node members here are
     * separate SysML methods.
     */
    override fun visitEmptySuccessionStructureUsageMember(ctx: SysMLParser.EmptySuccessionStructureUsageMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInitialNodeMemberTargetSuccessionMember(ctx: SysMLParser.InitialNodeMemberTargetSuccessionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEmptySuccessionTargetSuccessionMember(ctx: SysMLParser.EmptySuccessionTargetSuccessionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInitialNodeMember(ctx: SysMLParser.InitialNodeMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitActionNodeMember(ctx: SysMLParser.ActionNodeMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Target succession member and guarded succession member throw independently of the succession
     * rules further on.
     */
    override fun visitTargetSuccessionMember(ctx: SysMLParser.TargetSuccessionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitGuardedSuccessionMember(ctx: SysMLParser.GuardedSuccessionMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML action usage default; perform, owned reference and keyword action usages below are
     * separate.
     */
    override fun visitActionUsage(ctx: SysMLParser.ActionUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPerformActionUsage(ctx: SysMLParser.PerformActionUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedReferenceActionUsage(ctx: SysMLParser.OwnedReferenceActionUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitKeywordActionUsage(ctx: SysMLParser.KeywordActionUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Action usage declaration and action node; each throws without visiting its children.
     */
    override fun visitActionUsageDeclaration(ctx: SysMLParser.ActionUsageDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitActionNode(ctx: SysMLParser.ActionNodeContext): T {
        throw UnsupportedOperationException()
    }

    // Default visit methods for action, send, assignment, target, control, loop, state and
    // transition nodes, each of which throws UnsupportedOperationException until a subclass overrides it.
    override fun visitActionNodeUsageDeclaration(ctx: SysMLParser.ActionNodeUsageDeclarationContext): T {
        // Action node usage declaration and action node prefix are separate from the action usage
        // declaration above.
        throw UnsupportedOperationException()
    }

    override fun visitActionNodePrefix(ctx: SysMLParser.ActionNodePrefixContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Accept node and its declaration, parameter part, payload parameter member and payload
     * parameter each have a default.
     */
    override fun visitAcceptNode(ctx: SysMLParser.AcceptNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAcceptNodeDeclaration(ctx: SysMLParser.AcceptNodeDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAcceptParameterPart(ctx: SysMLParser.AcceptParameterPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPayloadParameterMember(ctx: SysMLParser.PayloadParameterMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPayloadParameter(ctx: SysMLParser.PayloadParameterContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Trigger value part, trigger feature value, trigger expression and time trigger kind throw
     * independently.
     */
    override fun visitTriggerValuePart(ctx: SysMLParser.TriggerValuePartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTriggerFeatureValue(ctx: SysMLParser.TriggerFeatureValueContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTriggerExpression(ctx: SysMLParser.TriggerExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTimeTriggerKind(ctx: SysMLParser.TimeTriggerKindContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Argument expression member, argument expression and argument expression value are three
     * separate SysML rules.
     */
    override fun visitArgumentExpressionMember(ctx: SysMLParser.ArgumentExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitArgumentExpression(ctx: SysMLParser.ArgumentExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitArgumentExpressionValue(ctx: SysMLParser.ArgumentExpressionValueContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The null, node and empty parameter send nodes are three alternatives with three methods, so
     * a builder handling send actions needs all three overrides.
     */
    override fun visitNullParameterSendNode(ctx: SysMLParser.NullParameterSendNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNodeParameterSendNode(ctx: SysMLParser.NodeParameterSendNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEmptyParameterSendNode(ctx: SysMLParser.EmptyParameterSendNodeContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Send node declaration, and the via and not-via sender-receiver parts, each throw.
     */
    override fun visitSendNodeDeclaration(ctx: SysMLParser.SendNodeDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSenderReceiverViaPart(ctx: SysMLParser.SenderReceiverViaPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSenderReceiverNotViaPart(ctx: SysMLParser.SenderReceiverNotViaPartContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Node parameter member, node parameter and feature binding are separate rules.
     */
    override fun visitNodeParameterMember(ctx: SysMLParser.NodeParameterMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNodeParameter(ctx: SysMLParser.NodeParameterContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureBinding(ctx: SysMLParser.FeatureBindingContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Assignment node and its declaration; the target rules that follow each need their own
     * override.
     */
    override fun visitAssignmentNode(ctx: SysMLParser.AssignmentNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAssignmentNodeDeclaration(ctx: SysMLParser.AssignmentNodeDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The assignment target rules from here through visitTargetSafeNavBodyExpression are
     * SysML-only and each throws without reading the target.
     */
    override fun visitAssignmentTargetMember(ctx: SysMLParser.AssignmentTargetMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetParameter(ctx: SysMLParser.TargetParameterContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetFeatureMember(ctx: SysMLParser.TargetFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetFeature(ctx: SysMLParser.TargetFeatureContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetAccessedFeatureMember(ctx: SysMLParser.TargetAccessedFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetBinding(ctx: SysMLParser.TargetBindingContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetBaseExpression(ctx: SysMLParser.TargetBaseExpressionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Target sequence, arrow body, arrow function and arrow argument list expressions are four
     * separate alternatives.
     */
    override fun visitTargetSequenceExpression(ctx: SysMLParser.TargetSequenceExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetArrowBodyExpression(ctx: SysMLParser.TargetArrowBodyExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetArrowFunctionExpression(ctx: SysMLParser.TargetArrowFunctionExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetArrowArgumentListExpression(ctx: SysMLParser.TargetArrowArgumentListExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetDotBodyExpression(ctx: SysMLParser.TargetDotBodyExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetSafeNavBodyExpression(ctx: SysMLParser.TargetSafeNavBodyExpressionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Expression parameter member default.
     */
    override fun visitExpressionParameterMember(ctx: SysMLParser.ExpressionParameterMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * If-else and if-else-if nodes are distinct methods; the action body and if-node parameter
     * members below are separate again.
     */
    override fun visitIfElseNode(ctx: SysMLParser.IfElseNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIfElseIfNode(ctx: SysMLParser.IfElseIfNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitActionBodyParameterMember(ctx: SysMLParser.ActionBodyParameterMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitActionBodyParameter(ctx: SysMLParser.ActionBodyParameterContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIfNodeParameterMember(ctx: SysMLParser.IfNodeParameterMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * While-until, loop-until and for loop nodes each have their own default; the for variable
     * declaration rules follow.
     */
    override fun visitWhileUntilLoopNode(ctx: SysMLParser.WhileUntilLoopNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLoopUntilLoopNode(ctx: SysMLParser.LoopUntilLoopNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitForLoopNode(ctx: SysMLParser.ForLoopNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitForVariableDeclarationMember(ctx: SysMLParser.ForVariableDeclarationMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitForVariableDeclaration(ctx: SysMLParser.ForVariableDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Terminate node and control node throw independently.
     */
    override fun visitTerminateNode(ctx: SysMLParser.TerminateNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitControlNode(ctx: SysMLParser.ControlNodeContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Control node prefix, then merge, decision, join and fork nodes, each need separate
     * overrides.
     */
    override fun visitControlNodePrefix(ctx: SysMLParser.ControlNodePrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMergeNode(ctx: SysMLParser.MergeNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDecisionNode(ctx: SysMLParser.DecisionNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitJoinNode(ctx: SysMLParser.JoinNodeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitForkNode(ctx: SysMLParser.ForkNodeContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Empty parameter member and empty usage throw even though their contexts may hold no tokens.
     */
    override fun visitEmptyParameterMember(ctx: SysMLParser.EmptyParameterMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEmptyUsage(ctx: SysMLParser.EmptyUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Action target succession, target succession, guarded and default target successions, and
     * guarded succession each have their own default.
     */
    override fun visitActionTargetSuccession(ctx: SysMLParser.ActionTargetSuccessionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetSuccession(ctx: SysMLParser.TargetSuccessionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitGuardedTargetSuccession(ctx: SysMLParser.GuardedTargetSuccessionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDefaultTargetSuccession(ctx: SysMLParser.DefaultTargetSuccessionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitGuardedSuccession(ctx: SysMLParser.GuardedSuccessionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The state rules from definition through entry transition member are SysML-only; definition,
     * body part and body item are separate.
     */
    override fun visitStateDefinition(ctx: SysMLParser.StateDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitStateDefBody(ctx: SysMLParser.StateDefBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitStateBodyPart(ctx: SysMLParser.StateBodyPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitStateBodyItem(ctx: SysMLParser.StateBodyItemContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Entry, do and exit action members are three separate methods.
     */
    override fun visitEntryActionMember(ctx: SysMLParser.EntryActionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDoActionMember(ctx: SysMLParser.DoActionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExitActionMember(ctx: SysMLParser.ExitActionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEntryTransitionMember(ctx: SysMLParser.EntryTransitionMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * State action usage, empty action usage and performed action usage each throw independently.
     */
    override fun visitStateActionUsage(ctx: SysMLParser.StateActionUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEmptyActionUsage(ctx: SysMLParser.EmptyActionUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPerformedActionUsage(ctx: SysMLParser.PerformedActionUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Transition usage member and target transition usage member are separate rules.
     */
    override fun visitTransitionUsageMember(ctx: SysMLParser.TransitionUsageMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTargetTransitionUsageMember(ctx: SysMLParser.TargetTransitionUsageMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * State usage, state usage body and exhibit state usage each have a default.
     */
    override fun visitStateUsage(ctx: SysMLParser.StateUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitStateUsageBody(ctx: SysMLParser.StateUsageBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExhibitStateUsage(ctx: SysMLParser.ExhibitStateUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML transition usage; the trigger-guard forms below each throw on their own.
     */
    override fun visitTransitionUsage(ctx: SysMLParser.TransitionUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTransTriggerGuardUsage(ctx: SysMLParser.TransTriggerGuardUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTriggerGuardUsage(ctx: SysMLParser.TriggerGuardUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEmptyTriggerGuardUsage(ctx: SysMLParser.EmptyTriggerGuardUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Transition source member, trigger action member, trigger feature kind and trigger action are
     * separate.
     */
    override fun visitTransitionSourceMember(ctx: SysMLParser.TransitionSourceMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTriggerActionMember(ctx: SysMLParser.TriggerActionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTriggerFeatureKind(ctx: SysMLParser.TriggerFeatureKindContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTriggerAction(ctx: SysMLParser.TriggerActionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Guard expression member; the guard feature kind and effect rules appear in the
     * expression-bodied block below.
     */
    override fun visitGuardExpressionMember(ctx: SysMLParser.GuardExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    // Abstract base visitor that builds the AST. These visit methods for grammar rules
    // throw UnsupportedOperationException until a subclass supplies its own behaviour.
    /* ------------------- KerML ------------------- */
    override fun visitMetaclass(ctx: KerMLParser.MetaclassContext): T = throw UnsupportedOperationException()

    /**
     * Written with an expression body; the Nothing-typed throw gives the same result as the
     * block-bodied defaults elsewhere in the class.
     */
    override fun visitPrefixMetadataAnnotation(ctx: KerMLParser.PrefixMetadataAnnotationContext): T = throw UnsupportedOperationException()

    /**
     * Prefix metadata member and prefix metadata feature are separate KerML rules.
     */
    override fun visitPrefixMetadataMember(ctx: KerMLParser.PrefixMetadataMemberContext): T = throw UnsupportedOperationException()
    override fun visitPrefixMetadataFeature(ctx: KerMLParser.PrefixMetadataFeatureContext): T = throw UnsupportedOperationException()
    /**
     * Metadata feature and its declaration, typing, body, body item, body feature member and body
     * feature each throw independently.
     */
    override fun visitMetadataFeature(ctx: KerMLParser.MetadataFeatureContext): T = throw UnsupportedOperationException()
    override fun visitMetadataFeatureDeclaration(ctx: KerMLParser.MetadataFeatureDeclarationContext): T = throw UnsupportedOperationException()
    override fun visitMetadataTyping(ctx: KerMLParser.MetadataTypingContext): T = throw UnsupportedOperationException()
    override fun visitMetadataBody(ctx: KerMLParser.MetadataBodyContext): T = throw UnsupportedOperationException()
    override fun visitMetadataBodyItem(ctx: KerMLParser.MetadataBodyItemContext): T = throw UnsupportedOperationException()
    override fun visitMetadataBodyFeatureMember(ctx: KerMLParser.MetadataBodyFeatureMemberContext): T = throw UnsupportedOperationException()
    override fun visitMetadataBodyFeature(ctx: KerMLParser.MetadataBodyFeatureContext): T = throw UnsupportedOperationException()
    /**
     * KerML expression body; the owned expression rules below have their own defaults.
     */
    override fun visitExpressionBody(ctx: KerMLParser.ExpressionBodyContext): T = throw UnsupportedOperationException()
    override fun visitOwnedExpressionMember(ctx: KerMLParser.OwnedExpressionMemberContext): T = throw UnsupportedOperationException()
    override fun visitOwnedExpression(ctx: KerMLParser.OwnedExpressionContext): T = throw UnsupportedOperationException()
    override fun visitOwnedExpressionReference(ctx: KerMLParser.OwnedExpressionReferenceContext): T = throw UnsupportedOperationException()
    /**
     * KerML conditional expression; the operator levels from implies down to exponentiation
     * follow, each with its own default.
     */
    override fun visitConditionalExpression(ctx: KerMLParser.ConditionalExpressionContext): T = throw UnsupportedOperationException()
    /**
     * Implies, null-coalescing and the implies reference and member rules are separate methods, so
     * overriding one level leaves the others throwing.
     */
    override fun visitImpliesExpr(ctx: KerMLParser.ImpliesExprContext): T = throw UnsupportedOperationException()
    override fun visitNullCoalescingOpExpr(ctx: KerMLParser.NullCoalescingOpExprContext): T = throw UnsupportedOperationException()
    override fun visitImpliesExpressionReference(ctx: KerMLParser.ImpliesExpressionReferenceContext): T = throw UnsupportedOperationException()
    override fun visitImpliesExpressionMember(ctx: KerMLParser.ImpliesExpressionMemberContext): T = throw UnsupportedOperationException()
    /**
     * The or, xor, and and equality levels each come as several labelled alternatives with their
     * own methods.
     */
    override fun visitImpliesOrExpr(ctx: KerMLParser.ImpliesOrExprContext): T = throw UnsupportedOperationException()
    override fun visitOrExpr(ctx: KerMLParser.OrExprContext): T = throw UnsupportedOperationException()
    override fun visitOrExpressionReference(ctx: KerMLParser.OrExpressionReferenceContext): T = throw UnsupportedOperationException()
    override fun visitOrExpressionMember(ctx: KerMLParser.OrExpressionMemberContext): T = throw UnsupportedOperationException()
    /**
     * Or-op-xor and or-condop-xor are separate alternatives; each needs an override.
     */
    override fun visitOrOpXorExpr(ctx: KerMLParser.OrOpXorExprContext): T = throw UnsupportedOperationException()
    override fun visitXorExpr(ctx: KerMLParser.XorExprContext): T = throw UnsupportedOperationException()
    override fun visitOrCondopXorExpr(ctx: KerMLParser.OrCondopXorExprContext): T = throw UnsupportedOperationException()
    override fun visitXorExpressionReference(ctx: KerMLParser.XorExpressionReferenceContext): T = throw UnsupportedOperationException()
    override fun visitXorExpressionMember(ctx: KerMLParser.XorExpressionMemberContext): T = throw UnsupportedOperationException()
    /**
     * And, xor-op-xor and and-condop-equal expression alternatives, then the equality levels.
     */
    override fun visitAndExpr(ctx: KerMLParser.AndExprContext): T = throw UnsupportedOperationException()
    override fun visitXorOpXorExpr(ctx: KerMLParser.XorOpXorExprContext): T = throw UnsupportedOperationException()
    override fun visitAndCondopEqualExpr(ctx: KerMLParser.AndCondopEqualExprContext): T = throw UnsupportedOperationException()
    override fun visitEqualExpr(ctx: KerMLParser.EqualExprContext): T = throw UnsupportedOperationException()
    override fun visitAndOpEqualExpr(ctx: KerMLParser.AndOpEqualExprContext): T = throw UnsupportedOperationException()
    override fun visitEqualityExpressionReference(ctx: KerMLParser.EqualityExpressionReferenceContext): T = throw UnsupportedOperationException()
    override fun visitEqualityExpressionMember(ctx: KerMLParser.EqualityExpressionMemberContext): T = throw UnsupportedOperationException()
    /**
     * Equal-op-class and class expression alternatives, then the equality operator rule.
     */
    override fun visitEqualOpClassExpr(ctx: KerMLParser.EqualOpClassExprContext): T = throw UnsupportedOperationException()
    override fun visitClassExpr(ctx: KerMLParser.ClassExprContext): T = throw UnsupportedOperationException()
    override fun visitEqualityOperator(ctx: KerMLParser.EqualityOperatorContext): T = throw UnsupportedOperationException()
    /**
     * Relational test, self test and metadata test operators, then the cast operators, are
     * separate KerML methods.
     */
    override fun visitRelationalTestOp(ctx: KerMLParser.RelationalTestOpContext): T = throw UnsupportedOperationException()
    override fun visitSelfTestOp(ctx: KerMLParser.SelfTestOpContext): T = throw UnsupportedOperationException()
    override fun visitMetadataTestOp(ctx: KerMLParser.MetadataTestOpContext): T = throw UnsupportedOperationException()
    override fun visitRelationalCastOp(ctx: KerMLParser.RelationalCastOpContext): T = throw UnsupportedOperationException()
    override fun visitSelfCastOp(ctx: KerMLParser.SelfCastOpContext): T = throw UnsupportedOperationException()
    override fun visitMetadataCastOp(ctx: KerMLParser.MetadataCastOpContext): T = throw UnsupportedOperationException()
    /**
     * Relational single, classification test operator and metadata reference each throw
     * independently.
     */
    override fun visitRelationalSingle(ctx: KerMLParser.RelationalSingleContext): T = throw UnsupportedOperationException()
    override fun visitClassificationTestOperator(ctx: KerMLParser.ClassificationTestOperatorContext): T = throw UnsupportedOperationException()
    override fun visitMetadataReference(ctx: KerMLParser.MetadataReferenceContext): T = throw UnsupportedOperationException()
    /**
     * Type reference member, type result member, type reference and reference typing are separate
     * rules.
     */
    override fun visitTypeReferenceMember(ctx: KerMLParser.TypeReferenceMemberContext): T = throw UnsupportedOperationException()
    override fun visitTypeResultMember(ctx: KerMLParser.TypeResultMemberContext): T = throw UnsupportedOperationException()
    override fun visitTypeReference(ctx: KerMLParser.TypeReferenceContext): T = throw UnsupportedOperationException()
    override fun visitReferenceTyping(ctx: KerMLParser.ReferenceTypingContext): T = throw UnsupportedOperationException()
    /**
     * Self reference expression and member, then empty feature, each have their own default.
     */
    override fun visitSelfReferenceExpression(ctx: KerMLParser.SelfReferenceExpressionContext): T = throw UnsupportedOperationException()
    override fun visitSelfReferenceMember(ctx: KerMLParser.SelfReferenceMemberContext): T = throw UnsupportedOperationException()
    override fun visitEmptyFeature(ctx: KerMLParser.EmptyFeatureContext): T = throw UnsupportedOperationException()
    /**
     * Range, relational-op-range and relational operator alternatives are separate methods.
     */
    override fun visitRangeExpr(ctx: KerMLParser.RangeExprContext): T = throw UnsupportedOperationException()
    override fun visitRelationalOpRangeExpr(ctx: KerMLParser.RelationalOpRangeExprContext): T = throw UnsupportedOperationException()
    override fun visitRelationalOperator(ctx: KerMLParser.RelationalOperatorContext): T = throw UnsupportedOperationException()
    override fun visitRangeExpression(ctx: KerMLParser.RangeExpressionContext): T = throw UnsupportedOperationException()
    /**
     * Multiplicative, additive and exponent levels each split into several methods, so arithmetic
     * support needs an override per alternative.
     */
    override fun visitMultiExpr(ctx: KerMLParser.MultiExprContext): T = throw UnsupportedOperationException()
    override fun visitAdditiveOpMultiExpr(ctx: KerMLParser.AdditiveOpMultiExprContext): T = throw UnsupportedOperationException()
    override fun visitAdditiveOperator(ctx: KerMLParser.AdditiveOperatorContext): T = throw UnsupportedOperationException()
    override fun visitExponentExpr(ctx: KerMLParser.ExponentExprContext): T = throw UnsupportedOperationException()
    override fun visitMultiOpExponentExpr(ctx: KerMLParser.MultiOpExponentExprContext): T = throw UnsupportedOperationException()
    override fun visitMultiplicativeOperator(ctx: KerMLParser.MultiplicativeOperatorContext): T = throw UnsupportedOperationException()
    /**
     * KerML exponentiation expression; the exponentiation operator is a separate method further
     * down.
     */
    override fun visitExponentiationExpression(ctx: KerMLParser.ExponentiationExpressionContext): T = throw UnsupportedOperationException()

    /* ------------------- SysML ------------------- */
    override fun visitGuardFeatureKind(ctx: SysMLParser.GuardFeatureKindContext): T = throw UnsupportedOperationException()

    /**
     * Effect behavior member, effect feature kind and effect behavior usage are separate SysML
     * rules.
     */
    override fun visitEffectBehaviorMember(ctx: SysMLParser.EffectBehaviorMemberContext): T = throw UnsupportedOperationException()
    override fun visitEffectFeatureKind(ctx: SysMLParser.EffectFeatureKindContext): T = throw UnsupportedOperationException()
    override fun visitEffectBehaviorUsage(ctx: SysMLParser.EffectBehaviorUsageContext): T = throw UnsupportedOperationException()
    /**
     * Transition succession member and transition succession each throw independently.
     */
    override fun visitTransitionSuccessionMember(ctx: SysMLParser.TransitionSuccessionMemberContext): T = throw UnsupportedOperationException()
    override fun visitTransitionSuccession(ctx: SysMLParser.TransitionSuccessionContext): T = throw UnsupportedOperationException()
    /**
     * SysML calculation definition; body, body part, body item and return parameter member have
     * their own defaults.
     */
    override fun visitCalculationDefinition(ctx: SysMLParser.CalculationDefinitionContext): T = throw UnsupportedOperationException()
    override fun visitCalculationBody(ctx: SysMLParser.CalculationBodyContext): T = throw UnsupportedOperationException()
    override fun visitCalculationBodyPart(ctx: SysMLParser.CalculationBodyPartContext): T = throw UnsupportedOperationException()
    override fun visitCalculationBodyItem(ctx: SysMLParser.CalculationBodyItemContext): T = throw UnsupportedOperationException()
    override fun visitReturnParameterMember(ctx: SysMLParser.ReturnParameterMemberContext): T = throw UnsupportedOperationException()
    /**
     * SysML prefix metadata annotation; the KerML overload of the same name is declared above and
     * is a separate method.
     */
    override fun visitPrefixMetadataAnnotation(ctx: SysMLParser.PrefixMetadataAnnotationContext): T = throw UnsupportedOperationException()
    override fun visitPrefixMetadataMember(ctx: SysMLParser.PrefixMetadataMemberContext): T = throw UnsupportedOperationException()
    override fun visitPrefixMetadataUsage(ctx: SysMLParser.PrefixMetadataUsageContext): T = throw UnsupportedOperationException()
    /**
     * SysML metadata usage, its declaration, typing and body each throw; the body rules that
     * follow are separate again.
     */
    override fun visitMetadataUsage(ctx: SysMLParser.MetadataUsageContext): T = throw UnsupportedOperationException()
    override fun visitMetadataUsageDeclaration(ctx: SysMLParser.MetadataUsageDeclarationContext): T = throw UnsupportedOperationException()
    override fun visitMetadataTyping(ctx: SysMLParser.MetadataTypingContext): T = throw UnsupportedOperationException()
    override fun visitMetadataBody(ctx: SysMLParser.MetadataBodyContext): T = throw UnsupportedOperationException()
    /**
     * SysML expression body; distinct from the KerML overload above.
     */
    override fun visitExpressionBody(ctx: SysMLParser.ExpressionBodyContext): T = throw UnsupportedOperationException()
    override fun visitMetadataBodyItem(ctx: SysMLParser.MetadataBodyItemContext): T = throw UnsupportedOperationException()
    override fun visitMetadataBodyUsageMember(ctx: SysMLParser.MetadataBodyUsageMemberContext): T = throw UnsupportedOperationException()
    override fun visitMetadataBodyUsage(ctx: SysMLParser.MetadataBodyUsageContext): T = throw UnsupportedOperationException()

    /**
     * KerML exponentiation operator; the SysML overload is declared later with the same body.
     */
    override fun visitExponentiationOperator(
        ctx: KerMLParser.ExponentiationOperatorContext,
    ): T {
        throw UnsupportedOperationException()
    }

    /**
     * Unary expression and unary operator, KerML, are separate methods.
     */
    override fun visitUnaryExpression(ctx: KerMLParser.UnaryExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitUnaryOperator(ctx: KerMLParser.UnaryOperatorContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Extent expression default; the primary-expression alternatives that follow each have their
     * own method.
     */
    override fun visitExtentExpression(ctx: KerMLParser.ExtentExpressionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Select, collect, feature-chain-part, bracket, primary-base, index, sequence and
     * function-operation alternatives are separate, so a builder handling primary expressions
     * needs an override per alternative it meets.
     */
    override fun visitSelectExpr(ctx: KerMLParser.SelectExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitCollectExpr(ctx: KerMLParser.CollectExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureChainPartExpr(ctx: KerMLParser.FeatureChainPartExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBracketExpr(ctx: KerMLParser.BracketExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPrimaryBaseExpr(ctx: KerMLParser.PrimaryBaseExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIndexExpr(ctx: KerMLParser.IndexExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSequenceExpr(ctx: KerMLParser.SequenceExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionOperationExpr(ctx: KerMLParser.FunctionOperationExprContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Feature chain part, bracket, index, sequence, select and collect expression rules below are
     * distinct from the similarly named alternatives above.
     */
    override fun visitFeatureChainPart(ctx: KerMLParser.FeatureChainPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBracketExpression(ctx: KerMLParser.BracketExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIndexExpression(ctx: KerMLParser.IndexExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSequenceExpression(ctx: KerMLParser.SequenceExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSelectExpression(ctx: KerMLParser.SelectExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitCollectExpression(ctx: KerMLParser.CollectExpressionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Function operation expression and body; the function reference rules follow.
     */
    override fun visitFunctionOperationExpression(ctx: KerMLParser.FunctionOperationExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionOperationBody(ctx: KerMLParser.FunctionOperationBodyContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Function reference expression, member and reference throw independently.
     */
    override fun visitFunctionReferenceExpression(ctx: KerMLParser.FunctionReferenceExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionReferenceMember(ctx: KerMLParser.FunctionReferenceMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionReference(ctx: KerMLParser.FunctionReferenceContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Feature chain member and owned feature chain, then base and body expressions, each have a
     * default.
     */
    override fun visitFeatureChainMember(ctx: KerMLParser.FeatureChainMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedFeatureChain(ctx: KerMLParser.OwnedFeatureChainContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBaseExpression(ctx: KerMLParser.BaseExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBodyExpression(ctx: KerMLParser.BodyExpressionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Expression body member, body parameter member and body parameter are separate rules.
     */
    override fun visitExpressionBodyMember(ctx: KerMLParser.ExpressionBodyMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBodyParameterMember(ctx: KerMLParser.BodyParameterMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBodyParameter(ctx: KerMLParser.BodyParameterContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Sequence expression member default.
     */
    override fun visitSequenceExpressionMember(ctx: KerMLParser.SequenceExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Feature reference expression and member, metadata access expression and element reference
     * member each throw.
     */
    override fun visitFeatureReferenceExpression(ctx: KerMLParser.FeatureReferenceExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureReferenceMember(ctx: KerMLParser.FeatureReferenceMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMetadataAccessExpression(ctx: KerMLParser.MetadataAccessExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitElementReferenceMember(ctx: KerMLParser.ElementReferenceMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Invocation and constructor expressions are separate; the constructor result and instantiated
     * type rules follow.
     */
    override fun visitInvocationExpression(ctx: KerMLParser.InvocationExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConstructorExpression(ctx: KerMLParser.ConstructorExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConstructorResultMember(ctx: KerMLParser.ConstructorResultMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConstructorResult(ctx: KerMLParser.ConstructorResultContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInstantiatedTypeMember(ctx: KerMLParser.InstantiatedTypeMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Feature chain and owned feature chaining are two methods; neither default walks the chain.
     */
    override fun visitFeatureChain(ctx: KerMLParser.FeatureChainContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedFeatureChaining(ctx: KerMLParser.OwnedFeatureChainingContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The argument list rules from here through argument value each need their own override for
     * calls to be built.
     */
    override fun visitArgumentList(ctx: KerMLParser.ArgumentListContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPositionalOrNamedArgumentList(ctx: KerMLParser.PositionalOrNamedArgumentListContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPositionalArgumentList(ctx: KerMLParser.PositionalArgumentListContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitArgumentMember(ctx: KerMLParser.ArgumentMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitArgument(ctx: KerMLParser.ArgumentContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Named argument list, member and argument, then parameter redefinition, are separate KerML
     * methods.
     */
    override fun visitNamedArgumentList(ctx: KerMLParser.NamedArgumentListContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamedArgumentMember(ctx: KerMLParser.NamedArgumentMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamedArgument(ctx: KerMLParser.NamedArgumentContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitParameterRedefinition(ctx: KerMLParser.ParameterRedefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitArgumentValue(ctx: KerMLParser.ArgumentValueContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Null expression and literal expression; each literal kind below has its own default.
     */
    override fun visitNullExpression(ctx: KerMLParser.NullExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLiteralExpression(ctx: KerMLParser.LiteralExpressionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Boolean, string, integer, real and infinity literals are separate methods; the default for
     * each reads no token text, so no value is parsed from ctx.
     */
    override fun visitLiteralBoolean(ctx: KerMLParser.LiteralBooleanContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLiteralString(ctx: KerMLParser.LiteralStringContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLiteralInteger(ctx: KerMLParser.LiteralIntegerContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLiteralReal(ctx: KerMLParser.LiteralRealContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLiteralInfinity(ctx: KerMLParser.LiteralInfinityContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Element id takes a nullable KerML context; null still ends in this exception, and an
     * override keeping the nullable type must return a non-null T for an absent id.
     */
    override fun visitElementId(ctx: KerMLParser.ElementIdContext?): T {
        throw UnsupportedOperationException()
    }

    /**
     * KerML name, qualification and qualified name are separate rules, so name resolution needs
     * overrides at each level.
     */
    override fun visitName(ctx: KerMLParser.NameContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitQualification(ctx: KerMLParser.QualificationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitQualifiedName(ctx: KerMLParser.QualifiedNameContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Start of the SysML expression overloads, which mirror the KerML ones above; overriding a
     * KerML expression method leaves its SysML counterpart here throwing.
     */
    override fun visitOwnedExpressionMember(ctx: SysMLParser.OwnedExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedExpression(ctx: SysMLParser.OwnedExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedExpressionReference(ctx: SysMLParser.OwnedExpressionReferenceContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML conditional expression; the operator levels follow with the same split into
     * alternatives as the KerML side.
     */
    override fun visitConditionalExpression(ctx: SysMLParser.ConditionalExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitImpliesExpr(ctx: SysMLParser.ImpliesExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNullCoalescingOpExpr(ctx: SysMLParser.NullCoalescingOpExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitImpliesExpressionReference(ctx: SysMLParser.ImpliesExpressionReferenceContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitImpliesExpressionMember(ctx: SysMLParser.ImpliesExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML implies-or, or and the or reference and member rules are separate methods.
     */
    override fun visitImpliesOrExpr(ctx: SysMLParser.ImpliesOrExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOrExpr(ctx: SysMLParser.OrExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOrExpressionReference(ctx: SysMLParser.OrExpressionReferenceContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOrExpressionMember(ctx: SysMLParser.OrExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOrOpXorExpr(ctx: SysMLParser.OrOpXorExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitXorExpr(ctx: SysMLParser.XorExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOrCondopXorExpr(ctx: SysMLParser.OrCondopXorExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitXorExpressionReference(ctx: SysMLParser.XorExpressionReferenceContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitXorExpressionMember(ctx: SysMLParser.XorExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML and, xor-op-xor and and-condop-equal alternatives each throw.
     */
    override fun visitAndExpr(ctx: SysMLParser.AndExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitXorOpXorExpr(ctx: SysMLParser.XorOpXorExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAndCondopEqualExpr(ctx: SysMLParser.AndCondopEqualExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEqualExpr(ctx: SysMLParser.EqualExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAndOpEqualExpr(ctx: SysMLParser.AndOpEqualExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEqualityExpressionReference(ctx: SysMLParser.EqualityExpressionReferenceContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEqualityExpressionMember(ctx: SysMLParser.EqualityExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML equal-op-class and class expression alternatives, then the equality operator.
     */
    override fun visitEqualOpClassExpr(ctx: SysMLParser.EqualOpClassExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitClassExpr(ctx: SysMLParser.ClassExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEqualityOperator(ctx: SysMLParser.EqualityOperatorContext): T {
        throw UnsupportedOperationException()
    }

    // Visitor overrides for the later grammar rules, from relational tests through
    // names and qualified names. Each override throws UnsupportedOperationException so that
    // a concrete builder supplies only the rules it handles.
    override fun visitRelationalTestOp(ctx: SysMLParser.RelationalTestOpContext): T {
        // SysML relational test operator; the self, metadata and cast operators below each have
        // their own method.
        throw UnsupportedOperationException()
    }

    override fun visitSelfTestOp(ctx: SysMLParser.SelfTestOpContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMetadataTestOp(ctx: SysMLParser.MetadataTestOpContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRelationalCastOp(ctx: SysMLParser.RelationalCastOpContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSelfCastOp(ctx: SysMLParser.SelfCastOpContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMetadataCastOp(ctx: SysMLParser.MetadataCastOpContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML relational single and classification test operator each throw independently.
     */
    override fun visitRelationalSingle(ctx: SysMLParser.RelationalSingleContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitClassificationTestOperator(ctx: SysMLParser.ClassificationTestOperatorContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMetadataReference(ctx: SysMLParser.MetadataReferenceContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML type reference member, type result member, type reference and reference typing are
     * separate.
     */
    override fun visitTypeReferenceMember(ctx: SysMLParser.TypeReferenceMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTypeResultMember(ctx: SysMLParser.TypeResultMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTypeReference(ctx: SysMLParser.TypeReferenceContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitReferenceTyping(ctx: SysMLParser.ReferenceTypingContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML self reference expression and member, and empty feature.
     */
    override fun visitSelfReferenceExpression(ctx: SysMLParser.SelfReferenceExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSelfReferenceMember(ctx: SysMLParser.SelfReferenceMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEmptyFeature(ctx: SysMLParser.EmptyFeatureContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML range and relational operator alternatives, then the arithmetic levels, each need
     * their own override.
     */
    override fun visitRangeExpr(ctx: SysMLParser.RangeExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRelationalOpRangeExpr(ctx: SysMLParser.RelationalOpRangeExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRelationalOperator(ctx: SysMLParser.RelationalOperatorContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitRangeExpression(ctx: SysMLParser.RangeExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMultiExpr(ctx: SysMLParser.MultiExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAdditiveOpMultiExpr(ctx: SysMLParser.AdditiveOpMultiExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAdditiveOperator(ctx: SysMLParser.AdditiveOperatorContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExponentExpr(ctx: SysMLParser.ExponentExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMultiOpExponentExpr(ctx: SysMLParser.MultiOpExponentExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMultiplicativeOperator(ctx: SysMLParser.MultiplicativeOperatorContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML exponentiation expression and operator; the KerML operator overload was declared
     * earlier with a multi-line signature.
     */
    override fun visitExponentiationExpression(ctx: SysMLParser.ExponentiationExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExponentiationOperator(ctx: SysMLParser.ExponentiationOperatorContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML unary expression and operator are separate methods.
     */
    override fun visitUnaryExpression(ctx: SysMLParser.UnaryExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitUnaryOperator(ctx: SysMLParser.UnaryOperatorContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExtentExpression(ctx: SysMLParser.ExtentExpressionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML primary-expression alternatives from select through function operation, each with its
     * own default.
     */
    override fun visitSelectExpr(ctx: SysMLParser.SelectExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitCollectExpr(ctx: SysMLParser.CollectExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureChainPartExpr(ctx: SysMLParser.FeatureChainPartExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBracketExpr(ctx: SysMLParser.BracketExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPrimaryBaseExpr(ctx: SysMLParser.PrimaryBaseExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIndexExpr(ctx: SysMLParser.IndexExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSequenceExpr(ctx: SysMLParser.SequenceExprContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionOperationExpr(ctx: SysMLParser.FunctionOperationExprContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML feature chain part and the bracket, index, sequence, select and collect expression
     * rules, distinct from the alternatives above.
     */
    override fun visitFeatureChainPart(ctx: SysMLParser.FeatureChainPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBracketExpression(ctx: SysMLParser.BracketExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIndexExpression(ctx: SysMLParser.IndexExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSequenceExpression(ctx: SysMLParser.SequenceExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSelectExpression(ctx: SysMLParser.SelectExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitCollectExpression(ctx: SysMLParser.CollectExpressionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML function operation expression and body.
     */
    override fun visitFunctionOperationExpression(ctx: SysMLParser.FunctionOperationExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionOperationBody(ctx: SysMLParser.FunctionOperationBodyContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML function reference expression, member and reference throw independently.
     */
    override fun visitFunctionReferenceExpression(ctx: SysMLParser.FunctionReferenceExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionReferenceMember(ctx: SysMLParser.FunctionReferenceMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFunctionReference(ctx: SysMLParser.FunctionReferenceContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML feature chain member, owned feature chain, base and body expressions.
     */
    override fun visitFeatureChainMember(ctx: SysMLParser.FeatureChainMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedFeatureChain(ctx: SysMLParser.OwnedFeatureChainContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBaseExpression(ctx: SysMLParser.BaseExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBodyExpression(ctx: SysMLParser.BodyExpressionContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML expression body member, body parameter member, body parameter and sequence expression
     * member are separate rules.
     */
    override fun visitExpressionBodyMember(ctx: SysMLParser.ExpressionBodyMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBodyParameterMember(ctx: SysMLParser.BodyParameterMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBodyParameter(ctx: SysMLParser.BodyParameterContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSequenceExpressionMember(ctx: SysMLParser.SequenceExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML feature reference expression and member, metadata access and element reference member
     * each have a default.
     */
    override fun visitFeatureReferenceExpression(ctx: SysMLParser.FeatureReferenceExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureReferenceMember(ctx: SysMLParser.FeatureReferenceMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMetadataAccessExpression(ctx: SysMLParser.MetadataAccessExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitElementReferenceMember(ctx: SysMLParser.ElementReferenceMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML invocation and constructor expressions, then constructor result and instantiated type
     * member.
     */
    override fun visitInvocationExpression(ctx: SysMLParser.InvocationExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConstructorExpression(ctx: SysMLParser.ConstructorExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConstructorResultMember(ctx: SysMLParser.ConstructorResultMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConstructorResult(ctx: SysMLParser.ConstructorResultContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitInstantiatedTypeMember(ctx: SysMLParser.InstantiatedTypeMemberContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML feature chain and owned feature chaining.
     */
    override fun visitFeatureChain(ctx: SysMLParser.FeatureChainContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedFeatureChaining(ctx: SysMLParser.OwnedFeatureChainingContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML argument list rules through argument value each need their own override.
     */
    override fun visitArgumentList(ctx: SysMLParser.ArgumentListContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPositionalOrNamedArgumentList(ctx: SysMLParser.PositionalOrNamedArgumentListContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPositionalArgumentList(ctx: SysMLParser.PositionalArgumentListContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitArgumentMember(ctx: SysMLParser.ArgumentMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitArgument(ctx: SysMLParser.ArgumentContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamedArgumentList(ctx: SysMLParser.NamedArgumentListContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamedArgumentMember(ctx: SysMLParser.NamedArgumentMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNamedArgument(ctx: SysMLParser.NamedArgumentContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitParameterRedefinition(ctx: SysMLParser.ParameterRedefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitArgumentValue(ctx: SysMLParser.ArgumentValueContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML null and literal expressions; each literal kind below has its own method that reads no
     * token text.
     */
    override fun visitNullExpression(ctx: SysMLParser.NullExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLiteralExpression(ctx: SysMLParser.LiteralExpressionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLiteralBoolean(ctx: SysMLParser.LiteralBooleanContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLiteralString(ctx: SysMLParser.LiteralStringContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLiteralInteger(ctx: SysMLParser.LiteralIntegerContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLiteralReal(ctx: SysMLParser.LiteralRealContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitLiteralInfinity(ctx: SysMLParser.LiteralInfinityContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Nullable SysML element id; null still throws here, and an override keeping the nullable type
     * must return a non-null T when no id is present.
     */
    override fun visitElementId(ctx: SysMLParser.ElementIdContext?): T {
        throw UnsupportedOperationException()
    }

    /**
     * SysML name and qualification rules; overriding the KerML ones above does not cover these.
     */
    override fun visitName(ctx: SysMLParser.NameContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitQualification(ctx: SysMLParser.QualificationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Last SysML overload in the class. For example, a builder that overrides
     * visitQualifiedName(KerMLParser.QualifiedNameContext) and then resolves a SysML qualified
     * name still ends here and throws.
     */
    override fun visitQualifiedName(ctx: SysMLParser.QualifiedNameContext): T {
        throw UnsupportedOperationException()
    }
}

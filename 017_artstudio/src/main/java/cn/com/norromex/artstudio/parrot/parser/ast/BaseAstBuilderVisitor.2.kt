package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor

/**
 * Binds one result type T to both the KerML and SysML visitor interfaces, so one subclass can walk
 * trees from either parser and return the same node type. Every override below throws
 * UnsupportedOperationException, so a concrete builder has to override each rule its traversal
 * reaches. Any rule left as is aborts the whole visit at the first matching context.
 */
abstract class BaseAstBuilderVisitor<T> : AbstractBaseAstBuilderVisitor<T>(),
    KerMLVisitor<T>,
    SysMLVisitor<T> {

    /**
     * Because the throw means these methods never return, each one can claim type T without
     * knowing anything about it. The exception carries no message, so the stack trace is the only
     * clue to which rule was hit.
     */
    override fun visitTypeBody(ctx: KerMLParser.TypeBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitTypeBodyItem(ctx: KerMLParser.TypeBodyItemContext): T {
        throw UnsupportedOperationException()
    }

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
     * Both grammars define a rule with this name but give it different context classes, so this
     * method and the next are separate overloads rather than one override. Overriding only this
     * KerML version leaves SysML chain-qualified names still throwing.
     */
    override fun visitChainQualifiedName(ctx: KerMLParser.ChainQualifiedNameContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * This SysML counterpart is chosen only for SysMLParser.ChainQualifiedNameContext.
     */
    override fun visitChainQualifiedName(ctx: SysMLParser.ChainQualifiedNameContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSpecialization(ctx: KerMLParser.SpecializationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedSpecialization(ctx: KerMLParser.OwnedSpecializationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConjugation(ctx: KerMLParser.ConjugationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedConjugation(ctx: KerMLParser.OwnedConjugationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDisjoining(ctx: KerMLParser.DisjoiningContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedDisjoining(ctx: KerMLParser.OwnedDisjoiningContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitUnioning(ctx: KerMLParser.UnioningContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIntersecting(ctx: KerMLParser.IntersectingContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDifferencing(ctx: KerMLParser.DifferencingContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitClassifier(ctx: KerMLParser.ClassifierContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitClassifierDeclaration(ctx: KerMLParser.ClassifierDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The parameter is nullable, and the result is the same exception either way, so a null
     * context yields UnsupportedOperationException rather than a NullPointerException. An override
     * that keeps the nullable type has to deal with null itself before using ctx.
     */
    override fun visitSuperclassingPart(ctx: KerMLParser.SuperclassingPartContext?): T {
        throw UnsupportedOperationException()
    }

    override fun visitClassifierConjugationPart(ctx: KerMLParser.ClassifierConjugationPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitSubclassification(ctx: KerMLParser.SubclassificationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedsubclassification(ctx: KerMLParser.OwnedsubclassificationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitClassifierConjugation(ctx: KerMLParser.ClassifierConjugationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * This has the same split as visitChainQualifiedName. KerML and SysML each have their own
     * FeatureDirectionContext, so both overloads must be overridden for feature direction to work
     * in both languages. Both take a nullable context.
     */
    override fun visitFeatureDirection(ctx: KerMLParser.FeatureDirectionContext?): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureDirection(ctx: SysMLParser.FeatureDirectionContext?): T {
        throw UnsupportedOperationException()
    }

    /**
     * From here the stubs cover SysML usage and definition rules. Because KerML and SysML methods
     * are mixed in this class, the parser prefix in each parameter type shows which interface a
     * method implements, not its position in the file.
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

    override fun visitUsageExtensionKeyword(ctx: SysMLParser.UsageExtensionKeywordContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitUsagePrefix(ctx: SysMLParser.UsagePrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedCrossFeatureMember(ctx: SysMLParser.OwnedCrossFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedCrossFeature(ctx: SysMLParser.OwnedCrossFeatureContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitUsage(ctx: SysMLParser.UsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * UsageDeclarationContext is also taken as nullable, with the same throw for null and non-null
     * input.
     */
    override fun visitUsageDeclaration(ctx: SysMLParser.UsageDeclarationContext?): T {
        throw UnsupportedOperationException()
    }

    override fun visitUsageCompletion(ctx: SysMLParser.UsageCompletionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitUsageBody(ctx: SysMLParser.UsageBodyContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDefaultReferenceUsage(ctx: SysMLParser.DefaultReferenceUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitReferenceUsage(ctx: SysMLParser.ReferenceUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitVariantReference(ctx: SysMLParser.VariantReferenceContext): T {
        throw UnsupportedOperationException()
    }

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

    override fun visitExtendedDefinition(ctx: SysMLParser.ExtendedDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitExtendedUsage(ctx: SysMLParser.ExtendedUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAttributeDefinition(ctx: SysMLParser.AttributeDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitAttributeUsage(ctx: SysMLParser.AttributeUsageContext): T {
        throw UnsupportedOperationException()
    }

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

    override fun visitEnumeratedValue(ctx: SysMLParser.EnumeratedValueContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEnumerationUsage(ctx: SysMLParser.EnumerationUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOccurrenceDefinitionPrefix(ctx: SysMLParser.OccurrenceDefinitionPrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOccurrenceDefinition(ctx: SysMLParser.OccurrenceDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitIndividualDefinition(ctx: SysMLParser.IndividualDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEmptyMultiplicityMember(ctx: SysMLParser.EmptyMultiplicityMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitEmptyMultiplicity(ctx: SysMLParser.EmptyMultiplicityContext): T {
        throw UnsupportedOperationException()
    }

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

    override fun visitItemDefinition(ctx: SysMLParser.ItemDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitItemUsage(ctx: SysMLParser.ItemUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPartDefinition(ctx: SysMLParser.PartDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPartUsage(ctx: SysMLParser.PartUsageContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPortDefinition(ctx: SysMLParser.PortDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConjugatedPortDefinitionMember(ctx: SysMLParser.ConjugatedPortDefinitionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConjugatedPortDefinition(ctx: SysMLParser.ConjugatedPortDefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPortConjugation(ctx: SysMLParser.PortConjugationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConjugatedPortTyping(ctx: SysMLParser.ConjugatedPortTypingContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConjugatedQualifiedName(ctx: SysMLParser.ConjugatedQualifiedNameContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitPortUsage(ctx: SysMLParser.PortUsageContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The list switches back to KerML feature prefix rules here. These are separate from the SysML
     * usage prefixes above, so overriding visitUsagePrefix does not cover visitFeaturePrefix.
     */
    override fun visitEndFeaturePrefix(ctx: KerMLParser.EndFeaturePrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitBasicFeaturePrefix(ctx: KerMLParser.BasicFeaturePrefixContext?): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeaturePrefix(ctx: KerMLParser.FeaturePrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedCrossingFeatureMember(ctx: KerMLParser.OwnedCrossingFeatureMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedCrossingFeature(ctx: KerMLParser.OwnedCrossingFeatureContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeature(ctx: KerMLParser.FeatureContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureMetadataPrefix(ctx: KerMLParser.FeatureMetadataPrefixContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureEndOrBasicPrefix(ctx: KerMLParser.FeatureEndOrBasicPrefixContext): T {
        throw UnsupportedOperationException()
    }

}

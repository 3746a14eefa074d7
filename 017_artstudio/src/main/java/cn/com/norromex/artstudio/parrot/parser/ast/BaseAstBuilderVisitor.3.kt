package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor

/**
 * Visitor methods for feature, definition, multiplicity and classifier rules; each one
 * throws UnsupportedOperationException until a subclass overrides it.
 */
abstract class BaseAstBuilderVisitor<T> : AbstractBaseAstBuilderVisitor<T>(), KerMLVisitor<T>, SysMLVisitor<T> {
    /**
     * Visit a parse tree produced by [SysMLParser.featureDeclaration].
     *
     * @param ctx The parse tree.
     */
    override fun visitFeatureDeclaration(ctx: SysMLParser.FeatureDeclarationContext): T {
        // A parse tree that reaches a rule without an override stops the build here instead of
        // yielding a default or partial node. The exception has no message, so the stack trace's
        // method name and context class identify the rule.
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [KerMLParser.featureFullDecl].
     *
     * @param ctx The parse tree.
     */
    override fun visitFeatureFullDecl(ctx: KerMLParser.FeatureFullDeclContext): T {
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
        throw UnsupportedOperationException()
    }

    /**
     * Visit a parse tree produced by [SysMLParser.partWithFirst].
     *
     * @param ctx The parse tree.
     */
    override fun visitPartWithFirst(ctx: SysMLParser.PartWithFirstContext): T {
        // Kotlin picks between the KerML and SysML overloads by the static context type.
        // Overriding only one of them leaves the other throwing, so a subclass that handles both
        // languages must override each one.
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
     * This is the only override here whose context parameter is nullable, so callers may pass
     * null. It still throws for null and non-null alike, and a subclass override with this
     * signature has to cope with a null ctx itself.
     */
    override fun visitBasicDefinitionPrefix(ctx: SysMLParser.BasicDefinitionPrefixContext?): T {
        throw UnsupportedOperationException()
    }

    override fun visitDefinitionExtensionKeyword(ctx: SysMLParser.DefinitionExtensionKeywordContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitDefinitionPrefix(ctx: SysMLParser.DefinitionPrefixContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * Definition rules from here through visitBehaviorUsageMember are overridden only for SysML
     * contexts. A KerML tree never dispatches to them.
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
     * From here down, a rule without a SysML twin in this class has only the KerML overload. A
     * SysML context of the same rule name has no matching override here.
     */
    override fun visitFeatureType(ctx: KerMLParser.FeatureTypeContext): T {
        throw UnsupportedOperationException()
    }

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

    override fun visitRedefinition(ctx: KerMLParser.RedefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedRedefinition(ctx: KerMLParser.OwnedRedefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitOwnedRedefinition(ctx: SysMLParser.OwnedRedefinitionContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureConjugationPart(ctx: KerMLParser.FeatureConjugationPartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureConjugation(ctx: KerMLParser.FeatureConjugationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitValuePart(ctx: KerMLParser.ValuePartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitValuePart(ctx: SysMLParser.ValuePartContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureValue(ctx: KerMLParser.FeatureValueContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitFeatureValue(ctx: SysMLParser.FeatureValueContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMultiplicity(ctx: KerMLParser.MultiplicityContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMultiplicitySubset(ctx: KerMLParser.MultiplicitySubsetContext): T {
        throw UnsupportedOperationException()
    }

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

    /**
     * Multiplicity rules are split across many entry points: part, range, owned multiplicity,
     * owned range, bounds and expression member. Each one throws on its own until it is
     * overridden.
     */
    override fun visitOwnedMultiplicityRange(ctx: KerMLParser.OwnedMultiplicityRangeContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMultiplicityBounds(ctx: KerMLParser.MultiplicityBoundsContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMultiplicityExpressionMember(ctx: KerMLParser.MultiplicityExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitMultiplicityExpressionMember(ctx: SysMLParser.MultiplicityExpressionMemberContext): T {
        throw UnsupportedOperationException()
    }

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

    override fun visitConnector(ctx: KerMLParser.ConnectorContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConnectorDeclaration(ctx: KerMLParser.ConnectorDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    /**
     * The binary and n-ary forms are separate contexts with separate visits. Overriding
     * visitConnectorDeclaration alone leaves both of these throwing when they are reached.
     */
    override fun visitBinaryConnectorDeclaration(ctx: KerMLParser.BinaryConnectorDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitNaryConnectorDeclaration(ctx: KerMLParser.NaryConnectorDeclarationContext): T {
        throw UnsupportedOperationException()
    }

    override fun visitConnectorEndMember(ctx: KerMLParser.ConnectorEndMemberContext): T {
        throw UnsupportedOperationException()
    }

}

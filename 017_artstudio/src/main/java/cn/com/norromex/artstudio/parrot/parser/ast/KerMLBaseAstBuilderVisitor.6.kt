package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser
import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureChainingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureInvertingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference
import cn.com.norromex.artstudio.parrot.parser.FeaturePrefixResult
import cn.com.norromex.artstudio.parrot.parser.FeatureSpecializationPartResult
import cn.com.norromex.artstudio.parrot.parser.MultiplicityPartResult
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.InProgress

// Visitor that builds the AST from KerML parse trees.
class KerMLBaseAstBuilderVisitor() : AbstractBaseAstBuilderVisitor<Any?>(), KerMLVisitor<Any?> {
    @Done
    override fun visitFeatureMetadataPrefix(ctx: KerMLParser.FeatureMetadataPrefixContext): FeaturePrefixResult {
        // Prefix metadata nested inside the feature prefix comes first in the result, followed by
        // the optional trailing metadata member.
        val modifier = visitFeaturePrefix(ctx.featurePrefix())
        val metaRefsFromPrefixMeta = ctx.featurePrefix().prefixMetadataMember().map {
            visitPrefixMetadataMember(it)
        }
        val metaRefs = ctx.prefixMetadataMember()?.let{ listOf(visitPrefixMetadataMember(it)) }?: emptyList()
        return FeaturePrefixResult(modifier, metaRefsFromPrefixMeta + metaRefs)
    }

    @Done
    override fun visitFeatureEndOrBasicPrefix(ctx: KerMLParser.FeatureEndOrBasicPrefixContext): FeaturePrefixResult {
        // If the end prefix is absent, or its visit yields null, the basic prefix is used instead.
        val modifier = ctx.endFeaturePrefix()?.let {
            visitEndFeaturePrefix(it)?: visitBasicFeaturePrefix(ctx.basicFeaturePrefix())
        } ?: visitBasicFeaturePrefix(ctx.basicFeaturePrefix())
        return FeaturePrefixResult(modifier)
    }

    @Done
    override fun visitFeatureFullDecl(ctx: KerMLParser.FeatureFullDeclContext): AstDeclaration {
        val isSufficient = ctx.isSufficient.isBoolean()
        val identify = visitIdentification(ctx.identification())
        // A missing specialization part, or a visit result of another type, becomes an empty
        // default result. The declaration then gets a null multiplicity and false ordered and
        // nonunique flags.
        val specializationResult = ctx.featureSpecializationPart()?.let {
            visit(it)
        } as? FeatureSpecializationPartResult ?: FeatureSpecializationPartResult()
        ctx.featureConjugationPart()?.let { visitFeatureConjugationPart(it) }
        // Each relationship part returns a list, and the lists are joined in source order.
        val relTypes = ctx.featureRelationshipPart().map { visitFeatureRelationshipPart(it) }.flatten()
        return AstDeclaration(
            isSufficient,
            identify,
            specializationResult.multiplicityPartResult?.multiplicityRange,
            specializationResult.references,
            relTypes,
            specializationResult.multiplicityPartResult?.isOrdered ?: false,
            specializationResult.multiplicityPartResult?.isNonunique ?: false
        )
    }

    @Done
    override fun visitFeatureSpecDecl(ctx: KerMLParser.FeatureSpecDeclContext): AstDeclaration {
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
        ctx.featureConjugationPart()?.let { visitFeatureConjugationPart(it) }
        val relTypes = ctx.featureRelationshipPart().map { visitFeatureRelationshipPart(it) }.flatten()
        // A conjugate declaration carries no multiplicity or specialization references, only the
        // relationship-part references.
        return AstDeclaration(
            false,
            AstIdentification(),
            null,
            emptyList(),
            relTypes
        )
    }

    @Done
    override fun visitFeatureRelationshipPart(ctx: KerMLParser.FeatureRelationshipPartContext): List<AstTypeReference> {
        // The first alternative that is present wins: type relationship, then chaining, then
        // inverting. Type featuring is taken only when none of these exists.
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
        return AstFeatureChainingReference(
            ctx.ownedFeatureChaining()?.let {
                visitOwnedFeatureChaining(it)
            }?: visitFeatureChain(ctx.featureChain())
        )
    }

    @InProgress
    override fun visitInvertingPart(ctx: KerMLParser.InvertingPartContext): AstTypeReference {
        return AstFeatureInvertingReference(
            visitOwnedFeatureInverting(ctx.ownedFeatureInverting())
        )
    }

    @InProgress
    override fun visitTypeFeaturingPart(ctx: KerMLParser.TypeFeaturingPartContext): List<AstTypeReference> {
        return ctx.ownedTypeFeaturing().map {
            visitOwnedTypeFeaturing(it)
        }
    }

    @Done
    override fun visitPartWithFirst(ctx: KerMLParser.PartWithFirstContext): FeatureSpecializationPartResult {
        // This holds the whole multiplicity part, with its ordered and nonunique flags, not only
        // the range.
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
        // The first present alternative decides: typings, subsettings, references, redefinitions,
        // then crossings. A single reference is wrapped in a one-element list so every branch
        // returns a list.
        return ctx.typings()?.let{
            visitTypings(it)
        }?: ctx.subsettings()?.let{
            visitSubsettings(it)
        } ?: (ctx.references()?.let{ listOf(visitReferences(it)) }?: ctx.redefinitions()?.let{ visitRedefinitions(it) }
        ?: listOf(visitCrossings(ctx.crossings())))
    }

}

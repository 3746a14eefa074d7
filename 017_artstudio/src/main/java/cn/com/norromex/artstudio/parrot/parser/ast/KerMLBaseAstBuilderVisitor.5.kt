package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.KerMLParser.*
import cn.com.norromex.artstudio.parrot.KerMLVisitor
import cn.com.norromex.artstudio.parrot.ast.AstModifier
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstClassifierImpl
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstFeatureDirectionKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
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
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstUnioningReference
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.parser.DefinitionPrefixResult
import cn.com.norromex.artstudio.parrot.parser.FeaturePrefixResult
import cn.com.norromex.artstudio.parrot.parser.ModifierDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.InProgress

// AST builder visitor for KerML grammar rules.
class KerMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any>(), KerMLVisitor<Any> {
    @InProgress
    override fun visitConjugation(ctx: ConjugationContext): AstDeclNode {
        val declaration: AstIdentification = visitIdentification(ctx.identification())
        val source: AstExpression? = visitChainQualifiedName(ctx.source)
        val target: AstExpression? = visitChainQualifiedName(ctx.target)
        val body: AstStatement? = visitRelationshipBody(ctx.relationshipBody())

        val ast = AstConjugationImpl()

        return configureAst(ast, ctx)
    }

    @Done
    override fun visitOwnedConjugation(ctx: OwnedConjugationContext): AstExpression {
        // Unlike the other owned relationships, the conjugated name is returned as a bare
        // expression without a reference wrapper.
        return visitChainQualifiedName(ctx.chainQualifiedName())
    }

    @Done
    override fun visitDisjoining(ctx: DisjoiningContext): AstDeclNode {
        val identification: AstIdentification = visitIdentification(ctx.identification())
        val source: AstExpression = visitChainQualifiedName(ctx.source)
        val target: AstExpression = visitChainQualifiedName(ctx.target)
        val body: AstStatement = visitRelationshipBody(ctx.relationshipBody())

        val disjoining = AstDisjoiningImpl().apply {
            // A single disjoining has exactly one source and one target, each added as the only
            // list element.
            this.sources.add(source)
            this.targets.add(target)
            // The relationship's identification is converted into the declaration the node
            // expects.
            this.declaration = identification.toDeclaration()
            this.body = body
        }

        return configureAst(disjoining, ctx)
    }

    @Done
    override fun visitOwnedDisjoining(ctx: OwnedDisjoiningContext): AstTypeReference {
        // Disjoining, unioning, intersecting and differencing all wrap the same chain qualified
        // name; only the wrapper type records which operator was used.
        return AstDisjoiningReference(visitChainQualifiedName(ctx.chainQualifiedName()))
    }

    @Done
    override fun visitUnioning(ctx: UnioningContext): AstTypeReference {
        return AstUnioningReference(visitChainQualifiedName(ctx.chainQualifiedName()))
    }

    @Done
    override fun visitIntersecting(ctx: IntersectingContext): AstTypeReference {
        return AstIntersectingReference(visitChainQualifiedName(ctx.chainQualifiedName()))
    }

    @Done
    override fun visitDifferencing(ctx: DifferencingContext): AstTypeReference {
        return AstDifferencingReference(visitChainQualifiedName(ctx.chainQualifiedName()))
    }

    @Done
    override fun visitClassifier(ctx: ClassifierContext): AstDeclNode {
        val prefixResult: DefinitionPrefixResult = visitTypePrefix(ctx.typePrefix())
        val declaration: AstDeclaration = visitClassifierDeclaration(ctx.classifierDeclaration())
        val body: AstMemberStatement = visitTypeBody(ctx.typeBody())

        val classifier = AstClassifierImpl().apply {
            // Prefix extension expressions become the classifier's metadata, kept in prefix order.
            this.metadata.addAll(prefixResult.extensionExpressions)
            this.declaration = declaration
            this.modifier = prefixResult.modifier
            this.body = body
        }

        return configureAst(classifier, ctx)
    }

    @Done
    override fun visitClassifierDeclaration(ctx: ClassifierDeclarationContext): AstDeclaration {
        val isSufficient = isBoolean(ctx.isSufficient)
        val identification = visitIdentification(ctx.identification())
        // Multiplicity is optional and stays null when absent.
        val multiplicityRange: AstMultiplicityRange? = ctx.ownedMultiplicity()?.let { visitOwnedMultiplicity(it) }

        val spec = mutableListOf<AstTypeReference>()
        // Superclassing references come first in the spec list, in source order.
        ctx.superclassingPart()?.let { spec.addAll(visitSuperclassingPart(it)) }

        // Relationship parts may repeat; their references are flattened in source order, and none
        // gives an empty list.
        val relationTypes = ctx.typeRelationshipPart().flatMap { visitTypeRelationshipPart(it) }

        return AstDeclaration(isSufficient, identification, multiplicityRange, spec, relationTypes)
    }

    @Done
    override fun visitSuperclassingPart(ctx: SuperclassingPartContext?): List<AstTypeReference> {
        // A missing superclassing part or subclassification list gives an empty list rather than
        // null.
        if (ctx == null) return emptyList()
        // Each target is wrapped as a subclassification entry so it can be told apart from other
        // type references.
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
        // The context may be null; its text is then null and goes to fromString unchanged.
        return AstFeatureDirectionKind.fromString(ctx?.text)
    }

    @InProgress
    override fun visitEndFeaturePrefix(ctx: EndFeaturePrefixContext): AstModifier {
        return AstModifier(isReadOnly = isBoolean(ctx.isConstant), isEnd = isBoolean(ctx.isEnd))
    }

    @Done
    override fun visitBasicFeaturePrefix(ctx: BasicFeaturePrefixContext?): AstModifier {
        // An absent basic prefix still yields a default modifier, so callers with an optional
        // prefix always get a non-null value.
        if (ctx == null) return AstModifier.default()
        val direction = AstFeatureDirectionKind.fromString(ctx.direction?.text)
        val isDerived = isBoolean(ctx.isDerived)

        val isAbstract = isBoolean(ctx.isAbstract)
        val isComposite = isBoolean(ctx.isComposite)
        val isPortion = isBoolean(ctx.isPortion)

        // The variable keyword is carried in the modifier's isVariation field.
        val isVariable = isBoolean(ctx.isVariable)
        // The constant keyword maps to isReadOnly, as it does in the end feature prefix.
        val isReadOnly = isBoolean(ctx.isConstant)

        return AstModifier(direction = direction, isReadOnly = isReadOnly, isDerived = isDerived, isVariation = isVariable, isAbstract = isAbstract).apply {
            composite = isComposite
            // A feature that is not composite is a reference
            reference = isComposite.not()
            portion = isPortion
        }

    }

    @Done
    override fun visitFeaturePrefix(ctx: FeaturePrefixContext): AstModifier {
        val endFeaturePrefix = ctx.endFeaturePrefix()

        // The end prefix takes precedence: the basic prefix is read only when no end prefix is
        // present, so an end feature keeps only its read-only and end flags.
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
        // The generic visit returns Any, so the declaration is cast and throws if another node
        // type comes back.
        return ModifierDeclarationResult(basicFeaturePrefix, (featureDeclaration as AstDeclaration))
    }

    @Done
    override fun visitFeature(ctx: FeatureContext): AstFeature {
        // Both casts throw ClassCastException if the generic visit returns any other type for
        // these rules.
        val featurePrefixDeclaration = visit(ctx.featurePrefixDeclaration()) as FeaturePrefixResult
        val featureDeclaration = visit(ctx.featureDeclaration()) as AstDeclaration
        // valueExpression stays null when the feature has no value part.
        val valuePart = ctx.valuePart()?.let { visitValuePart(it) }
        val body = visitTypeBody(ctx.typeBody())
        val feature = AstFeatureImpl().apply {
            // Metadata from the prefix is appended in order before the remaining fields are set.
            this.metadata.addAll(featurePrefixDeclaration.metadataExpressions)
            this.modifier = featurePrefixDeclaration.modifier
            this.declaration = featureDeclaration
            this.valueExpression = valuePart
            this.body = body
        }
        return configureAst(feature, ctx)
    }
}

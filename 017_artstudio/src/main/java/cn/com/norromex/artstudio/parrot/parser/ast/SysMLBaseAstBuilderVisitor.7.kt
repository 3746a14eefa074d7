package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.AstEmptyNode
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstConjugatedPortDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstItemDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstPartDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstPortDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstPortionKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstPortConjugationImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSuccessionAsUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstEventOccurrenceUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstItemUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstOccurrenceUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstPartUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstSuccessionAsUsageImpl
import cn.com.norromex.artstudio.parrot.ast.ref.AstConjugatedPortTypingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.parser.FeatureSpecializationPartResult

class SysMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any>(), SysMLVisitor<Any> {
    override fun visitPortionUsage(ctx: SysMLParser.PortionUsageContext): AstDeclNode {

        val basicUsagePrefix = ctx.basicUsagePrefix();
        val usagePrefixResult = visitBasicUsagePrefix(basicUsagePrefix)

        val portionKindOne = AstPortionKind.fromString(ctx.portionKindArg.text)
        val extensionKeywords = ctx.usageExtensionKeyword().map {
            visitUsageExtensionKeyword(it)
        }
        val usageResult = visitUsage(ctx.usage())

        val node = AstOccurrenceUsageImpl()
        // The individual flag and portion kind must be set after this assignment. Set earlier,
        // they would land on the node's previous modifier and be replaced.
        node.modifier = usagePrefixResult.modifier
        node.modifier.isIndividual = isBoolean(ctx.isIndividual)
        node.modifier.portionKind = portionKindOne
        node.metadata.addAll(extensionKeywords)
        node.declaration = usageResult.declaration
        node.body = usageResult.statement
        node.valueExpression = usageResult.valueExpression
        // The cast assumes configureAst returns a node of the type it was given; any other type
        // throws ClassCastException here.
        return configureAst(node, ctx) as AstDeclNode
    }

    override fun visitEventOccurrenceUsage(ctx: SysMLParser.EventOccurrenceUsageContext): AstDeclNode {

        val occurrenceUsagePrefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())

        // A reference subsetting gets an unnamed declaration built from the feature specialization.
        val usageDeclaration = if (ctx.ownedReferenceSubsetting() != null) {
            visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
            val featureSpecializationPartResult =
                ctx.featureSpecializationPart()?.let { visit(it) } as? FeatureSpecializationPartResult
            AstDeclaration(
                false,
                identification = AstIdentification(),
                multiplicityRange = featureSpecializationPartResult?.multiplicityPartResult?.multiplicityRange,
                referenceList = featureSpecializationPartResult?.references ?: emptyList(),
                isOrdered = featureSpecializationPartResult?.multiplicityPartResult?.isOrdered ?: false,
                isNonunique = featureSpecializationPartResult?.multiplicityPartResult?.isNonunique ?: false
            )
        }else{
            // Without a reference subsetting, the named usage declaration is used as written.
            visitUsageDeclaration(ctx.usageDeclaration())
        }
        val usageCompletionResult = visitUsageCompletion(ctx.usageCompletion())

        val node = AstEventOccurrenceUsageImpl()
        node.metadata.addAll(occurrenceUsagePrefixResult.metadataExpressions)
        node.modifier = occurrenceUsagePrefixResult.modifier
        node.declaration = usageDeclaration
        node.body = usageCompletionResult.statement
        node.valueExpression = usageCompletionResult.valueExpression
        return configureAst(node, ctx) as AstDeclNode
    }

    override fun visitEmptySuccessionMember(ctx: SysMLParser.EmptySuccessionMemberContext): AstSuccessionAsUsage {
        return visitEmptySuccession(ctx.emptySuccession())
    }

    override fun visitEmptySuccession(ctx: SysMLParser.EmptySuccessionContext): AstSuccessionAsUsage {
        // The source end's multiplicity, or null when it has none, becomes the succession
        // declaration's multiplicity range.
        val refTo = visitMultiplicitySourceEndMember(ctx.multiplicitySourceEndMember())
        // The identification carries only an element id, with no name or short name. Its source
        // position comes from the element id when present, else from the whole succession.
        val identification = configureAst(
            AstIdentification(null, null, visitElementId(ctx.elementId())),
            ctx.elementId() ?: ctx
        ) as AstIdentification
        val astDecl = AstDeclaration(identification = identification, multiplicityRange = refTo)
        val node = AstSuccessionAsUsageImpl()
        node.declaration = astDecl
        return configureAst(node, ctx) as AstSuccessionAsUsage
    }

    override fun visitMultiplicitySourceEndMember(ctx: SysMLParser.MultiplicitySourceEndMemberContext): AstMultiplicityRange? {
        return visitMultiplicitySourceEnd(ctx.multiplicitySourceEnd())
    }

    override fun visitMultiplicitySourceEnd(ctx: SysMLParser.MultiplicitySourceEndContext): AstMultiplicityRange? {
        // Null when the source end has no owned multiplicity.
        return ctx.ownedMultiplicity()?.let {
            visitOwnedMultiplicity(it)
        }
    }

    override fun visitEmptyTargetEndMember(ctx: SysMLParser.EmptyTargetEndMemberContext): AstEmptyNode {
        return visitEmptyTargetEnd(ctx.emptyTargetEnd())
    }

    override fun visitEmptyTargetEnd(ctx: SysMLParser.EmptyTargetEndContext): AstEmptyNode {
        // The placeholder carries nothing but the source position of the empty target end.
        val node = AstEmptyNode()
        return configureAst(node, ctx) as AstEmptyNode
    }

    override fun visitItemDefinition(ctx: SysMLParser.ItemDefinitionContext): AstDeclNode {

        val occurrenceDefinitionPrefixResult = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val definitionResult = visitDefinition(ctx.definition())

        val node = AstItemDefinitionImpl()
        node.modifier = occurrenceDefinitionPrefixResult.modifier
        node.multiplicity = occurrenceDefinitionPrefixResult.multiplicity
        // Extension expressions from the prefix become the definition's metadata, and the prefix
        // multiplicity is copied as is.
        node.metadata.addAll(occurrenceDefinitionPrefixResult.extensionExpressions)
        node.declaration = definitionResult.declaration
        node.body = definitionResult.body
        return configureAst(node, ctx) as AstDeclNode
    }

    override fun visitItemUsage(ctx: SysMLParser.ItemUsageContext): AstDeclNode {
        val usagePrefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val usageResult = visitUsage(ctx.usage())

        val node = AstItemUsageImpl()
        node.metadata.addAll(usagePrefixResult.metadataExpressions)
        node.modifier = usagePrefixResult.modifier
        node.declaration = usageResult.declaration
        // The body is always rebuilt as a new AstMemberStatement, with the prefix's cross feature
        // first and then the usage's own members. A usage statement of any other type contributes
        // no members, and an absent cross feature adds nothing.
        node.body = AstMemberStatement(
            listOfNotNull(usagePrefixResult.crossFeature) +
                    (usageResult.statement as? AstMemberStatement)?.members.orEmpty()
        )
        node.valueExpression = usageResult.valueExpression
        return configureAst(node, ctx) as AstDeclNode
    }

    override fun visitPartDefinition(ctx: SysMLParser.PartDefinitionContext): AstDeclNode {
        val occurrenceDefinitionPrefixResult = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val definitionResult = visitDefinition(ctx.definition())

        val node = AstPartDefinitionImpl()
        node.modifier = occurrenceDefinitionPrefixResult.modifier
        node.multiplicity = occurrenceDefinitionPrefixResult.multiplicity
        node.metadata.addAll(occurrenceDefinitionPrefixResult.extensionExpressions)
        node.declaration = definitionResult.declaration
        node.body = definitionResult.body
        return configureAst(node, ctx) as AstDeclNode
    }

    override fun visitPartUsage(ctx: SysMLParser.PartUsageContext): AstDeclNode {
        val usagePrefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val usageResult = visitUsage(ctx.usage())

        val node = AstPartUsageImpl()
        node.metadata.addAll(usagePrefixResult.metadataExpressions)
        node.modifier = usagePrefixResult.modifier

        node.declaration = usageResult.declaration

        // The body is built as for item usages: cross feature first, then the members of an
        // AstMemberStatement body, and any other statement type is dropped.
        node.body = AstMemberStatement(
            listOfNotNull(usagePrefixResult.crossFeature) +
                    (usageResult.statement as? AstMemberStatement)?.members.orEmpty()
        )

        node.valueExpression = usageResult.valueExpression
        return configureAst(node, ctx) as AstDeclNode
    }

    override fun visitPortDefinition(ctx: SysMLParser.PortDefinitionContext): AstDeclNode {
        val prefix = visitDefinitionPrefix(ctx.definitionPrefix())
        val result = visitDefinition(ctx.definition())
        // The conjugated port definition is built alongside the port and attached to it. Only a
        // definition prefix is read, so no multiplicity or extension metadata is set, unlike item
        // and part definitions.
        val conjugatedPortDefinition = visitConjugatedPortDefinitionMember(ctx.conjugatedPortDefinitionMember())
        val node = AstPortDefinitionImpl()
        node.modifier = prefix
        node.declaration = result.declaration
        node.body = result.body
        node.conjugatedPortDefinition = conjugatedPortDefinition
        return configureAst(node, ctx) as AstDeclNode
    }

    override fun visitConjugatedPortDefinitionMember(ctx: SysMLParser.ConjugatedPortDefinitionMemberContext): AstNode {
        return visitConjugatedPortDefinition(ctx.conjugatedPortDefinition())
    }

    override fun visitConjugatedPortDefinition(ctx: SysMLParser.ConjugatedPortDefinitionContext): AstNode {
        val portConjugation = visitPortConjugation(ctx.portConjugation())
        // Only the nested port conjugation is passed through configureAst here; this wrapper node
        // is returned as constructed.
        val node = AstConjugatedPortDefinitionImpl(portConjugation = portConjugation)
        return node
    }

    override fun visitPortConjugation(ctx: SysMLParser.PortConjugationContext): AstNode {
        return configureAst(AstPortConjugationImpl(), ctx)
    }

    override fun visitConjugatedPortTyping(ctx: SysMLParser.ConjugatedPortTypingContext): AstTypeReference {
        // The conjugation is expressed by the wrapping reference type. The name itself resolves as
        // an ordinary qualified name.
        return AstConjugatedPortTypingReference(visitConjugatedQualifiedName(ctx.conjugatedQualifiedName()))
    }

    override fun visitConjugatedQualifiedName(ctx: SysMLParser.ConjugatedQualifiedNameContext): AstExpression {
        return visitQualifiedName(ctx.qualifiedName())
    }
}

package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.AstEmptyNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.name.AstSimpleName
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConnectionDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.AstInterfaceDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstConnectionDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstInterfaceDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstConnectionUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPortUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstBindingConnectorAsUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstConnectionUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstPortUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstReferenceUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstSuccessionAsUsageImpl
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.parser.ConnectorPartResult

/**
 * Every visit builds a fresh node, passes it to configureAst with its parse context, and casts the
 * result back to the declared return type. The cast assumes configureAst returns the node it was
 * given.
 */
class SysMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any>(), SysMLVisitor<Any> {

    /**
     * Corresponds to [SysMLParser.PortUsageContext].
     */
    override fun visitPortUsage(ctx: SysMLParser.PortUsageContext): AstPortUsage {
        val usagePrefix = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val usageResult = visitUsage(ctx.usage())

        val node = AstPortUsageImpl()
        node.metadata.addAll(usagePrefix.metadataExpressions)
        node.modifier = usagePrefix.modifier
        node.declaration = usageResult.declaration
        // A statement that is not an AstMemberStatement, or a null one, adds no members, so the
        // body then holds only the prefix's cross feature, if any.
        val usageResultMembers = (usageResult.statement as? AstMemberStatement)?.members ?: emptyList()
        // the cross feature of the prefix comes first, followed by the usage's own members
        node.body = AstMemberStatement(listOfNotNull(usagePrefix.crossFeature) + usageResultMembers)
        node.valueExpression = usageResult.valueExpression
        return configureAst(node, ctx) as AstPortUsage
    }

    /**
     * Corresponds to [SysMLParser.ConnectorEndMemberContext].
     */
    override fun visitConnectorEndMember(ctx: SysMLParser.ConnectorEndMemberContext): AstDeclNode {
        return visitConnectorEnd(ctx.connectorEnd())
    }

    /**
     * Corresponds to [SysMLParser.ConnectorEndContext].
     */
    override fun visitConnectorEnd(ctx: SysMLParser.ConnectorEndContext): AstDeclNode {
        // This is null when the end has no cross multiplicity.
        val multiplicity = ctx.ownedCrossMultiplicityMember()?.let { visitOwnedCrossMultiplicityMember(it) }
        // The end's name, if given, is kept as a simple-name value expression. Without a name the
        // value expression stays null.
        val expr = ctx.name()?.text?.let { AstNameExpression(AstSimpleName(it)) }
        val ref = visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())

        val node = AstReferenceUsageImpl()
        // Every connector end becomes a non-composite reference usage marked as an end, whichever
        // connector form contains it.
        node.modifier.end = true
        node.modifier.reference = true
        node.modifier.composite = false
        node.valueExpression = expr
        node.referenceMultiplicity = multiplicity
        node.subsetting = ref
        return configureAst(node, ctx) as AstDeclNode
    }

    /**
     * Corresponds to [SysMLParser.OwnedCrossMultiplicityMemberContext].
     */
    override fun visitOwnedCrossMultiplicityMember(ctx: SysMLParser.OwnedCrossMultiplicityMemberContext): AstMultiplicityRange {
        return visitOwnedCrossMultiplicity(ctx.ownedCrossMultiplicity())
    }

    /**
     * Corresponds to [SysMLParser.OwnedCrossMultiplicityContext].
     */
    override fun visitOwnedCrossMultiplicity(ctx: SysMLParser.OwnedCrossMultiplicityContext): AstMultiplicityRange {
        return visitOwnedMultiplicity(ctx.ownedMultiplicity())
    }

    /**
     * Corresponds to [SysMLParser.BindingConnectorAsUsageContext].
     */
    override fun visitBindingConnectorAsUsage(ctx: SysMLParser.BindingConnectorAsUsageContext): AstDeclNode {
        val id = visitElementId(ctx.elementId())
        val usagePrefix = visitUsagePrefix(ctx.usagePrefix())
        val decl = visitUsageDeclaration(ctx.usageDeclaration())
        // The identification is rebuilt with copyTo so that it carries the element id.
        decl.identification = AstIdentification.copyTo(decl.identification, null, null, id)
        // Connector end 0 becomes the single source and end 1 the single target.
        val first = visitConnectorEndMember(ctx.connectorEndMember(0))
        val second = visitConnectorEndMember(ctx.connectorEndMember(1))
        val body = visitDefinitionBody(ctx.definitionBody())

        val node = AstBindingConnectorAsUsageImpl()
        node.metadata.addAll(usagePrefix.metadataExpressions)
        node.modifier = usagePrefix.modifier
        node.declaration = decl
        node.sources.add(first)
        node.targets.add(second)
        node.body = body
        return configureAst(node, ctx) as AstDeclNode
    }

    /**
     * Corresponds to [SysMLParser.SuccessionAsUsageContext].
     */
    override fun visitSuccessionAsUsage(ctx: SysMLParser.SuccessionAsUsageContext): AstDeclNode {
        val usagePrefix = visitUsagePrefix(ctx.usagePrefix())
        val decl = visitUsageDeclaration(ctx.usageDeclaration())
        val firstEnd = visitConnectorEndMember(ctx.connectorEndMember(0))

        // The element id is optional here, unlike in visitBindingConnectorAsUsage, so the
        // identification is rebuilt only when an id is present.
        ctx.elementId()
            ?.let { visitElementId(it) }
            ?.let { decl.identification = AstIdentification.copyTo(decl.identification, null, null, it) }

        val secondEnd = visitConnectorEndMember(ctx.connectorEndMember(1))
        val body = visitDefinitionBody(ctx.definitionBody())

        val node = AstSuccessionAsUsageImpl()
        node.metadata.addAll(usagePrefix.metadataExpressions)
        node.modifier = usagePrefix.modifier
        node.declaration = decl
        // The end before the succession keyword is first and the end after it is then.
        node.first = firstEnd
        node.then = secondEnd
        // As in visitPortUsage, the prefix's cross feature comes before the members of the
        // definition body.
        node.body = AstMemberStatement(listOfNotNull(usagePrefix.crossFeature) + body.members)
        return configureAst(node, ctx) as AstDeclNode
    }

    /**
     * Corresponds to [SysMLParser.ConnectionDefinitionContext].
     */
    override fun visitConnectionDefinition(ctx: SysMLParser.ConnectionDefinitionContext): AstConnectionDefinition {
        val prefix = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val def = visitDefinition(ctx.definition())

        val node = AstConnectionDefinitionImpl()
        node.modifier = prefix.modifier
        node.multiplicity = prefix.multiplicity
        // Definition prefixes supply extensionExpressions as metadata, whereas usage prefixes
        // supply metadataExpressions.
        node.metadata.addAll(prefix.extensionExpressions)
        node.declaration = def.declaration
        node.body = def.body
        return configureAst(node, ctx) as AstConnectionDefinition
    }

    /**
     * Corresponds to [SysMLParser.DeclaredConnectionUsageContext].
     */
    override fun visitDeclaredConnectionUsage(ctx: SysMLParser.DeclaredConnectionUsageContext): AstConnectionUsage {
        val usagePrefix = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        // A missing connector part or declaration falls back to an empty result, so sources and
        // targets stay empty and the declaration is never null.
        val part = ctx.connectorPart()?.let { visitConnectorPart(it) } ?: ConnectorPartResult()
        val decl = ctx.usageDeclaration()?.let { visitUsageDeclaration(it) } ?: AstDeclaration()
        val valueExpr = ctx.valuePart()?.let { visitValuePart(it) }
        val body = visitUsageBody(ctx.usageBody())

        val node = AstConnectionUsageImpl()
        node.metadata.addAll(usagePrefix.metadataExpressions)
        node.modifier = usagePrefix.modifier
        node.declaration = decl
        node.valueExpression = valueExpr
        node.sources.addAll(part.fromEnds)
        node.targets.addAll(part.toEnds)
        node.body = body
        return configureAst(node, ctx) as AstConnectionUsage
    }

    /**
     * Corresponds to [SysMLParser.ShorthandConnectionUsageContext].
     */
    override fun visitShorthandConnectionUsage(ctx: SysMLParser.ShorthandConnectionUsageContext): AstConnectionUsage {
        val usagePrefix = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val part = visitConnectorPart(ctx.connectorPart())
        val body = visitUsageBody(ctx.usageBody())

        val node = AstConnectionUsageImpl()
        node.metadata.addAll(usagePrefix.metadataExpressions)
        node.modifier = usagePrefix.modifier
        // The shorthand form has no declaration of its own, so it gets a fresh empty one.
        node.declaration = AstDeclaration()
        node.sources.addAll(part.fromEnds)
        node.targets.addAll(part.toEnds)
        node.body = body
        return configureAst(node, ctx) as AstConnectionUsage
    }

    /**
     * Corresponds to [SysMLParser.ConnectorPartContext].
     */
    override fun visitConnectorPart(ctx: SysMLParser.ConnectorPartContext): ConnectorPartResult {
        // The binary form takes precedence, and the n-ary part is visited only when the binary
        // part is absent.
        return ctx.binaryConnectorPart()?.let { visitBinaryConnectorPart(it) }
            ?: visitNaryConnectorPart(ctx.naryConnectorPart())
    }

    /**
     * Corresponds to [SysMLParser.BinaryConnectorPartContext].
     */
    override fun visitBinaryConnectorPart(ctx: SysMLParser.BinaryConnectorPartContext): ConnectorPartResult {
        // End 0 is the source and end 1 the target. fromBinary keeps that order.
        val source = visitConnectorEndMember(ctx.connectorEndMember(0))
        val target = visitConnectorEndMember(ctx.connectorEndMember(1))

        return ConnectorPartResult.fromBinary(source, target)
    }

    /**
     * Corresponds to [SysMLParser.NaryConnectorPartContext].
     */
    override fun visitNaryConnectorPart(ctx: SysMLParser.NaryConnectorPartContext): ConnectorPartResult {
        // Ends are visited in source order, and how they are split into fromEnds and toEnds is
        // left to fromNary.
        val ends = ctx.connectorEndMember().map { visitConnectorEndMember(it) }

        return ConnectorPartResult.fromNary(ends)
    }

    /**
     * Corresponds to [SysMLParser.EmptySourceEndMemberContext].
     */
    override fun visitEmptySourceEndMember(ctx: SysMLParser.EmptySourceEndMemberContext): AstEmptyNode {
        return visitEmptySourceEnd(ctx.emptySourceEnd())
    }

    /**
     * Corresponds to [SysMLParser.EmptySourceEndContext].
     */
    override fun visitEmptySourceEnd(ctx: SysMLParser.EmptySourceEndContext): AstEmptyNode {
        // An empty source end still becomes a node and goes through configureAst with its context,
        // like every other node.
        return configureAst(AstEmptyNode(), ctx) as AstEmptyNode
    }

    /**
     * Corresponds to [SysMLParser.InterfaceDefinitionContext].
     */
    override fun visitInterfaceDefinition(ctx: SysMLParser.InterfaceDefinitionContext): AstInterfaceDefinition {
        val prefix = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val decl = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val body = visitInterfaceBody(ctx.interfaceBody())

        val node = AstInterfaceDefinitionImpl()
        node.modifier = prefix.modifier
        node.multiplicity = prefix.multiplicity
        node.metadata.addAll(prefix.extensionExpressions)
        node.declaration = decl
        node.body = body
        return configureAst(node, ctx) as AstInterfaceDefinition
    }
}

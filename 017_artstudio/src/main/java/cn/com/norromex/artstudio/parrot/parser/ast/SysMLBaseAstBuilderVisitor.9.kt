package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.AstModifier
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.node.def.AstAllocationDefinition
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstAllocationDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAllocationUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstInterfaceUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstAllocationUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstInterfaceUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstPortUsageImpl
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.parser.ConnectorDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.ConnectorPartResult

class SysMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any>(), SysMLVisitor<Any> {
    override fun visitInterfaceBody(ctx: SysMLParser.InterfaceBodyContext): AstMemberStatement {
        // Each body item yields one entry, kept in source order.
        return AstMemberStatement(ctx.interfaceBodyItem().map { visitInterfaceBodyItem(it) })
    }

    override fun visitInterfaceBodyItem(ctx: SysMLParser.InterfaceBodyItemContext): AstDeclNode {
        // A definition member takes precedence. The usage alternatives below are examined only
        // when this item holds none.
        val definitionMemberResult = ctx.definitionMember()?.let {
            visitDefinitionMember(it)
        }
        if (definitionMemberResult != null) {
            return definitionMemberResult
        }
        val interfaceUsageResult = if (ctx.variantUsageMember() != null) {
            visitVariantUsageMember(ctx.variantUsageMember())
        } else if (ctx.interfaceNonOccurrenceUsageMember() != null) {
            visitInterfaceNonOccurrenceUsageMember(ctx.interfaceNonOccurrenceUsageMember())
        } else if (ctx.interfaceOccurrenceUsageMember() != null) {
            ctx.emptySuccessionMember()?.let { visitEmptySuccessionMember(it) }
            visitInterfaceOccurrenceUsageMember(ctx.interfaceOccurrenceUsageMember())
        } else {
            // An alias is tried first. If there is none, or its visit yields null, the item is
            // built as an import.
            ctx.aliasMember()?.let { visitAliasMember(it) } ?: visitImportRule(ctx.importRule())
        }
        return interfaceUsageResult
    }

    override fun visitInterfaceNonOccurrenceUsageMember(ctx: SysMLParser.InterfaceNonOccurrenceUsageMemberContext): AstDeclNode {
        val visibility = visitMemberPrefix(ctx.memberPrefix())
        val usageMember = visitInterfaceNonOccurrenceUsageElement(ctx.interfaceNonOccurrenceUsageElement())
        // Visibility is taken from the member prefix and assigned after the element is built,
        // overwriting whatever the element carried.
        usageMember.visibilityKind = visibility
        return configureAst(usageMember, ctx)
    }

    override fun visitInterfaceNonOccurrenceUsageElement(ctx: SysMLParser.InterfaceNonOccurrenceUsageElementContext): AstDeclNode {
        // The alternatives are tried in this fixed order, and the first one present wins. A
        // succession-as-usage is assumed when none of the others matched.
        val usageResult: AstDeclNode = ctx.referenceUsage()?.let { visitReferenceUsage(it) }
            ?: ctx.attributeUsage()?.let { visitAttributeUsage(it) }
            ?: ctx.enumerationUsage()?.let { visitEnumerationUsage(it) }
            ?: ctx.bindingConnectorAsUsage()?.let { visitBindingConnectorAsUsage(it) }
            ?: visitSuccessionAsUsage(ctx.successionAsUsage())
        return usageResult
    }

    override fun visitInterfaceOccurrenceUsageMember(ctx: SysMLParser.InterfaceOccurrenceUsageMemberContext): AstDeclNode {
        val visibility = visitMemberPrefix(ctx.memberPrefix())
        val occurrenceUsage = visitInterfaceOccurrenceUsageElement(ctx.interfaceOccurrenceUsageElement())
        occurrenceUsage.visibilityKind = visibility
        return configureAst(occurrenceUsage, ctx)
    }

    override fun visitInterfaceOccurrenceUsageElement(ctx: SysMLParser.InterfaceOccurrenceUsageElementContext): AstDeclNode {
        val occurrenceUsageResult = if (ctx.defaultInterfaceEnd() != null) {
            visitDefaultInterfaceEnd(ctx.defaultInterfaceEnd())
        } else if (ctx.structureUsageElement() != null) {
            visitStructureUsageElement(ctx.structureUsageElement())
        } else {
            visitBehaviorUsageElement(ctx.behaviorUsageElement())
        }
        return occurrenceUsageResult
    }

    override fun visitDefaultInterfaceEnd(ctx: SysMLParser.DefaultInterfaceEndContext): AstDeclNode {
        // A default interface end is built as a port usage. Its isEnd flag comes from the optional
        // keyword token, not a fixed true.
        val isEnd = isBoolean(ctx.isEnd)
        val interfaceUsage = visitUsage(ctx.usage())
        val portDefinition = AstPortUsageImpl()
        // This replaces the whole modifier, so only isEnd is carried over from the source.
        portDefinition.modifier = AstModifier(
            isEnd = isEnd
        )
        portDefinition.declaration = interfaceUsage.declaration
        portDefinition.body = interfaceUsage.statement
        return configureAst(portDefinition, ctx)
    }

    override fun visitInterfaceUsage(ctx: SysMLParser.InterfaceUsageContext): AstInterfaceUsage {
        val usagePrefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val interfaceUsageDeclaration = visitInterfaceUsageDeclaration(ctx.interfaceUsageDeclaration())
        val interfaceBody = visitInterfaceBody(ctx.interfaceBody())
        val interfaceUsage = AstInterfaceUsageImpl()
        // Prefix metadata is appended to the usage's existing list rather than replacing it.
        interfaceUsage.metadata += usagePrefixResult.metadataExpressions
        interfaceUsage.modifier = usagePrefixResult.modifier
        interfaceUsage.declaration = interfaceUsageDeclaration.declaration
        // From-ends become sources and to-ends become targets. Both are appended in parse order.
        interfaceUsage.sources += interfaceUsageDeclaration.fromEnds
        interfaceUsage.targets += interfaceUsageDeclaration.toEnds
        interfaceUsage.body = interfaceBody
        return configureAst(interfaceUsage, ctx)
    }

    override fun visitInterfaceUsageDeclaration(ctx: SysMLParser.InterfaceUsageDeclarationContext): ConnectorDeclarationResult {
        return if (ctx.usageDeclaration() != null) {
            val declaration = visitUsageDeclaration(ctx.usageDeclaration())
            // With a usage declaration the interface part is optional. If it is absent, an empty
            // ConnectorPartResult gives the usage no source or target ends.
            val part = ctx.interfacePart()?.let { visitInterfacePart(it) }
                ?: ConnectorPartResult()
            ConnectorDeclarationResult(
                declaration = declaration,
                fromEnds = part.fromEnds,
                toEnds = part.toEnds
            )
        } else {
            // Without a usage declaration the interface part is required, and the declaration
            // keeps the default of ConnectorDeclarationResult.
            val part = visitInterfacePart(ctx.interfacePart())
            ConnectorDeclarationResult(
                fromEnds = part.fromEnds,
                toEnds = part.toEnds
            )
        }
    }

    override fun visitInterfacePart(ctx: SysMLParser.InterfacePartContext): ConnectorPartResult {
        // The binary form is preferred. The n-ary form is visited only when no binary part was
        // parsed.
        return ctx.binaryInterfacePart()?.let {
            visitBinaryInterfacePart(it)
        } ?: visitNaryInterfacePart(ctx.naryInterfacePart())
    }

    override fun visitBinaryInterfacePart(ctx: SysMLParser.BinaryInterfacePartContext): ConnectorPartResult {
        // End 0 is the source and end 1 is the target. Swapping them would reverse the connection
        // direction in the built usage.
        val fromMember = visitInterfaceEndMember(ctx.interfaceEndMember(0))
        val toMember = visitInterfaceEndMember(ctx.interfaceEndMember(1))
        return ConnectorPartResult.fromBinary(fromMember, toMember)
    }

    override fun visitNaryInterfacePart(ctx: SysMLParser.NaryInterfacePartContext): ConnectorPartResult {
        val ends = ctx.interfaceEndMember().map { visitInterfaceEndMember(it) }
        return ConnectorPartResult.fromNary(ends)
    }

    override fun visitInterfaceEndMember(ctx: SysMLParser.InterfaceEndMemberContext): AstDeclNode {
        return visitInterfaceEnd(ctx.interfaceEnd())
    }

    override fun visitInterfaceEnd(ctx: SysMLParser.InterfaceEndContext): AstDeclNode {
        val referenceMultiplicity = ctx.ownedCrossMultiplicityMember()?.let { visitOwnedCrossMultiplicityMember(it) }
        val name = ctx.name()?.let { visitName(it) }
        // The end's name, when written, becomes the value expression. An unnamed end leaves this
        // null.
        val typedValue = name?.let { AstNameExpression(it) }
        val ownedReferenceSubsetting = visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
        val portUsage = AstPortUsageImpl()
        // Every explicit interface end is flagged as an end. Only isEnd is changed here, and the
        // rest of the default modifier is kept.
        portUsage.modifier.isEnd = true
        portUsage.valueExpression = typedValue
        portUsage.referenceMultiplicity = referenceMultiplicity
        portUsage.subsetting = ownedReferenceSubsetting
        return configureAst(portUsage, ctx)
    }

    override fun visitAllocationDefinition(ctx: SysMLParser.AllocationDefinitionContext): AstAllocationDefinition {
        val definitionPrefix = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val definition = visitDefinition(ctx.definition())
        val allocationDefinition = AstAllocationDefinitionImpl()
        allocationDefinition.modifier = definitionPrefix.modifier
        allocationDefinition.multiplicity = definitionPrefix.multiplicity
        // The extension expressions of the definition prefix are stored as metadata.
        allocationDefinition.metadata += definitionPrefix.extensionExpressions
        allocationDefinition.declaration = definition.declaration
        allocationDefinition.body = definition.body
        return configureAst(allocationDefinition, ctx)
    }

    override fun visitAllocationUsage(ctx: SysMLParser.AllocationUsageContext): AstAllocationUsage {
        val usagePrefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val allocationUsageDeclaration = visitAllocationUsageDeclaration(ctx.allocationUsageDeclaration())
        val usageBody = visitUsageBody(ctx.usageBody())
        val allocationUsage = AstAllocationUsageImpl()
        allocationUsage.metadata += usagePrefixResult.metadataExpressions
        allocationUsage.modifier = usagePrefixResult.modifier
        allocationUsage.declaration = allocationUsageDeclaration.declaration
        allocationUsage.sources += allocationUsageDeclaration.fromEnds
        allocationUsage.targets += allocationUsageDeclaration.toEnds
        allocationUsage.body = usageBody
        return configureAst(allocationUsage, ctx)
    }
}

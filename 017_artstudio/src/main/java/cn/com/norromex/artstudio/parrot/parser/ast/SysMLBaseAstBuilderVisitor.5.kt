package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.AstModifier
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstAttributeDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstUsage
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstAttributeUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstReferenceUsageImpl

/**
 * SysML base AST builder visitor. Turns behaviour, variant and definition or usage
 * elements of the parse tree into AST nodes.
 */
class SysMLBaseAstBuilderVisitor : SysMLVisitor<Any>, AbstractBaseAstBuilderVisitor<Any>() {
    /**
     * Visit a parse tree produced by [SysMLParser.behaviorUsageElement].
     * @param ctx the parse tree
     * @return the visitor result
     */
    override fun visitBehaviorUsageElement(ctx: SysMLParser.BehaviorUsageElementContext): AstDeclNode {
        // Alternatives are tried in this order, and the first child that is present and yields a
        // non-null node is returned. A child that is present but whose visit returns null falls
        // through to the next check instead of ending the method.
        ctx.actionUsage()?.let {
            visitActionUsage(it)?.let { result ->
                return result
            }
        }
        ctx.calculationUsage()?.let {
            // The calculation result is cast directly rather than null-checked, so this branch
            // returns as soon as a calculationUsage child exists.
            return visitCalculationUsage(it) as AstDeclNode
        }
        ctx.stateUsage()?.let {
            visitStateUsage(it)?.let { result ->
                return result
            }
        }
        ctx.constraintUsage()?.let {
            visitConstraintUsage(it)?.let { result ->
                return result
            }
        }
        ctx.requirementUsage()?.let {
            visitRequirementUsage(it)?.let { result ->
                return result
            }
        }
        ctx.concernUsage()?.let {
            visitConcernUsage(it)?.let { result ->
                return result
            }
        }
        ctx.caseUsage()?.let {
            visitCaseUsage(it)?.let { result ->
                return result
            }
        }
        ctx.analysisCaseUsage()?.let {
            visitAnalysisCaseUsage(it)?.let { result ->
                return result
            }
        }
        ctx.verificationCaseUsage()?.let {
            visitVerificationCaseUsage(it)?.let { result ->
                return result
            }
        }
        ctx.useCaseUsage()?.let {
            visitUseCaseUsage(it)?.let { result ->
                return result
            }
        }
        ctx.viewpointUsage()?.let {
            visitViewpointUsage(it)?.let { result ->
                return result
            }
        }
        ctx.performActionUsage()?.let {
            visitPerformActionUsage(it)?.let { result ->
                return result
            }
        }
        ctx.exhibitStateUsage()?.let {
            visitExhibitStateUsage(it)?.let { result ->
                return result
            }
        }
        ctx.includeUseCaseUsage()?.let {
            visitIncludeUseCaseUsage(it)?.let { result ->
                return result
            }
        }
        ctx.assertConstraintUsage()?.let {
            visitAssertConstraintUsage(it)?.let { result ->
                return result
            }
        }
        // Reached only when no earlier alternative produced a node. The satisfy-requirement child
        // goes through the generic visit, and its result is cast.
        return visit(ctx.satisfyRequirementUsage()) as AstDeclNode
    }

    /**
     * Visit a parse tree produced by [SysMLParser.variantUsageElement].
     * @param ctx the parse tree
     * @return the visitor result
     */
    override fun visitVariantUsageElement(ctx: SysMLParser.VariantUsageElementContext): AstDeclNode {
        // Same first-match rule as visitBehaviorUsageElement: the order of these checks decides
        // which node wins.
        ctx.variantReference()?.let {
            visitVariantReference(it)?.let { result ->
                return result
            }
        }
        ctx.referenceUsage()?.let {
            // Like the calculation branch, a referenceUsage child ends the method here, with its
            // result cast rather than null-checked.
            return visitReferenceUsage(it) as AstDeclNode
        }
        ctx.attributeUsage()?.let {
            visitAttributeUsage(it)?.let { result ->
                return result
            }
        }
        ctx.bindingConnectorAsUsage()?.let {
            visitBindingConnectorAsUsage(it)?.let { result ->
                return result
            }
        }
        ctx.successionAsUsage()?.let {
            visitSuccessionAsUsage(it)?.let { result ->
                return result
            }
        }
        ctx.occurrenceUsage()?.let {
            visitOccurrenceUsage(it)?.let { result ->
                return result
            }
        }
        ctx.individualUsage()?.let {
            visitIndividualUsage(it)?.let { result ->
                return result
            }
        }
        ctx.portionUsage()?.let {
            visitPortionUsage(it)?.let { result ->
                return result
            }
        }
        ctx.eventOccurrenceUsage()?.let {
            visitEventOccurrenceUsage(it)?.let { result ->
                return result
            }
        }
        ctx.itemUsage()?.let {
            visitItemUsage(it)?.let { result ->
                return result
            }
        }
        ctx.partUsage()?.let {
            visitPartUsage(it)?.let { result ->
                return result
            }
        }
        ctx.viewUsage()?.let {
            visitViewUsage(it)?.let { result ->
                return result
            }
        }
        ctx.renderingUsage()?.let {
            visitRenderingUsage(it)?.let { result ->
                return result
            }
        }
        ctx.portUsage()?.let {
            visitPortUsage(it)?.let { result ->
                return result
            }
        }
        // The connection usage goes through the generic visit with a safe cast. A result that is
        // not an AstDeclNode becomes null and falls through to the next alternative.
        ctx.connectionUsage()?.let {
            visit(it) as? AstDeclNode?
        }?.let {
            return it
        }
        ctx.interfaceUsage()?.let {
            visitInterfaceUsage(it)?.let { result ->
                return result
            }
        }
        ctx.allocationUsage()?.let {
            visitAllocationUsage(it)?.let { result ->
                return result
            }
        }
        ctx.message()?.let {
            visitMessage(it)?.let { result ->
                return result
            }
        }
        ctx.flowUsage()?.let {
            visitFlowUsage(it)?.let { result ->
                return result
            }
        }
        ctx.successionFlowUsage()?.let {
            visitSuccessionFlowUsage(it)?.let { result ->
                return result
            }
        }
        // Final fallback delegates to the behaviour-element dispatcher, which applies its own
        // ordered checks.
        return visitBehaviorUsageElement(ctx.behaviorUsageElement())
    }

    /**
     * Visit a parse tree produced by [SysMLParser.extendedDefinition].
     * @param ctx the parse tree
     * @return the visitor result
     */
    override fun visitExtendedDefinition(ctx: SysMLParser.ExtendedDefinitionContext): AstDeclNode {
        // An absent definition prefix yields a default AstModifier, so the built node always has a
        // modifier.
        val prefix = ctx.basicDefinitionPrefix()?.let { visitBasicDefinitionPrefix(it) } ?: AstModifier()
        val extensions = ctx.definitionExtensionKeyword()
            .map { visitDefinitionExtensionKeyword(it) }
        // Only the declaration and body are taken from the definition result. They are moved onto
        // a fresh AstDefinitionImpl along with the prefix and extension metadata.
        val definitionResult = visitDefinition(ctx.definition())

        return AstDefinitionImpl().apply {
            modifier = prefix
            metadata.addAll(extensions)
            declaration = definitionResult.declaration
            body = definitionResult.body
        }.configureAst(ctx) as AstDeclNode
    }

    /**
     * Visit a parse tree produced by [SysMLParser.extendedUsage].
     * @param ctx the parse tree
     * @return the visitor result
     */
    override fun visitExtendedUsage(ctx: SysMLParser.ExtendedUsageContext): AstUsage {
        // Only the extension keywords become metadata here. This prefix contributes just its
        // modifier.
        val usagePrefix = visitUnextendedUsagePrefix(ctx.unextendedUsagePrefix())
        val extensions = ctx.usageExtensionKeyword()
            .map { visitUsageExtensionKeyword(it) }
        val usage = visitUsage(ctx.usage())

        // An extended usage is always built as a reference usage, whatever the prefix says.
        return AstReferenceUsageImpl().apply {
            metadata.addAll(extensions)
            modifier = usagePrefix.modifier
            // These flags are forced after the prefix modifier is assigned, so reference is always
            // true and composite always false on the result.
            modifier.reference = true
            modifier.composite = false
            declaration = usage.declaration
            // The usage's statement part becomes the node body.
            body = usage.statement
            valueExpression = usage.valueExpression
        }.configureAst(ctx) as AstUsage
    }

    /**
     * Visit a parse tree produced by [SysMLParser.attributeDefinition].
     * @param ctx the parse tree
     * @return the visitor result
     */
    override fun visitAttributeDefinition(ctx: SysMLParser.AttributeDefinitionContext): AstDeclNode {
        val prefix = visitDefinitionPrefix(ctx.definitionPrefix())
        val definitionResult = visitDefinition(ctx.definition())

        return AstAttributeDefinitionImpl().apply {
            modifier = prefix
            declaration = definitionResult.declaration
            body = definitionResult.body
        }.configureAst(ctx) as AstDeclNode
    }

    /**
     * Visit a parse tree produced by [SysMLParser.attributeUsage].
     * @param ctx the parse tree
     * @return the visitor result
     */
    override fun visitAttributeUsage(ctx: SysMLParser.AttributeUsageContext): AstDeclNode {
        // Unlike visitExtendedUsage, the metadata here comes from the prefix's metadata
        // expressions. The modifier keeps whatever the prefix set.
        val usagePrefix = visitUsagePrefix(ctx.usagePrefix())
        val usage = visitUsage(ctx.usage())

        return AstAttributeUsageImpl().apply {
            metadata.addAll(usagePrefix.metadataExpressions)
            modifier = usagePrefix.modifier
            declaration = usage.declaration
            valueExpression = usage.valueExpression
            body = usage.statement
        }.configureAst(ctx) as AstDeclNode
    }
}

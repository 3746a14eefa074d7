package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser.*
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstFeatureDirectionKind
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstRequirementConstraintKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstRequirementConstraintMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstActorMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstFramedConcernMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstSubjectMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstConcernUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstConstraintUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstReferenceUsageImpl
import cn.com.norromex.artstudio.parrot.ast.stmt.AstMemberStatement
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.parser.UsageResult
import cn.com.norromex.artstudio.parrot.parser.plus

// Builds AST nodes from the SysML parse tree.
class SysMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any>(), SysMLVisitor<Any> {
    override fun visitRequirementBody(ctx: RequirementBodyContext): AstStatement {
        // Each body item becomes one member in source order. An empty body yields a statement with
        // no members.
        val ast =
            AstMemberStatement(
                ctx.requirementBodyItem().map { visitRequirementBodyItem(it) },
            )

        return ast
    }

    override fun visitRequirementBodyItem(ctx: RequirementBodyItemContext): AstDeclNode {
        // The first alternative present wins, so the order of this chain decides the result if
        // more than one is set. The last branch passes stakeholderMember() without a null check,
        // so it assumes that alternative exists when none of the earlier ones do.
        return ctx.definitionBodyItem()?.let { visitDefinitionBodyItem(it) } ?: ctx.subjectMember()?.let {
            visitSubjectMember(it)
        } ?: ctx.requirementConstraintMember()?.let {
            visitRequirementConstraintMember(it)
        } ?: ctx.framedConcernMember()?.let {
            visitFramedConcernMember(it)
        } ?: ctx.requirementVerificationMember()?.let {
            visitRequirementVerificationMember(it)
        } ?: ctx.actorMember()?.let {
            visitActorMember(it)
        } ?: visitStakeholderMember(ctx.stakeholderMember())
    }

    override fun visitSubjectMember(ctx: SubjectMemberContext): AstDeclNode {
        val visibleKind = visitMemberPrefix(ctx.memberPrefix())
        val usage = visitSubjectUsage(ctx.subjectUsage())

        val node =
            AstSubjectMembershipImpl().apply {
                visibilityKind = visibleKind
                // The membership holds the subject usage as its single target.
                targets.add(usage)
            }

        return configureAst(node, ctx)
    }

    override fun visitSubjectUsage(ctx: SubjectUsageContext): AstDeclNode {
        val metadata =
            ctx.usageExtensionKeyword().map {
                visitUsageExtensionKeyword(it)
            }

        val usageResult = visitUsage(ctx.usage())

        val node =
            AstReferenceUsageImpl().apply {
                // A subject is held by reference, so composite is cleared explicitly alongside
                // setting reference.
                this.modifier.reference = true
                this.modifier.composite = false
                this.declaration = usageResult.declaration
                this.metadata.addAll(metadata)
                this.valueExpression = usageResult.valueExpression
                this.body = usageResult.statement
            }

        return configureAst(node, ctx)
    }

    override fun visitRequirementConstraintMember(ctx: RequirementConstraintMemberContext): AstDeclNode {
        val visibility = visitMemberPrefix(ctx.memberPrefix())
        val requirementConstraintKind = visitRequirementConstraintKind(ctx.requirementConstraintKind())
        // visit dispatches on the concrete subtype of the constraint usage, reaching
        // visitReferenceConstraint or visitDeclarationConstraint. The cast requires whichever runs
        // to return an AstDeclNode.
        val usage = visit(ctx.requirementConstraintUsage()) as AstDeclNode

        val ast =
            AstRequirementConstraintMembershipImpl().apply {
                this.visibilityKind = visibility
                this.requirementConstraintKind = requirementConstraintKind
                this.targets.add(usage)
            }

        return configureAst(ast, ctx)
    }

    override fun visitRequirementConstraintKind(ctx: RequirementConstraintKindContext): AstRequirementConstraintKind {
        // The kind is taken from the raw token text of the rule.
        return AstRequirementConstraintKind.fromString(ctx.text)
    }

    override fun visitReferenceConstraint(ctx: ReferenceConstraintContext): AstDeclNode {
        val owningExpression = visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
        // flatMap joins the lists from each specialization in source order. No specializations
        // gives an empty list.
        val specializations = ctx.featureSpecialization().flatMap { visitFeatureSpecialization(it) }
        val statement = visitCalculationBody(ctx.calculationBody())

        // A reference constraint has no name of its own, so it gets an empty identification. The
        // owning subsetting comes first in featureExpressions, followed by the specializations in
        // source order.
        val declaration =
            AstDeclaration(
                isAbstract = false,
                identification = AstIdentification(),
                specialization = null,
                vocabularyExpressions = emptyList(),
                featureExpressions = owningExpression + specializations,
            )

        val ast =
            AstConstraintUsageImpl().apply {
                this.declaration = declaration
                this.body = statement
            }

        return configureAst(ast, ctx)
    }

    override fun visitDeclarationConstraint(ctx: DeclarationConstraintContext): AstDeclNode {
        val metadata = ctx.usageExtensionKeyword().map { visitUsageExtensionKeyword(it) }
        val usageResult = visitConstraintUsageDeclaration(ctx.constraintUsageDeclaration())
        val statement = visitCalculationBody(ctx.calculationBody())

        // The calculation body is stored into the usage result before the node copies it, so the
        // node's body is the calculation body rather than whatever the declaration produced.
        usageResult.statement = statement

        val ast =
            AstConstraintUsageImpl().apply {
                this.metadata.addAll(metadata)
                this.declaration = usageResult.declaration
                this.valueExpression = usageResult.valueExpression
                this.body = usageResult.statement
            }

        return configureAst(ast, ctx)
    }

    override fun visitFramedConcernMember(ctx: FramedConcernMemberContext): AstDeclNode {
        val visibility = visitMemberPrefix(ctx.memberPrefix())
        // As with constraints, visit dispatches on the concrete concern subtype, and the result
        // must be an AstDeclNode for the cast to hold.
        val framedConcernUsage = visit(ctx.framedConcernUsage()) as AstDeclNode

        val ast =
            AstFramedConcernMembershipImpl().apply {
                this.visibilityKind = visibility
                this.targets.add(framedConcernUsage)
            }

        return configureAst(ast, ctx)
    }

    override fun visitFramedConcernKind(ctx: FramedConcernKindContext): Any {
        return TODO("Not implemented: visitFramedConcernKind")
    }

    override fun visitReferenceConcern(ctx: ReferenceConcernContext): AstDeclNode {
        val owningExpression = visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
        val specializations = ctx.featureSpecialization().flatMap { visitFeatureSpecialization(it) }
        val body = visitRequirementBody(ctx.requirementBody())
        val elementId = visitElementId(ctx.elementId())

        // The element id is the source position when present, otherwise the whole concern
        val identification =
            configureAst(AstIdentification(null, null, elementId), ctx.elementId() ?: ctx)

        // The identification, not the concern, carries the element id. Feature expressions keep
        // the owning subsetting first.
        val declaration =
            AstDeclaration(
                isAbstract = false,
                identification = identification,
                specialization = null,
                vocabularyExpressions = emptyList(),
                featureExpressions = owningExpression + specializations,
            )

        val ast =
            AstConcernUsageImpl().apply {
                this.declaration = declaration
                this.body = body
            }

        return configureAst(ast, ctx)
    }

    override fun visitDeclarationConcern(ctx: DeclarationConcernContext): AstDeclNode {
        val metadata = ctx.usageExtensionKeyword().map { visitUsageExtensionKeyword(it) }
        val usageResult = visitConstraintUsageDeclaration(ctx.constraintUsageDeclaration())
        val statement = visitCalculationBody(ctx.calculationBody())

        // Same as in visitDeclarationConstraint: the calculation body replaces the statement from
        // the declaration before it is copied into the node.
        usageResult.statement = statement

        val ast =
            AstConcernUsageImpl().apply {
                this.metadata.addAll(metadata)
                this.declaration = usageResult.declaration
                this.valueExpression = usageResult.valueExpression
                this.body = usageResult.statement
            }

        return configureAst(ast, ctx)
    }

    override fun visitActorMember(ctx: ActorMemberContext): AstDeclNode {
        val visibilityKind = visitMemberPrefix(ctx.memberPrefix())
        val usage = visitActorUsage(ctx.actorUsage())

        // Actors without an explicit direction are inputs
        if (usage.modifier.direction == AstFeatureDirectionKind.NONE) {
            // This changes the actor usage itself before it is wrapped, so the default direction
            // is visible wherever that usage is reached. An explicit direction is left as written.
            usage.modifier.direction = AstFeatureDirectionKind.IN
        }

        val node =
            AstActorMembershipImpl().apply {
                this.visibilityKind = visibilityKind
                this.targets.add(usage)
            }

        return configureAst(node, ctx)
    }

}

package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstAcceptActionUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstPerformActionUsageImpl
import cn.com.norromex.artstudio.parrot.parser.FeatureSpecializationPartResult
import cn.com.norromex.artstudio.parrot.parser.ModifierDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.UsageResult
import cn.com.norromex.artstudio.parrot.parser.plus
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done

class SysMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any>(), SysMLVisitor<Any> {
    override fun visitInitialNodeMember(ctx: SysMLParser.InitialNodeMemberContext): AstDeclNode {
        val visibility = this.visitMemberPrefix(ctx.memberPrefix())
        val member = this.visitQualifiedName(ctx.qualifiedName())
        val body = this.visitRelationshipBody(ctx.relationshipBody())
        // The qualified name becomes the membership target. Visibility and body come from the
        // surrounding member rule.
        val membership = AstMembershipImpl().apply {
            this.visibilityKind = visibility
            this.targets += member
            this.body = body
        }
        return membership.configureAst(ctx) as AstDeclNode
    }

    /**
     * actionNodeMember
     *     : memberPrefix actionNode
     *     ;
     */
    override fun visitActionNodeMember(ctx: SysMLParser.ActionNodeMemberContext): AstDeclNode {
        val visibilityKind = this.visitMemberPrefix(ctx.memberPrefix())
        val node = this.visitActionNode(ctx.actionNode())
        node.apply {
            // The node's own visibility is overwritten by the member prefix.
            this.visibilityKind = visibilityKind
        }
        return node.configureAst(ctx) as AstDeclNode
    }

    /**
     * targetSuccessionMember
     *     : memberPrefix actionTargetSuccession
     *     ;
     */
    override fun visitTargetSuccessionMember(ctx: SysMLParser.TargetSuccessionMemberContext): List<AstDeclNode> {
        val visibilityKind = this.visitMemberPrefix(ctx.memberPrefix())
        val successions = this.visitActionTargetSuccession(ctx.actionTargetSuccession())
        // Only the first succession in the list gets the member prefix visibility; any later
        // successions are returned with whatever visibility they were built with.
        successions.firstOrNull()?.let {
            it.apply {
                this.visibilityKind = visibilityKind
            }
        }
        return successions
    }

    /**
     * guardedSuccessionMember
     *     : guardedSuccession
     *     ;
     */
    override fun visitGuardedSuccessionMember(ctx: SysMLParser.GuardedSuccessionMemberContext): AstDeclNode {
        // This rule has no member prefix, so no visibility is applied here.
        return this.visitGuardedSuccession(ctx.guardedSuccession())
    }

    @Done
    override fun visitActionUsage(ctx: SysMLParser.ActionUsageContext): AstDeclNode {
        return ActionAstBuilderVisitor(this.sourceFile, this).visitActionUsage(ctx)
    }

    override fun visitPerformActionUsage(ctx: SysMLParser.PerformActionUsageContext): AstDeclNode {
        val modifier = this.visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val declNode = this.visit(ctx.performActionUsageDeclaration()) as AstPerformActionUsageImpl
        val actionBody = this.visitActionBody(ctx.actionBody())

        val elementId = ctx.elementId()
        if (elementId != null) {
            // Runs only when an element id is written. The parsed id goes to copyTo together with
            // the declaration's current identification, and the result is located at the elementId
            // context.
            declNode.declaration.identification = this.visitElementId(elementId).configureAst(elementId).let {
                AstIdentification.copyTo(declNode.declaration.identification, null, null, it)
            }.configureAst(elementId)
        }
        declNode.apply {
            // Appends, so metadata already on the declaration node is kept ahead of the prefix
            // metadata.
            this.metadata += modifier.metadataExpressions
            this.modifier = modifier.modifier
            this.body = actionBody
        }
        return declNode.configureAst(ctx) as AstDeclNode
    }

    /**
     * ownedReferenceActionUsage
     *     : ownedReferenceSubsetting featureSpecializationPart? valuePart?
     *     ;
     */
    override fun visitOwnedReferenceActionUsage(ctx: SysMLParser.OwnedReferenceActionUsageContext): AstDeclNode {
        val ownedReferenceSubsetting = this.visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
        // An absent specialization part, or a visit result of another type, becomes an empty
        // result. Multiplicity range is then null and ordered and nonunique default to false.
        val featureSpecializationPart =
            ctx.featureSpecializationPart()?.let { this.visit(it) as? FeatureSpecializationPartResult }
                ?: FeatureSpecializationPartResult()
        val decl = AstDeclaration(
            false,
            multiplicityRange = featureSpecializationPart.multiplicityPartResult?.multiplicityRange,
            references = ownedReferenceSubsetting + featureSpecializationPart.references,
            ordered = featureSpecializationPart.multiplicityPartResult?.isOrdered ?: false,
            nonunique = featureSpecializationPart.multiplicityPartResult?.isNonunique ?: false
        )
        // Null when the usage has no value part.
        val valuePartResult = ctx.valuePart()?.let { this.visitValuePart(it) }
        return AstPerformActionUsageImpl().apply {
            this.declaration = decl
            this.valueExpression = valuePartResult
        }.configureAst(ctx) as AstDeclNode
    }

    override fun visitKeywordActionUsage(ctx: SysMLParser.KeywordActionUsageContext): AstDeclNode {
        // With no usage declaration, an empty AstDeclaration is used so the node always has a
        // declaration.
        val usageDeclaration = ctx.usageDeclaration()?.let { this.visitUsageDeclaration(it) } ?: AstDeclaration()
        val valuePart = ctx.valuePart()?.let { this.visitValuePart(it) }
        return AstPerformActionUsageImpl().apply {
            this.declaration = usageDeclaration
            this.valueExpression = valuePart
        }.configureAst(ctx) as AstDeclNode
    }

    override fun visitActionUsageDeclaration(ctx: SysMLParser.ActionUsageDeclarationContext): UsageResult {
        val usageDeclaration = this.visitUsageDeclaration(ctx.usageDeclaration())
        val valuePart = ctx.valuePart()?.let { this.visitValuePart(it) }
        // The third component is always null for action usage declarations.
        return UsageResult(usageDeclaration, valuePart, null)
    }

    // Tries each kind of action node in turn; the control node is the fallback.
    override fun visitActionNode(ctx: SysMLParser.ActionNodeContext): AstDeclNode {
        // The safe casts mean a send, if or while result that is not an AstDeclNode falls through
        // to the next alternative rather than failing here.
        return ctx.sendNode()?.let { this.visit(it) as? AstDeclNode }
            ?: ctx.acceptNode()?.let { this.visitAcceptNode(it) }
            ?: ctx.assignmentNode()?.let { this.visitAssignmentNode(it) }
            ?: ctx.ifNode()?.let { this.visit(it) as? AstDeclNode }
            ?: ctx.whileLoopNode()?.let { this.visit(it) as? AstDeclNode }
            ?: ctx.forLoopNode()?.let { this.visitForLoopNode(it) }
            ?: ctx.terminateNode()?.let { this.visitTerminateNode(it) }
            ?: this.visitControlNode(ctx.controlNode())
    }

    override fun visitActionNodeUsageDeclaration(ctx: SysMLParser.ActionNodeUsageDeclarationContext): AstDeclaration {
        return ctx.usageDeclaration()?.let { this.visitUsageDeclaration(it) } ?: AstDeclaration()
    }

    override fun visitActionNodePrefix(ctx: SysMLParser.ActionNodePrefixContext): ModifierDeclarationResult {
        val occurrenceUsagePrefix = this.visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val declaration =
            ctx.actionNodeUsageDeclaration()?.let { this.visitActionNodeUsageDeclaration(it) } ?: AstDeclaration()
        return ModifierDeclarationResult(occurrenceUsagePrefix.modifier, declaration)
    }

    override fun visitAcceptNode(ctx: SysMLParser.AcceptNodeContext): AstDeclNode {
        val occurrenceUsagePrefix = this.visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val declNode = this.visitAcceptNodeDeclaration(ctx.acceptNodeDeclaration())
        val actionBody = this.visitActionBody(ctx.actionBody())
        declNode.apply {
            // Prefix metadata is appended to what the declaration node already holds.
            this.metadata += occurrenceUsagePrefix.metadataExpressions
            this.modifier = occurrenceUsagePrefix.modifier
            this.body = actionBody
        }
        return declNode.configureAst(ctx) as AstDeclNode
    }

    override fun visitAcceptNodeDeclaration(ctx: SysMLParser.AcceptNodeDeclarationContext): AstDeclNode {
        val declaration =
            ctx.actionNodeUsageDeclaration()?.let { this.visitActionNodeUsageDeclaration(it) } ?: AstDeclaration()
        // The receiver is null when no node parameter member is written.
        val (payload, nodeParameterMember) = this.visitAcceptParameterPart(ctx.acceptParameterPart())
        return AstAcceptActionUsageImpl().apply {
            this.declaration = declaration
            this.payload = payload
            this.receiver = nodeParameterMember
        }.configureAst(ctx) as AstDeclNode
    }

    override fun visitAcceptParameterPart(ctx: SysMLParser.AcceptParameterPartContext): Pair<AstDeclNode, AstExpression?> {
        val payloadParameterMember =
            this.visitPayloadParameterMember(ctx.payloadParameterMember())
        // Optional in the grammar; null means the accept has no receiver.
        val nodeParameterMember = ctx.nodeParameterMember()?.let { this.visitNodeParameterMember(it) }
        return Pair(payloadParameterMember, nodeParameterMember)
    }

    override fun visitPayloadParameterMember(ctx: SysMLParser.PayloadParameterMemberContext): AstDeclNode {
        return this.visitPayloadParameter(ctx.payloadParameter())
    }

}

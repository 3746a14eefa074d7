package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser.*
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstTriggerKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstTriggerInvocationExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstFeatureValueImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstReferenceUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstSendActionUsageImpl
import cn.com.norromex.artstudio.parrot.parser.ExpressionDeclarationResult
import cn.com.norromex.artstudio.parrot.parser.FeatureSpecializationPartResult

// Turns SysML parser contexts into AST nodes.
class SysMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any>(), SysMLVisitor<Any> {
    /**
     * Without a payload, the declaration is assembled here from identification, specialization and
     * trigger value. A payload is delegated to its own visitor, which must return an
     * ExpressionDeclarationResult.
     */
    override fun visitPayloadParameter(ctx: PayloadParameterContext): AstDeclNode {
        val result = when (val payloadContext = ctx.payload()) {
            null -> {
                // payloadTarget = identification
                // payloadFeatureSpecialization
                // ( COLON | TILDE ) triggerValuePart // [ValueExpression]

                val declaration = ctx.identification()?.let { identificationSupplier ->
                    visitIdentification(identificationSupplier)
                } ?: AstIdentification()
                // A missing specialization part yields an empty result, so there is no
                // multiplicity and isOrdered and isNonunique fall back to false.
                val featureSpecializationPart = ctx.payloadFeatureSpecializationPart()?.let { databindingTokenSupplier ->
                    visitPayloadFeatureSpecializationPart(databindingTokenSupplier)
                } ?: FeatureSpecializationPartResult()
                val expression = visitTriggerValuePart(ctx.triggerValuePart())

                val astDeclaration = AstDeclaration(
                    false,
                    declaration,
                    featureSpecializationPart.multiplicityPartResult?.multiplicityRange,
                    featureSpecializationPart.references,
                    isOrdered = featureSpecializationPart.multiplicityPartResult?.isOrdered ?: false,
                    isNonunique = featureSpecializationPart.multiplicityPartResult?.isNonunique ?: false
                )

                ExpressionDeclarationResult(
                    astDeclaration,
                    expression
                )
            }

            else -> visit(payloadContext) as ExpressionDeclarationResult
        }
        // The payload parameter is always a reference, never a composite usage.
        return AstReferenceUsageImpl().apply {
            modifier.run {
                reference = true
                composite = false
            }
            declaration = result.declaration
            valueExpression = result.expression
        }.configureAst(ctx)
    }

    override fun visitTriggerValuePart(ctx: TriggerValuePartContext): AstNode {
        return visitTriggerFeatureValue(ctx.triggerFeatureValue())
    }

    override fun visitTriggerFeatureValue(ctx: TriggerFeatureValueContext): AstNode {
        return AstFeatureValueImpl().apply {
            expression = visitTriggerExpression(ctx.triggerExpression())
        }.configureAst(ctx)
    }

    override fun visitTriggerExpression(ctx: TriggerExpressionContext): AstExpression {
        // A time trigger kind takes precedence; otherwise the change kind token names the trigger
        val astTriggerKind = ctx.timeKind?.let {
            visitTimeTriggerKind(it)
        } ?: AstTriggerKind.fromString(ctx.changeKind.text)
        // An argument member wins; only when it is absent is the argument expression member used.
        val expression = (ctx.argumentMember()?.let {
            visitArgumentMember(it)
        } ?: visitArgumentExpressionMember(ctx.argumentExpressionMember()))
        // The same expression object is both the callee and the only positional argument.
        return AstTriggerInvocationExpressionImpl(
            callee = expression,
            positionalArguments = listOf(expression),
            kind = astTriggerKind
        ).configureAst(ctx)
    }

    override fun visitTimeTriggerKind(ctx: TimeTriggerKindContext): AstTriggerKind {
        return AstTriggerKind.fromString(ctx.text)
    }

    override fun visitArgumentExpressionMember(ctx: ArgumentExpressionMemberContext): AstExpression {
        return visitArgumentExpression(ctx.argumentExpression())
    }

    override fun visitArgumentExpression(ctx: ArgumentExpressionContext): AstExpression {
        return visitArgumentExpressionValue(ctx.argumentExpressionValue())
    }

    override fun visitArgumentExpressionValue(ctx: ArgumentExpressionValueContext): AstExpression {
        return visitOwnedExpressionReference(ctx.ownedExpressionReference())
    }

    /**
     * This form has no payload, sender or receiver, so only prefix, declaration and body are set.
     */
    override fun visitNullParameterSendNode(ctx: NullParameterSendNodeContext): AstDeclNode {
        val result = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        // A send node without its own declaration gets an empty one instead of null.
        val astDeclaration = ctx.actionNodeUsageDeclaration()?.let { visitActionNodeUsageDeclaration(it) } ?: AstDeclaration()
        val actionBody = visitActionBody(ctx.actionBody())
        return AstSendActionUsageImpl().apply {
            metadata.addAll(result.metadataExpressions)
            modifier = result.modifier
            declaration = astDeclaration
            body = actionBody
        }.configureAst(ctx)
    }

    override fun visitNodeParameterSendNode(ctx: NodeParameterSendNodeContext): AstDeclNode {
        val result = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val astDeclaration = ctx.actionNodeUsageDeclaration()?.let { visitActionNodeUsageDeclaration(it) } ?: AstDeclaration()

        val payloadCtx = ctx.nodeParameterMember()
        val payload = visitNodeParameterMember(payloadCtx)

        // The payload is wrapped as a non-composite reference usage. Its position comes from the
        // parameter member, not from the whole send node.
        val declarationPayload = AstReferenceUsageImpl().apply {
            modifier.run {
                reference = true
                composite = false
            }
            valueExpression = AstFeatureValueImpl().apply { expression = payload }
        }.configureAst(payloadCtx)

        // The cast checks only for Pair because type arguments are erased, so a pair from the
        // not-via part passes with a null first element and leaves sender null. Any other result
        // gives null for both sender and receiver.
        val senderAndReceiver = ctx.senderReceiverPart()?.let { visit(it) as? Pair<AstDeclNode, AstDeclNode> }

        val actionBody = visitActionBody(ctx.actionBody())

        return AstSendActionUsageImpl().apply {
            metadata.addAll(result.metadataExpressions)
            modifier = result.modifier
            declaration = astDeclaration
            body = actionBody
            this.payload = declarationPayload
            sender = senderAndReceiver?.first
            receiver = senderAndReceiver?.second
        }.configureAst(ctx)
    }


    /**
     * This form has no payload; sender and receiver are set only when a sender/receiver part is
     * present.
     */
    override fun visitEmptyParameterSendNode(ctx: EmptyParameterSendNodeContext): AstDeclNode {
        val result = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val astDeclaration = ctx.actionNodeUsageDeclaration()?.let { visitActionNodeUsageDeclaration(it) } ?: AstDeclaration()
        val senderAndReceiver = ctx.senderReceiverPart()?.let { visit(it) as? Pair<AstDeclNode, AstDeclNode> }
        val actionBody = visitActionBody(ctx.actionBody())
        return AstSendActionUsageImpl().apply {
            metadata.addAll(result.metadataExpressions)
            modifier = result.modifier
            declaration = astDeclaration
            body = actionBody
            sender = senderAndReceiver?.first
            receiver = senderAndReceiver?.second
        }.configureAst(ctx)
    }

    /**
     * This form has no occurrence prefix or body, so metadata, modifier and body keep their
     * defaults.
     */
    override fun visitSendNodeDeclaration(ctx: SendNodeDeclarationContext): AstDeclNode {
        val astDeclaration = ctx.actionNodeUsageDeclaration()?.let { visitActionNodeUsageDeclaration(it) } ?: AstDeclaration()
        val payloadCtx = ctx.nodeParameterMember()
        val payload = visitNodeParameterMember(payloadCtx)

        val declarationPayload = AstReferenceUsageImpl().apply {
            modifier.run {
                reference = true
                composite = false
            }
            valueExpression = AstFeatureValueImpl().apply { expression = payload }
        }.configureAst(payloadCtx)

        val senderAndReceiver = ctx.senderReceiverPart()?.let { visit(it) as? Pair<AstDeclNode, AstDeclNode> }
        return AstSendActionUsageImpl().apply {
            declaration = astDeclaration
            this.payload = declarationPayload
            sender = senderAndReceiver?.first
            receiver = senderAndReceiver?.second
        }.configureAst(ctx)
    }

    /**
     * The first member is the via node and becomes the sender. The optional second member is the
     * receiver.
     */
    override fun visitSenderReceiverViaPart(ctx: SenderReceiverViaPartContext): Pair<AstDeclNode, AstDeclNode> {
        val viaCtx = ctx.nodeParameterMember(0)
        val via = visitNodeParameterMember(viaCtx)
        val viaNode = AstReferenceUsageImpl().apply {
            modifier.run {
                reference = true
                composite = false
            }
            valueExpression = AstFeatureValueImpl().apply { expression = via }
        }.configureAst(viaCtx)
        val toCtx = ctx.nodeParameterMember().getOrNull(1)
        val to = toCtx?.let {
            visitNodeParameterMember(it)
        }
        // A receiver node is built even when there is no second member; its valueExpression is
        // then null. It takes its position from viaCtx because toCtx may be absent.
        val toNode = AstReferenceUsageImpl().apply {
            modifier.run {
                reference = true
                composite = false
            }
            valueExpression = to?.let { AstFeatureValueImpl().apply { expression = it } }
        }.configureAst(viaCtx)
        return viaNode to toNode
    }

    override fun visitSenderReceiverNotViaPart(ctx: SenderReceiverNotViaPartContext): Pair<AstDeclNode?, AstDeclNode> {
        val toCtx = ctx.nodeParameterMember()
        val to = visitNodeParameterMember(toCtx)
        val toNode = AstReferenceUsageImpl().apply {
            modifier.run {
                reference = true
                composite = false
            }
            valueExpression = AstFeatureValueImpl().apply { expression = to }
        }.configureAst(ctx)
        // Without a via clause there is no sender, so the first element is null.
        return null to toNode
    }

    override fun visitNodeParameterMember(ctx: NodeParameterMemberContext): AstExpression {
        return visitNodeParameter(ctx.nodeParameter())
    }


}

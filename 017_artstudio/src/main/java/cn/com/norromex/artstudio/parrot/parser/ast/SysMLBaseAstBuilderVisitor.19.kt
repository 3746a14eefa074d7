package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.decl.AstIdentification
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstCaseDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.impl.AstConcernDefinitionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstFeatureValueImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstStakeholderMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstSubjectMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstConcernUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstPartUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstReferenceUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstRequirementUsageImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.impl.AstSatisfyRequirementUsageImpl
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.parser.FeatureSpecializationPartResult
import cn.com.norromex.artstudio.parrot.parser.ast.override.OnlySysML
import cn.com.norromex.artstudio.parrot.parser.ast.scrum.Done

class SysMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any>(), SysMLVisitor<Any> {

    override fun visitActorUsage(ctx: SysMLParser.ActorUsageContext): AstDeclNode {
        val metadata = ctx.usageExtensionKeyword()
            .map { visitUsageExtensionKeyword(it) }
        // The shared usage rule supplies the declaration, value expression and body statement
        // copied below.
        val visit = visitUsage(ctx.usage())
        val astActorUsage = AstPartUsageImpl()
        // Actor and stakeholder usages are both built as plain part usages. The "isActor" node
        // metadata flag is the only thing that tells them apart from ordinary parts.
        astActorUsage.putNodeMetaData("isActor", true)
        astActorUsage.metadata.addAll(metadata)
        astActorUsage.declaration = visit.declaration
        astActorUsage.valueExpression = visit.valueExpression
        astActorUsage.body = visit.statement
        return astActorUsage.configureAst(ctx)
    }

    override fun visitStakeholderMember(ctx: SysMLParser.StakeholderMemberContext): AstDeclNode {
        val visibility = visitMemberPrefix(ctx.memberPrefix())
        val stakeholderUsage = visitStakeholderUsage(ctx.stakeholderUsage())
        return AstStakeholderMembershipImpl().apply {
            this.visibilityKind = visibility
            this.targets.add(stakeholderUsage)
        }.configureAst(ctx)
    }

    override fun visitStakeholderUsage(ctx: SysMLParser.StakeholderUsageContext): AstDeclNode {
        val metadata = ctx.usageExtensionKeyword()
            .map { visitUsageExtensionKeyword(it) }
        val visit = visitUsage(ctx.usage())
        val astActorUsage = AstPartUsageImpl()
        // Same part-usage shape as an actor, marked by "isStakeholder" instead. Consumers must
        // read this flag to recover the stakeholder role.
        astActorUsage.putNodeMetaData("isStakeholder", true)
        astActorUsage.metadata.addAll(metadata)
        astActorUsage.declaration = visit.declaration
        astActorUsage.valueExpression = visit.valueExpression
        astActorUsage.body = visit.statement
        return astActorUsage.configureAst(ctx)
    }

    override fun visitRequirementUsage(ctx: SysMLParser.RequirementUsageContext): AstDeclNode {
        val prefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val visit = visitConstraintUsageDeclaration(ctx.constraintUsageDeclaration())
        val requirementBody = visitRequirementBody(ctx.requirementBody())
        return AstRequirementUsageImpl().apply {
            this.metadata.addAll(prefixResult.metadataExpressions)
            this.modifier = prefixResult.modifier
            this.declaration = visit.declaration
            this.valueExpression = visit.valueExpression
            this.body = requirementBody
        }.configureAst(ctx)
    }

    // TODO consider multiple references, what will it produce? now first is reference type, rest are references
    @OnlySysML
    @Done
    override fun visitFeatureSatisfyRequirementUsage(ctx: SysMLParser.FeatureSatisfyRequirementUsageContext): AstDeclNode {
        val prefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        // Negation is true only when the negation token was matched.
        val isNegated = ctx.isNegated.isBoolean()
        val reference = visitOwnedReferenceSubsetting(ctx.ownedReferenceSubsetting())
        // When the specialization part is absent, or its visit returns something other than a
        // FeatureSpecializationPartResult, an empty result is used instead. That leaves no extra
        // references and a null multiplicity, so nothing below has to null-check it.
        val featureSpecialization = ctx.featureSpecializationPart()
            ?.let { visit(it) } as? FeatureSpecializationPartResult
            ?: FeatureSpecializationPartResult()
        val declaration = run {
            // The owned reference subsetting is always at index 0, followed by any references from
            // the specialization part in their original order. Without a specialization part the
            // list holds just that one reference.
            val references = listOf(reference, *featureSpecialization.references.toTypedArray())
            // The identification takes its source position from the element id when there is one.
            // Otherwise it falls back to the whole satisfy-usage context.
            AstDeclaration(
                isAbstract = false,
                declared = ctx.elementId()
                    .let { visitElementId(it) }
                    .let { astName ->
                        AstIdentification(null, null, astName).configureAst(
                            ctx.elementId() ?: ctx) as AstIdentification
                    },
                multiplicity = featureSpecialization.multiplicityPartResult?.multiplicityRange,
                referenceTypes = references,
            )
        }
        val valuePart = ctx.valuePart()?.let { visitValuePart(it) }
        val satisfactionSubjectMember = ctx.satisfactionSubjectMember()
            ?.let { visitSatisfactionSubjectMember(it) }
        val body: AstStatement = visitRequirementBody(ctx.requirementBody())
        return AstSatisfyRequirementUsageImpl().apply {
            this.metadata.addAll(prefixResult.metadataExpressions)
            this.negated = isNegated
            this.modifier = prefixResult.modifier
            this.declaration = declaration
            this.valueExpression = valuePart
            this.by = satisfactionSubjectMember
            this.body = body
        }.configureAst(ctx)
    }

    @OnlySysML
    @Done
    override fun visitDeclarationSatisfyRequirementUsage(ctx: SysMLParser.DeclarationSatisfyRequirementUsageContext): AstDeclNode {
        val prefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val isNegated = ctx.isNegated.isBoolean()
        // A missing usage declaration becomes an empty declaration, so the declaration is never
        // null here.
        val declaration = ctx.usageDeclaration()
            ?.let { visitUsageDeclaration(it) }
            ?: AstDeclaration()
        // With no value part the value expression stays null. The same applies to the subject
        // member, which leaves `by` null.
        val valuePart = ctx.valuePart()?.let { visitValuePart(it) }
        val satisfactionSubjectMember = ctx.satisfactionSubjectMember()
            ?.let { visitSatisfactionSubjectMember(it) }
        val requirementBody = visitRequirementBody(ctx.requirementBody())
        return AstSatisfyRequirementUsageImpl().apply {
            this.metadata.addAll(prefixResult.metadataExpressions)
            this.negated = isNegated
            this.modifier = prefixResult.modifier
            this.declaration = declaration
            this.valueExpression = valuePart
            this.by = satisfactionSubjectMember
            this.body = requirementBody
        }.configureAst(ctx)
    }

    override fun visitSatisfactionSubjectMember(ctx: SysMLParser.SatisfactionSubjectMemberContext): AstDeclNode {
        val satisfactionParameter = visitSatisfactionParameter(ctx.satisfactionParameter())
        val featureValue = AstFeatureValueImpl().apply {
            this.expression = satisfactionParameter
            // Flags this value as coming from a satisfaction subject, so it can be told apart from
            // an ordinary feature value.
            this.satisfactionReference = true
        }
        val referenceUsage = AstReferenceUsageImpl().apply {
            // The subject is a non-composite reference, so the satisfy usage refers to the subject
            // without owning it.
            this.modifier.reference = true
            this.modifier.composite = false
            this.valueExpression = featureValue
            // The subject reference has no name or types of its own; only its value expression
            // identifies it.
            this.declaration = AstDeclaration()
        }
        // The return value is ignored; the call is made to set the reference usage's position to
        // the satisfaction parameter. The enclosing membership below gets the span of the whole
        // member.
        referenceUsage.configureAst(ctx.satisfactionParameter())
        return AstSubjectMembershipImpl().apply {
            this.targets.add(referenceUsage)
        }.configureAst(ctx)
    }

    /**
     * Parameter, feature value and reference expression each wrap a single child, so all three
     * resolve to the same feature-chain expression.
     */
    override fun visitSatisfactionParameter(ctx: SysMLParser.SatisfactionParameterContext): AstExpression {
        return visitSatisfactionFeatureValue(ctx.satisfactionFeatureValue())
    }

    override fun visitSatisfactionFeatureValue(ctx: SysMLParser.SatisfactionFeatureValueContext): AstExpression {
        return visitSatisfactionReferenceExpression(ctx.satisfactionReferenceExpression())
    }

    override fun visitSatisfactionReferenceExpression(ctx: SysMLParser.SatisfactionReferenceExpressionContext): AstExpression {
        return visitFeatureChainMember(ctx.featureChainMember())
    }

    // Concern *************************************************************************************************
    override fun visitConcernDefinition(ctx: SysMLParser.ConcernDefinitionContext): AstDeclNode {
        val prefixResult = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val declaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val body = visitRequirementBody(ctx.requirementBody())
        return AstConcernDefinitionImpl().apply {
            this.modifier = prefixResult.modifier
            this.multiplicity = prefixResult.multiplicity
            // Definition prefixes supply extension expressions and a multiplicity. Usage prefixes
            // supply metadataExpressions instead.
            this.metadata.addAll(prefixResult.extensionExpressions)
            this.declaration = declaration
            this.body = body
        }.configureAst(ctx)
    }

    override fun visitConcernUsage(ctx: SysMLParser.ConcernUsageContext): AstDeclNode {
        val prefixResult = visitOccurrenceUsagePrefix(ctx.occurrenceUsagePrefix())
        val visit = visitConstraintUsageDeclaration(ctx.constraintUsageDeclaration())
        val requirementBody = visitRequirementBody(ctx.requirementBody())
        return AstConcernUsageImpl().apply {
            this.metadata.addAll(prefixResult.metadataExpressions)
            this.modifier = prefixResult.modifier
            this.declaration = visit.declaration
            this.valueExpression = visit.valueExpression
            this.body = requirementBody
        }.configureAst(ctx)
    }

    // Case *************************************************************************************************
    override fun visitCaseDefinition(ctx: SysMLParser.CaseDefinitionContext): AstDeclNode {
        val prefixResult = visitOccurrenceDefinitionPrefix(ctx.occurrenceDefinitionPrefix())
        val declaration = visitDefinitionDeclaration(ctx.definitionDeclaration())
        val body = visitCaseBody(ctx.caseBody())
        return AstCaseDefinitionImpl().apply {
            this.modifier = prefixResult.modifier
            this.multiplicity = prefixResult.multiplicity
            this.metadata.addAll(prefixResult.extensionExpressions)
            this.declaration = declaration
            this.body = body
        }.configureAst(ctx)
    }

}

package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.SysMLParser.*
import cn.com.norromex.artstudio.parrot.SysMLVisitor
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclaration
import cn.com.norromex.artstudio.parrot.ast.ref.AstFeatureTypingReference
import cn.com.norromex.artstudio.parrot.ast.ref.AstSubclassificationEntry
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference
import cn.com.norromex.artstudio.parrot.parser.FeatureSpecializationPartResult
import cn.com.norromex.artstudio.parrot.parser.plus

class SysMLBaseAstBuilderVisitor : AbstractBaseAstBuilderVisitor<Any?>(), SysMLVisitor<Any?> {

	override fun visitPackageMember(ctx: PackageMemberContext): AstDeclNode {
		// The prefix is read once and stamped on whichever member kind is built, before
		// configureAst runs.
		val visibility = visitMemberPrefix(ctx.memberPrefix())
		ctx.definitionElement()?.let { definitionCtx ->
			visitDefinitionElement(definitionCtx)?.let { definition ->
				definition.visibilityKind = visibility
				return configureAst(definition, ctx)
			}
		}
		ctx.usageElement()?.let { usageCtx ->
			return visitUsageElement(usageCtx)
				.also { usage -> usage.visibilityKind = visibility }
				.let { configureAst(it, ctx) }
		}
		// Reached when no definition is present or its visitor gives nothing, and no usage is
		// present either.
		throw UnsupportedOperationException("Unsupported packageMember: ${ctx.text}")
	}

	// Tries each definition alternative in grammar order; the extended definition is the fallback.
	override fun visitDefinitionElement(ctx: DefinitionElementContext): AstDeclNode {
		// A null from the package visitor falls through to the later alternatives instead of
		// returning.
		ctx.package_()?.let { ctx1 -> visitPackage(ctx1)?.let { return it } }
		ctx.libraryPackage()?.let { return visitLibraryPackage(it) }
		ctx.annotatingElement()?.let { visitAnnotatingElement(it) }?.let { return it }
		ctx.dependency()?.let { visitDependency(it) }?.let { return it }
		ctx.attributeDefinition()?.let { visitAttributeDefinition(it) }?.let { return it }
		ctx.enumerationDefinition()?.let { visitEnumerationDefinition(it) }?.let { return it }
		ctx.occurrenceDefinition()?.let { visitOccurrenceDefinition(it) }?.let { return it }
		ctx.individualDefinition()?.let { visitIndividualDefinition(it) }?.let { return it }
		ctx.itemDefinition()?.let { visitItemDefinition(it) }?.let { return it }
		ctx.metadataDefinition()?.let { visitMetadataDefinition(it) }?.let { return it }
		ctx.partDefinition()?.let { visitPartDefinition(it) }?.let { return it }
		ctx.connectionDefinition()?.let { visitConnectionDefinition(it) }?.let { return it }
		ctx.flowDefinition()?.let { visitFlowDefinition(it) }?.let { return it }
		ctx.interfaceDefinition()?.let { visitInterfaceDefinition(it) }?.let { return it }
		ctx.allocationDefinition()?.let { visitAllocationDefinition(it) }?.let { return it }
		ctx.portDefinition()?.let { visitPortDefinition(it) }?.let { return it }
		ctx.actionDefinition()?.let { visitActionDefinition(it) }?.let { return it }
		ctx.calculationDefinition()?.let { visitCalculationDefinition(it) }?.let { return it }
		ctx.stateDefinition()?.let { visitStateDefinition(it) }?.let { return it }
		ctx.constraintDefinition()?.let { visitConstraintDefinition(it) }?.let { return it }
		ctx.requirementDefinition()?.let { visitRequirementDefinition(it) }?.let { return it }
		ctx.concernDefinition()?.let { visitConcernDefinition(it) }?.let { return it }
		ctx.caseDefinition()?.let { visitCaseDefinition(it) }?.let { return it }
		ctx.analysisCaseDefinition()?.let { visitAnalysisCaseDefinition(it) }?.let { return it }
		ctx.verificationCaseDefinition()?.let { visitVerificationCaseDefinition(it) }?.let { return it }
		ctx.useCaseDefinition()?.let { visitUseCaseDefinition(it) }?.let { return it }
		ctx.viewDefinition()?.let { visitViewDefinition(it) }?.let { return it }
		ctx.viewpointDefinition()?.let { visitViewpointDefinition(it) }?.let { return it }
		ctx.renderingDefinition()?.let { visitRenderingDefinition(it) }?.let { return it }
		return visitExtendedDefinition(ctx.extendedDefinition())
	}

	override fun visitUsageElement(ctx: UsageElementContext): AstDeclNode {
		// Non-occurrence usages are tried first; the occurrence usage is the fallback when that
		// yields nothing.
		ctx.nonOccurrenceUsageElement()?.let { visitNonOccurrenceUsageElement(it) }?.let { return it }
		return visitOccurrenceUsageElement(ctx.occurrenceUsageElement())
	}

	/**
	 * One entry per qualified name, in source order, with duplicates kept.
	 */
	override fun visitSubclassificationPart(ctx: SubclassificationPartContext): List<AstTypeReference> =
		ctx.qualifiedName().map { visitQualifiedName(it).let(::AstSubclassificationEntry) }

	override fun visitFeatureDeclaration(ctx: FeatureDeclarationContext): AstDeclaration {
		val identification = visitIdentification(ctx.identification())
		return ctx.featureSpecializationPart()?.let { visit(it) }.let {
			// When the specialization part is missing or its visit yields another type, an empty
			// result stands in, so the declaration has no types, no multiplicity range, and is
			// neither ordered nor non-unique.
			if (it !is FeatureSpecializationPartResult) FeatureSpecializationPartResult()
			else it
		}.let { result ->
			AstDeclaration(
				false,
				identification = identification,
				multiplicityRange = result.multiplicityPartResult?.multiplicityRange,
				types = result.references,
				isOrdered = result.multiplicityPartResult?.isOrdered ?: false,
				isNonUnique = result.multiplicityPartResult?.isNonunique ?: false,
			)
		}
	}

	/**
	 * The typedBy entry comes first, then the further typings in source order, so the list keeps
	 * declaration order.
	 */
	override fun visitTypings(ctx: TypingsContext): List<AstTypeReference> =
		visitTypedBy(ctx.typedBy()) + ctx.featureTyping().map { visitFeatureTyping(it) }

	override fun visitTypedBy(ctx: TypedByContext): AstTypeReference = visitFeatureTyping(ctx.featureTyping())

	/**
	 * An owned typing is preferred; the conjugated port typing is used only when it is absent.
	 */
	override fun visitFeatureTyping(ctx: FeatureTypingContext): AstTypeReference =
		ctx.ownedFeatureTyping()?.let { visitOwnedFeatureTyping(it) } ?: visitConjugatedPortTyping(ctx.conjugatedPortTyping())

	/**
	 * A qualified name takes precedence over a feature chain; either way the target is wrapped as
	 * a feature typing reference.
	 */
	override fun visitOwnedFeatureTyping(ctx: OwnedFeatureTypingContext): AstTypeReference =
		(ctx.qualifiedName()?.let { visitQualifiedName(it) }
			?: visitOwnedFeatureChain(ctx.ownedFeatureChain())).let { AstFeatureTypingReference(it) }

}

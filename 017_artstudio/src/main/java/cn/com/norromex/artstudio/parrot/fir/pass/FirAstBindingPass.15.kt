package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.ast.expr.AstArgumentExpression
import cn.com.norromex.artstudio.parrot.ast.expr.AstNamedArgumentExpression
import cn.com.norromex.artstudio.parrot.ast.expr.AstPositionalArgumentExpression
import cn.com.norromex.artstudio.parrot.ast.expr.op.UnaryOp
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstSequenceExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstSequenceMemberExpression
import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstStatementExpression
import cn.com.norromex.artstudio.parrot.ast.expr.unary.AstUnaryExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstSelectExpression
import cn.com.norromex.artstudio.parrot.fir.AbstractAstVisitor
import cn.com.norromex.artstudio.parrot.fir.addFeatureTyping
import cn.com.norromex.artstudio.parrot.fir.addRedefinition
import cn.com.norromex.artstudio.parrot.fir.ReferenceIndex
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticCode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticDebugInfo
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSeverity
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticSource
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.VisibilityKind

class FirAstBindingPass(
	private val referenceIndex: ReferenceIndex,
	private val reporter: DiagnosticReporter,
	private val index: FirSymbolIndex,
	private val diagnosticStage: InterpretStage,
	private val diagnosticSource: DiagnosticSource,
) : AbstractAstVisitor<Any>() {

    
	/**
	 * Reports the diagnostic and then throws, so callers never continue after a failed lookup.
	 */
	private fun refError(message: String, sourceRange: SourceRange?): Nothing {
		val debugInfo = DiagnosticDebugInfo(
			javaClassName = javaClass.name,
			stackTrace = Thread.currentThread().stackTrace
				.joinToString("\n") { it.formatStackTraceElement() }
		)
		reporter.report(
			Diagnostic(
				code = DiagnosticCode.InternalError,
				severity = DiagnosticSeverity.Error,
				message = "$message not found symbol",
				sourceRange = sourceRange,
				stage = diagnosticStage,
				source = diagnosticSource,
				snapshotId = sourceRange?.sourceFile?.snapshotId,
				debugInfo = debugInfo
			)
		)
    	error("$message not found symbol")
	}

    /**
     * Same report as refError but without throwing, so the caller decides how to recover.
     */
    private fun reportDiagnostic(message: String, sourceRange: SourceRange?) {
        val debugInfo = DiagnosticDebugInfo(
            javaClassName = javaClass.name,
            stackTrace = Thread.currentThread().stackTrace
                .joinToString("\n") { it.formatStackTraceElement() }
        )
        reporter.report(
            Diagnostic(
                code = DiagnosticCode.InternalError,
                severity = DiagnosticSeverity.Error,
                message = "$message not found symbol",
                sourceRange = sourceRange,
                stage = diagnosticStage,
                source = diagnosticSource,
                snapshotId = sourceRange?.sourceFile?.snapshotId,
                debugInfo = debugInfo
            )
        )
    }

	override fun visitAstSelectExpression(node: AstSelectExpression): Any {
		// a.b ≡ select(a, b)
		val selectOperExpr = SysmlFactory.eINSTANCE.createOperatorExpression()
		selectOperExpr.operator = "select"

		// 参数1
		val param1 = handleParameter(node.receiver)
		// Members are added as receiver, target, then result; the result placeholder always comes
		// last.
		selectOperExpr.ownedRelationship.add(param1)
		// 参数2
		val param2 = handleParameter(node.target)
		selectOperExpr.ownedRelationship.add(param2)

		//生成返回值类型占位
		val result = handelResultParameter()
		selectOperExpr.ownedRelationship.add(result)

		node.symbol = selectOperExpr
		return selectOperExpr
	}

	override fun visitAstSequenceExpression(node: AstSequenceExpression): Any {
		// Both sides are visited only for their binding side effects; no element is built and Unit
		// is returned.
		node.receiver.accept(this)
		node.target.accept(this)

        return Unit
	}
	
	override fun visitAstSequenceMemberExpression(node: AstSequenceMemberExpression): Any {
		val targets = node.targets

		return buildSequenceOperatorExpression(targets) ?: Unit
	}

	private fun buildSequenceOperatorExpression(list: List<AstExpression>): Expression? {
		// An empty list yields null, which the member visitor turns into Unit.
		if (list.isEmpty()) {
			return null
		}

		// 拆成首元素和其余部分，用 ',' 运算符连接
		if(list.size > 1) {
			// Builds a right-nested chain. For [a, b, c] the result is ","(a, ","(b, c)), and each
			// level holds two inputs and a result placeholder.
			val seq1 = list.subList(0, 1) //左边永远只有一个
			val seq2 = list.subList(1, list.size)

			val operatorExpression = SysmlFactory.eINSTANCE.createOperatorExpression()
			operatorExpression.operator = ","

			// 第一个参数
			val param1 = buildSequenceOperatorExpressionParameter(seq1)
			operatorExpression.ownedRelationship.add(param1)
			// 第二个参数
			val param2 = buildSequenceOperatorExpressionParameter(seq2)
			operatorExpression.ownedRelationship.add(param2)

			//生成返回值类型占位
			val result = handelResultParameter()
			operatorExpression.ownedRelationship.add(result)

			return operatorExpression
		} else {
			// 访问表达式
			val lastArg = list.first().accept(this)

			// A single element becomes the expression itself, with no "," wrapper. Null is
			// returned when it does not resolve to an Element.
			if(lastArg is Element){
				return toExpressionElement(lastArg)
			}else {
				return null
			}
		}
	}

	private fun buildSequenceOperatorExpressionParameter(seq: List<AstExpression>): ParameterMembership {
		val seqParameter = SysmlFactory.eINSTANCE.createParameterMembership()
		val seqFeature =  SysmlFactory.eINSTANCE.createFeature()
		seqFeature.direction = FeatureDirectionKind.IN

		seqParameter.ownedRelatedElement.add(seqFeature)

		val seqExpr = buildSequenceOperatorExpression(seq)

		val zhuanFeatureValue = SysmlFactory.eINSTANCE.createFeatureValue()
		zhuanFeatureValue.ownedRelatedElement.add(seqExpr as Expression)
		seqFeature.ownedRelationship.add(zhuanFeatureValue)

		return seqParameter
	}

	override fun visitAstStatementExpression(node: AstStatementExpression): Any {
		return node.statement.accept(this)
	}

	/**
	 * 一元操作符
	 */
	override fun visitAstUnaryExpression(node: AstUnaryExpression): Any {
		val operatorExpression = SysmlFactory.eINSTANCE.createOperatorExpression()
		operatorExpression.operator = node.op.symbol

		// all takes no input parameter. Its operand must resolve to a Type, which becomes the type
		// of the result feature.
		if(node.op == UnaryOp.ALL) {
			//all操作符要单独处理，因为要直接拿到type
			val e = node.exp.accept(this)
			if (e !is Type) {
				reportDiagnostic("all operand must resolve to Type", node.exp.sourceRange)
				return Unit
			}

			val returnParameter = handelResultParameter()
			operatorExpression.ownedRelationship.add(returnParameter)

			//all核心：给返回值类型赋值
			val featureX = returnParameter.ownedRelatedElement.first() as Feature
			addFeatureTyping(featureX ,e, false)
		} else{
			//生成参数类型占位
			val parameterSingleton = SysmlFactory.eINSTANCE.createParameterMembership()
			// The input placeholder is added before the result so that the input precedes it in
			// ownedRelationship.
			operatorExpression.ownedRelationship.add(parameterSingleton)
	
			val e = node.exp.accept(this)
			if (e !is Element) {
				reportDiagnostic("unary operand must resolve to Element", node.exp.sourceRange)
				return Unit
			}
			val featureXExpression: Expression = toExpressionElement(e)
			
			val featureX = SysmlFactory.eINSTANCE.createFeature()
			featureX.direction = FeatureDirectionKind.IN
			val featureValue = SysmlFactory.eINSTANCE.createFeatureValue()
			featureValue.ownedRelatedElement.add(featureXExpression)
			featureX.ownedRelationship.add(featureValue)
			parameterSingleton.ownedRelatedElement.add(featureX)
	
			//生成返回值类型占位
			val result = handelResultParameter()
			operatorExpression.ownedRelationship.add(result)
		}

		node.symbol = operatorExpression
		return operatorExpression
	}
	
	override fun visitAstArgumentExpression(node: AstArgumentExpression): Any {
		// 在外层bindArguments解析参数并生成
		return createArgumentMembership(node, null)
	}

	private fun bindArguments(
		arguments: List<AstExpression>,
		parameters: List<Feature>,
		requireAllParameters: Boolean,
	): List<ParameterMembership> {
		val result = mutableListOf<ParameterMembership>()
		val usedParameters = linkedSetOf<Feature>()
		var nextPositionalIndex = 0

		arguments.forEach { argument ->
			if (argument !is AstArgumentExpression) return@forEach
			val parameter = when (argument) {
				is AstPositionalArgumentExpression -> {
					// Skips parameters already bound by name. For parameters (a, b, c) and the
					// call f(b = 1, 2, 3), the 2 binds a, then the 3 skips the used b and binds c.
					while (nextPositionalIndex < parameters.size && usedParameters.contains(parameters[nextPositionalIndex])) {
						nextPositionalIndex++
					}
					val resolved = parameters.getOrNull(nextPositionalIndex)
					if (resolved == null) {
						reportArgumentDiagnostic("Too many positional arguments", argument.sourceRange)
					}
					// The index advances even when no parameter is left, so every later positional
					// argument is also reported as too many.
					nextPositionalIndex++
					resolved
				}
				is AstNamedArgumentExpression -> {
					val name = argument.name.identifier
					// A name matches if it equals any declared name, short name or membership name
					// of the parameter. The set keeps a parameter that repeats one name from
					// counting twice.
					val matches = parameters.filter { name in parameterNames(it) }
					when {
						matches.isEmpty() -> {
							reportArgumentDiagnostic("Unknown named argument: $name", argument.sourceRange)
							null
						}
						matches.size > 1 -> {
							reportArgumentDiagnostic("Ambiguous named argument: $name", argument.sourceRange)
							null
						}
						// A name already bound, whether by an earlier positional or named
						// argument, is rejected rather than rebinding the parameter.
						usedParameters.contains(matches.single()) -> {
							reportArgumentDiagnostic("Duplicate argument: $name", argument.sourceRange)
							null
						}
						else -> {
							val p = matches.single()
							bindArgumentName(argument, p)
							p
						}
					}
				}
			}
			// An argument that matched no parameter still gets a membership, without a
			// redefinition, so the result holds one entry per argument expression, in call order.
			parameter?.let(usedParameters::add)
			result.add(createArgumentMembership(argument, parameter))
		}

		// Only unbound parameters without an owned FeatureValue are reported, and with no source
		// range since no argument exists for them.
		if (requireAllParameters) {
			parameters
				.filterNot(usedParameters::contains)
				.filterNot(::hasDefaultValue)
				.forEach { parameter ->
					reportArgumentDiagnostic("Missing required argument: ${parameterNames(parameter).firstOrNull() ?: "<unnamed>"}", null)
				}
		}
		return result
	}

	private fun createArgumentMembership(
		argument: AstArgumentExpression,
		redefinedParameter: Feature?,
	): ParameterMembership {
		val membership = SysmlFactory.eINSTANCE.createParameterMembership()
		val parameterFeature = SysmlFactory.eINSTANCE.createFeature()
		parameterFeature.direction = FeatureDirectionKind.IN
		membership.ownedRelatedElement.add(parameterFeature)

		// Positional bindings mark the redefinition as implied; named ones are explicit.
		val isImplied = argument is AstPositionalArgumentExpression
		redefinedParameter?.let { parameterFeature.addRedefinition(it, isImplied) }

		val featureValue = createFeatureValue(argument.value)
		parameterFeature.ownedRelationship.add(featureValue)

		// If the value does not resolve to an Element, the FeatureValue is left attached but
		// empty.
		val valueElement = argument.value.accept(this) as? Element
		valueElement?.let {
			featureValue.ownedRelatedElement.add(toExpressionElement(it))
		}
		return membership
	}

	private fun bindArgumentName(argument: AstNamedArgumentExpression, parameter: Feature) {
		// The named argument's parameter reference is bound to the feature. A reference is
		// recorded only when the parameter is present in the symbol index.
		argument.parameter.resolveTarget = ResolveTarget.FEATURE
		argument.parameter.symbol = parameter
		index.get(parameter)?.let { referenceIndex.recordRef(it.id, argument.parameter.sourceRange) }
	}

	private fun parameterNames(parameter: Feature): Set<String> {
		return buildSet {
			parameter.declaredName?.let(::add)
			parameter.declaredShortName?.let(::add)
			parameter.owningMembership?.memberName?.let(::add)
			parameter.owningMembership?.memberShortName?.let(::add)
		}
	}

	private fun isPublicFeature(feature: Feature): Boolean {
		// A feature without an owning membership or without a visibility counts as public.
		return feature.owningMembership?.visibility == null || feature.owningMembership?.visibility == VisibilityKind.PUBLIC
	}

	private fun hasDefaultValue(parameter: Feature): Boolean {
		// Any owned FeatureValue counts as a default, whatever its content.
		return parameter.ownedRelationship.any { it is FeatureValue }
	}
}

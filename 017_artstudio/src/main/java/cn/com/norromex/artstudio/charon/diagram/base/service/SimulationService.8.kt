package cn.com.norromex.artstudio.charon.diagram.base.service

import cn.com.norromex.artstudio.nyx.constraint.evaluator.ExpressionEvaluator
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.FeatureChainExpression
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.InvocationExpression
import org.eclipse.syson.sysml.OperatorExpression
import org.slf4j.Logger

class SimulationService(private val logger: Logger) {

    /**
     * Only two paths are tried, in a fixed order: the value of the first FeatureValue membership,
     * then the first OperatorExpression among the owned elements. Returns null when neither yields
     * one, after dumping the FeatureValue's structure for diagnosis.
     */
    private fun extractConstraintOperatorExpression(constraint: ConstraintUsage): OperatorExpression? {
        logger.debug("  [extractOp] 开始提取 OperatorExpression...")

        // 方式1：通过 FeatureValue.value
        logger.debug("  [extractOp] 检查 FeatureValue 路径...")
        val featureValues = constraint.ownedMembership?.filterIsInstance<FeatureValue>()
        logger.debug("  [extractOp]   FeatureValue 数量: {}", featureValues?.size ?: 0)
        featureValues?.forEachIndexed { i, fv ->
            logger.debug("  [extractOp]   FV[{}]: value 类型={}", i, fv.value?.javaClass?.simpleName)
        }

        // Only the first FeatureValue is inspected. If its value is not an OperatorExpression,
        // later FeatureValues are never checked and the ownedElement path is used instead.
        val featureValue = featureValues?.firstOrNull()
        if (featureValue?.value is OperatorExpression) {
            logger.debug("  [extractOp] ✓ 方式1成功: FeatureValue → OperatorExpression")
            logger.debug("  [extractOp]   operator='{}', 参数数量={}", 
                (featureValue.value as OperatorExpression).operator,
                (featureValue.value as InvocationExpression).argument?.size ?: 0)
            return featureValue.value as OperatorExpression
        }

        // 方式2：通过 ownedElement
        logger.debug("  [extractOp] 方式1失败, 尝试 ownedElement 路径...")
        val ownedElements = constraint.ownedElement
        logger.debug("  [extractOp]   ownedElement 数量: {}", ownedElements?.size ?: 0)
        ownedElements?.forEachIndexed { i, oe ->
            logger.debug("  [extractOp]   oe[{}]: eClass={}, javaClass={}", i, oe.eClass().name, oe.javaClass.simpleName)
        }

        val operatorExpr = ownedElements?.filterIsInstance<OperatorExpression>()?.firstOrNull()
        if (operatorExpr != null) {
            logger.debug("  [extractOp] ✓ 方式2成功: ownedElement → OperatorExpression")
            return operatorExpr
        }

        logger.debug("  [extractOp] 方式2失败, 检查 FeatureValue.value 详细结构...")
        // This block only logs. The result is already decided as null at this point.
        featureValue?.let { fv ->
            val value = fv.value
            logger.debug("  [extractOp]   FeatureValue.value: javaClass={}", value?.javaClass?.simpleName)
            if (value != null) {
                logger.debug("  [extractOp]   value.eClass={}, 特征列表:", value.eClass().name)
                value.eClass().eAllStructuralFeatures.forEach { f ->
                    val v = value.eGet(f)
                    logger.debug("  [extractOp]     {} = {}", f.name, v)
                }
            }
        } ?: logger.debug("  [extractOp]   连 FeatureValue 都没有")

        logger.warn("  [extractOp] ✗ 所有方式均未提取到 OperatorExpression")
        return null
    }

    /**
     * 评估约束参数（支持字面量、通过 FeatureChainExpression 的属性链引用）。
     * 
     * @param subjectElement 可选的上下文元素（用于评估 FeatureChainExpression）
     */
    private fun evaluateConstraintArgument(
        argument: org.eclipse.emf.ecore.EObject,
        evaluator: ExpressionEvaluator,
        subjectElement: org.eclipse.emf.ecore.EObject? = null
    ): Any? {
        val argClass = argument.javaClass.simpleName
        val argEClass = argument.eClass().name
        logger.debug("  [evalArg] 类型: eClass={}, javaClass={}", argEClass, argClass)

        // In the SysML metamodel expressions are themselves Features, so the generic Feature
        // branch must stay after the expression branches. Moved earlier, it would catch literals
        // and references and send them to evaluateFeature.
        return when (argument) {
            is FeatureChainExpression -> {
                logger.info("  [evalArg] → FeatureChainExpression(链式引用)")
                // 打印 FeatureChainExpression 的内部结构
                val rels = argument.ownedRelationship
                logger.info("  [evalArg]   链式表达式 ownedRelationship 数量: {}", rels?.size ?: 0)
                rels?.forEachIndexed { i, rel ->
                    val isParamMem = rel is org.eclipse.syson.sysml.ParameterMembership
                    val memberEl = (rel as? org.eclipse.syson.sysml.Membership)?.memberElement
                    val memberName = memberEl?.let { getElementName(it) }
                    logger.info("  [evalArg]   rel[{}]: eClass={}, isParamMembership={}, memberElement={}({})", 
                        i, rel.eClass().name, isParamMem, memberName ?: "null", memberEl?.eClass()?.name ?: "N/A")
                }
                // The chain is resolved against subjectElement, which may be null when the caller
                // supplies no context.
                val chainResult = evaluateFeatureChainInService(argument, subjectElement, evaluator)
                logger.info("  [evalArg]   FeatureChainExpression 结果: {}", formatConstraintValue(chainResult))
                chainResult
            }
            is org.eclipse.syson.sysml.FeatureReferenceExpression -> {
                logger.info("  [evalArg] → FeatureReferenceExpression(引用)")
                logger.info("  [evalArg]   referent={}", argument.referent?.name ?: "null")
                // 打印 ownedMembership
                val mems = argument.ownedMembership
                logger.info("  [evalArg]   ownedMembership 数量: {}", mems?.size ?: 0)
                mems?.forEachIndexed { i, mem ->
                    logger.info("  [evalArg]     mem[{}]: eClass={}, memberElement={}", 
                        i, mem.eClass().name, mem.memberElement?.let { getElementName(it) })
                }
                // 使用 evaluateExpression 方法
                val result = evaluator.evaluateExpression(argument)
                logger.info("  [evalArg]   FeatureReferenceExpression 结果: {}", formatConstraintValue(result))
                result
            }
            is org.eclipse.syson.sysml.LiteralExpression -> {
                // litVal is only used for the log line: strings are shown quoted and unknown
                // literal kinds as "?". The returned value always comes from the evaluator.
                val litVal = when (argument) {
                    is org.eclipse.syson.sysml.LiteralInteger -> argument.value
                    is org.eclipse.syson.sysml.LiteralRational -> argument.value
                    is org.eclipse.syson.sysml.LiteralString -> "'${argument.value}'"
                    is org.eclipse.syson.sysml.LiteralBoolean -> argument.isValue
                    else -> "?"
                }
                logger.debug("  [evalArg] → LiteralExpression({}): {}", argClass, litVal)
                // 使用 evaluateExpression 方法
                val result = evaluator.evaluateExpression(argument)
                logger.debug("  [evalArg]   LiteralExpression 结果: {}", formatConstraintValue(result))
                result
            }
            is org.eclipse.syson.sysml.Feature -> {
                logger.debug("  [evalArg] → Feature({}): name={}", argClass, argument.name ?: "未命名")
                logger.debug("  [evalArg]   elementId={}", argument.elementId)
                // 打印所有 ownedMembership
                val mems = argument.ownedMembership
                logger.debug("  [evalArg]   ownedMembership 数量: {}", mems?.size ?: 0)
                mems?.forEachIndexed { i, mem ->
                    logger.debug("  [evalArg]     mem[{}]: eClass={}", i, mem.eClass().name)
                }
                // 使用 evaluateFeature 方法
                val result = evaluator.evaluateFeature(argument)
                logger.debug("  [evalArg]   Feature 结果: {}", formatConstraintValue(result))
                result
            }
            else -> {
                // Unhandled argument types give null, which callers cannot tell apart from an
                // argument that evaluated to null.
                logger.warn("  [evalArg] ⚠ 未处理的参数类型: {}", argClass)
                null
            }
        }
    }

    /**
     * 查找并求值 requiredDistance 属性（沿 eContainer 向上回溯到根）。
     * 
     * @param subjectElement 起始元素
     * @return requiredDistance 的求值结果，未找到返回 null
     */
    private fun findAndEvaluateRequiredDistance(
        subjectElement: org.eclipse.emf.ecore.EObject,
        evaluator: ExpressionEvaluator
    ): Any? {
        logger.info("  [requiredDist] ===== 查找 requiredDistance 属性 =====")
        logger.debug("  [requiredDist] 起点: subjectElement name={}, eClass={}",
            getElementName(subjectElement), subjectElement.eClass().name)

        // 向上回溯到根元素
        var root: org.eclipse.emf.ecore.EObject = subjectElement
        // path is only used to log the chain from subject to root, for example "subject → part →
        // package → root".
        var path = mutableListOf<String>()
        path.add(getElementName(root))
        while (root.eContainer() != null) {
            root = root.eContainer()
            path.add(getElementName(root))
        }
        logger.info("  [requiredDist] 向上回溯到根: {}", path.joinToString(" → "))
        logger.debug("  [requiredDist] 根元素: name={}, eClass={}", getElementName(root), root.eClass().name)

        // 从根开始递归搜索
        logger.debug("  [requiredDist] 开始递归搜索 'requiredDistance'...")
        // The name is matched literally and the search starts at depth 0. Only the single element
        // returned is evaluated.
        val attribute = searchForAttributeByName(root, "requiredDistance", 0)

        if (attribute != null) {
            logger.info("  [requiredDist] ✓ 找到: name={}, eClass={}, id={}",
                getElementName(attribute), attribute.eClass().name, attribute.elementId)
            // The found attribute is evaluated on its own, without subjectElement as context.
            val value = evaluator.evaluateFeature(attribute)
            logger.info("  [requiredDist]   requiredDistance 求值结果: {}", formatConstraintValue(value))
            logger.debug("  [requiredDist] ===== requiredDistance 查找完成 =====")
            return value
        }

        // 搜索失败时的额外调试：检查所有直接兄弟
        logger.warn("  [requiredDist] ✗ 未找到 requiredDistance 属性 (递归搜索整棵树后)")
        // The sibling listing is diagnostic only. It never finds a value, and the method still
        // returns null.
        logger.debug("  [requiredDist] 额外尝试: 检查 subjectElement 的兄弟元素...")
        val container = subjectElement.eContainer()
        if (container != null) {
            logger.debug("  [requiredDist]   container: name={}, eClass={}",
                getElementName(container), container.eClass().name)
            val siblings = (container as? org.eclipse.syson.sysml.Element)?.ownedElement
            siblings?.forEach { sib ->
                if ((sib as? org.eclipse.syson.sysml.Element) is org.eclipse.syson.sysml.AttributeUsage) {
                    logger.debug("  [requiredDist]   sibling 属性: name={}",
                        getElementName(sib as org.eclipse.syson.sysml.Element))
                }
            }
        }
        logger.debug("  [requiredDist] ===== requiredDistance 查找失败 =====")
        return null
    }
}

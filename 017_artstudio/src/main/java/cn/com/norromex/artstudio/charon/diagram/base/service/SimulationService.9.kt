package cn.com.norromex.artstudio.charon.diagram.base.service

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.FeatureReferenceExpression
import org.eclipse.syson.sysml.OperatorExpression
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SimulationService {

    private val logger: Logger = LoggerFactory.getLogger(SimulationService::class.java)

    /**
     * 递归搜索对象树中的所有元素，返回第一个名称与给定属性名匹配的 AttributeUsage。
     */
    private fun searchForAttributeByName(element: EObject, name: String, depth: Int = 0): AttributeUsage? {
        val indent = "  ".repeat(depth)
        val elemName = getElementName(element)
        val elemClass = element.eClass().name

        if (element is AttributeUsage) {
            // Matching ignores case, so "Mass" and "mass" both match the name "mass".
            val matches = elemName.equals(name, ignoreCase = true)
            logger.debug("{}[searchAttr] {} {} → {}", indent, if (matches) "✓" else " ", elemName, elemClass)
            if (matches) return element
        } else {
            logger.debug("{}[searchAttr]   {} → {} (skip, 不是 AttributeUsage)", indent, elemName, elemClass)
        }

        // The name check runs before this cap, so an element at depth 51 can still match, but its
        // children are never visited.
        if (depth > 50) {
            logger.warn("{}[searchAttr] ⚠ 递归深度超限 (50), 终止搜索", indent)
            return null
        }

        // An EObject that is not a SysML Element has no ownedElement, so its subtree is not
        // searched.
        val children = (element as? org.eclipse.syson.sysml.Element)?.ownedElement ?: return null
        if (children.isNotEmpty()) {
            logger.debug("{}[searchAttr]   子元素 {} 个, 继续递归...", indent, children.size)
        }
        // Depth-first in ownedElement order; the first case-insensitive match wins, and later
        // same-named attributes are ignored.
        for (i in 0 until children.size) {
            val result = searchForAttributeByName(children.get(i), name, depth + 1)
            if (result != null) return result
        }
        return null
    }

    /**
     * 约束值比较
     */
    private fun compareConstraintValues(comparator: String, actual: Any?, expected: Any?): Boolean {
        logger.debug("  [compare] {} {} {}", formatConstraintValue(actual), comparator, formatConstraintValue(expected))
        logger.debug("  [compare] actual 类型: {}, expected 类型: {}", actual?.javaClass?.name ?: "null", expected?.javaClass?.name ?: "null")
        // "==" and "!=" compare toString() forms, so Int 5 and Double 5.0 differ ("5" vs "5.0"),
        // while "=" compares as Double and treats them as equal. Two nulls count as equal here.
        val result = try {
            when (comparator) {
                "<" -> compareConstraintNumbers(actual, expected) { a, e -> a < e }
                "<=" -> compareConstraintNumbers(actual, expected) { a, e -> a <= e }
                ">" -> compareConstraintNumbers(actual, expected) { a, e -> a > e }
                ">=" -> compareConstraintNumbers(actual, expected) { a, e -> a >= e }
                "==" -> {
                    val eq = actual?.toString() == expected?.toString()
                    logger.debug("  [compare] == 字符串比较: '{}' == '{}' → {}", actual, expected, eq)
                    eq
                }
                "=" -> compareConstraintNumbers(actual, expected) { a, e -> a == e }
                "!=" -> actual?.toString() != expected?.toString()
                else -> {
                    logger.warn("  [compare] ⚠ 不支持的操作符: '{}'", comparator)
                    false
                }
            }
        } catch (e: Exception) {
            // Any exception during comparison is logged and counted as a failed constraint, never
            // rethrown.
            logger.error("  [compare] ✗ 比较异常: operator={}, actual={} ({}), expected={} ({})", comparator, formatConstraintValue(actual), actual?.javaClass?.name ?: "null", formatConstraintValue(expected), expected?.javaClass?.name ?: "null", e)
            false
        }
        logger.debug("  [compare] 结果: {}", if (result) "true" else "false")
        return result
    }

    private fun compareConstraintNumbers(actual: Any?, expected: Any?, comparison: (Double, Double) -> Boolean): Boolean {
        logger.debug("  [compareNum] 左={} ({}), 右={} ({})", actual, actual?.javaClass?.name, expected, expected?.javaClass?.name)
        // Only Number instances qualify; a numeric String such as "5" is rejected and the
        // comparison returns false. Long values above 2^53 lose precision in the Double
        // conversion.
        val actualNum = (actual as? Number)?.toDouble()
        if (actualNum == null) {
            logger.error("  [compareNum] ✗ 左值不是数字: {} ({})", actual, actual?.javaClass?.name)
            return false
        }
        val expectedNum = (expected as? Number)?.toDouble()
        if (expectedNum == null) {
            logger.error("  [compareNum] ✗ 右值不是数字: {} ({})", expected, expected?.javaClass?.name)
            return false
        }
        // With NaN on either side, every comparison, including "=", is false.
        val result = comparison(actualNum, expectedNum)
        // The comparison arrives as a lambda without its operator, so the log shows "?" in its
        // place.
        logger.debug("  [compareNum] {} {} {} → {}", actualNum, "?", expectedNum, result)
        return result
    }

    private fun formatConstraintValue(value: Any?): String = when (value) {
        is Double -> if (value == value.toLong().toDouble()) value.toLong().toString() else value.toString()
        null -> "null"
        else -> value.toString()
    }

    // ==================== 约束 EMF 结构调试 ====================

    private fun logAttributeStructure(elem: AttributeUsage) {
        // Dumps the EMF structure around one AttributeUsage at info level: owning memberships,
        // owned elements, operator arguments and attribute definitions. It reads only and changes
        // nothing.
        logger.info("--- AttributeUsage EMF 结构 ---")
        val om = elem.owningMembership
        logger.info("owningMembership: {}", om?.javaClass?.simpleName ?: "null")
        if (om != null) {
            val oe = om.ownedElement
            logger.info("  ownedElement 数量: {}", oe?.size ?: 0)
            if (oe != null) {
                for (i in 0 until oe.size) {
                    val el = oe.get(i)
                    logger.info("  ownedElement[{}]: {} (类: {})", i, el.eClass().name, el.javaClass.simpleName)
                    if (el is org.eclipse.syson.sysml.LiteralExpression) {
                        logger.info("    字面量类型: {}", el.javaClass.simpleName)
                    }
                }
            }
        }
        val selfOe = elem.ownedElement
        logger.info("ownedElement 数量: {}", selfOe?.size ?: 0)
        if (selfOe != null) {
            for (i in 0 until selfOe.size) {
                val el = selfOe.get(i)
                logger.info("  ownedElement[{}]: {} (类: {})", i, el.eClass().name, el.javaClass.simpleName)
                if (el is OperatorExpression) {
                    logger.info("    OperatorExpression: operator='{}'", el.operator)
                    val args = el.argument
                    logger.info("    argument 数量: {}", args?.size ?: 0)
                    if (args != null) {
                        for (j in 0 until args.size) {
                            val arg = args.get(j)
                            logger.info("    argument[{}]: {} (类: {})", j, arg.eClass().name, arg.javaClass.simpleName)
                            if (arg is FeatureReferenceExpression) {
                                val argOm = arg.ownedMembership
                                logger.info("      FeatureReferenceExpression ownedMembership 数量: {}", argOm?.size ?: 0)
                                if (argOm != null) {
                                    for (k in 0 until argOm.size) {
                                        val mem = argOm.get(k)
                                        logger.info("      ownedMembership[{}]: {} (类: {})", k, mem.eClass().name, mem.javaClass.simpleName)
                                        val memElem = mem.memberElement
                                        logger.info("        memberElement: {} (类: {})", memElem?.eClass()?.name ?: "null", memElem?.javaClass?.simpleName ?: "null")
                                        if (memElem != null) {
                                            // The name is read reflectively through the "name"
                                            // structural feature, so member elements of any type
                                            // can be printed; a null value shows as "N/A".
                                            val name = memElem.eGet(memElem.eClass().getEStructuralFeature("name")) ?: "N/A"
                                            logger.info("        memberElement name: {}", name)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val ofm = elem.owningFeatureMembership
        logger.info("owningFeatureMembership: {}", ofm?.javaClass?.simpleName ?: "null")
        if (ofm != null) {
            val fmOe = ofm.ownedElement
            logger.info("  ownedElement 数量: {}", fmOe?.size ?: 0)
            if (fmOe != null) {
                for (i in 0 until fmOe.size) {
                    val el = fmOe.get(i)
                    logger.info("  ownedElement[{}]: {} (类: {})", i, el.eClass().name, el.javaClass.simpleName)
                }
            }
        }
        val ad = elem.attributeDefinition
        logger.info("attributeDefinition 数量: {}", ad?.size ?: 0)
        if (ad != null) {
            for (i in 0 until ad.size) {
                val a = ad.get(i)
                logger.info("  attributeDefinition[{}]: {}", i, a.eClass().name)
            }
        }
        logger.info("--- 结构打印结束 ---")
    }
}

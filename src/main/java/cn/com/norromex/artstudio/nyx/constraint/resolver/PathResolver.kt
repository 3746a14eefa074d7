/*
 * Follows a dot-separated name path down ownedElement from a root, taking the first child with a
 * matching name at each step. It then evaluates the final element if that element is a Feature.
 */
package cn.com.norromex.artstudio.nyx.constraint.resolver

import cn.com.norromex.artstudio.nyx.constraint.evaluator.ExpressionEvaluator
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature

/**
 * 路径解析器
 * 解析属性引用路径
 */
class PathResolver(private val expressionEvaluator: ExpressionEvaluator) {

    /**
     * 解析路径并返回值
     */
    fun resolvePath(root: Element, path: String): Any? {
        val target = resolvePathToFeature(root, path) ?: return null
        return expressionEvaluator.evaluateFeature(target)
    }

    /**
     * 解析路径并返回目标Feature
     */
    fun resolvePathToFeature(root: Element, path: String): Feature? {
        val parts = path.split(".")
        var current: Element = root

        // For example, "engine.mass" finds the root's child "engine" and then that element's child
        // "mass". Any missing step, or an end element that is not a Feature, gives null.
        for (part in parts) {
            current = findChildByName(current, part) ?: return null
        }

        return current as? Feature
    }

    private fun findChildByName(parent: Element, name: String): Element? {
        return parent.ownedElement?.find { it.name == name }
    }
}

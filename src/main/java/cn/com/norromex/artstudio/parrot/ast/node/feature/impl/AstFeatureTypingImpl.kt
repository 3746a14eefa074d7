/*
 * Specialization relationship that types a feature, left open so conjugated port typing can extend
 * it.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureTyping
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstSpecializationImpl

open class AstFeatureTypingImpl : AstSpecializationImpl(), AstFeatureTyping

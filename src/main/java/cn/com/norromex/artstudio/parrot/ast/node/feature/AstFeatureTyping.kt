package cn.com.norromex.artstudio.parrot.ast.node.feature

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstSpecialization

/**
 * FeatureTyping.
 *
 * A Specialization relationship that types a feature.
 */
interface AstFeatureTyping : AstSpecialization

package cn.com.norromex.artstudio.parrot.ast.node.feature

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstRelationship

/**
 * FeatureChaining.
 *
 * A feature chaining relationship.
 */
interface AstFeatureChaining : AstRelationship

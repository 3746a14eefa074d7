package cn.com.norromex.artstudio.parrot.ast.node.feature

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstRelationship

/**
 * FeatureInverting.
 */
interface AstFeatureInverting : AstRelationship

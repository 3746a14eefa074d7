/*
 * Feature chaining node with no members, inheriting the relationship base's source and target
 * lists.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureChaining

open class AstFeatureChainingImpl : AstRelationshipImpl(), AstFeatureChaining {


}

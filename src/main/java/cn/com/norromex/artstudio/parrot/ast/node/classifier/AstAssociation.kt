package cn.com.norromex.artstudio.parrot.ast.node.classifier

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstRelationship

/**
 * An association is a type of relationship that can also be a type of a classifier.
 */
interface AstAssociation : AstClassifier, AstRelationship

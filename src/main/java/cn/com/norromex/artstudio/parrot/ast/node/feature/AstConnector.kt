package cn.com.norromex.artstudio.parrot.ast.node.feature

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstRelationship

/**
 * Connector.
 *
 * Marker interface for connectors between features.
 * A connector is both a feature and a relationship.
 */
interface AstConnector : AstFeature, AstRelationship

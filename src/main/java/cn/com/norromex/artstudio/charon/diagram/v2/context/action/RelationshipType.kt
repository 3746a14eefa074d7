/*
 * Category labels returned by RelationshipDisplayClassifier, with None for relationships that
 * match no category.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.context.action

enum class RelationshipType {
    None,
    CONNECTORS,
    SPECIALIZATIONS,
    OTHERS,
}

/*
 * Direct AstRelationship marker; implementers supply the inherited targets and sources lists.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

interface AstTypeFeaturing : AstRelationship

/*
 * Direct AstRelationship marker with no extra members; implementers supply targets and sources.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

interface AstUnioning : AstRelationship

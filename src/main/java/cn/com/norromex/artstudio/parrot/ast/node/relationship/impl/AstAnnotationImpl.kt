/*
 * Annotation relationship node with no members of its own, built entirely on the relationship
 * base.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstAnnotation

open class AstAnnotationImpl : AstRelationshipImpl(), AstAnnotation {


}

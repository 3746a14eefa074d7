/*
 * Base of the subsetting and subclassification types; adds nothing beyond AstRelationship's
 * targets and sources.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

interface AstSpecialization : AstRelationship

/*
 * Specialization subtype that both AstRedefinition and AstReferenceSubsetting extend; it adds no
 * members.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

interface AstSubsetting : AstSpecialization

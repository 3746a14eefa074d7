/*
 * Specialization subtype with no added members; it inherits the targets and sources lists.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

interface AstSubclassification : AstSpecialization

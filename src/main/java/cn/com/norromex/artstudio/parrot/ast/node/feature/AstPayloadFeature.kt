/*
 * Marks a feature as a payload feature without adding any members.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

interface AstPayloadFeature : AstFeature

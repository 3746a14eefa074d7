/*
 * Marks a feature membership as a parameter membership; it adds no members.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

interface AstParameterMembership : AstFeatureMembership

package cn.com.norromex.artstudio.parrot.ast.node.feature

/**
 * EndFeatureMembership.
 *
 * Marker interface for the feature membership of an end feature.
 */
interface AstEndFeatureMembership : AstFeatureMembership

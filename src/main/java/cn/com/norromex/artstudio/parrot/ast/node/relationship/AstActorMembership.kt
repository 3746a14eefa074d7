/*
 * Marker type that makes an actor membership a parameter membership, adding no members.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstParameterMembership

interface AstActorMembership : AstParameterMembership

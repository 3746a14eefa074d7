/*
 * Marker subtype of AstParameterMembership that declares no members of its own.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstParameterMembership

interface AstStakeholderMembership : AstParameterMembership

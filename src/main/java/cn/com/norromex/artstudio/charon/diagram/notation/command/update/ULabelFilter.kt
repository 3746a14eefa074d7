/*
 * Predicate that accepts only ULabel instances, rejecting null and everything else.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command.update

import cn.com.norromex.artstudio.charon.diagram.notation.ULabel

val ULabelFilter: (Any?) -> Boolean = { it is ULabel }

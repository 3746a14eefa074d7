/*
 * Declares an action that holds string arguments by key and accepts new ones, whose value may be
 * null.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action

interface ArgsAction {

  val args: Map<String, String>

  fun putArgs(key: String, value: String?)
}

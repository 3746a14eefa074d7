/*
 * Holds the single-character UML notations for the four visibility kinds.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml.visibility

const val VISIBILITY_PUBLIC_NOTATION = "+"

const val VISIBILITY_PRIVATE_NOTATION = "-"

const val VISIBILITY_PACKAGE_NOTATION = "~"

const val VISIBILITY_PROTECTED_NOTATION = "#"

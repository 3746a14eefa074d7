/*
 * Joins the base visitor behaviour with the profile-bound extension contract.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.extension

import cn.com.norromex.artstudio.charon.project.gmodel.visitor.AbstractGVisitor

abstract class AbstractExtensionGVisitor : AbstractGVisitor(), ExtensionGVisitor

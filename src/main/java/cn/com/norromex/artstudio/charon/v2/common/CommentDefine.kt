/*
 * Defines the Comment kind of annotating element by its schema id and EClass.
 * AnnotatingElementDefine.doCreate creates it and links it to its owner.
 */
package cn.com.norromex.artstudio.charon.v2.common

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.AnnotatingElement
import org.eclipse.syson.sysml.SysmlPackage

object CommentDefine : AnnotatingElementDefine() {
    override fun schemaId() = "Root-Annotations-Comment"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.comment

    override fun getDefaultName(element: AnnotatingElement) = ""
}

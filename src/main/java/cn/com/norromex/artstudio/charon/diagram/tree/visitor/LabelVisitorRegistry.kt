package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import cn.com.norromex.artstudio.charon.glsp.server.registry.Registry
import org.eclipse.emf.ecore.EClass

/**
 * [LabelVisitor] 注册表
 */
interface LabelVisitorRegistry : Registry<EClass, LabelVisitor> {

    /**
     * 获取 [UDiagram] 访问器
     */
    fun getDiagramVisitor(): LabelVisitor

    /**
     * 获取 [org.eclipse.uml2.uml.Element] 访问器
     */
    fun getElementVisitor(): LabelVisitor

}

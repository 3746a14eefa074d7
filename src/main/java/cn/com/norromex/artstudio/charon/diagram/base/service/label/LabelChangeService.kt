package cn.com.norromex.artstudio.charon.diagram.base.service.label

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject

/**
 * Builds the Command that applies an edited label text to its semantic object.
 */
interface LabelChangeService {
    /**
     * 为修改Label文字创建Command
     *
     * @return 修改Label对应的Command
     * @param text Label文字修改后内容
     * @param semantic 被修改label的语义对象
     */
    fun createCommand(semantic: EObject, text: String): Command
}

package cn.com.norromex.artstudio.charon.uml.base.stereotype

import org.eclipse.uml2.uml.Profile

/**
 * 提供 Profile 描述能力的对象
 */
interface ProfileDelegation {
    /**
     * Profile 名称
     */
    val profileName: String

    /**
     * Profile 在模型文件中的全局标识
     */
    val pathmap: String

    /**
     * 获取 [Profile] 对象
     */
    val profile: Profile
}

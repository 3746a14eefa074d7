package cn.com.norromex.artstudio.charon.glsp.server.emf.plugin

/**
 * 描述profile信息
 *
 * @property profileName profile名称
 * @property profileId profile id
 */
data class ProfileData(val profileName: String, val profileId: String)

package cn.com.norromex.artstudio.parrot.di.server

/**
 * 服务的 IP 地址
 */
const val hostname: String = "127.0.0.1"
/**
 * [hostname] 服务的端口
 */
const val port: Int = 7899
/**
 * [hostname]:[port] 服务的 EndPoint 路径
 */
const val endpointPath: String = "/"
/**
 * 自定义的请求 Query 参数携带项目 ID 的 Key（对应项目在 Parrot 中唯一标识）
 */
const val queryKeyProjectId: String = "projectId"

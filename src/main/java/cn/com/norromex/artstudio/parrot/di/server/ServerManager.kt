package cn.com.norromex.artstudio.parrot.di.server

/**
 * connectMap is keyed by projectId. ParrotEndpoint.onOpen adds entries through getOrPut.
 */
object ServerManager {

    /**
     * 连接 Session Map<projectId, ConnectSession>
     */
    val connectMap = mutableMapOf<String, ConnectSession>()
}

/*
 * Splits origin client ids of the form project#diagram#session.type, first on "#" and then on ".",
 * and checks whether a string begins like a Windows or Linux absolute path.
 */
package cn.com.norromex.artstudio.charon.glsp.server.protocol.param

private fun getProjectIdByOriginClientId(originClientId: String): String = originClientId.split("#")[0]
private fun getDiagramIdByOriginClientId(originClientId: String): String = originClientId.split("#")[1]
private fun getSessionIdByOriginClientId(originClientId: String): String {
    // For "p1#d1#s1.uml" this yields "s1", and the diagram type getter yields "uml"; fewer than
    // three "#" parts or no "." throws IndexOutOfBoundsException.
    return originClientId.split("#")[2].split(".")[0]
}

private fun getDiagramTypeByOriginClientId(originClientId: String): String {
    return originClientId.split("#")[2].split(".")[1]
}

fun String.getProjectId(): String = getProjectIdByOriginClientId(this)
fun String.getDiagramType(): String = getDiagramTypeByOriginClientId(this)
fun String.getDiagramId(): String = getDiagramIdByOriginClientId(this)
fun String.getSessionId(): String = getSessionIdByOriginClientId(this)
/**
 * Checks only the path prefix, not the "#" layout that the getters above need.
 */
fun String.isOriginClientId(): Boolean = isWindowsPath(this) || isLinuxPath(this)

/**
 * 判断是否是 Windows 文件路径
 * @param path 要判断的文件路径
 * @return 如果是 Windows 文件路径返回 true，否则返回 false
 */
private fun isWindowsPath(path: String): Boolean {
    val windowsPathRegex = Regex("^[a-zA-Z]:\\\\.*")
    return windowsPathRegex.matches(path)
}

/**
 * 判断是否是 Linux 文件路径
 * @param path 要判断的文件路径
 * @return 如果是 Linux 文件路径返回 true，否则返回 false
 */
private fun isLinuxPath(path: String): Boolean {
    val linuxPathRegex = Regex("^/.*")
    return linuxPathRegex.matches(path)
}

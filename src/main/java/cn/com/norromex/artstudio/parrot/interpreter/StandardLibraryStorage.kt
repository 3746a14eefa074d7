/*
 * Finds the .kerml and .sysml files under the bundled sysml.library resource and caches them both
 * as files and as TextDocumentParam values. initialize() fills these caches, and preload and the
 * params getter call it before they read libraryParams. preload sends the whole library to the
 * latest session, or to a new one.
 */
package cn.com.norromex.artstudio.parrot.interpreter

import cn.com.norromex.artstudio.parrot.common.ResourceProvider
import cn.com.norromex.artstudio.parrot.handle.InterpretOption
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretResult
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpreterSessionManager
import java.io.File
import java.nio.file.Files

/**
 * 负责收集系统SysML标准库.kerml与.sysml文件。
 *
 */
object StandardLibraryStorage {

    /**
     * 标准库是否初始过了
     */
    var initialized: Boolean = false

    /**
     * 资源文件硬缓存
     */
    lateinit var fileCache: List<File>

    /**
     * 预加载的标准库[TextDocumentParam]
     */
    private lateinit var libraryParams: List<TextDocumentParam>

    /**
     * 预加载标准库。在最近的会话（或新会话）中请求标准库文件。
     *
     * @param interpreterSessionManager 解释器会话管理器。
     * @param option 会话【选项】
     */
    @Synchronized
    fun preload(
        interpreterSessionManager: InterpreterSessionManager,
        option: InterpretOption,
    ): InterpretResult {

        initialize()

        // An existing session is reused when there is one, so the library loads into that
        // session's state.
        val session = interpreterSessionManager.getLastSessionOrNewSession()

        session.request(libraryParams, option)

        // This is the result of the request just made on this session.
        return session.lastResult
    }

    /**
     * 初始化。
     */
    fun initialize() {
        // Only the first call walks the resource tree. Later calls keep the cached lists.
        if (!initialized) {
            fileCache = libraryFiles()
            libraryParams = fileCache.map { TextDocumentParam.fromFile(it) }
        }
        initialized = true
    }

    val params: List<TextDocumentParam>
        get() {
            initialize()
            return libraryParams
        }


    private fun libraryFiles(): List<File> {
        val resource = ResourceProvider.getResource("resource/text/sysml.library")
        // use closes the stream from Files.walk. The walk is recursive, so library files in nested
        // folders are included.
        return Files.walk(resource).use { paths ->
            paths
                .filter { Files.isRegularFile(it) }
                .map { it.toFile() }
                .filter { it.extension == "kerml" || it.extension == "sysml" }
                .toList()
        }
    }
}

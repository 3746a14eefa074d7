package cn.com.norromex.artstudio.parrot.interpreter

import cn.com.norromex.artstudio.parrot.handle.InterpretOption
import cn.com.norromex.artstudio.parrot.handle.ParserHandle

/**
 * 源文件处理器接口，负责提与源文件处理相关的操作。
 *
 */
interface SourceHandle {

    /**
     * 解析配置项[InterpretOption]，返回此源码处理器对应的语法树处理器。
     *
     */
    fun getParserHandle(option: InterpretOption): ParserHandle<*>
}

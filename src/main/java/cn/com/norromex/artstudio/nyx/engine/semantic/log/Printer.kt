package cn.com.norromex.artstudio.nyx.engine.semantic.log

/**
 *
 * 控制台打印接口
 *
 * 必须支持处理打印普通信息，错误信息和调试信息
 *
 *
 */
interface Printer {

    /**
     * 打印普通信息
     */
    fun info(message:String);

    /**
     * 打印调试消息
     */
    fun debug(message: String);

    /**
     * 打印错误消息
     */
    fun error(message: String);

}

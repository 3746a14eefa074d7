/*
 * Forwards info, warning and error messages to SLF4J; the one-argument info and warn forms pass
 * the class's own logger to the two-argument forms.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.log

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 *
 * 终端打印机
 * 用于控制台打印，便于日志勘误和调试
 *
 */
class DefaultPrinter {


    /**
     * Logger named after the runtime class, used when the caller supplies none.
     */
    private val log:Logger = LoggerFactory.getLogger(javaClass);

    /**
     * 打印信息
     */
    fun info(message:String){

        info(log,message);

    }

    /**
     * 打印信息
     */
    fun info(logger:Logger, message:String){
        logger.info(message);
    }

    /**
     * 打印警告消息
     */
    fun warn(message: String){

        warn(log,message);

    }

    /**
     * 打印警告消息
     */
    fun warn(logger: Logger, message:String){
        logger.warn(message);
    }

    /**
     * 打印错误消息
     */
    fun error(logger: Logger, message:String){
        logger.error(message);
    }

}

/*
 * Lifecycle contract for a component that can be started, stopped and rebuilt, and that reports
 * whether it has been started.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.lifecycle;

public interface ILifecycle {

    /**
     * 启动
     * */
    void start();

    /**
     * 停止
     * */
    void stop();

    /**
     * 重新构建
     * */
    void rebuild();


    /**
     * 是否已经启动
     * */
    boolean isStart();

}

package cn.com.norromex.artstudio.charon.project.parrot;

/**
 * 同步操作派遣者。
 */
public interface ParrotSynchronousOperationDispatcher {
    /**
     * 派遣，执行操作。
     */
    void dispatch();
}

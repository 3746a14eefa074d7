/*
 * Creates threads named with the given prefix plus a counter, each with the given daemon flag. The
 * atomic counter keeps names unique when the pool asks for threads from several threads at once.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.concurrency;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads of a pool "name-N" and sets their daemon flag.
 */
public class WorkerThreadFactory implements ThreadFactory {

    private final String name;
    private final boolean daemon;
    private final AtomicInteger count = new AtomicInteger(0);

    public WorkerThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // incrementAndGet runs before the name is built, so the first thread is "name-1", the
        // second "name-2", and so on.
        Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
        thread.setDaemon(daemon);
        return thread;
    }
}

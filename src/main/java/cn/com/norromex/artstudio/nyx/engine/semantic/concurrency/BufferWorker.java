/*
 * Runs tasks in two stages. add places a Runnable into a BufferQueue that was built around a
 * thread-pool executor. start hands that BufferQueue to a single-thread executor as its task. stop
 * ends both. Construct, then start, then add tasks, and call stop last.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BufferWorker {
    private BufferQueue buffer;
    private ExecutorService bufferWorker;
    private ExecutorService worker;
    private String workThreadName;
    private String queueWorkThreadName;
    private int corePoolSize;
    private int maximumPoolSize;

    public BufferWorker(String workThreadName) {
        this(workThreadName, workThreadName + "-buffer");
    }

    public BufferWorker(String workThreadName, String queueWorkThreadName) {
        // The default pool sizes are 10 core threads and 20 maximum threads.
        this(workThreadName, queueWorkThreadName, 10, 20);
    }

    public BufferWorker(String workThreadName, int corePoolSize, int maximumPoolSize) {
        this(workThreadName, workThreadName + "-buffer", corePoolSize, maximumPoolSize);
    }

    public BufferWorker(String workThreadName, String queueWorkThreadName, int corePoolSize, int maximumPoolSize) {
        this.workThreadName = workThreadName;
        this.queueWorkThreadName = queueWorkThreadName;
        this.corePoolSize = corePoolSize;
        this.maximumPoolSize = maximumPoolSize;
        this.bufferWorker = Executors.newSingleThreadExecutor(new WorkerThreadFactory(queueWorkThreadName, true));
        // The work queue is an unbounded LinkedBlockingQueue, which never rejects a task.
        // ThreadPoolExecutor adds threads beyond corePoolSize only on rejection, so at most
        // corePoolSize threads run. The zero keep-alive applies only to threads above the core
        // size.
        this.worker = new ThreadPoolExecutor(corePoolSize, maximumPoolSize,
                0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(),
                new WorkerThreadFactory(workThreadName, false));
        this.buffer = new BufferQueue(this.worker);
    }

    public void start() {
        bufferWorker.execute(this.buffer);
    }

    public void add(Runnable runnable) {
        buffer.add(runnable);
    }

    /**
     * Terminates the buffer and shuts down both executors.
     */
    public void stop() {
        // The buffer is told to terminate first. Its single thread is then interrupted through
        // shutdownNow, while the pool gets shutdown so that tasks already queued there still run.
        this.buffer.terminate();
        this.bufferWorker.shutdownNow();
        this.worker.shutdown();
    }
}

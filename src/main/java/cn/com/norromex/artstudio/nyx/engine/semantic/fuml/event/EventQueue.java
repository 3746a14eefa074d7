/*
 * Dispatches event occurrences to accept-event activations that are waiting for them.
 * Notifications arrive through action: codes 20 and 21 append an occurrence to the queue, code 25
 * registers a waiting activation's lock, and each of these signals the task condition. A single
 * worker thread submitted by start runs run, which waits on that condition and calls sendEvent to
 * pair queued occurrences with waiters, hand each occurrence to its activation, wake the
 * activation's lock and drop the pair. An occurrence with no waiter stays queued until a later
 * signal; stop clears both lists, while rebuild replaces them together with the executor.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.event;

import cn.com.norromex.artstudio.nyx.engine.semantic.concurrency.WorkerThreadFactory;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.actions.AcceptEventActionActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.EventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.lifecycle.ILifecycle;
import cn.com.norromex.artstudio.nyx.engine.semantic.log.Debug;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Context;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.ISubscriber;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 事件调度器
 *
 */
public class EventQueue implements ISubscriber, Runnable, ILifecycle {
    // 异步队列作为事件调度的桥梁
    protected LinkedBlockingQueue<EventOccurrence> eventQueue = 
            new LinkedBlockingQueue<>();
    // 等待事件的活动
    private CopyOnWriteArrayList<EventObject> waitActivations = 
            new CopyOnWriteArrayList<>();

    /**
     * run keeps this lock held except inside await, so action can only signal while the worker is
     * parked. A producer that arrives during a sorting pass blocks until the pass ends and the
     * worker waits again, and its signal then starts a new pass.
     */
    protected ReentrantLock lock = new ReentrantLock();
    protected Condition task = lock.newCondition();

    private ExecutorService executorService;

    // 控制消息分拣行为的开启与暂停
    protected volatile boolean isRun = false;
    // 单个消息是否被发送控制存储单元
    protected volatile boolean isConsum = false;
    
    public EventQueue() {        
        ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
        // One worker thread with an unbounded task queue: the run loop occupies the only thread,
        // and rejected tasks, such as those submitted after shutdown, are dropped silently.
        executorService = new ThreadPoolExecutor(1, 1, 
                0L, TimeUnit.MILLISECONDS, 
                new LinkedBlockingQueue<Runnable>(), 
                new WorkerThreadFactory("event", true), 
                discardPolicy);
    }
    
    @Override
    public void start() {
        this.isRun = true;
        this.isConsum = false;
        // Submits this object's run loop; a second start queues another run behind the first on
        // the single thread.
        this.executorService.execute(this);
    }

    @Override
    public void stop() {
        // Clears pending occurrences and waiters but leaves isRun set, so the worker keeps waiting
        // for signals.
        this.eventQueue.clear();
        this.waitActivations.clear();
    }
    
    @Override
    public void rebuild() {
        this.eventQueue = new LinkedBlockingQueue<>();
        this.waitActivations = new CopyOnWriteArrayList<>();
        
        ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
        // shutdownNow interrupts the worker, so its await throws and run exits; start must be
        // called again to get a new worker.
        this.executorService.shutdownNow();
        this.executorService = new ThreadPoolExecutor(1, 1, 
                0L, TimeUnit.MILLISECONDS, 
                new LinkedBlockingQueue<Runnable>(), 
                new WorkerThreadFactory("event", true), 
                discardPolicy);
    }

    @Override
    public boolean isStart() {
        return false;
    }
    
    public void waitEvent(EventObject object) {
        this.waitActivations.add(object);
    }

    /**
     * 分拣消息，并解除与之对应的actionActivation的锁定
     */
    protected synchronized void sendEvent() {
        // The LinkedBlockingQueue iterator is weakly consistent, so removing the current
        // occurrence does not break the loop, and occurrences added during the pass may or may not
        // be seen.
        Iterator<EventOccurrence> queueIter = this.eventQueue.iterator(); // 迭代事件队列
        while (queueIter.hasNext()) {
            EventOccurrence eventOccurrence = queueIter.next();
            // An occurrence that finds no waiters stays queued for a later pass.
            if (eventOccurrence != null && !waitActivations.isEmpty()) {
                // The copy-on-write iterator walks a snapshot, so removing a matched waiter inside
                // the loop is allowed, and the rest of the snapshot is still visited, letting one
                // occurrence wake several waiters.
                Iterator<EventObject> iterator = this.waitActivations.iterator();
                while (iterator.hasNext()) {
                    EventObject object = iterator.next();
                    AcceptEventActionActivation activation = object
                            .getActionActivation();

                    // Example: with waiters A and B and queued occurrences e1 and e2, if e1
                    // matches only B, then B receives e1, is woken and removed, e1 leaves the
                    // queue, and e2 is then tried against A alone.
                    if (activation.match(eventOccurrence)) {
                        this.isConsum = true;
                        // The occurrence is set before the lock is woken, so the activation
                        // already has it when its wait returns.
                        activation.setEventOccurrence(eventOccurrence);
                        Debug.println("[EventQueue] " 
                                + activation.node.getName() 
                                + " accept event "
                                + eventOccurrence);

                        // 唤醒锁
                        object.lock.action();
                        // 移除等待事件的活动
                        waitActivations.remove(object);
                    }
                }
            }
            // 如果匹配成功，移除事件队列中事件
            if (isConsum) { 
                this.eventQueue.remove(eventOccurrence);// 移除事件
                this.isConsum = false;
            }
        }
    }

    @Override
    public void action(Context context) {
        // Codes 1 and 2 start and stop the queue; codes not listed are ignored.
        switch (context.getEvent()) {
            case 1: // 启动
                start();
                break;
            case 2: // 停止
                stop();
                break;
            case 20: // 信号事件发送
            case 21: // 时间事件发送
                // A context with code 20 or 21 that is not an EventContext is ignored.
                if(context instanceof EventContext) {
                    EventContext eventContext = (EventContext) context;
                    EventOccurrence eventOccurrence = 
                            eventContext.getEventOccurrence();
                    // 放入事件线性队列
                    if (this.eventQueue.add(eventOccurrence)) {
                        Debug.println("new event "
                                + eventOccurrence.getClass().getSimpleName());
                        lock.lock();
                        try {
                            this.task.signalAll();
                        } finally {
                            this.lock.unlock();
                        }
                    }
                }
                break;
            //收到事件等待请求后，记录等待事件的活动
            case 25:
                // A code-25 context that is not an EventContext throws ClassCastException in
                // doEventWait.
                doEventWait(context);
                //登记等待后再发送一次任务信号，使队列中已有的事件得到分拣
                lock.lock();
                try {
                    this.task.signalAll();
                } finally {
                    this.lock.unlock();
                }
                break;
            default:
                break;
        }

    }
    
    /**
     * 接收一个等待事件的请求
     * @param context
     */
    protected void doEventWait(Context context) {       
        EventContext eventContext = (EventContext) context;
        // this.new is needed because EventObject is an inner class bound to this queue instance.
        waitEvent(this.new EventObject(eventContext.getEventLock()));
    }

    /**
     * 封装锁，使其增加ActionActivation属性便于事件调度搜索发送消息字段必要条件
     *
     */
    public class EventObject {
        private final AcceptEventActionActivation actionActivation;
        private final EventLock lock;

        public EventObject(EventLock lock) {
            this.lock = lock;
            // Read once at construction; sendEvent uses this activation to test matches and to
            // deliver the occurrence.
            actionActivation = lock.getAcceptEventActionActivation();
        }

        public AcceptEventActionActivation getActionActivation() {
            return actionActivation;
        }

    }

    @Override
    public void run() {
        // Held for the whole life of the loop; only await releases it.
        lock.lock();
        try {
            
            // 等待任务信号，收到后分拣事件
            while (isRun) {                
                // Each pass waits for a fresh signal even if occurrences and waiters are already
                // pending; a spurious wake-up only causes an extra pass.
                this.task.await(); // 等待事件发生
                Debug.println("[EventQueue] sendEvent");
                try {
                    sendEvent();  // 分拣事件
                } catch (RuntimeException e) {
                    // A runtime failure ends only the current pass: the flag is reset and the loop
                    // goes back to waiting.
                    this.isConsum = false;
                    Debug.println("[EventQueue] sendEvent failed: " + e);
                }
            }
        } catch (Exception e) {
        } finally {
            // An interrupt ends the loop silently and stops all sorting.
            lock.unlock();
        }
    }
}

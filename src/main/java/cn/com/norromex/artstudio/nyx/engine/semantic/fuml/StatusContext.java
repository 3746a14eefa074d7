/*
 * Status notification context for the executor and for behaviours. The factory methods give
 * executor start, stop and exception the codes 1, 2 and 3. Behaviour start, paused, resume and
 * stop get 10 to 13. Behaviour contexts take their element from the given ILock and keep that lock
 * for getLock. The no-argument constructor uses code -1 with no element.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml;

import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Context;
import cn.com.norromex.artstudio.nyx.engine.semantic.status.ILock;

import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.NamedElement;

public  class StatusContext extends Context{
    private ILock lock;
    /**
     * Set only through the exception constructor, which also leaves the element null.
     */
    private Exception exception;
    private String exceptionMessage;
    public StatusContext(){
        super(-1,null);
    }
        public StatusContext(int event, NamedElement element) {
        super(event, element);
    }

    public StatusContext(int event, Exception exception, String exceptionMessage){
        super(event, null);
        this.exception = exception;
        this.exceptionMessage = exceptionMessage;
    }

    public static StatusContext executorStartContext(Behavior behavior){
           return new StatusContext(1,behavior);
    }
    public static StatusContext executorStopContext(Behavior behavior){
                return new StatusContext(2,behavior);
               }

    /**
     * 代表执行器发生未明异常
     */
    public static StatusContext executorExceptionContext(Exception exception, String message){
               return new StatusContext(3,exception, message);
              }
    /**
     * lock.getElement() is called right away, so a null lock fails here, as it does in the other
     * behaviour factories.
     */
    public static StatusContext behaviorPausedContext(ILock lock){
         NamedElement element = lock.getElement();
        StatusContext context = new StatusContext(11, element);
        context.lock = lock;
        return context;
    }
    public static StatusContext behaviorResumeContext(ILock lock){
        NamedElement element = lock.getElement();
        StatusContext context =  new StatusContext(12, element);
        context.lock = lock;
        return context;
    }
    public static StatusContext behaviorStopContext(ILock lock){
        NamedElement element = lock.getElement();
        StatusContext context = new StatusContext(13, element);
        context.lock = lock;
        return context;
    }
    /**
     * Code 10 goes with behaviour start, one below the paused, resume and stop codes 11 to 13.
     */
    public static StatusContext behvaiorStartContext(ILock lock){
        NamedElement element = lock.getElement();
         StatusContext context = new StatusContext(10, element);
         context.lock = lock;
         return context;
     }
    public ILock getLock() {
        return lock;
    }
}

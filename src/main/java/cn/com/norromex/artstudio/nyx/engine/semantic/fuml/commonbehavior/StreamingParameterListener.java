package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

import java.util.List;

/**
 * A streaming parameter listener is an element attached to a streaming parameter value of a
 * behavior execution that waits, e.g. for a stream from an operation request as long as a streaming 
 * output parameter value is not terminated and writes available values onto the value 
 * of an input parameter of a currently executing behavior. A streaming parameter listener is intended to be subclassed 
 * in order to implement the desired asynchronous waiting behavior for 
 * a particular execution model. A given subclass of StreamingParameterListener
 * may be used for multiple streaming input parameter values and executions.
 * 
 *
 */
public abstract class StreamingParameterListener {

  /**
   * This operation specifies how values received
   * from the streaming are posted when the listener is activated.
   * @param values the values received from the streaming
   */
  public abstract void post(List<Value> values);
  
  /**
   * This operation returns whether the streaming is terminated.
   * @return true if the streaming is terminated
   */
  public abstract boolean isTerminated();
  
} // StreamingParameterListener

package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

import java.util.List;

/**
 * A streaming parameter value is a parameter value having streaming 
 * values, which can be obtained asynchronously, e.g. from the body of 
 * a request to an operation that has this streamed parameter.
 * The streaming parameter value holds values that have already been
 * received (or have been input to the execution) in the values attribute.
 * It is also associated with a streaming parameter listener, which will be
 * triggered to wait for additional values to be added to the streaming
 * parameter value asynchronously.
 * @extends ParameterValue
 *
 */
public class StreamingParameterValue extends ParameterValue{
  
  /** 
   * Points to a streaming parameter listener that can be invoked when a 
   * caller is waiting for values in the streaming parameter. The streaming 
   * parameter listener listens asynchronously, e.g. for complete partitions posted to the streaming parameter.
   * @see StreamingParameterListener
   */
  public StreamingParameterListener listener;
  /** 
   * This operation replaces the list of values in this parameter value with the given list of values,
   *  posting this list of values to the streaming parameter listener, if one is registered and the list of values is non-empty.
   * @param newValues
   */
  public void post(List<Value> newValues) {
      // The values are replaced even when the new list is empty; only the listener call is
      // skipped. Both operands of & are always evaluated, so newValues must not be null even
      // without a listener.
      this.values = newValues;
      if((this.listener != null) &(newValues.size() > 0)) {
        this.listener.post(newValues);
      }
  }
  
  /**
   * Registers the given listener with this streaming parameter value.
   * @param listener
   */
  public void register(StreamingParameterListener listener) {
      // Replaces any earlier listener; registering null makes isTerminated report true again.
      this.listener = listener;
  }
  
  /**
   * Returns whether the streaming is terminated; without a registered
   * listener it is always considered terminated.
   */
  public boolean isTerminated() {
      boolean isTerminated = true;
      if(this.listener != null) {
        isTerminated = this.listener.isTerminated();
      }
      return isTerminated;
  }
  
}

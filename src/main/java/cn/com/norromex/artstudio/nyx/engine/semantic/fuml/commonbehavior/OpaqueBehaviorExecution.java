package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior;

import cn.com.norromex.artstudio.nyx.engine.semantic.log.Debug;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.Parameter;

/**
 * An opaque behavior execution is an execution of an opaque behavior. It is a
 * primitive behavior that is implemented in a component that has no accessible
 * contents within the model of some system.
 * 
 * The effect of an opaque behavior execution is determined by the concrete
 * subclass, which implements {@link #doBody(List, List)}.
 */
public abstract class OpaqueBehaviorExecution extends Execution {

	/**
	 * Collects the parameter values for the input parameters (in, inout) and
	 * creates new parameter values for the output parameters (inout, out,
	 * return), then performs the body of the behavior with them.
	 */
	@Override
	public void execute() {
	    // The behavior must be set before execute runs; its name is read first, only for the debug
	    // line.
	    Debug.println("[execute] Opaque behavior " + 
                this.getBehavior().getName() + "...");
	    
	    // Parameters are visited in their owned order, so inputs and outputs keep the order of the
	    // behavior's signature and doBody can rely on position.
	    List<Parameter> parameters = this.getBehavior().getOwnedParameters();
	    List<ParameterValue> inputs = new ArrayList<ParameterValue>();
	    List<ParameterValue> outputs = new ArrayList<ParameterValue>();
	    for(int i = 0; i < parameters.size(); i++) {
            Parameter parameter = parameters.get(i);
            
            // direction values: 0 = in, 1 = inout
            if(parameter.getDirection().getValue() 
                    == 0 | 
                    parameter.getDirection().getValue() 
                    == 1){
                // For an inout parameter the incoming value is read here, before line 54 registers
                // a fresh value for the same parameter, so these two blocks must stay in this
                // order.
                inputs.add(this.getParameterValue(parameter));             
            }
   
            // direction values: 1 = inout, 2 = out, 3 = return
            if (parameter.getDirection().getValue() ==
                    1 | 
                    parameter.getDirection().getValue()
                    == 2 | 
                    parameter.getDirection().getValue()
                    == 3) {
                // The same object is registered on this execution and put in outputs, so doBody
                // fills results in place rather than returning them.
                ParameterValue parameterValue = new ParameterValue();
                parameterValue.parameter = parameter;
                this.setParameterValue(parameterValue);
                outputs.add(parameterValue);
            }
        }
	    
	    doBody(inputs, outputs);	    
	}

	/**
	 * The doBody operation is a place holder that can be tailored to
	 * perform the appropriate processing in executing an opaque behavior.
	 * 
	 * @param inputParameters
	 *            The parameter values for the input parameters of the opaque
	 *            behavior execution.
	 * @param outputParameters
	 *            The parameter values for the output parameters to be updated
	 *            as result of the opaque behavior execution.
	 */
	public abstract void doBody(List<ParameterValue> inputParameters,
			List<ParameterValue> outputParameters);
}

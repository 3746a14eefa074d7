/*
 * Operation of kind "compound" holding a list of other operations; the list starts empty and the
 * setter stores the given list itself, not a copy.
 */
package cn.com.norromex.artstudio.charon.glsp.server.operations;

import java.util.ArrayList;
import java.util.List;

public class CompoundOperation extends Operation {
	public static final String KIND = "compound";

	private List<Operation> operationList = new ArrayList<>();

	public CompoundOperation() {
		super(KIND);
	}

	public List<? extends Operation> getOperationList() {
		return operationList;
	}

	public void setOperationList(final List<Operation> operationList) {
		this.operationList = operationList;
	}
}

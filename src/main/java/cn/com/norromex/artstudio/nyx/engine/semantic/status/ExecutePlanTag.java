/*
 * Mutable holder for an execute plan name, null until set.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.status;

public class ExecutePlanTag {
    private String executePlanName;

    public String getExecutePlanName() {
        return executePlanName;
    }

    public void setExecutePlanName(String executePlanName) {
        this.executePlanName = executePlanName;
    }
}

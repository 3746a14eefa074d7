/*
 * Holds one pair of source and target element type ids, the entry type of an edge hint's excludes
 * list.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.types;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ExcludeEntry {
    private String sourceElementTypeId;

    private String targetElementTypeId;

    /**
     * Leaves both ids null until set.
     */
    public ExcludeEntry(){}

    public ExcludeEntry(String sourceElementTypeId, String targetElementTypeId) {
        this.sourceElementTypeId = sourceElementTypeId;
        this.targetElementTypeId = targetElementTypeId;
    }
}

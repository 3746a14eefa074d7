/*
 * Working-tree snapshot: the branch name the repository reports, whether anything differs from
 * HEAD, and the modified and untracked paths.
 */
package cn.com.norromex.artstudio.charon.server.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class StatusDTO {
    private String currentBranch;
    private boolean isClean;
    private List<String> modifiedFiles;
    private List<String> untrackedFiles;
}

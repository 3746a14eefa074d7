/*
 * Pairs a list of commits with the commit HEAD points at; the latter is null for an empty
 * repository.
 */
package cn.com.norromex.artstudio.charon.server.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CommitHistoryResponse {
    private List<CommitDTO> commits;
    private CommitDTO currentCommit;
}

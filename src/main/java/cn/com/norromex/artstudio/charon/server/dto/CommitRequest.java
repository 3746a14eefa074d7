package cn.com.norromex.artstudio.charon.server.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CommitRequest {
    /** The project id; VersionControlApi maps it to the project's folder. */
    private String projectDir;
    private String message;
    private String author;
    private String email;
}

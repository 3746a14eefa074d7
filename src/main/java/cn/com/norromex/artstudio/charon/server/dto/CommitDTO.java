/*
 * One commit sent back to clients. Lombok generates the accessors, equals, hashCode and toString,
 * plus both constructors.
 */
package cn.com.norromex.artstudio.charon.server.dto;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CommitDTO {
    /**
     * The all-args constructor takes the fields in this declared order.
     */
    private String commitId;
    private String shortId;
    private String message;
    private String author;
    private String email;
    private Date date;
}

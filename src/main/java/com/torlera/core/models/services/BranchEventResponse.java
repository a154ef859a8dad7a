/*
 * Event bean with its own nested branch type that holds only a name; start and end are primitive
 * longs, so missing values read as 0.
 */
package com.torlera.core.models.services;

import lombok.Data;

@Data
public class BranchEventResponse {
    private String title;
    private String description;
    private String date;
    private String imageUrl;
    private String link;
    private String linklabel;
    private long start;
    private long end;
    private Branch branch;

    @Data
    public static class Branch {
        private String name;
    }
}

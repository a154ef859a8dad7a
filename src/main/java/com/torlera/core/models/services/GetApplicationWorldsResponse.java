/*
 * Response bean listing application worlds, each with a title, description, image URL and
 * appWorldID, plus a status code. The list element is the nested ApplicationWorld, written with
 * its outer class name.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetApplicationWorldsResponse extends IntershopServiceResponse {
    private List<GetApplicationWorldsResponse.ApplicationWorld> applicationWorlds;
    private String statusCode;

    @Data
    public static class ApplicationWorld {
        private String title;
        private String description;
        private String imageUrl;
        private String appWorldID;

    }
}

/*
 * Fast entry setup as a list of input types, each with an int type, a title and a placeholder;
 * both classes can be built empty or with all fields.
 */
package com.torlera.core.models.views;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class FastEntryConfig {
    private List<InputType> inputTypes;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class InputType {
        private int type;
        private String title;
        private String placeholder;
    }
}

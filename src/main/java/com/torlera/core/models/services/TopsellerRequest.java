/*
 * Top seller query with a sort key, a look-back window in days and a result cap; both ints read 0
 * when unset.
 */
package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class TopsellerRequest extends IntershopServiceRequest {
    private String sorting;
    private int previousDays;
    private int maxSize;
}

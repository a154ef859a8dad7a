/*
 * Has no fields, so its generated equals treats any two instances as equal.
 */
package com.torlera.core.models.services.helpers;

import lombok.Data;

@Data
public class ValidationError {
}

/*
 * Request to delete the shopping cart; it adds no fields to IntershopServiceRequest.
 */
package com.torlera.core.models.services;

public class DeleteShoppingCartRequest extends IntershopServiceRequest {
}

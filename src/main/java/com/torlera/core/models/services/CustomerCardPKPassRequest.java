/*
 * Adds no fields; carries only what the parent request class holds.
 */
package com.torlera.core.models.services;

public class CustomerCardPKPassRequest extends IntershopServiceRequest {

}

/*
 * Request type with no members of its own, inheriting everything from IntershopServiceRequest.
 */
package com.torlera.core.models.services;

public class GetContractDetailsRequest extends IntershopServiceRequest {
}

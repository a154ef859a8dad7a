package com.torlera.core.models.services;

/**
 * Base type of every request body sent by the web service executor.
 */
public class WebServiceRequest {
}

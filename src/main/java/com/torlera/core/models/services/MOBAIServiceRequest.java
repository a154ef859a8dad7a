/*
 * Empty subclass of WebServiceRequest; all its state and behaviour come from that parent.
 */
package com.torlera.core.models.services;

public class MOBAIServiceRequest extends WebServiceRequest {
}

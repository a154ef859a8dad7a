package com.torlera.core.models.services.fendemex;

import com.torlera.core.models.services.WebServiceRequest;

/**
 * Service Request Object for the Scan&Go services.
 *
 */
public class FendeMexServiceRequest extends WebServiceRequest {

    /**
     * This class adds no state, so subclasses carry only what WebServiceRequest holds plus their
     * own fields.
     */
    public FendeMexServiceRequest() {
        // Default Constructor
    }
}

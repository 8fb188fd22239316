/*
 * Wraps a list of tracking samples, of TrackingDTO or any subclass, as one request body.
 */
package com.ralrarel.scaan.dto.rest.send;

import java.util.List;

public class TrackingWrapperDTO {

    private List<? extends TrackingDTO> data;

    public TrackingWrapperDTO(List<? extends TrackingDTO> data) {
        this.data = data;
    }
}

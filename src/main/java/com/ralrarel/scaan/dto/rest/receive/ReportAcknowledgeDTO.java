package com.ralrarel.scaan.dto.rest.receive;

/**
 * Reply to a posted report: the id an image is then uploaded to.
 */
public class ReportAcknowledgeDTO {
    private String id;

    public String getId() {
        return id;
    }
}

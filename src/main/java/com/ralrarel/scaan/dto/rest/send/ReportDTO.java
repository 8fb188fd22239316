package com.ralrarel.scaan.dto.rest.send;

/**
 * A report posted by the user: its text, the last saved position (text), an optional photo
 * reference, the time and the severity type. Arguments in the order postReport's caller passes
 * them.
 */
public class ReportDTO {
    private String message;
    private String latitude;
    private String longitude;
    private String photo;
    private String utc;
    private String type;

    public ReportDTO(String message, String latitude, String longitude, String photo, String utc, String type) {
        this.message = message;
        this.latitude = latitude;
        this.longitude = longitude;
        this.photo = photo;
        this.utc = utc;
        this.type = type;
    }
}

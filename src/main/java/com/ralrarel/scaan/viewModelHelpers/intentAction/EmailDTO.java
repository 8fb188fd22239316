/*
 * Carries the recipient address, subject and body of a send-email request to the code that builds
 * the email intent.
 */
package com.ralrarel.scaan.viewModelHelpers.intentAction;

public class EmailDTO {
    public String email;
    public String subject;
    public String bodyText;

    public EmailDTO (String email, String subject, String bodyText) {
        this.email = email;
        this.subject = subject;
        this.bodyText = bodyText;
    }
}

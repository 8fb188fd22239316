/*
 * Pairs a Skype number with a flag that picks the business app's call URI over the consumer app's.
 */
package com.ralrarel.scaan.viewModelHelpers.intentAction;

public class SkypeDTO {
    public boolean isSkypeBusiness;
    public String number;

    public SkypeDTO(boolean isSkypeBusiness, String number) {
        this.isSkypeBusiness = isSkypeBusiness;
        this.number = number;
    }
}

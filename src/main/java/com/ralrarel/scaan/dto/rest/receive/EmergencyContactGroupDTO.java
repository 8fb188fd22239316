/*
 * Carries a received group's index and name.
 */
package com.ralrarel.scaan.dto.rest.receive;

public class EmergencyContactGroupDTO {
    public int index;
    public String name;
}

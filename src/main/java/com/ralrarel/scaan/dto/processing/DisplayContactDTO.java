/*
 * Holds one emergency contact prepared for display, with its type converted from the received
 * string to the ContactType enum.
 */
package com.ralrarel.scaan.dto.processing;

import com.ralrarel.scaan.enums.ContactType;

import java.util.List;

public class DisplayContactDTO {

    public int index;
    public String name;
    public ContactType contactType;
    public String contact;
    public List<String> regions;

    public DisplayContactDTO(int index, String name, String contactType, String contact, List<String> regions) {
        this.index = index;
        this.name = name;
        // valueOf throws IllegalArgumentException when the string matches no constant name
        // exactly, and NullPointerException on null.
        this.contactType = ContactType.valueOf(contactType);
        this.contact = contact;
        this.regions = regions;
    }
}

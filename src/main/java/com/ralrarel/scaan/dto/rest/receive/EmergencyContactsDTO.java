/*
 * Holds received groups and contacts as two separate lists. Both start empty, so the getters
 * return an empty list rather than null until a setter replaces them.
 */
package com.ralrarel.scaan.dto.rest.receive;

import java.util.ArrayList;

public class EmergencyContactsDTO {
    private ArrayList<EmergencyContactGroupDTO> groups = new ArrayList<>();
    private ArrayList<EmergencyContactDTO> contacts = new ArrayList<>();

    public ArrayList<EmergencyContactGroupDTO> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<EmergencyContactGroupDTO> groups) {
        this.groups = groups;
    }

    public ArrayList<EmergencyContactDTO> getContacts() {
        return contacts;
    }

    public void setContacts(ArrayList<EmergencyContactDTO> contacts) {
        this.contacts = contacts;
    }
}

/*
 * Collects display contacts under an indexed, named group, converting each received
 * EmergencyContactDTO as it is added and returning them sorted by index.
 */
package com.ralrarel.scaan.dto.processing;

import com.ralrarel.scaan.dto.rest.receive.EmergencyContactDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DisplayContactGroupDTO {

    public int index;
    public String name;
    private List<DisplayContactDTO> contacts = new ArrayList<>();

    public DisplayContactGroupDTO(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public void addContact(EmergencyContactDTO contact) {
        this.contacts.add(new DisplayContactDTO(contact.index, contact.name, contact.type, contact.contact, contact.regions));
    }

    public List<DisplayContactDTO> getOrderedContacts() {
        // Sorts the stored list in place, ascending by index; equal indexes keep their insertion
        // order because Collections.sort is stable. The caller gets the group's own list, not a
        // copy.
        Collections.sort(contacts, (first, second) -> first.index == second.index ? 0 : first.index < second.index ? -1 : 1);
        return contacts;
    }

    public boolean hasContacts() {
        return contacts.size() > 0;
    }
}

/*
 * Holds the display groups and returns them sorted by index with empty groups dropped.
 */
package com.ralrarel.scaan.dto.processing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DisplayContactListDTO {

    public List<DisplayContactGroupDTO> groups = new ArrayList<>();

    public void addGroup(DisplayContactGroupDTO group) {
        groups.add(group);
    }

    /**
     * Removes groups without contacts from groups itself before sorting in place, so the public
     * list changes on each call.
     */
    public List<DisplayContactGroupDTO> getOrderedContacts() {
        // Empty groups are gathered first and removed afterwards, because removing during the
        // for-each loop would throw ConcurrentModificationException.
        ArrayList<DisplayContactGroupDTO> emptyGroups = new ArrayList<>();
        for (DisplayContactGroupDTO group : groups) {
            if (!group.hasContacts()) {
                emptyGroups.add(group);
            }
        }
        groups.removeAll(emptyGroups);

        Collections.sort(groups, (first, second) -> first.index == second.index ? 0 : first.index < second.index ? -1 : 1);
        return groups;
    }
}

/*
 * Carries one received emergency contact with the region codes it applies to and a group index.
 */
package com.ralrarel.scaan.dto.rest.receive;

import java.util.ArrayList;
import java.util.List;

public class EmergencyContactDTO {
    public int index;
    public String name;
    public String type;
    public String contact;
    public List<String> regions = new ArrayList<>();

    public boolean isInRegion(String regionCode) {
        return regions.contains(regionCode);
    }

    /**
     * An empty region list marks the contact as global.
     */
    public boolean isGlobalNumber() {
        return regions.size() == 0;
    }

    public int groupIndex;
}

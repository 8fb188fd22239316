/*
 * Wraps one CityLocationDTO. The field is package-private and can be replaced through setData, so
 * the value read later may differ from the one given to the constructor.
 */
package com.ralrarel.scaan.Events;

import com.ralrarel.scaan.dto.rest.receive.CityLocationDTO;

public class CityLocationSelectedEvent {

    CityLocationDTO data;

    public CityLocationSelectedEvent(CityLocationDTO data) {
        this.data = data;
    }

    public CityLocationDTO getData() {
        return data;
    }

    public void setData(CityLocationDTO data) {
        this.data = data;
    }
}

package com.ralrarel.scaan.viewmodels;

import com.ralrarel.scaan.bindings.RecyclerSetListSupport.GenericCell;
import com.ralrarel.scaan.enums.ContactType;

/**
 * Cell for the contacts list. Cells built with the short constructor have null detail and type.
 */
public class ContactCellViewModel extends GenericCell {
    public String display;
    public String detail;
    public ContactType type;

    /**
     * Used for group titles and the blank end item. These cells must not be passed to
     * EmergencyContactsViewModel.call.
     */
    public ContactCellViewModel(int cellType, String display) {
        this.cellType = cellType;
        this.display = display;
    }

    public ContactCellViewModel(int cellType, String display, String detail, ContactType type) {
        this.cellType = cellType;
        this.display = display;
        this.detail = detail;
        this.type = type;
    }

}

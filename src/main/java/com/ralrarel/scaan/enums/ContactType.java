package com.ralrarel.scaan.enums;

public enum ContactType {
    PHONE, EMAIL, SKYPE, SATELLITE
    ;
    /**
     * Return the string version of the enum
     *
     * @return the string version of the enum
     */
    @Override
    public String toString() {
        // Returns exactly the constant name, so renaming a constant changes both; the default
        // branch is never reached.
        switch (this) {
            case PHONE:
                return "PHONE";
            case EMAIL:
                return "EMAIL";
            case SKYPE:
                return "SKYPE";
            case SATELLITE:
                return "SATELLITE";
            default:
                throw new IllegalArgumentException();
        }
    }
}

package com.ralrarel.scaan.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The signed-in staff member's profile: fetched and sent whole by getUserProfile /
 * putUserProfile and kept as the single Realm row (copyToRealmOrUpdate on the id the server
 * gives).
 */
public class UserProfile extends RealmObject {

    @PrimaryKey
    private String id;
    private String forename;
    private String surname;
    private String fcmToken;
    private String contactNumber;
    private String workNumber;
    private String mobileNumber;

    public UserProfile() {
    }

    /**
     * Arguments in the order putUserProfile's callers pass them.
     */
    public UserProfile(String forename, String surname, String fcmToken, String contactNumber, String workNumber, String mobileNumber) {
        this.forename = forename;
        this.surname = surname;
        this.fcmToken = fcmToken;
        this.contactNumber = contactNumber;
        this.workNumber = workNumber;
        this.mobileNumber = mobileNumber;
    }

    public String getForename() {
        return forename;
    }

    public String getSurname() {
        return surname;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getWorkNumber() {
        return workNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}

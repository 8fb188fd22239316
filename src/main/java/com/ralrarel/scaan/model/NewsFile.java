/*
 * Realm object describing one file by id, title and file type; NewsItem refers to these through
 * its files list.
 */
package com.ralrarel.scaan.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class NewsFile extends RealmObject {
    /**
     * Primary key, so each stored file needs a distinct id.
     */
    @PrimaryKey
    private String id;
    private String title;
    private String fileType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}

/*
 * Realm object for one source linked from a NewsItem, holding id, title, url, description, image
 * url and site; the fields are public and also wrapped by plain getters and setters.
 */
package com.ralrarel.scaan.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class NewsSources extends RealmObject {
    /**
     * Primary key, so ids must be distinct among stored NewsSources; NewsItem lists refer to these
     * by link.
     */
    @PrimaryKey
    public String id;
    public String title;
    public String url;
    public String description;
    public String imageUrl;
    public String site;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }
}

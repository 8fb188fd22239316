/*
 * Realm-persisted news entry keyed by id, holding timestamps, an active flag, title, body, a
 * createdBy string, three category strings, and to-many links to Zones, NewsSources and NewsFile
 * objects. Every field is reached through a plain getter and setter with no added logic.
 */
package com.ralrarel.scaan.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class NewsItem extends RealmObject {
    /**
     * Primary key: ids must be distinct among stored NewsItem objects.
     */
    @PrimaryKey
    private String id;
    private Date created;
    private Date updated;
    /**
     * Boxed Boolean, so it may be null; unboxing getActive() into a boolean in that case throws
     * NullPointerException.
     */
    private Boolean active;
    private String title;
    private String body;
    /**
     * On a managed item this list is live, so adding or removing zones needs an open Realm write
     * transaction.
     */
    private RealmList<Zones> zones;
    private String createdBy;
    private String callCategory;
    private String incidentCategory;
    private String advisoryType;
    /**
     * Realm lists link to objects rather than embed them, so one stored NewsSources or NewsFile
     * can appear in several items' lists.
     */
    private RealmList<NewsSources> sources;
    private RealmList<NewsFile> files;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public RealmList<Zones> getZones() {
        return zones;
    }

    public void setZones(RealmList<Zones> zones) {
        this.zones = zones;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCallCategory() {
        return callCategory;
    }

    public void setCallCategory(String callCategory) {
        this.callCategory = callCategory;
    }

    public String getIncidentCategory() {
        return incidentCategory;
    }

    public void setIncidentCategory(String incidentCategory) {
        this.incidentCategory = incidentCategory;
    }

    public String getAdvisoryType() {
        return advisoryType;
    }

    public void setAdvisoryType(String advisoryType) {
        this.advisoryType = advisoryType;
    }

    public RealmList<NewsSources> getSources() {
        return sources;
    }

    public void setSources(RealmList<NewsSources> sources) {
        this.sources = sources;
    }

    public RealmList<NewsFile> getFiles() {
        return files;
    }

    public void setFiles(RealmList<NewsFile> files) {
        this.files = files;
    }
}

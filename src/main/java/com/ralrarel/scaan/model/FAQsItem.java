/*
 * Realm object storing one FAQ entry's title and content text.
 */
package com.ralrarel.scaan.model;

import io.realm.RealmObject;

public class FAQsItem extends RealmObject {
    public String content;
    public String title;
}

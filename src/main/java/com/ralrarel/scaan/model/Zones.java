package com.ralrarel.scaan.model;

import io.realm.RealmObject;

/**
 * A zone a NewsItem is addressed to, kept as received.
 */
public class Zones extends RealmObject {
    private String id;
    private String name;
}

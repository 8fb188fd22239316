/*
 * Stores and clears FAQ headers in the shared Realm; store and deleteAll each open and commit
 * their own write transaction, so neither may be called while one is already open.
 */
package com.ralrarel.scaan.Data;

import com.ralrarel.scaan.model.FAQsHeader;
import com.ralrarel.scaan.model.FAQsItem;

import io.realm.Realm;

public class FAQsHeaderDAO extends Dao<FAQsHeader> {



    public FAQsHeaderDAO(Realm realm) {
        super(realm, FAQsHeader.class);
    }

    public void store(FAQsHeader f) {
        db.beginTransaction();
        db.insertOrUpdate(f);
        db.commitTransaction();
    }

    @Override
    public void deleteAll() {
        db.beginTransaction();
        db.delete(FAQsHeader.class);
        // FAQ items are cleared in the same transaction as the headers.
        db.delete(FAQsItem.class);
        db.commitTransaction();
    }

    public FAQsHeader findFirst(){
      return where().findFirst();
    }
}

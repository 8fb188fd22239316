/*
 * Realm object holding an email, a survey link and a list of FAQsItem entries.
 */
package com.ralrarel.scaan.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class FAQsHeader extends RealmObject{
    public String email;
    public String surveyLink;
    public RealmList<FAQsItem> faqsItems;
}

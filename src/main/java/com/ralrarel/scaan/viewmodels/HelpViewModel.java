/*
 * Backs the help screen. It reads the first FAQ header from the default Realm to get a contact
 * email, a survey link and the FAQ entries, and wraps each entry as an expandable cell. Exactly
 * one of three panels (FAQs, feedback, contact) is visible at a time. Each FAQ cell changes state
 * in two steps: toggleExpansion records the direction in collapsing, and collapseCompleted later
 * applies it to expanded.
 */
package com.ralrarel.scaan.viewmodels;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.ralrarel.scaan.Data.FAQsHeaderDAO;
import com.ralrarel.scaan.bindings.RecyclerSetListSupport.GenericCell;
import com.ralrarel.scaan.enums.FaqsSwitchItem;
import com.ralrarel.scaan.model.FAQsHeader;
import com.ralrarel.scaan.model.FAQsItem;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class HelpViewModel extends ViewModel {

    // region fields

    // data binding
    public MediatorLiveData<Boolean> faqsVisible = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> feedbackVisible = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> contactVisible = new MediatorLiveData<>();
    public MediatorLiveData<List<GenericCell>> faqsList = new MediatorLiveData<>();
    public  String email;
    public String surveyLink;
    //endregion

    //region constructor
    public HelpViewModel() {
        Realm realm = Realm.getDefaultInstance();
        // A header must exist: findFirst's result is dereferenced without a check, so at least one
        // FAQ header has to be stored.
        FAQsHeader header = new FAQsHeaderDAO(realm).findFirst();
        realm.close();

        this.email = header.email;
        this.surveyLink = header.surveyLink;
        ArrayList<GenericCell> list = new ArrayList<>();
        for (FAQsItem item: header.faqsItems) {
            list.add(new FAQItem(item));
        }
        faqsList.setValue(list);
        // FAQs start visible, which matches the FAQS case of switchSelected.
        faqsVisible.setValue(true);
        feedbackVisible.setValue(false);
        contactVisible.setValue(false);
    }
    //endregion

    //region toggle visibility

    public void switchSelected(FaqsSwitchItem aFaqsSwitchItem) {
        // Each case sets one flag true and the other two false, so bound panels never show
        // together.
        switch (aFaqsSwitchItem) {
            case FAQS:
                this.faqsVisible.setValue(true);
                this.feedbackVisible.setValue(false);
                this.contactVisible.setValue(false);
                break;
            case FEEDBACK:
                this.faqsVisible.setValue(false);
                this.feedbackVisible.setValue(true);
                this.contactVisible.setValue(false);
                break;
            case CONTACT:
                this.faqsVisible.setValue(false);
                this.feedbackVisible.setValue(false);
                this.contactVisible.setValue(true);
                break;
        }
    }
    //endregion

    public class FAQItem extends GenericCell {
        public String title;
        public String content;
        public MediatorLiveData<Boolean> expanded = new MediatorLiveData<>();
        public MediatorLiveData<Boolean> collapsing = new MediatorLiveData<>();

        /**
         * New cells start collapsed with no pending change, shown by collapsing being null.
         */
        FAQItem(FAQsItem aItem) {
            this.title = aItem.title;
            this.content = aItem.content;
            this.expanded.setValue(false);
            this.collapsing.setValue(null);
        }

        /**
         * Applies the pending direction: true ends collapsed and false ends expanded. It then
         * clears the pending state. With nothing pending it does nothing, so repeated calls leave
         * the cell unchanged.
         */
        public void collapseCompleted() {
            Boolean isCollapsing = collapsing.getValue();
            if (isCollapsing != null) {
                if (isCollapsing) {
                    this.expanded.setValue(false);
                } else {
                    this.expanded.setValue(true);
                }
                this.collapsing.setValue(null);
            }
        }

        public void toggleExpansion() {
            // Only records which way to go. expanded itself changes later, in collapseCompleted.
            if (this.expanded.getValue()) {
                this.collapsing.setValue(true);
            } else {
                this.collapsing.setValue(false);
            }
        }
    }


}

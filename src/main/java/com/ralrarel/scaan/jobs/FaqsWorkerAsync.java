package com.ralrarel.scaan.jobs;

import android.content.Context;

import com.ralrarel.scaan.Data.FAQsHeaderDAO;
import com.ralrarel.scaan.Repository.Resource;
import com.ralrarel.scaan.Repository.Status;
import com.ralrarel.scaan.bindings.lambdaInterfaces.ICallMethod;
import com.ralrarel.scaan.model.FAQsHeader;
import com.ralrarel.scaan.rest.APICallBack;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.Utilities;

import io.realm.Realm;

/**
 * FAQS_UPDATE_JOB: fetches the FAQs, replaces the stored ones and marks FAQs available, which shows
 * the Help item in the drawer. A failed fetch keeps what is stored.
 */
public class FaqsWorkerAsync implements JobManager.Worker {

    @Override
    public void doWork(Context context, ICallMethod done) {
        new WebAPIService().getFAQs(new APICallBack<FAQsHeader>() {
            @Override
            public void response(Resource<FAQsHeader> resource) {
                if (resource.status == Status.SUCCESS && resource.data != null) {
                    Realm realm = Realm.getDefaultInstance();
                    FAQsHeaderDAO dao = new FAQsHeaderDAO(realm);
                    dao.deleteAll();
                    dao.store(resource.data);
                    realm.close();
                    new Utilities().setFaqsAvailable(true);
                }
                done.callMethod();
            }
        });
    }
}

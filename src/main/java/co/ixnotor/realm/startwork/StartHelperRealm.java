/*
 * Saves, lists, re-flags and deletes start records for an inquiry through the single Realm given
 * to the constructor. Each write runs in executeTransaction, so it commits whole or not at all.
 * Queries select records by inquiryId, and the two-argument delete also matches modeOffline.
 */
package co.ixnotor.realm.startwork;

import co.ixnotor.base.log.IxnotorLog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class StartHelperRealm {
    private Realm realm;

    public StartHelperRealm(io.realm.Realm realm) {
        this.realm = realm;
    }

    /**
     * max and copyToRealm run in the same write transaction, so the id that was read stays
     * current. With ids 3 and 7 stored the new id is 8; with none stored, max returns null and the
     * id is 1.
     */
    public void saveStartInquiry(StartInquiryRealm startInquiryRealm) {
        realm.executeTransaction(transactionRealm -> {
            if (transactionRealm != null) {
                IxnotorLog.e("Created","Database was created");
                // next id follows the highest stored id
                Number lastId = transactionRealm.where(StartInquiryRealm.class).max("id");
                startInquiryRealm.setId(lastId == null ? 1 : lastId.intValue() + 1);
                transactionRealm.copyToRealm(startInquiryRealm);
            } else {
                IxnotorLog.e("ppppp", "execute: Database not Exist");
            }
        });
    }

    public List<StartInquiryRealm> getAllStartInquiryByInquiry(String inquiryId) {
        return realm.where(StartInquiryRealm.class).equalTo("inquiryId", inquiryId).findAll();
    }


    public List<StartInquiryRealm> getAllStartInquiry() {
        return realm.where(StartInquiryRealm.class).findAll();
    }

    /**
     * Writes modeOffline onto every record that matches inquiryId, in one step.
     */
    public void updateStartInquiry(String inquiryId, String modeOffline)  {
        realm.executeTransaction(transactionRealm -> {
            transactionRealm.where(StartInquiryRealm.class).equalTo("inquiryId", inquiryId).findAll().setValue("modeOffline", modeOffline);
        });
    }

    public  void deleteStartInquiryByIdAndInquiryId(String inquiryId) {
        final RealmResults<StartInquiryRealm> results = realm.where(StartInquiryRealm.class).equalTo("inquiryId", inquiryId).findAll();
        realm.executeTransaction(transactionRealm -> results.deleteAllFromRealm());
    }
    /**
     * Deletes only records whose inquiryId and modeOffline both match. The query runs before the
     * transaction, and the live results are cleared inside it.
     */
    public  void deleteStartInquiryByIdAndInquiryId(String inquiryId, String modeOffline) {
        final RealmResults<StartInquiryRealm> results = realm.where(StartInquiryRealm.class).equalTo("inquiryId", inquiryId).equalTo("modeOffline", modeOffline).findAll();
        realm.executeTransaction(transactionRealm -> results.deleteAllFromRealm());
    }

}

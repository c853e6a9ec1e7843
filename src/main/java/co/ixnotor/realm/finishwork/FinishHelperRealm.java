/*
 * Saves, lists, retags and deletes finish-of-work records in the Realm given to the constructor.
 * Saving assigns the next integer id within a write transaction before copying the record in.
 * Lookups filter by inquiryId. Updates and deletes run in executeTransaction on the same Realm,
 * and one delete overload narrows the match to a single modeOffline value.
 */
package co.ixnotor.realm.finishwork;

import co.ixnotor.base.log.IxnotorLog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class FinishHelperRealm {
    private Realm realm;

    public FinishHelperRealm(Realm realm) {
        this.realm = realm;
    }


    public void saveFinishInquiry(FinishInquiryRealm finishInquiry) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                if (realm != null) {
                    IxnotorLog.e("Created", "Database was created");
                    // Next primary key is one past the current maximum
                    Number currentIdNum = realm.where(FinishInquiryRealm.class).max("id");
                    int nextId;
                    // With no records yet, max returns null and the id starts at 1; if the largest
                    // id is 7, the new record gets 8.
                    if (currentIdNum == null) {
                        nextId = 1;
                    } else {
                        nextId = currentIdNum.intValue() + 1;
                    }

                    finishInquiry.setId(nextId);
                    // Stores a managed copy; the passed object stays unmanaged, so later setter
                    // calls on it are not saved.
                    realm.copyToRealm(finishInquiry);
                } else {
                    IxnotorLog.e("ppppp", "execute: Database not Exist");
                }

            }
        });
    }

    /**
     * Returns live RealmResults that are empty, not null, when nothing matches, and they must be
     * read on this Realm's thread.
     */
    public List<FinishInquiryRealm> getAllFinishInquiryByInquiry(String inquiryId) {
        return realm.where(FinishInquiryRealm.class)
                .equalTo("inquiryId", inquiryId)
                .findAll();
    }

    public List<FinishInquiryRealm> getAllFinishInquiry() {
        return realm.where(FinishInquiryRealm.class)
                .findAll();
    }

    public void updateFinishInquiry(String inquiryId, String mode) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<FinishInquiryRealm> finishInquiryRealm = realm.where(FinishInquiryRealm.class)
                        .equalTo("inquiryId", inquiryId)
                        .findAll();
                // Writes mode to every record of the inquiry in one bulk update; if no record
                // matches, nothing changes.
                finishInquiryRealm.setValue("modeOffline", mode);
            }
        });
    }


    public void deleteFinishInquiryByIdAndInquiryId(String inquiryId) {
        // Results are queried outside the transaction and deleted inside it, removing all finish
        // records of the inquiry whatever their mode.
        final RealmResults<FinishInquiryRealm> finishInquiryRealm = realm.where(FinishInquiryRealm.class)
                .equalTo("inquiryId", inquiryId)
                .findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                finishInquiryRealm.deleteAllFromRealm();
            }
        });
    }

    public void deleteFinishInquiryByIdAndInquiryId(String inquiryId, String mode) {
        // Narrows the delete to records whose modeOffline equals mode, leaving the inquiry's other
        // records in place.
        final RealmResults<FinishInquiryRealm> finishInquiryRealm = realm.where(FinishInquiryRealm.class)
                .equalTo("inquiryId", inquiryId)
                .equalTo("modeOffline", mode)
                .findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                finishInquiryRealm.deleteAllFromRealm();
            }
        });
    }
}

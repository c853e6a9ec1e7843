/*
 * Stores, queries, retags and deletes attachment records in the Realm passed to the constructor.
 * Saving assigns the next integer primary key inside a write transaction and then copies the
 * record in. Lookups filter by inquiryId and return live Realm results. Updates and deletes run
 * through executeTransaction on the same Realm, and some deletes are limited to one modeOffline
 * value.
 */
package co.ixnotor.realm.attachment;

import co.ixnotor.base.log.IxnotorLog;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class AttachmentHelperRealm {

    /**
     * Every method uses this one instance, so calls must come from the thread that owns it,
     * because Realm instances are thread-confined.
     */
    private Realm realm;

    public AttachmentHelperRealm(Realm realm) {
        this.realm = realm;
    }


    /**
     * Copies the passed unmanaged object into the database after giving it an id; later setter
     * calls on the passed object are not saved.
     */
    public void saveAttachmentInquiry(AttachmentRealm attachmentRealm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                if (realm != null) {
                    IxnotorLog.e("Created", "Database was created");
                    // Next primary key is one past the current maximum
                    Number currentIdNum = realm.where(AttachmentRealm.class).max("id");
                    int nextId;
                    // On an empty table max returns null, so the first record gets id 1; with
                    // existing ids 1, 2 and 5 the next record gets 6.
                    if (currentIdNum == null) {
                        nextId = 1;
                    } else {
                        nextId = currentIdNum.intValue() + 1;
                    }

                    attachmentRealm.setId(nextId);
                    realm.copyToRealm(attachmentRealm);
                } else {
                    IxnotorLog.e("ppppp", "execute: Database not Exist");
                }

            }
        });
    }

    /**
     * Newest first by createdAt.
     */
    public List<AttachmentRealm> getAllAttachmentInquiryByInquirySort(String inquiryId) {
        // createdAt is a String, so DESCENDING sorts lexically; this matches time order only when
        // every timestamp uses the same fixed-width, most-significant-first format.
        return realm.where(AttachmentRealm.class)
                .equalTo("inquiryId", inquiryId)
                .sort("createdAt", Sort.DESCENDING)
                .findAll();
    }

    public List<AttachmentRealm> getAllAttachmentInquiryByInquiry(String inquiryId) {
        // Returns live RealmResults that are empty, not null, when no record matches.
        return realm.where(AttachmentRealm.class)
                .equalTo("inquiryId", inquiryId)
                .findAll();
    }

    public List<AttachmentRealm> getAllAttachmentInquiry() {
        return realm.where(AttachmentRealm.class)
                .findAll();
    }

    public void updateAttachmentInquiry(String inquiryId, String mode) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The query runs inside the transaction, and the bulk setValue writes mode to
                // every matching record in one call; if nothing matches, nothing changes.
                RealmResults<AttachmentRealm> attachments = realm.where(AttachmentRealm.class)
                        .equalTo("inquiryId", inquiryId)
                        .findAll();
                attachments.setValue("modeOffline", mode);
            }
        });
    }

    public void updateAttachmentInquiry(AttachmentRealm attachmentRealm, String mode) {
        // The change persists only if attachmentRealm is a managed object from this Realm, such as
        // one returned by the queries above; an unmanaged object is changed in memory only.
        realm.executeTransaction(transactionRealm -> attachmentRealm.setModeOffline(mode));
    }

    public void deleteAttachmentInquiryByIdAndInquiryId(String inquiryId) {
        // Matches are found outside the transaction, but the live results still reflect current
        // data when deleteAllFromRealm runs inside it, removing every attachment of the inquiry
        // whatever its mode.
        final RealmResults<AttachmentRealm> attachmentRealm = realm.where(AttachmentRealm.class)
                .equalTo("inquiryId", inquiryId)
                .findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                attachmentRealm.deleteAllFromRealm();
            }
        });
    }

    public void deleteAttachmentInquiryByIdAndMode(String inquiryId, String mode) {
        // Deletes only those records of the inquiry whose modeOffline equals mode, the same filter
        // the two-argument deleteAttachmentInquiryByIdAndInquiryId uses.
        final RealmResults<AttachmentRealm> attachmentRealm = realm.where(AttachmentRealm.class)
                .equalTo("inquiryId", inquiryId)
                .equalTo("modeOffline", mode)
                .findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                attachmentRealm.deleteAllFromRealm();
            }
        });
    }

    public void deleteAttachmentInquiryByIdAndInquiryId(String inquiryId, String mode) {
        final RealmResults<AttachmentRealm> attachmentRealm = realm.where(AttachmentRealm.class)
                .equalTo("inquiryId", inquiryId)
                .equalTo("modeOffline", mode)
                .findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                attachmentRealm.deleteAllFromRealm();
            }
        });
    }
}

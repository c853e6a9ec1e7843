/*
 * Stores, lists, re-flags and deletes note records tied to an inquiry, all through the one Realm
 * given to the constructor. Saving assigns the id, and lookups filter by inquiryId. Writes run
 * inside executeTransaction on that Realm, so each one commits whole or not at all.
 */
package co.ixnotor.realm.notes;

import co.ixnotor.base.log.IxnotorLog;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class NotesHelperRealm {

    private Realm realm;

    public NotesHelperRealm(io.realm.Realm realm) {
        this.realm = realm;
    }

    /**
     * The id lookup and the insert share one write transaction, so the max value cannot go stale
     * before the copy. Example: stored ids 1, 2 and 5 give 6, and an empty table makes max return
     * null, giving id 1. The id is also written into the caller's object.
     */
    public void saveNotesInquiry(NotesInquiryRealm notesInquiryRealm) {
        realm.executeTransaction(transactionRealm -> {
            if (transactionRealm != null) {
                IxnotorLog.e("Created","Database was created");
                // next id follows the highest stored id
                Number lastId = transactionRealm.where(NotesInquiryRealm.class).max("id");
                notesInquiryRealm.setId(lastId == null ? 1 : lastId.intValue() + 1);
                transactionRealm.copyToRealm(notesInquiryRealm);
            } else {
                IxnotorLog.e("ppppp", "execute: Database not Exist");
            }
        });
    }

    /**
     * submitDateTime is a String, so newest-first here means descending text comparison of those
     * values.
     */
    public List<NotesInquiryRealm> getAllNotesInquiryByInquirySort(String inquiryId) {
        return realm.where(NotesInquiryRealm.class).equalTo("inquiryId", inquiryId).sort("submitDateTime", Sort.DESCENDING).findAll();
    }
    public List<NotesInquiryRealm> getAllNotesInquiryByInquiry(String inquiryId) {
        return realm.where(NotesInquiryRealm.class).equalTo("inquiryId", inquiryId).findAll();
    }


    public List<NotesInquiryRealm> getAllNotesInquiry() {
        return realm.where(NotesInquiryRealm.class).findAll();
    }

    /**
     * Sets modeOffline on every note whose inquiryId matches; when nothing matches, nothing
     * changes.
     */
    public void updateNotesInquiry(String inquiryId, String modeOffline)  {
        realm.executeTransaction(transactionRealm -> {
    transactionRealm.where(NotesInquiryRealm.class).equalTo("inquiryId", inquiryId).findAll().setValue("modeOffline", modeOffline);
        });
    }

    public void updateNotesInquiry(NotesInquiryRealm notesInquiryRealm, String modeOffline) {
        realm.executeTransaction(transactionRealm -> notesInquiryRealm.setModeOffline(modeOffline));
    }

    public  void deleteNoteInquiryByIdAndInquiryId(String inquiryId) {
        // The live results are found outside the transaction and removed inside it, because Realm
        // only allows deletes in a write transaction.
        final RealmResults<NotesInquiryRealm> results = realm.where(NotesInquiryRealm.class).equalTo("inquiryId", inquiryId).findAll();
        realm.executeTransaction(transactionRealm -> results.deleteAllFromRealm());
    }
    public  void deleteNoteInquiryByIdAndInquiryId(String inquiryId, String modeOffline) {
        final RealmResults<NotesInquiryRealm> results = realm.where(NotesInquiryRealm.class).equalTo("inquiryId", inquiryId).equalTo("modeOffline", modeOffline).findAll();
        realm.executeTransaction(transactionRealm -> results.deleteAllFromRealm());
    }
}

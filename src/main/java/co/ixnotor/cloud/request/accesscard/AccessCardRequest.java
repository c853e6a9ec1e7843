/*
 * Request body that Gson writes as one object whose access_cards key holds the given list, each
 * map becoming a JSON object of string pairs.
 */
package co.ixnotor.cloud.request.accesscard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class AccessCardRequest {

    @SerializedName("access_cards")
    @Expose
    private ArrayList<HashMap<String, String>> accessCardItem;

    public AccessCardRequest(ArrayList<HashMap<String, String>> accessCardItem){
        this.accessCardItem = accessCardItem;
    }
}

/*
 * Sets up app-wide services at startup and builds the network clients the rest of the app uses.
 * onCreate starts the connectivity checker, makes a Realm configuration the default, and starts
 * OneSignal with handlers for received and opened notifications. Each API factory builds a new
 * Retrofit instance on every call, with Gson for bodies and RxJava 2 call adapters. Both factories
 * use getClient, so its TLS socket factory, timeouts and logging apply to every service.
 */
package co.ixnotor.base;

import android.app.Application;
import android.content.Context;

import co.ixnotor.base.contract.IxnotorContract;
import co.ixnotor.base.util.TLSSocketFactory;
import co.ixnotor.base.util.notification.NotificationOpenedOneSignalHandler;
import co.ixnotor.base.util.notification.NotificationReceiveOneSignalHandler;
import co.ixnotor.cloud.config.IxnotorApi;
import co.ixnotor.cloud.config.IxnotorWeather;

import com.onesignal.OneSignal;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class IxnotorApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        InternetAvailabilityChecker.init(this);

        // Realm.init must run before RealmConfiguration.Builder is used, or the builder throws.
        Realm.init(this);
        // Because of deleteRealmIfMigrationNeeded, a schema or version change deletes the stored
        // database instead of migrating it, so local data is lost.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name(".realm")
                .deleteRealmIfMigrationNeeded()
                .schemaVersion(90L)
                .build();
        Realm.setDefaultConfiguration(config);

        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationOpenedOneSignalHandler(this))
                .setNotificationReceivedHandler(new NotificationReceiveOneSignalHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // This removes every listener registered with the checker, so screens get no connectivity
        // callbacks after a low-memory signal until they register again.
        InternetAvailabilityChecker.getInstance().removeAllInternetConnectivityChangeListeners();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static IxnotorApi getApiIxnotor() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("ixnotor.api.url", "https://api.backend.example/"))
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(IxnotorApi.class);
    }

    public static IxnotorWeather getApiWeather() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.openweathermap.org/")
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(IxnotorWeather.class);
    }

    public static OkHttpClient getClient() {
        TLSSocketFactory tlsSocketFactory = null;

        try {
            tlsSocketFactory = new TLSSocketFactory();
        } catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
        }

        return new OkHttpClient.Builder()
                .sslSocketFactory(tlsSocketFactory, tlsSocketFactory.getTrustManager())
                .connectTimeout(IxnotorContract.timesOut, TimeUnit.MINUTES)
                .readTimeout(IxnotorContract.timesOut, TimeUnit.MINUTES)
                .writeTimeout(IxnotorContract.timesOut, TimeUnit.MINUTES)
                .addInterceptor(getLoggingInterceptor())
                .build();
    }

    /**
     * With level NONE the interceptor logs nothing, and raising it here affects every client from
     * getClient.
     */
    public static HttpLoggingInterceptor.Level getInterceptorLevel() {
        return HttpLoggingInterceptor.Level.NONE;
    }

    public static HttpLoggingInterceptor getLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(getInterceptorLevel());

        return logging;
    }
}

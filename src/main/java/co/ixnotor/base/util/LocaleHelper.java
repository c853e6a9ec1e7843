package co.ixnotor.base.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the language the user chose (its ISO code, e.g. "en" or "in") to the app's resources.
 */
public class LocaleHelper {

    private LocaleHelper() {
    }

    /**
     * Sets the default locale and updates the resources of the given context. Views that are
     * already inflated keep their text until they are created again. Returns the same context.
     */
    public static Context setLocale(Context context, String isoCode) {
        // The language code is used as given. A null code throws NullPointerException.
        Locale locale = new Locale(isoCode);
        // Sets the JVM default too, so SimpleDateFormat and other default-locale formats follow
        // the choice.
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        // Copied, so the configuration the resources hand out is not changed in place.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}

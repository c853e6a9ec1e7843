package co.ixnotor.base.util;

/**
 * A dotted numeric version such as "2.0.16". Versions compare part by part as numbers, so
 * "2.0.16" is lower than "2.0.100", and missing trailing parts count as 0 ("2.0" equals "2.0.0").
 */
public class Version implements Comparable<Version> {

    /**
     * Kept as given, so "2.0" and "2.0.0" print differently even though they compare equal.
     */
    private final String version;

    /**
     * Throws IllegalArgumentException for null or for text that is not digits separated by single
     * dots, e.g. "" or "2.0.x".
     */
    public Version(String version) {
        if (version == null) {
            throw new IllegalArgumentException("Version can not be null");
        }
        // No sign, no empty part, and no leading or trailing dot. Leading zeros pass, so "2.01"
        // compares equal to "2.1".
        if (!version.matches("[0-9]+(\\.[0-9]+)*")) {
            throw new IllegalArgumentException("Invalid version format: " + version);
        }
        this.version = version;
    }

    /**
     * Negative when this version is lower than the other, 0 when equal, positive when higher.
     */
    @Override
    public int compareTo(Version that) {
        // The constructor checked the format, so parseInt can only fail on a part above
        // 2147483647, which throws NumberFormatException.
        String[] thisParts = this.version.split("\\.");
        String[] thatParts = that.version.split("\\.");
        int length = Math.max(thisParts.length, thatParts.length);
        for (int i = 0; i < length; i++) {
            int thisPart = i < thisParts.length ? Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ? Integer.parseInt(thatParts[i]) : 0;
            if (thisPart != thatPart) {
                return thisPart < thatPart ? -1 : 1;
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        return version;
    }
}

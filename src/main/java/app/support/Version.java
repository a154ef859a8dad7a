/*
 * Immutable dotted numeric version that compares part by part as integers and treats missing
 * trailing parts as 0.
 */
package app.support;

public class Version implements Comparable {
    private final String version;

    public Version(String version) {
        if (version == null)
            throw new IllegalArgumentException("Version can not be null");
        // Only digits separated by single dots pass, such as 1.10.2. An empty string, a leading or
        // trailing dot, or letters are rejected.
        if (!version.matches("[0-9]+(\\.[0-9]+)*"))
            throw new IllegalArgumentException("Invalid version format");
        this.version = version;
    }

    public int compareVersions(Version that) {
        if(that == null)
            return 1;
        String[] thisParts = this.getVersion().split("\\.");
        String[] thatParts = that.getVersion().split("\\.");
        // Missing parts count as 0, so 1.2 equals 1.2.0. Parts compare as numbers, so 1.10 is
        // greater than 1.9.
        int length = Math.max(thisParts.length, thatParts.length);
        for(int i = 0; i < length; i++) {
            int thisPart = i < thisParts.length ?
                    Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ?
                    Integer.parseInt(thatParts[i]) : 0;
            if(thisPart < thatPart)
                return -1;
            if(thisPart > thatPart)
                return 1;
        }
        return 0;
    }

    public final String getVersion() {
        return version;
    }

    @Override
    public int compareTo(Object that) {
        return this.compareVersions((Version)that);
    }

    @Override
    public boolean equals(Object that) {
        if(this == that)
            return true;
        if(that == null)
            return false;
        if(this.getClass() != that.getClass())
            return false;
        return this.compareVersions((Version)that) == 0;
    }

    @Override
    public int hashCode() {
        // Drops trailing all-zero parts and leading zeros so that versions which compare equal
        // also hash alike: 1.02.0 and 1.2 both hash from the parts 1 and 2.
        String[] parts = version.split("\\.");
        int end = parts.length;
        while (end > 0 && parts[end - 1].matches("0+"))
            end--;
        int hash = 1;
        for (int i = 0; i < end; i++)
            hash = 31 * hash + parts[i].replaceFirst("^0+(?=.)", "").hashCode();
        return hash;
    }

}

/*
 * Collects path segments in order and joins them with one separator, "/" unless another is given.
 * Segments are neither trimmed nor checked: appending "a" and "/b" builds "a//b", and no segments
 * build "".
 */
package app.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PathBuilder {
    private final String separator;
    private final List<String> parts = new ArrayList<>();

    public PathBuilder() {
        this("/");
    }

    public PathBuilder(String separator) {
        this.separator = separator;
    }

    public PathBuilder append(String part) {
        parts.add(part);
        return this;
    }

    public PathBuilder appendAll(String... parts) {
        Collections.addAll(this.parts, parts);
        return this;
    }

    public String build() {
        return String.join(separator, parts);
    }
}

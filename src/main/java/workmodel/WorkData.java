package workmodel;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;

/** Key-value input, output or progress of a work. */
public final class WorkData {
    /**
     * A single shared empty value. Map.of() is immutable, so no one can add to it.
     */
    public static final WorkData EMPTY = new WorkData(Map.of());

    public final Map<String, String> values;

    public WorkData(Map<String, String> values) {
        this.values = values;
    }

    /** The blob is UTF-8 text in java.util.Properties form ("key=value" lines); null is empty. */
    public static WorkData fromByteArray(byte[] bytes) {
        if (bytes == null) {
            return EMPTY;
        }
        Properties properties = new Properties();
        try {
            // Properties rules apply: '#' and '!' lines are comments, ':' also separates, and
            // backslashes escape.
            properties.load(new StringReader(new String(bytes, StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        // Copied into an immutable map, so later changes to the Properties object cannot show
        // through.
        return new WorkData(Map.copyOf((Map) properties));
    }
}

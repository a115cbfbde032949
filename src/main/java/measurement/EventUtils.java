package measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzad;

import mapping.NameMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Converts events between the service's form and the rule engine's. */
public class EventUtils {

    /** The bundle's values by key; nested bundle arrays become lists of maps when nested is set, else are left out. */
    public static HashMap<String, Object> bundleToMap(Bundle bundle, boolean nested) {
        // Only one level of nesting survives: inner bundles are read with nested false, so their
        // own bundle arrays are dropped.
        HashMap<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Bundle[]) {
                if (!nested) continue;
                List<Object> list = new ArrayList<>();
                for (Bundle b : (Bundle[]) value) list.add(bundleToMap(b, false));
                value = list;
            }
            map.put(key, value);
        }
        return map;
    }

    /** An event the rule engine made or edited, as the service logs it (its name mapped back). */
    public static Event toEvent(zzad event) {
        // The names are looked up in the reverse direction, engine name back to internal name.
        String name = NameMapper.mapName(event.zzb(), EventNames.TARGET_NAMES, EventNames.SOURCE_NAMES);
        // When the mapper gives null, the engine's name is kept as is. The origin is always "app".
        return new Event(name == null ? event.zzb() : name, new EventParams(toBundle(event.params)), "app", event.timestamp);
    }

    @SuppressWarnings("unchecked")
    private static Bundle toBundle(Map<String, Object> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            // Double and Float become doubles; any other Number is truncated to a long, so 3.0f
            // stays 3.0 but Integer 3 becomes 3L. Values of other types are left out. List
            // elements must be maps, or the cast fails.
            if (v instanceof String) bundle.putString(e.getKey(), (String) v);
            else if (v instanceof Double || v instanceof Float) bundle.putDouble(e.getKey(), ((Number) v).doubleValue());
            else if (v instanceof Number) bundle.putLong(e.getKey(), ((Number) v).longValue());
            else if (v instanceof List) {
                bundle.putParcelableArray(e.getKey(), ((List<Map<String, Object>>) v).stream().map(EventUtils::toBundle).toArray(Bundle[]::new));
            }
        }
        return bundle;
    }
}

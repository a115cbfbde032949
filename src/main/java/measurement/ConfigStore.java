package measurement;

import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzfx;

import java.util.HashMap;
import java.util.Map;

/** Per app: its EES config and, once loaded, its rule engine runtime. */
public class ConfigStore {
    /**
     * Plain HashMaps with no lock, so callers must keep access to them on one thread or guard it.
     */
    public final Map<String, zzfx.zzd> configs = new HashMap<>();
    public final Map<String, zzb> eesRuntimes = new HashMap<>();
}

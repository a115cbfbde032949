// Stand-in for Google's rule engine (EES) runtime: runs the rules it is given on each event.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public class zzb {
    /** A rule; returns whether it applied to the event in the context, may edit it or create events. */
    public interface Rule {
        boolean apply(zzab context) throws zzc;
    }

    /** The event being evaluated, its current (possibly edited) form and the events created. */
    public static final class zzab {
        public final zzad original;
        public zzad current;
        public final List<zzad> created = new ArrayList<>();

        zzab(zzad event) {
            original = current = event;
        }

        public zzad zzb() {
            return current;
        }

        public List<zzad> zzc() {
            return created;
        }
    }

    public final List<Rule> rules = new ArrayList<>();
    private zzab context;

    /** Runs every rule on the event; true when any applied. */
    public boolean zza(zzad event) throws zzc {
        context = new zzab(event);
        boolean applied = false;
        for (Rule rule : rules) applied |= rule.apply(context);
        return applied;
    }

    public zzab zza() {
        return context;
    }

    public boolean zzc() {
        return !context.created.isEmpty();
    }

    public boolean zzd() {
        return context.current != context.original;
    }
}

/*
 * Turns a list of work specs into caller-facing WorkInfo objects through a shared Function
 * constant, one info per spec in input order.
 */
package workdb;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Function;
import workmodel.WorkData;
import workmodel.WorkInfo;

public final class WorkSpecs {
    private WorkSpecs() {
    }

    /** Turns specs into caller-facing infos, in the specs' order. */
    public static final Function<List<WorkSpec>, List<WorkInfo>> TO_WORK_INFO = specs -> {
        List<WorkInfo> infos = new ArrayList<>(specs.size());
        for (WorkSpec s : specs) {
            // Only the first progress entry counts. A spec with no progress gets WorkData.EMPTY,
            // never null.
            WorkData progress = s.progress.isEmpty() ? WorkData.EMPTY : s.progress.get(0);
            infos.add(new WorkInfo(s.id, s.state, new LinkedHashSet<>(s.tags), s.output, progress, s.runAttemptCount,
                    s.generation, s.constraints));
        }
        return infos;
    };
}

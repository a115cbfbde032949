package workruntime;

/** Names one piece of work (its work spec id) and the work to run for it. */
public class WorkToken {
    /**
     * WorkProcessor uses this as the key that allows the work to start only once.
     */
    public final String workSpecId;
    public final Runnable work;

    public WorkToken(String workSpecId, Runnable work) {
        this.workSpecId = workSpecId;
        this.work = work;
    }
}

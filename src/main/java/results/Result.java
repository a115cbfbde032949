package results;

/** Outcome of an operation: a status code and its value. */
public class Result {
    public final int status;
    public final Object value;

    public Result(int status, Object value) {
        this.status = status;
        this.value = value;
    }
}

package app.measurement.init;

/** An action fired once after a delay on its host (StartupTask type 0); delay 0: not scheduled. */
public final class DelayedTask {
    public final TaskHost host;
    public final Runnable action;
    public volatile long delay;

    public DelayedTask(TaskHost host, Runnable action) {
        this.host = host;
        this.action = action;
    }

    /**
     * Every call posts a new task and leaves earlier ones in place; delay keeps only the latest
     * value.
     */
    public void schedule(long delayMillis) {
        delay = delayMillis;
        host.getHandler().postDelayed(new StartupTask(host, this, 0), delayMillis);
    }

    public void fire() {
        action.run();
    }
}

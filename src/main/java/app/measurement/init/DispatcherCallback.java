/*
 * Only kind 1 acts: it posts updateTcfData to the worker handler, because that method asserts it
 * runs on the worker thread.
 */
package app.measurement.init;

public final class DispatcherCallback implements Runnable {
    final EventDispatcher dispatcher;
    final MeasurementContext owner;
    final int kind;

    public DispatcherCallback(EventDispatcher dispatcher, MeasurementContext owner, int kind) {
        this.dispatcher = dispatcher;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            owner.executorGuard.execute(dispatcher::updateTcfData);
        }
    }
}

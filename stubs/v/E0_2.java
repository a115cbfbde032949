// Stand-in for a camera capture session (a device); it registers in its repository when made.
package v;

import n.w_2;

public class E0_2 {

    public final w_2 b;

    public volatile boolean closed;

    public E0_2(w_2 repository) {
        this.b = repository;
        synchronized (repository.b) {
            repository.d.add(this);
            repository.e.add(this);
        }
    }

    public void o() {
        closed = true;
    }
}

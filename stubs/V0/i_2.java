// Stand-in for a media renderer.
package V0;

public class i_2 {
    /** Timestamp of the last timeout, Long.MIN_VALUE + 1 when unset. */
    public long J0_3 = Long.MIN_VALUE + 1;
    /** Whether the renderer is ready. */
    public boolean K0_3;

    public void A(boolean ready) {
        this.K0_3 = ready;
    }
}

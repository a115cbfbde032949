// Stand-in for a connection lifecycle listener (ready, closed).
package b1;

public interface m_2 {
    void onReady();

    void onClose();
}

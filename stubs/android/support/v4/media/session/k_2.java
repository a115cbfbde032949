// Stand-in for WorkManager's runtime extras handed to a worker when its work starts.
package android.support.v4.media.session;

public class k_2 {
}

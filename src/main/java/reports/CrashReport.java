/*
 * Identifies one crash report by an immutable id string.
 */
package reports;

public class CrashReport {
    public final String reportId;

    public CrashReport(String reportId) {
        this.reportId = reportId;
    }
}

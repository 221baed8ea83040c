// Stand-in for a crash/analytics report uploader that the holder keeps with its id.
package reporting;

public class ReportUploader {
}

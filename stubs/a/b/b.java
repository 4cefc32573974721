// Stand-in for the Google Mobile Ads SDK's internal event value that l11 passes as a.b.b.b.
package a.b;

public enum b {
    b
}

// Stand-in for a setting of Segment's client builder (the builder's field h) under an invented
// name; DEFAULT is the one the sources pick.
package analytics;

public enum AnalyticsSetting {
    DEFAULT
}

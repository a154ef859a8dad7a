package reporting;

// Stand-in for the 3-D Secure SDK's error reporter settings.
public final class ErrorReporterConfig {
}

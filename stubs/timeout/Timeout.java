package timeout;

// Stand-in for the 3-D Secure SDK's challenge timeout signal.
public final class Timeout {
}

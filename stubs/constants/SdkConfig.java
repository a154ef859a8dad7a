package constants;

// Stand-in for the 3-D Secure SDK's configuration handed to a challenge initializer.
public final class SdkConfig {
}

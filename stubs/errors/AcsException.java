package errors;

// Stand-in for the 3-D Secure SDK's error raised when an ACS response cannot be read.
public class AcsException extends Exception {
}

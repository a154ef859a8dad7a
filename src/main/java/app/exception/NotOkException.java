package app.exception;

public class NotOkException extends RuntimeException {
}

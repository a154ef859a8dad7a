package app.exception;

public class DeleteSuccessException extends RuntimeException {
}

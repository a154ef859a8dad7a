package app.exception;

public class AppException12 extends RuntimeException {
}

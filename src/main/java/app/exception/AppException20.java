package app.exception;

public class AppException20 extends RuntimeException {
}

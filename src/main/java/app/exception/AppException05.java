package app.exception;

public class AppException05 extends RuntimeException {
}

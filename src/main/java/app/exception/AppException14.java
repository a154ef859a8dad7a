package app.exception;

public class AppException14 extends RuntimeException {
}

package app.exception;

public class AppException40 extends RuntimeException {
}

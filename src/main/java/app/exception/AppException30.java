package app.exception;

public class AppException30 extends RuntimeException {
}

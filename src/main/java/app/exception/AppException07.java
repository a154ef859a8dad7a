package app.exception;

public class AppException07 extends RuntimeException {
}

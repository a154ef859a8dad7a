package app.exception;

public class AppException08 extends RuntimeException {
}

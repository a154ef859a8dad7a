package app.exception;

public class AppException36 extends RuntimeException {
}

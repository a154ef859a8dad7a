package app.exception;

public class AppException44 extends RuntimeException {
}

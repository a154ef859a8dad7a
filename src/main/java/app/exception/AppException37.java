package app.exception;

public class AppException37 extends RuntimeException {
}

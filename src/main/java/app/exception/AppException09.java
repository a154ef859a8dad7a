package app.exception;

public class AppException09 extends RuntimeException {
}

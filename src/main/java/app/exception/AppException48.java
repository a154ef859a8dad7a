package app.exception;

public class AppException48 extends RuntimeException {
}

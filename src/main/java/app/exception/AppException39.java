package app.exception;

public class AppException39 extends RuntimeException {
}

package app.exception;

public class AppException41 extends RuntimeException {
}

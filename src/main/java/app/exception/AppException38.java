package app.exception;

public class AppException38 extends RuntimeException {
}

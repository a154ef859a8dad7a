package app.exception;

public class AppException13 extends RuntimeException {
}

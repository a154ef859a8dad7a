package app.exception;

public class AppException34 extends RuntimeException {
}

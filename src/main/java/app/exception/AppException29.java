package app.exception;

public class AppException29 extends RuntimeException {
}

package app.exception;

public class AppException04 extends RuntimeException {
}
